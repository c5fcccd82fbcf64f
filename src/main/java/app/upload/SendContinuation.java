package app.upload;

public final class SendContinuation extends j7.c_2 {
    public Object result;
    public int label;
    public final HostManager manager;

    public SendContinuation(HostManager hostManager, j7.c_2 continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendToAgent(this, null, null);
    }
}
