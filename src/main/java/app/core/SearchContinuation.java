/*
 * Suspended state for RemoteHostApi.listAgentCommands. q stores the result, sets the sign bit of
 * label, and calls listAgentCommands again, passing itself.
 */
package app.core;

public final class SearchContinuation extends j7.c_2 {
    public Object result;
    public int label;
    public final RemoteHostApi api;

    public SearchContinuation(RemoteHostApi api, j7.c_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.api.listAgentCommands(null, null, this);
    }
}
