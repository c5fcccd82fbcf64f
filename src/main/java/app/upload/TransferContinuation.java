/*
 * Suspension record for HostManager.download. q keeps the resumed value, sets label's sign bit and
 * calls download again with null arguments and this object; index travels along.
 */
package app.upload;

public final class TransferContinuation extends j7.c_2 {
    public int index;
    public Object result;
    public int label;
    public final HostManager manager;

    public TransferContinuation(HostManager hostManager, j7.c_2 continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.download(null, null, this);
    }
}
