/*
 * Continuation for PaneController.runCommand: resuming saves the value, sets the sign bit of state
 * and calls runCommand again with itself, letting InvalidInputException propagate to the resumer.
 */
package app.upload;

import app.core.InvalidInputException;

public final class SendContinuation2 extends j7.c_2 {
    public final PaneController owner;
    public Object result;
    public int state;
    
    public SendContinuation2(final PaneController owner, final j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object q(Object runCommand) throws InvalidInputException {
        this.result = runCommand;
        this.state |= Integer.MIN_VALUE;
        runCommand = this.owner.runCommand(null, 0, this);
        return runCommand;
    }
}
