package app.upload;

import app.selbevik.herdrmobile.MainActivity;

import app.ui2.AgentDialogsKt;
import app.ui2.TerminalScreens;

/**
 * Each index selects one composable body; every branch returns the same d7.y_2.a instance.
 */
public final class ContentLambda implements q7.e_2 {
    public final int index;
    public final HostManager manager;

    public ContentLambda(final HostManager manager, final int index) {
        this.index = index;
        this.manager = manager;
    }
    
    @Override
    public final Object f(final Object p0, final Object p1) {
        final d7.y_2 instance = d7.y_2.a;
        final HostManager hostManager = this.manager;
        switch (this.index) {
            case 0: {
                final g2.s_2 composer = (g2.s_2)p0;
                final int intValue = (int)p1;
                final int stability = MainActivity.stability;
                if (composer.S(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Index 0 renders the index-1 content inside TerminalScreens.terminalTheme,
                    // using the same manager.
                    TerminalScreens.terminalTheme(o2.h_2.d(289403564, new ContentLambda(hostManager, 1), composer), composer, 6);
                }
                else {
                    composer.V();
                }
                return instance;
            }
            case 2: {
                final g2.s_2 composer2 = (g2.s_2)p0;
                ((Integer)p1).intValue();
                AgentDialogsKt.NewAgentSection(hostManager, composer2, g2.b_2.x(1));
                return instance;
            }
            case 1: {
                final g2.s_2 composer3 = (g2.s_2) p0;
                final int intValue2 = (int)p1;
                final int stability = MainActivity.stability;
                if (composer3.S(intValue2 & 0x1, (intValue2 & 0x3) != 0x2)) {
                    AgentDialogsKt.screenContent(hostManager, composer3, 0);
                }
                else {
                    composer3.V();
                }
                return instance;
            }
            // Indexes other than 0, 1 and 2 land here; unlike index 1, this runs without the S
            // check and passes g2.b_2.x(1).
            default: {
                final g2.s_2 composer4 = (g2.s_2)p0;
                ((Integer)p1).intValue();
                AgentDialogsKt.screenContent(hostManager, composer4, g2.b_2.x(1));
                return instance;
            }
        }
    }

    // The middle argument is not used; only the last one selects the content.
    public ContentLambda(final HostManager manager, final int ignored, final int index) {
        this.index = index;
        this.manager = manager;
    }
}
