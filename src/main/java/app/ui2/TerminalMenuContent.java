package app.ui2;

import android.content.Context;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 3 of {@link MenuContentLambda} on its own (its other kinds need the split-pane, pairing and
 * tree screens): the single terminal screen's dropdown menu. payload is the terminal, scope the
 * coroutine scope, appState the HostManager, context the Android context, onAction the toast host
 * and state the menu's expanded flag.
 */
public final class TerminalMenuContent implements Function3 {
    public final MutableState state;
    public final Object payload;
    public final Object scope;
    public final Object appState;
    public final Object context;
    public final Object onAction;

    public TerminalMenuContent(Context context, HostManager hostManager, CoroutineScope coroutineScope, PaneTerminal paneTerminal, ToastHost toastHost, MutableState mutableState) {
        this.payload = paneTerminal;
        this.scope = coroutineScope;
        this.appState = hostManager;
        this.context = context;
        this.state = mutableState;
        this.onAction = toastHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
                PaneTerminal paneTerminal = (PaneTerminal) this.payload;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                HostManager hostManager4 = (HostManager) this.appState;
                Context context2 = (Context) this.context;
                ToastHost toastHost = (ToastHost) this.onAction;
                ColumnScope menuScope = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(menuScope, "$this$DropdownMenu");
                if (!composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    composer4.skipToGroupEnd();
                } else {
                    // Each menu entry remembers its own action and rebuilds it only when the
                    // inputs checked just before it change. FocusAction indexes 0, 1, 2 and
                    // StateAction indexes 1, 2 select the behaviour.
                    Function2 inboxActions = AgentDialogsKt.getKeyboardLabel();
                    boolean h3 = composer4.changedInstance(paneTerminal);
                    Object remembered3 = composer4.rememberedValue();
                    MutableState menuState = this.state;
                    Object empty = Composer.Companion.getEmpty();
                    if (h3 || remembered3 == empty) {
                        remembered3 = new FocusAction(paneTerminal, menuState, 0);
                        composer4.updateRememberedValue(remembered3);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(inboxActions, (Function0) remembered3, null, null, null, false, null, null, null, composer4, 6, 508);
                    Function2 codeStyle = AgentDialogsKt.getPasteLabel();
                    boolean h4 = composer4.changedInstance(paneTerminal);
                    Object remembered4 = composer4.rememberedValue();
                    if (h4 || remembered4 == empty) {
                        remembered4 = new FocusAction(paneTerminal, menuState, 1);
                        composer4.updateRememberedValue(remembered4);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(codeStyle, (Function0) remembered4, null, null, null, false, null, null, null, composer4, 6, 508);
                    Modifier copyModifier = TestTagKt.testTag(Modifier.Companion, "terminal.copy");
                    Function2 errorStyle = AgentDialogsKt.getCopyScreenLabel();
                    // The copy action is rebuilt only when scope, host, pane or context changes.
                    boolean h5 = composer4.changedInstance(coroutineScope2) | composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal) | composer4.changedInstance(context2);
                    Object remembered5 = composer4.rememberedValue();
                    if (h5 || remembered5 == empty) {
                        CopyScreenAction callbackAction2 = new CopyScreenAction(context2, hostManager4, coroutineScope2, paneTerminal, toastHost, menuState);
                        composer4.updateRememberedValue(callbackAction2);
                        remembered5 = callbackAction2;
                    }
                    // The masks 390 and 504 differ from the other entries' 6 and 508 because this
                    // entry also passes copyModifier.
                    SkikoMenu_skikoKt.DropdownMenuItem(errorStyle, (Function0) remembered5, copyModifier, null, null, false, null, null, null, composer4, 390, 504);
                    Function2 hintStyle = AgentDialogsKt.getFontLargerLabel();
                    boolean h6 = composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal);
                    Object remembered6 = composer4.rememberedValue();
                    if (h6 || remembered6 == empty) {
                        remembered6 = new StateAction(hostManager4, paneTerminal, 1);
                        composer4.updateRememberedValue(remembered6);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(hintStyle, (Function0) remembered6, null, null, null, false, null, null, null, composer4, 6, 508);
                    Function2 paneActionText = AgentDialogsKt.getFontSmallerLabel();
                    boolean h7 = composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal);
                    Object remembered7 = composer4.rememberedValue();
                    if (h7 || remembered7 == empty) {
                        remembered7 = new StateAction(hostManager4, paneTerminal, 2);
                        composer4.updateRememberedValue(remembered7);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(paneActionText, (Function0) remembered7, null, null, null, false, null, null, null, composer4, 6, 508);
                    Function2 homeIcon = AgentDialogsKt.getReconnectLabel();
                    boolean h8 = composer4.changedInstance(paneTerminal);
                    Object remembered8 = composer4.rememberedValue();
                    if (h8 || remembered8 == empty) {
                        remembered8 = new FocusAction(paneTerminal, menuState, 2);
                        composer4.updateRememberedValue(remembered8);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(homeIcon, (Function0) remembered8, null, null, null, false, null, null, null, composer4, 6, 508);
                }
        return Unit.INSTANCE;
    }
}
