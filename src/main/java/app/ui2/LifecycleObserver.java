/*
 * Ties three kinds of work to a LifecycleOwner's start and stop events, with op choosing the work
 * and tr cast to match. Op 0 restarts a PaneController's refresh collection, op 1 pauses and
 * resumes an UploadTask, and any other op sets a VisibilityTracker's visible flag.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.upload.PaneController;
import app.upload.UploadPaused;
import app.upload.Running;
import app.upload.UploadTask;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class LifecycleObserver implements LifecycleEventObserver {
   public final int op;
   public final Object tr;
   public LifecycleObserver(int op,Object tr) {
	   this.op = op;
	   this.tr = tr;
   }
   @Override
   public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
	   switch(op) {
	   case 0->{
		   PaneController pc = (PaneController)tr;
		   if (event == Lifecycle.Event.ON_START) {
		         // The previous collector is cancelled before a new PaneRefreshLoop is launched,
		         // so collectJob holds only the newest loop.
		         Job job = pc.collectJob;
		         if (job != null) {
		            job.cancel((CancellationException)null);
		         }
		         pc.collectJob = BuildersKt.launch(pc.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaneRefreshLoop(pc, null));
		      } else if (event == Lifecycle.Event.ON_STOP) {
		         Job job = pc.collectJob;
		         if (job != null) {
		            job.cancel((CancellationException)null);
		         }
		         pc.collectJob = null;
		      }
	   }
	   case 1->{
		   UploadTask ut = (UploadTask) tr;
		   switch(event) {
		   case ON_START ->{
			   // Only a paused upload is resumed; the state is set to running before startUpload
			   // is called.
			   if(Intrinsics.areEqual(ut.getState(),UploadPaused.INSTANCE)) {
				   ut.setState(Running.INSTANCE);
				   ut.startUpload();
			   }
		   }
		   case ON_STOP ->{
			   // Stop pauses only a running upload. Its state becomes paused before the job is
			   // cancelled, so the next ON_START restarts it.
			   if(Intrinsics.areEqual(ut.getState(),Running.INSTANCE)) {
				   ut.setState(UploadPaused.INSTANCE);
				   Job job = ut.job;
				   if (job != null) {
					   job.cancel((CancellationException)null);
				   }
			   }
		   }
		   default ->{
		   }
		   }
	   }
	   default->{
		   VisibilityTracker vt = (VisibilityTracker)tr;
		   if (event == Lifecycle.Event.ON_START) {
		         vt.visible = true;
		   } else if (event == Lifecycle.Event.ON_STOP) {
		         vt.visible = false;
		   }
	   }
	   }

   }
}
