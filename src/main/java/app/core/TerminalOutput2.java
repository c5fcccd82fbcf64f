package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/** Input, sizing and listener operations of a terminal view. */
public interface TerminalOutput2 {
    /**
     * Encodes text with the charset in Charsets.UTF_8 and hands the bytes to sendBytes.
     */
    default void sendText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        sendBytes(bytes);
    }

    void sendBytes(byte[] bytes);

    void resize(int cols, int rows);

    void attach(Function1 listener);

    void detach(Function1 listener);

    void createTab(String name, int cols, int rows, boolean replayTail);

    void scroll(int row, int col, boolean flush);

    void pause();

    void resume();
}
