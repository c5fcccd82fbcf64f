package app.ui2;

import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.core.ServerConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 of {@link HostMenuContent} on its own (its other kind is a text-field cursor modifier of
 * the Compose library): the items of a host's dropdown menu. subject is the ServerConfig, first the
 * menu state, and second and third the states for the two actions.
 */
public final class HostMenuItems implements Function3 {
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object third;

    public HostMenuItems(Object obj, Object obj2, Object obj3, Object obj4) {
        this.subject = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                MutableState menuState = (MutableState) this.first;
                ServerConfig host = (ServerConfig) this.subject;
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    boolean isDemo = host.isDemo();
                    Object content = Composer.Companion.getEmpty();
                    // Demo hosts get no item here, only an empty group, so the group layout stays
                    // the same either way.
                    if (!isDemo) {
                        composer.startReplaceGroup(-1464887353);
                        Function2 composableLambda = AgentDialogsKt.getDemoButtonContent();
                        boolean changed = composer.changedInstance(host);
                        MutableState mutableState = (MutableState) this.second;
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == content) {
                            rememberedValue = new HostMenuAction(host, menuState, mutableState, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem(composableLambda, (Function0) rememberedValue, null, null, null, false, null, null, null, composer, 6, 508);
                    } else {
                        composer.startReplaceGroup(-1468097186);
                    }
                    composer.endReplaceGroup();
                    Function2 composableLambda2 = AgentDialogsKt.getConfirmContent();
                    boolean changed2 = composer.changedInstance(host);
                    MutableState mutableState2 = (MutableState) this.third;
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == content) {
                        // Same action class as above with 1 in place of 0. The remove item shows
                        // for every host.
                        rememberedValue2 = new HostMenuAction(host, menuState, mutableState2, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(composableLambda2, (Function0) rememberedValue2, TestTagKt.testTag(Modifier.Companion, "host.remove"), null, null, false, null, null, null, composer, 390, 504);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
    }
}
