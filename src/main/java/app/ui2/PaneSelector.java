/*
 * Function1 callbacks that write into two shared MutableStates. Kind 0 takes a Boolean and sets
 * one of the two states to true. Any other kind takes a non-null pane string, stores it, and
 * switches the second state to ScreenMode.FILES.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

public final class PaneSelector implements Function1 {
    public final int kind;
    public final MutableState paneState;
    public final MutableState typeState;

    public PaneSelector(MutableState mutableLiveData, MutableState mutableLiveData2, int i) {
        this.kind = i;
        this.paneState = mutableLiveData;
        this.typeState = mutableLiveData2;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // Only true is ever written here, and only to one of the two states per call.
                if (zBooleanValue) {
                    this.paneState.setValue(Boolean.TRUE);
                } else {
                    this.typeState.setValue(Boolean.TRUE);
                }
                break;
            }
            default: {
                String path = (String) obj;
                Intrinsics.checkNotNullParameter(path, "pane");
                // The pane is stored before the mode changes to FILES.
                MutableState paneState = this.paneState;
                paneState.setValue(path);
                MutableState paneTypeState = this.typeState;
                paneTypeState.setValue(ScreenMode.FILES);

                break;
            }
        }
        return Unit.INSTANCE;
    }
}
