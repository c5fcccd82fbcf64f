package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of PaneState.load; the sign bit of resultState marks a resumed call.
public final class AwaitContinuation extends ContinuationImpl {
   public int resultState;
   public final PaneState owner;

   public AwaitContinuation(PaneState owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public Object result;
@Override
public final Object invokeSuspend(Object o) {
    result = o;
    // Setting the sign bit lets load tell this resumed call apart from a first call.
    resultState |= Integer.MIN_VALUE;
    return this.owner.load(this);
 }
}
