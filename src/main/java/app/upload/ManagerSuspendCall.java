package app.upload;

public final class ManagerSuspendCall extends j7.c_2 {
    public Object result;
    public int label;
    public final HostManager manager;

    public ManagerSuspendCall(HostManager hostManager, j7.c_2 continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // On resume, sets label's high bit and re-enters sendText with this object, passing the
        // arguments as null.
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendText(null, null, this);
    }
}
