/*
 * Suspension frame for HostClient.readHistory: invokeSuspend saves the resumed value, sets the top
 * bit of label and calls readHistory again with null, 0 and this frame, passing on any
 * InvalidInputException.
 */
package app.core;

import app.coroutine.ContinuationFrame;

public final class ContinuationWrapperWithError extends ContinuationFrame {
   public final HostClient host;
   public Object result;
   public int label;

   public ContinuationWrapperWithError(HostClient host, ContinuationFrame completion) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) throws InvalidInputException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.host.readHistory(null, 0, this);
   }
}
