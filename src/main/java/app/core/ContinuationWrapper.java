/*
 * Suspension frame for HostClient.pair: invokeSuspend stores the resumed value, sets the top bit
 * of label and re-enters pair with this frame and null for the other two arguments.
 */
package app.core;

import app.coroutine.ContinuationFrame;

public final class ContinuationWrapper extends ContinuationFrame {
   public final HostClient host;
   public Object result;
   public int label;

   public ContinuationWrapper(HostClient host, ContinuationFrame completion) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) throws ApiError {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.host.pair(null, null, this);
   }
}
