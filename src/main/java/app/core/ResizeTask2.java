package app.core;

/** Records a terminal session's new size and tells the host, if the session is still known. */
public final class ResizeTask2 implements Runnable {
    public final RelayClient owner;
    public final int sid;
    public final int cols;
    public final int rows;

    public ResizeTask2(RelayClient owner, int sid, int cols, int rows) {
        this.owner = owner;
        this.sid = sid;
        this.cols = cols;
        this.rows = rows;
    }

    @Override
    public final void run() {
        // An unknown sid changes nothing and sends nothing.
        TerminalSession s = (TerminalSession) owner.terminals.get(sid);
        if (s == null) return;
        // The session records the new size before the message goes out. Sizes are passed through
        // unchecked.
        int newCols = s.cols = cols;
        int newRows = s.rows = rows;
        owner.sendControl(e7.a0_2.U(new d7.h_2[]{
                new d7.h_2("t", "sresize"),
                new d7.h_2("sid", sid),
                new d7.h_2("cols", newCols),
                new d7.h_2("rows", newRows)}));
    }
}
