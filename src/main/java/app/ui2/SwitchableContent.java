/*
 * Renders one of several host-related screens for a HostManager and a callback, picked by the
 * variant fixed at construction. f passes both fields and g2.b_2.x(1) to the chosen screen.
 */
package app.ui2;

import app.upload.HostManager;

public final class SwitchableContent implements q7.e_2 {
    /**
     * Cases 2 and 3 both show PairScreen, and 4 and 5 both show HostsSettingsScreen, so those
     * pairs render alike. 6 shows SettingsPage, and any value outside 0 to 6 falls to tasksScreen.
     */
    public final int variant;
    public final HostManager hostManager;
    public final q7.a_2 action;

    /**
     * The variant is the last parameter; the int before it does not affect what f renders.
     */
    public SwitchableContent(HostManager hostManager, q7.a_2 callback, int i, int variant) {
        this.variant = variant;
        this.hostManager = hostManager;
        this.action = callback;
    }

    @Override // q7.e_2
    public final Object f(Object composerArg, Object flagsArg) {
        g2.s_2 composer = (g2.s_2) composerArg;
        ((Number) flagsArg).intValue();
        // action reaches every screen unchanged, so what it does when invoked depends only on the
        // screen it is given to.
        switch (this.variant) {
            case 0:
                AgentDialogsKt.HostsSettingsContent(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            case 1:
                AgentDialogsKt.ShowPairManualDialog(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            case 2:
                AgentDialogsKt.PairScreen(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            case 3:
                AgentDialogsKt.PairScreen(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            case 4:
                AgentDialogsKt.HostsSettingsScreen(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            case 5:
                AgentDialogsKt.HostsSettingsScreen(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            case 6:
                AgentDialogsKt.SettingsPage(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
            default:
                TerminalScreens.tasksScreen(this.hostManager, this.action, composer, g2.b_2.x(1));
                return d7.y_2.a;
        }
    }
}
