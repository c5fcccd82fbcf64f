/*
 * Renders one of three dialog composables when Compose invokes it with a Composer and a
 * changed-flags integer, and always returns Unit. Each constructor stores its arguments in the
 * shared generic fields in its own layout and fixes kind, so invoke must cast each field back
 * according to that same layout.
 */
package app.ui2;

import app.upload.HostManager;
import app.upload.UploadTask;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.settings.AppSettings;

public final class ActionLambda3 implements Function2 {
    /**
     * Chooses the branch in invoke. Each constructor sets it to a fixed 0, 1 or 2, and its
     * trailing int argument is not read.
     */
    public final int kind;
    /**
     * The meaning of first, second, third, fourth and action depends on kind. For example, third
     * holds the HostManager for kind 2 but the API key draft string for kind 0.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Function fourth;
	public final Function0 action;

	/**
	 * Sets up kind 2, which invoke handles in its default branch through agentEditor.
	 */
	public ActionLambda3(
			HostManager hostManager,
			String profileName,
			String message,
			Function0 action,
			Function1 agentReadyListener,
			boolean dryRun,
			int kind) {
		this.kind = 2;
		this.third = hostManager;
		this.first = profileName;
		this.second = message;
		this.action = action;
		this.fourth = agentReadyListener;
		this.flag = dryRun;
	}

    /**
     * Sets up kind 0, which invoke passes to profileForm.
     */
    public ActionLambda3(String profileNameDraft, String baseUrlDraft,
									 String apiKeyDraft, boolean showApiKey, Function0 onShowApiKeyChange,
									 Function0 onShowQr, int kind) {
		this.kind = 0;
		this.first = profileNameDraft;
		this.second = baseUrlDraft;
		this.third = apiKeyDraft;
		this.flag = showApiKey;
		this.action = onShowApiKeyChange;
		this.fourth = onShowQr;
    }

	/**
	 * Sets up kind 1, which invoke passes to taskEditor. Here third and fourth hold Function1
	 * callbacks, not strings.
	 */
	public ActionLambda3(
			UploadTask editTask,
			AppSettings settings,
			boolean editorBusy,
			Function1 onRemoveTerminal,
			Function1 onRestoreTerminal,
			Function0 onExit,
			int kind) {
		this.kind = 1;
		this.first = editTask;
		this.second = settings;
		this.third = onRemoveTerminal;
		this.fourth = onRestoreTerminal;
		this.action = onExit;
		this.flag = editorBusy;
	}

	@Override
    public final Object invoke(Object obj, Object obj2) {
		switch (kind) {
			case 0:
				String str = (String) first;
				String str2 = (String) second;
				String str3 = (String) third;
				Function0 callback = (Function0) fourth;
				Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				AgentDialogsKt.profileForm(str, str2, str3, flag, action, callback, composer, RecomposeScopeImplKt.updateChangedFlags(199681));
				break;
			case 1:
				UploadTask editTask = (UploadTask) first;
				AppSettings settings = (AppSettings) second;
				Function1 onRemoveTerminal = (Function1) third;
				Function1 onRestoreTerminal = (Function1) fourth;
				Function0 onChange = (Function0) action;
				Composer composer2 = (Composer) obj;
				((Integer) obj2).getClass();
				AgentDialogsKt.taskEditor(editTask, settings, flag, onRemoveTerminal, onRestoreTerminal, onChange, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
				break;
			default:
				HostManager hostManager = (HostManager) third;
				String agentId = (String) first;
				String label = (String) second;
				Function1 onConfirm = (Function1) fourth;
				Function0 onChange2 = (Function0) action;
				Composer composer3 = (Composer) obj;
				((Integer) obj2).getClass();
				// Here action is passed before fourth, which is the reverse of the field order.
				// Swapping them would hand agentEditor the wrong callbacks.
				AgentDialogsKt.agentEditor(hostManager, agentId, label, onChange2, onConfirm, flag, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
				break;
		}
		return Unit.INSTANCE;
    }
}
