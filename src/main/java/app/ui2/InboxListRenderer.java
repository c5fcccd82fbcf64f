/*
 * Renders one row of the inbox lazy list. Like the plain agent list, it fetches the AgentInfo by
 * index, its title and the age of its status, but it also shows a preview line and takes a second
 * callback. The preview comes from paneTitles for the pane; failing that, from the pane's UiText
 * in paneErrors turned into a string; failing that, from the inbox_reading resource. The callbacks
 * are a ConnectAction with variant 0 and an ImportKeysAction that receives both maps. Each is
 * remembered in the composition and rebuilt only when its own inputs change, and everything is
 * passed to AgentDialogsKt.InboxMessageRow.
 */
package app.ui2;

import android.content.Context;

import app.core.AgentInfo;
import app.core.AgentMap;
import app.core.ElapsedTime;
import app.core.StatusEntry;
import app.core.AgeFormatter;
import app.result.ResultHelper;
import app.upload.HostManager;
import app.upload.UiText;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Map;

import app.selbevik.herdrmobile.R;

public final class InboxListRenderer implements Function4 {
    public final ArrayList items;
    public final HostManager state;
    /**
     * Both maps are keyed by pane id. This renderer only reads them, and it hands both to the
     * ImportKeysAction callback.
     */
    public final SnapshotStateMap paneTitles;
    public final SnapshotStateMap paneErrors;
    public final boolean expanded;
    public final Function1 listener;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableLongState clock;
    public final ToastHost input;

    public InboxListRenderer(ArrayList arrayList, HostManager hostManager, SnapshotStateMap titles, SnapshotStateMap errors, boolean z, Function1 c2, CoroutineScope coroutineScope, Context context, MutableLongState clock, ToastHost terminalInput) {
        this.items = arrayList;
        this.state = hostManager;
        this.paneTitles = titles;
        this.paneErrors = errors;
        this.expanded = z;
        this.listener = c2;
        this.scope = coroutineScope;
        this.context = context;
        this.clock = clock;
        this.input = terminalInput;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        Object obj5;
        Object obj6;
        LazyItemScope itemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(itemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        // The flag checks above fold scope and index changes into i, so shouldExecute can skip a
        // row whose inputs are unchanged.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            AgentInfo agentInfo = (AgentInfo) this.items.get(intValue);
            composer.startReplaceGroup(1086163065);
            HostManager hostManager = this.state;
            String agentTitle = hostManager.agentTitle(agentInfo);
            String str = agentInfo.paneId;
            AgentMap agentMap = (AgentMap) hostManager.usageState.getValue();
            agentMap.getClass();
            Intrinsics.checkNotNullParameter(str, "pane");
            StatusEntry statusEntry = (StatusEntry) ((Map) agentMap.entries).get(str);
            Number number = statusEntry != null ? statusEntry.since : null;
            // The age follows the same rule as the plain agent list: clock minus since, or null
            // when the pane has no entry or no since.
            ElapsedTime fromMillis = number != null ? AgeFormatter.fromMillis(this.clock.getLongValue() - number.longValue()) : null;
            // Example for pane p: a stored title wins even if an error is also stored. With no
            // title but an error, preview becomes the error text. With neither, preview stays null
            // here and is filled from the resource string below.
            String preview = (String) this.paneTitles.get(str);
            if (preview == null) {
                // Each branch opens its own replace group with a distinct key, and every open has
                // a matching end, so the group structure stays balanced whichever branch runs. The
                // error path closes both its inner group and this outer one.
                composer.startReplaceGroup(1086360906);
                UiText uiText = (UiText) this.paneErrors.get(str);
                String errorText = null;
                if (uiText == null) {
                    composer.startReplaceGroup(1086360905);
                } else {
                    composer.startReplaceGroup(-103503432);
                    // asString takes the composer, so it is called inside the group that belongs
                    // to the error branch.
                    errorText = ResultHelper.asString(uiText, composer, 0);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                preview = errorText;
            } else {
                composer.startReplaceGroup(-103505075);
                composer.endReplaceGroup();
            }
            // Reached with null only when the pane has neither a title nor an error. The
            // inbox_reading string then fills the gap.
            if (preview == null) {
                composer.startReplaceGroup(-103503080);
                preview = StringResources_androidKt.stringResource(R.string.inbox_reading, composer, 0);
            } else {
                composer.startReplaceGroup(-103505033);
            }
            composer.endReplaceGroup();
            boolean g = composer.changed(this.expanded) | composer.changed(this.listener) | composer.changedInstance(this.scope) | composer.changedInstance(hostManager) | composer.changedInstance(this.context) | composer.changedInstance(agentInfo);
            Object P = composer.rememberedValue();
            if (g || P == Composer.Companion.getEmpty()) {
                ConnectAction connectAction = new ConnectAction(agentInfo, this.expanded, this.listener, this.scope, hostManager, this.input, this.context, 0);
                composer.updateRememberedValue(connectAction);
                obj5 = connectAction;
            } else {
                obj5 = P;
            }
            // The import callback depends on fewer inputs than the connect action, so a change to
            // expanded or listener leaves it untouched. The two rememberedValue and
            // updateRememberedValue pairs use consecutive slots, so they must stay in this order.
            boolean changed = composer.changedInstance(this.scope) | composer.changedInstance(hostManager) | composer.changedInstance(this.context) | composer.changedInstance(agentInfo);
            Object P2 = composer.rememberedValue();
            if (changed || P2 == Composer.Companion.getEmpty()) {
                ImportKeysAction rowCallback = new ImportKeysAction(agentInfo, this.scope, hostManager, this.input, this.context, this.paneTitles, this.paneErrors);
                composer.updateRememberedValue(rowCallback);
                obj6 = rowCallback;
            } else {
                obj6 = P2;
            }
            // By this point preview is never null, because the resource string covers the last
            // case.
            AgentDialogsKt.InboxMessageRow(agentInfo, agentTitle, fromMillis, preview, (Function0) obj5, (Function1) obj6, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
