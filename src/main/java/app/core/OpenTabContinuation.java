/*
 * Holds the suspended state of HostClient.readPaneText. q stores the result in value, sets the
 * sign bit of label, and calls readPaneText again, passing itself.
 */
package app.core;

public final class OpenTabContinuation extends j7.c_2 {
    public ErrorKindCompanion companion;
    public Object value;
    public int label;
    public final HostClient client;

    public OpenTabContinuation(HostClient client, j7.c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object q(Object result) {
        this.value = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.client.readPaneText(null, this);
    }
}
