/*
 * Renders one of several host-related screens for a HostManager and a callback, picked by the
 * variant fixed at construction. invoke passes both fields and g2.b_2.x(1) to the chosen screen.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.upload.HostManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    /**
     * Cases 2 and 3 both show PairScreen, and 4 and 5 both show HostsSettingsScreen, so those
     * pairs render alike. 6 shows SettingsPage, and any value outside 0 to 6 falls to tasksScreen.
     */
    public final int variant;
    public final HostManager hostManager;
    public final Function0 action;

    /**
     * The variant is the last parameter; the int before it does not affect what invoke renders.
     */
    public SwitchableContent(HostManager hostManager, Function0 callback, int i, int variant) {
        this.variant = variant;
        this.hostManager = hostManager;
        this.action = callback;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // action reaches every screen unchanged, so what it does when invoked depends only on the
        // screen it is given to.
        switch (this.variant) {
            case 0:
                AgentDialogsKt.HostsSettingsContent(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AgentDialogsKt.ShowPairManualDialog(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                AgentDialogsKt.PairScreen(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                AgentDialogsKt.PairScreen(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                AgentDialogsKt.HostsSettingsScreen(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                AgentDialogsKt.HostsSettingsScreen(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                AgentDialogsKt.SettingsPage(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                TerminalScreens.tasksScreen(this.hostManager, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
