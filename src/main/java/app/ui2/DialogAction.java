package app.ui2;

import app.upload.HostManager;

/**
 * Recomposition callback for the files dialog content.
 */
public final class DialogAction implements q7.e_2 {
    public final int variant;
    public final HostManager host;
    public final String title;
    public final q7.a_2 onDismiss;

    public DialogAction(HostManager host, String title, q7.a_2 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.host = host;
        this.title = title;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object f(Object arg1, Object arg2) {
        int variant = this.variant;
        // Both variants render FilesScreen.Content with the same arguments. changed is not stored.
        g2.s_2 composer = (g2.s_2) arg1;
        switch (variant) {
            case 0:
                {
                    int updated = g2.b_2.x(1);
                    FilesScreen.Content(host, title, onDismiss, composer, updated);
                    break;
                }
            default:
                {
                    int updated = g2.b_2.x(1);
                    FilesScreen.Content(host, title, onDismiss, composer, updated);
                    break;
                }
        }
        return d7.y_2.a;
    }
}
