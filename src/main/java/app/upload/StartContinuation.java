package app.upload;

import app.core.PairingPayload;

public final class StartContinuation extends j7.c_2 {
    public PairingPayload payload;
    public String text;
    public Object result;
    public int label;
    public final HostManager manager;

    public StartContinuation(HostManager hostManager, j7.c_2 continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // On resume, sets label's high bit and re-enters pairWith with this object. Both arguments
        // are passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.manager.pairWith(null, null, this);
    }
}
