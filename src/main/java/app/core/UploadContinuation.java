/*
 * Suspension frame for DemoSessionBackend.readFile, with fields for a file name, a length, digest
 * bytes and a checksum. On resume it saves the result, sets the sign bit of bits and calls
 * readFile again with null, zero and false arguments and itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public final DemoSessionBackend owner;
    public int bits;
    public String checksum;
    public byte[] digest;
    public String fileName;
    public int length;
    public Object result;

    public UploadContinuation(DemoSessionBackend owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bits |= Integer.MIN_VALUE;
        return this.owner.readFile((String) null, null, 0, false, (String) null, this);
    }
}
