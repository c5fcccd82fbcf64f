/*
 * Sends text typed into a compose field when invoked. A single-line text that starts with a slash
 * command loses its trailing spaces, and the result is checked against a byte limit; an oversize
 * text only sets errorState. Otherwise, with no path, the text goes straight to onSend, with "\r"
 * added when wrapNewline holds true, after which the input is cleared and onSent runs. With a
 * path, sendingState is set and an AgentPairingTask coroutine is launched with the states it
 * needs.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import app.selbevik.herdrmobile.R;
import app.upload.HostManager;
import app.upload.ResText;
import androidx.compose.runtime.MutableState;
import app.compose.TextAdapters;

public final class SendTextAction implements Function0 {

    public final String text;
    public final String path;
    public final Function1 onSend;
    public final Function0 onSent;
    public final CoroutineScope scope;
    public final MutableState errorState;
    public final MutableState wrapNewline;
    public final MutableState inputState;
    public final MutableState sendingState;
    public final HostManager navigator;
    public final Context context;

    public SendTextAction(String str, String str2, Function1 onSend, Function0 callback, CoroutineScope coroutineScope, MutableState ld, MutableState ld2, MutableState ld3, MutableState ld4, HostManager hostManager, Context context) {
        this.text = str;
        this.path = str2;
        this.onSend = onSend;
        this.onSent = callback;
        this.scope = coroutineScope;
        this.errorState = ld;
        this.wrapNewline = ld2;
        this.inputState = ld3;
        this.sendingState = ld4;
        this.navigator = hostManager;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String concat;
        String str = this.text;
        Intrinsics.checkNotNullParameter(str, "text");
        // Text with a line break, or text not starting with "/", skips the trimming and keeps its
        // trailing spaces.
        if (StringsKt.startsWith(str, "/", false) && !StringsKt.contains(str, '\n', false)) {
            if (StringsKt.startsWith(str, "/", false)) {
                // concat becomes the text after the slash, cut at the first character CharsKt.isWhitespace
                // accepts. It is null when that part is empty, e.g. for "/" alone.
                String drop = StringsKt.drop(str, 1);
                int length = drop.length();
                int i = 0;
                while (true) {
                    if (i < length) {
                        if (CharsKt.isWhitespace(drop.charAt(i))) {
                            drop = drop.substring(0, i);
                            Intrinsics.checkNotNullExpressionValue(drop, "substring(...)");
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                concat = drop.length() == 0 ? null : drop;
            } else {
                concat = null;
            }
            // The text is passed through StringsKt.trimEnd with ' ' only when the first word contains no
            // further "/". A path-like "/usr/bin" stays as typed.
            if (concat != null && !StringsKt.contains(concat, '/', false)) {
                // Example: "/help  " gives the first word "help", which has no slash, so the text
                // becomes "/help"; "/" alone gives null and is left as it is.
                str = StringsKt.trimEnd(str, ' ');
            }
        }
        // Payloads over 32 KiB are rejected.
        int length2 = str.getBytes(Charsets.UTF_8).length;
        MutableState mutableLiveData = this.errorState;
        if (length2 > 32768) {
            Object[] objArr = new Object[0];
            mutableLiveData.setValue(new ResText(R.string.compose_too_long, ArraysKt.toList(objArr)));
        } else {
            String str2 = this.path;
            Function0 callback = this.onSent;
            MutableState mutableLiveData2 = this.wrapNewline;
            MutableState mutableLiveData3 = this.inputState;
            if (str2 == null) {
                // The "\r" is appended after the size check, so a text of 32768 bytes is sent as
                // 32769.
                String str3 = str.concat(((Boolean) mutableLiveData2.getValue()).booleanValue() ? "\r" : "");
                this.onSend.invoke(str3);
                // Clearing the input happens only on this direct path; on the path branch the task
                // receives inputState instead.
                mutableLiveData3.setValue(TextAdapters.textFieldValue("", 0, 0));
                callback.invoke();
            } else {
                MutableState mutableLiveData4 = this.sendingState;
                // sendingState becomes true before the launch, and invoke returns without waiting
                // for the task.
                mutableLiveData4.setValue(Boolean.TRUE);
                AgentPairingTask agentPairingTask = new AgentPairingTask(this.navigator, this.context, str2, str, callback, mutableLiveData2, mutableLiveData3, mutableLiveData, mutableLiveData4, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, agentPairingTask);
            }
        }
        return Unit.INSTANCE;
    }
}
