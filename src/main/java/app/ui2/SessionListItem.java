/*
 * Item content for a lazy session list, with kind choosing one of four rows: a status line that
 * reads connecting or loading sessions, an app-session option followed by a blank panel, a
 * plain-shell option, or a full-width add button. Each clickable row builds its click handler as a
 * ShellActions on the host manager with a fixed kind. It keeps that handler in the composer's
 * remembered slot, so recompositions reuse the same handler until the host manager instance
 * changes. Every branch runs the same skip test before drawing.
 */
package app.ui2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.upload.HostManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

public final class SessionListItem implements Function3 {
    public final int kind;
    public final HostManager viewModel;

    public SessionListItem(HostManager hostManager, int kind) {
        this.kind = kind;
        this.viewModel = hostManager;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        // All four branches cast the same three arguments: the list item scope, the composer and
        // the changed flags.
        switch (this.kind) {
            case 0:
                LazyItemScope item = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // The mask 17 keeps the force bit and bit 4. A masked value of 16 reports no
                // change and lets shouldExecute skip; the force bit or any other value makes the
                // body run.
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    // Reading refreshingState during composition subscribes this item, so the text
                    // switches when the flag flips: true shows the connecting string and false the
                    // loading-sessions string.
                    TextAdapters.text(StringResources_androidKt.stringResource(((Boolean) this.viewModel.refreshingState.getValue()).booleanValue() ? app.selbevik.herdrmobile.R.string.connecting : app.selbevik.herdrmobile.R.string.loading_sessions, composer, 0), LayoutAdapters.padding(Modifier.Companion, 16, 0.0f), ColorPalette.accentYellow, 0, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                LazyItemScope item2 = (LazyItemScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if (composer2.shouldExecute((changedFlags2 & 17) != 16, changedFlags2 & 1)) {
                    String title = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.herdr_app, composer2, 0);
                    String subtitle = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.herdr_app_subtitle, composer2, 0);
                    Modifier modifier = TestTagKt.testTag(Modifier.Companion, "session.app");
                    HostManager hostManager = this.viewModel;
                    // changedInstance compares by identity. The remembered handler is rebuilt for
                    // a different host manager object, or when the slot is still empty on first
                    // composition.
                    boolean changed = composer2.changedInstance(hostManager);
                    Object onClick = composer2.rememberedValue();
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ShellActions(hostManager, 11);
                        composer2.updateRememberedValue(onClick);
                    }
                    AgentDialogsKt.ShowTitledDialogBody(title, subtitle, modifier, null, null, (Function0) onClick, composer2, 384, 24);
                    // BlankPanel is drawn right after the option inside the same item, so it
                    // belongs to the app row and not to the shell row.
                    AgentDialogsKt.BlankPanel(composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                LazyItemScope item3 = (LazyItemScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int changedFlags3 = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item3, "$this$item");
                if (composer3.shouldExecute((changedFlags3 & 17) != 16, changedFlags3 & 1)) {
                    String title2 = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.plain_shell, composer3, 0);
                    String subtitle2 = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.plain_shell_subtitle, composer3, 0);
                    Modifier modifier2 = TestTagKt.testTag(Modifier.Companion, "session.shell");
                    HostManager hostManager2 = this.viewModel;
                    // Same remember-and-rebuild check as the app row, here with ShellActions kind
                    // 10; the different test tag lets tests tell the two rows apart.
                    boolean changed2 = composer3.changedInstance(hostManager2);
                    Object onClick2 = composer3.rememberedValue();
                    if (changed2 || onClick2 == Composer.Companion.getEmpty()) {
                        onClick2 = new ShellActions(hostManager2, 10);
                        composer3.updateRememberedValue(onClick2);
                    }
                    AgentDialogsKt.ShowTitledDialogBody(title2, subtitle2, modifier2, null, null, (Function0) onClick2, composer3, 384, 24);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            default:
                LazyItemScope item4 = (LazyItemScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                int changedFlags4 = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item4, "$this$item");
                if (composer4.shouldExecute((changedFlags4 & 17) != 16, changedFlags4 & 1)) {
                    HostManager hostManager3 = this.viewModel;
                    // Kind 15 builds the add button's handler under the same identity check. The
                    // button's content comes from the shared jump-icon slot rather than from text
                    // built here.
                    boolean changed3 = composer4.changedInstance(hostManager3);
                    Object onClick3 = composer4.rememberedValue();
                    if (changed3 || onClick3 == Composer.Companion.getEmpty()) {
                        onClick3 = new ShellActions(hostManager3, 15);
                        composer4.updateRememberedValue(onClick3);
                    }
                    // The button fills the full width and is tagged tasks.add for tests.
                    ButtonKt.Button((Function0) onClick3, TestTagKt.testTag(LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 16, 0.0f, 0.0f), "tasks.add"), false, null, null, null, null, null, null, AgentDialogsKt.getJumpIconSlot(), composer4, 805306416, 508);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
