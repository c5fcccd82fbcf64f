/*
 * Mutable per-terminal record of a terminal name, an agent id, a column and row size, a dirty
 * flag, and input and output callbacks.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalSession3 {
    public final String terminal;
    public final String agent;
    public int cols;
    public int rows;
    public boolean dirty;
    public final Function1 input;
    public final Function1 output;

    /**
     * The id argument is stored as agent, and width and height are stored as cols and rows; only
     * terminal is null-checked.
     */
    public TerminalSession3(String terminal, String id, int width, int height, Function1 input, Function1 output) {
        Intrinsics.checkNotNullParameter(terminal, "terminal");
        this.terminal = terminal;
        this.agent = id;
        this.cols = width;
        this.rows = height;
        this.input = input;
        this.output = output;
    }
}
