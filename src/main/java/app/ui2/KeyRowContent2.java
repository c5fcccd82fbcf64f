/*
 * Bundles a fixed set of viewer arguments into a two-argument composable body that always renders
 * AgentDialogsKt.ViewerPane with them.
 */
package app.ui2;

import app.upload.HostManager;

public final class KeyRowContent2 implements q7.e_2 {
    public final HostManager hostManager;
    public final String primaryText;
    public final String secondaryText;
    public final FileRef fileRef;
    public final q7.a_2 onAction;
    public final q7.e_2 content;
    public final q7.c_2 onResult;

    /**
     * The trailing int plays no part in what f renders; only the seven other arguments are kept.
     */
    public KeyRowContent2(HostManager hostManager, String primaryText, String secondaryText, FileRef fileRef, q7.a_2 onAction, q7.e_2 content, q7.c_2 onResult, int i) {
        this.hostManager = hostManager;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fileRef = fileRef;
        this.onAction = onAction;
        this.content = content;
        this.onResult = onResult;
    }

    @Override // q7.e_2
    public final Object f(Object composerArg, Object flagsArg) {
        g2.s_2 composer = (g2.s_2) composerArg;
        ((Number) flagsArg).intValue();
        // Every stored field is passed through unchanged, and ViewerPane always receives
        // g2.b_2.x(1) rather than a value taken from flagsArg, so the caller's flags never reach
        // it.
        AgentDialogsKt.ViewerPane(this.hostManager, this.primaryText, this.secondaryText, this.fileRef, this.onAction, this.content, this.onResult, composer, g2.b_2.x(1));
        return d7.y_2.a;
    }
}
