package app.ui2;

import app.sync.Buttons;
import app.sync.Notices;
import app.upload.HostManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import lazy.LazyItemScope;
import resources.JsonFields;
import runtime.Composer;
import runtime.ComposerEmpty;
import ui.Modifier2;
import ui.ModifierCompanion;

/**
 * Lazy-list item content chosen by `kind`. 0 is the loading notice, 1 the app entry, 2 the plain
 * shell entry, and any other value the add button.
 */
public final class SessionListItem implements Function3 {
    public final int kind;
    public final HostManager viewModel;

    public SessionListItem(HostManager hostManager, int kind) {
        this.kind = kind;
        this.viewModel = hostManager;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                LazyItemScope item = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // A true result composes the item. Otherwise it skips to its group end.
                if (composer.shouldSkip(changedFlags & 1, (changedFlags & 17) != 16)) {
                    // Shows the connecting text while refreshingState is true, and the
                    // loading-sessions text otherwise. refreshingState must hold a non-null
                    // Boolean.
                    Notices.show(JsonFields.stringResource(((Boolean) this.viewModel.refreshingState.getValue()).booleanValue() ? app.selbevik.herdrmobile.R.string.connecting : app.selbevik.herdrmobile.R.string.loading_sessions, composer), androidx.compose.foundation.layout.b_2.i(ModifierCompanion.INSTANCE, 16, 0.0f, 2), ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                LazyItemScope item2 = (LazyItemScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if (composer2.shouldSkip(changedFlags2 & 1, (changedFlags2 & 17) != 16)) {
                    String title = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.herdr_app, composer2);
                    String subtitle = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.herdr_app_subtitle, composer2);
                    Modifier2 modifier = androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "session.app");
                    HostManager hostManager = this.viewModel;
                    // The click handler is rebuilt only when the HostManager changes. Otherwise
                    // the remembered handler is reused across recompositions.
                    boolean changed = composer2.changedInstance(hostManager);
                    Object onClick = composer2.rememberedValue();
                    if (changed || onClick == ComposerEmpty.INSTANCE) {
                        // Each entry passes its own number to ShellActions: 11 for the app entry,
                        // 10 for the shell entry, 15 for the add button. Keep each number with its
                        // entry.
                        onClick = new ShellActions(hostManager, 11);
                        composer2.updateRememberedValue(onClick);
                    }
                    AgentDialogsKt.ShowTitledDialogBody(title, subtitle, modifier, null, null, (Function0) onClick, composer2, 384, 24);
                    // Only the app entry is followed by a BlankPanel.
                    AgentDialogsKt.BlankPanel(0, composer2);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                LazyItemScope item3 = (LazyItemScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int changedFlags3 = ((Integer) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(item3, "$this$item");
                if (composer3.shouldSkip(changedFlags3 & 1, (changedFlags3 & 17) != 16)) {
                    String title2 = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.plain_shell, composer3);
                    String subtitle2 = JsonFields.stringResource(app.selbevik.herdrmobile.R.string.plain_shell_subtitle, composer3);
                    Modifier2 modifier2 = androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "session.shell");
                    HostManager hostManager2 = this.viewModel;
                    boolean changed2 = composer3.changedInstance(hostManager2);
                    Object onClick2 = composer3.rememberedValue();
                    if (changed2 || onClick2 == ComposerEmpty.INSTANCE) {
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
                if (composer4.shouldSkip(changedFlags4 & 1, (changedFlags4 & 17) != 16)) {
                    HostManager hostManager3 = this.viewModel;
                    boolean changed3 = composer4.changedInstance(hostManager3);
                    Object onClick3 = composer4.rememberedValue();
                    if (changed3 || onClick3 == ComposerEmpty.INSTANCE) {
                        onClick3 = new ShellActions(hostManager3, 15);
                        composer4.updateRememberedValue(onClick3);
                    }
                    // The add button carries the "tasks.add" test tag.
                    Buttons.button((Function0) onClick3, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.a, 0.0f, 16, 0.0f, 0.0f, 13), "tasks.add"), false, null, null, null, AgentDialogsKt.jumpIconSlot, composer4, 805306416, 508);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
