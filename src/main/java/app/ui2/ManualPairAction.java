package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.upload.HostManager;
import app.upload.ResText;
import app.upload.SplitRatioSaver;
import app.util.AddressUtils;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 1 of {@link CallbackAction} on its own (that class also holds a saveable-state case of the
 * Compose library): submits the manual pairing form.
 */
public final class ManualPairAction implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public ManualPairAction(HostManager manager, Function0 callback, MutableState hostState, MutableState portState, MutableState codeState, MutableState nameState) {
        first = manager;
        second = callback;
        fourth = hostState;
        fifth = portState;
        sixth = codeState;
        third = nameState;
    }

    @Override
    public final Object invoke() {
                    HostManager manager = (HostManager) first;
                    Function0 onDone = (Function0) second;
                    State hostState = (MutableState) fourth;
                    State portState = (MutableState) fifth;
                    State codeState = (MutableState) sixth;
                    State nameState = (MutableState) third;
                    String hostInput = (String) hostState.getValue();
                    // A port that is not numeric becomes 0, which then fails the range check.
                    Integer parsedPort = StringsKt.toIntOrNull((String) portState.getValue());
                    int port;
                    if (parsedPort != null) {
                        port = parsedPort;
                    } else {
                        port = 0;
                    }
                    String code = (String) codeState.getValue();
                    String name = (String) nameState.getValue();
                    String host = StringsKt.trim(hostInput).toString();
                    if (AddressUtils.isValidHost(host) && 1 <= port && port < 65536 && !StringsKt.isBlank(code)) {
                        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitRatioSaver(manager, host, port, code, name));
                    } else {
                        Object[] os = new Object[0];
                        // The invalid-input message is shown with an empty format-argument list.
                        manager.showMessage(new ResText(app.selbevik.herdrmobile.R.string.pair_manual_invalid, ArraysKt.asList(os)));
                    }
                    // onDone runs whether pairing was launched or rejected.
                    onDone.invoke();
        return Unit.INSTANCE;
    }
}
