package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.core.HerdrSessionInfo;
import app.selbevik.herdrmobile.R;
import app.upload.HostManager;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Case 1 of {@link ListItemContent} on its own (that class's agent row calls lost members): one of
 * the selected host's herdr sessions in its sessions list, name over running or not running, a tap
 * opens it ({@link HerdrSessionAction}, TaskAction case 4).
 */
public final class SessionRowContent implements Function4 {
    public final Object items;
    public final Object handler;

    public SessionRowContent(List items, HostManager handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int position = ((Number) index).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        HostManager controller = (HostManager) handler;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(position) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            HerdrSessionInfo session = (HerdrSessionInfo) ((List) items).get(position);
            composer.startReplaceGroup(1732110454);
            String name = session.name;
            String status = StringResources_androidKt.stringResource(session.running ? R.string.session_running : R.string.session_not_running, composer, 0);
            String tag = "session.".concat(session.name);
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, tag);
            boolean inputsChanged = composer.changedInstance(controller) | composer.changedInstance(session);
            Object onClick = composer.rememberedValue();
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new HerdrSessionAction(controller, session);
                composer.updateRememberedValue(onClick);
            }
            AgentDialogsKt.ShowTitledDialogBody(name, status, modifier, null, null, (Function0) onClick, composer, 0, 24);
            AgentDialogsKt.BlankPanel(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
