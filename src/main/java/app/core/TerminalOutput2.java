package app.core;

/** Input, sizing and listener operations of a terminal view. */
public interface TerminalOutput2 {
    /**
     * Encodes text with the charset in z7.a_2.a and hands the bytes to sendBytes.
     */
    default void sendText(String text) {
        r7.j_2.e(text, "text");
        byte[] bytes = text.getBytes(z7.a_2.a);
        r7.j_2.d(bytes, "getBytes(...)");
        sendBytes(bytes);
    }

    void sendBytes(byte[] bytes);

    void resize(int cols, int rows);

    void attach(q7.c_2 listener);

    void detach(q7.c_2 listener);

    void createTab(String name, int cols, int rows, boolean replayTail);

    void scroll(int row, int col, boolean flush);

    void pause();

    void resume();
}
