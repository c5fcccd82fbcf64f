/*
 * Supplies two composable bodies behind one Function3, with the kind choosing which and four
 * untyped slots holding the inputs. Kind 0 emits a host's menu items: a demo-button item for hosts
 * that are not demos, then a remove item tagged "host.remove". Each item's click handler is a
 * remembered HostMenuAction. Other kinds build a composed modifier that remembers a SlotState per
 * ReduceMotion value. When four conditions hold, it launches an effect on the text and selection
 * and adds a drawWithContent layer from DrawHandler; otherwise it adds no drawing.
 */
package app.ui2;

import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import draw.DrawHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import graphics.Color;
import input.ServerState;
import lambdas.ComposableLambda;
import locals.CompositionLocals;
import locals.LocalHolder;
import locals.LocalState;
import material.MenuComponents;
import app.core.ServerConfig;
import model.SlotLayout;
import richtext.StyledText;
import richtext.Timing;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ComposerUtil;
import runtime.MutableState;
import state.SlotState;
import kotlin.Unit;
import text.HostStatus;
import text.TextMapping;
import ui.Modifier;
import ui.ModifierCompanion;

/** Kind 0 draws the host dropdown items; otherwise a modifier factory that draws over a text field. */
public final class HostMenuContent implements Function3 {
    public final int kind;
    /**
     * Kind 0 reads subject as the host, first as the menu state, and second and third as the
     * states given to the demo and remove actions. Other kinds read subject as the color, first as
     * the server state, second as the host status and third as the text mapping.
     */
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object third;

    public HostMenuContent(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.subject = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier testTag;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                MutableState menuState = (MutableState) this.first;
                ServerConfig host = (ServerConfig) this.subject;
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    boolean isDemo = host.isDemo();
                    Object content = ComposerKt.Empty;
                    // Both branches open a replace group under different keys, so the slot table
                    // keeps its shape whichever way the demo check goes; the single endGroup below
                    // closes either one.
                    if (!isDemo) {
                        composer.startReplaceGroup(-1464887353);
                        ComposableLambda composableLambda = AgentDialogsKt.demoButtonContent;
                        boolean changed = composer.changedInstance(host);
                        MutableState mutableState = (MutableState) this.second;
                        Object rememberedValue = composer.rememberedValue();
                        // The action is built on first composition, when the slot holds the Empty
                        // marker, and rebuilt only when a different host instance arrives;
                        // otherwise the earlier handler is reused.
                        if (changed || rememberedValue == content) {
                            rememberedValue = new HostMenuAction(host, menuState, mutableState, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        MenuComponents.MenuItem(composableLambda, (Function0) rememberedValue, null, null, null, false, null, null, composer, 6, 508);
                    } else {
                        composer.startReplaceGroup(-1468097186);
                    }
                    composer.endGroup(false);
                    ComposableLambda composableLambda2 = AgentDialogsKt.confirmContent;
                    boolean changed2 = composer.changedInstance(host);
                    MutableState mutableState2 = (MutableState) this.third;
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == content) {
                        rememberedValue2 = new HostMenuAction(host, menuState, mutableState2, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    MenuComponents.MenuItem(composableLambda2, (Function0) rememberedValue2, TestTagKt.testTag(ModifierCompanion.INSTANCE, "host.remove"), null, null, false, null, null, composer, 390, 504);
                } else {
                    // When the composer skips this group, the items composed earlier stay as they
                    // are.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Modifier composed = (Modifier) obj;
                Composer composer2 = (Composer) obj2;
                ((Number) obj3).intValue();
                ServerState serverState = (ServerState) this.first;
                Color color = (Color) this.subject;
                HostStatus hostStatus = (HostStatus) this.second;
                composer2.startReplaceGroup(-84507373);
                // Toggling reduce motion yields a new SlotState, which in turn rebuilds the
                // SlotLayout and the DrawHandler that are keyed on it below.
                boolean booleanValue = ((Boolean) composer2.consume(CompositionLocals.ReduceMotion)).booleanValue();
                boolean changed3 = composer2.changed(booleanValue);
                Object rememberedValue3 = composer2.rememberedValue();
                Object content2 = ComposerKt.Empty;
                if (changed3 || rememberedValue3 == content2) {
                    rememberedValue3 = new SlotState(booleanValue);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                SlotState slotState = (SlotState) rememberedValue3;
                // 16 is the value of an unspecified color
                boolean z = color.value != 16L;
                // All four conditions must hold: the Visible local is true, the server state is
                // active, the selection is collapsed and the color is specified. For example, a
                // selection covering a range, or the unspecified color 16, falls to the empty
                // branch.
                if (((Boolean) ((LocalState) (LocalHolder) composer2.consume(CompositionLocals.Visible)).state.getValue()).booleanValue() && serverState.isActive() && Timing.isCollapsed(hostStatus.selection) && z) {
                    composer2.startReplaceGroup(-707487962);
                    StyledText styledText = hostStatus.text;
                    long j = hostStatus.selection;
                    Timing timing = new Timing(j);
                    boolean changed4 = composer2.changedInstance(slotState);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed4 || rememberedValue4 == content2) {
                        rememberedValue4 = new SlotLayout(slotState, null, 19);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    // The effect is keyed on the text and the selection, so it restarts whenever
                    // either one changes.
                    ComposerUtil.launchedEffect(styledText, timing, (Function2) rememberedValue4, composer2);
                    boolean changed5 = composer2.changedInstance(slotState) | composer2.changedInstance((TextMapping) this.third);
                    // The draw handler is rebuilt when the slot state, text mapping, host status,
                    // server state or color changes.
                    boolean changed6 = composer2.changed(hostStatus) | changed5 | composer2.changedInstance(serverState) | composer2.changed(color);
                    TextMapping textMapping = (TextMapping) this.third;
                    HostStatus hostStatus2 = (HostStatus) this.second;
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changed6 || rememberedValue5 == content2) {
                        rememberedValue5 = new DrawHandler(slotState, textMapping, hostStatus2, serverState, color, 8);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    testTag = DrawModifierKt.drawWithContent(composed, (Function1) rememberedValue5);
                    composer2.endGroup(false);
                } else {
                    composer2.startReplaceGroup(-705473241);
                    composer2.endGroup(false);
                    // Returning the bare companion instead of the receiver adds no drawing to the
                    // chain.
                    testTag = ModifierCompanion.INSTANCE;
                }
                // Closes the outer group opened at the start of this branch, after either inner
                // group has closed.
                composer2.endGroup(false);
                return testTag;
        }
    }
}
