/*
 * Two actions on an UploadController, chosen by op. Op 0 increments attempt, cancels any running
 * job and resets the state. Any other op resets the state only while it is a failure.
 */
package app.ui2;

import app.upload.FailedState2;
import app.upload.UploadController;
import app.upload.UploadReset;
import app.upload.UploadState;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class StateResetTask implements Function0 {
   public final int op;
   public final UploadController stateHolder;

	public StateResetTask(UploadController stateHolder, int op) {
      this.op = op;
      this.stateHolder = stateHolder;
   }

   @Override
   public Object invoke() {
	   switch(op) {
	   case 0 ->{
		   UploadController controller = this.stateHolder;
		      ++controller.attempt;
		      Job job = controller.job;
		      if (job != null) {
		         job.cancel((CancellationException)null);
		      }
		      // Clearing the job after cancelling means a second reset finds nothing to cancel.
		      controller.job = null;
		      controller.setState((UploadState)UploadReset.INSTANCE);
		      return Unit.INSTANCE;
	   }
	   default ->{
		   UploadController controller = this.stateHolder;
		   // A reset from any state that is not a FailedState2, for example a running upload,
		   // leaves the state unchanged.
		   if((UploadState)controller.state.getValue() instanceof FailedState2) {
		         controller.setState((UploadState)UploadReset.INSTANCE);
		   }

		   return Unit.INSTANCE;
	   }
	   }
   }
}
