/*
 * Each call site gets a fresh copy from create, and invoke then starts that copy at once. kind
 * picks which captured objects the copy holds and which body invokeSuspend runs. Kind 0 may ask
 * for the notification permission, kind 1 runs a Runner, kind 2 publishes a host list, and kind 3
 * swaps the job held in a JobSlot. For kinds 1 and 3, create replaces result with the coroutine
 * scope argument, which the body later casts back.
 */
package app.ui2;

import android.os.Build;

import app.capture.PermissionLauncher;
import app.core.HostRepository;
import app.core.ServerConfig;
import app.core2.JobSlot;
import app.core2.JobSlotAction;
import app.settings.AppSettings;
import app.upload.HostManager;
import app.util.Runner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Suspend lambda shared by several call sites; kind selects which body runs.
public final class SuspendTask extends SuspendLambda implements Function2 {
   public final int kind;
   public final Object receiver;
   public Object result;

   public SuspendTask(Object receiver, Continuation completion, int kind) {
	  super(2, completion);
	  this.kind = kind;
	  this.receiver = receiver;
   }

   public SuspendTask(Object result, Object receiver, Continuation completion, int kind) {
	  super(2, completion);
	  this.kind = kind;
	  this.result = result;
	  this.receiver = receiver;
   }

   @Override
   public Object invoke (Object p1, Object p2) {
	   // Kinds 0 to 2 always return Unit to the caller; kind 3 returns the Boolean from its body.
	   return switch(kind) {
	   case 0, 1, 2 -> {
		   ((SuspendTask) create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
		   yield Unit.INSTANCE;
	   }
	   default -> ((SuspendTask) create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
	   };
   }

   @Override
   public final Continuation create (Object value, Continuation completion) {
	   return switch(kind) {
	   case 0 -> new SuspendTask((HostManager)result, (PermissionLauncher)receiver, completion, 0);
	   case 1 -> {
		   SuspendTask copy = new SuspendTask((Runner)receiver, completion, 1);
		   copy.result = value;
		   yield copy;
	   }
	   case 2 -> new SuspendTask((HostRepository)result, (List)receiver, completion, 2);
	   default -> {
		   SuspendTask copy = new SuspendTask((JobSlot)receiver, completion, 3);
		   copy.result = value;
		   yield copy;
	   }
	   };
   }

   @Override
   public final Object invokeSuspend (Object value) {
	   return switch(this.kind) {
	   case 0 -> {
		   ResultKt.throwOnFailure(value);
		   HostManager hm = (HostManager)result;
		   AppSettings bag = hm.settings;
		   // The permission is requested only on API 33 or later, only when the selected host is
		   // not the demo, and only once. The asked flag is set before launching, so later runs
		   // skip it whatever the user answers.
		   if(hm.getSelectedHostId() != null && Build.VERSION.SDK_INT >= 33) {
			   if(!bag.askedNotificationPermission.isSet(AppSettings.settingProperties[6])) {
				   ServerConfig cfg = hm.getSelectedHost();
				   if(cfg != null && !cfg.isDemo()) {
					   bag.askedNotificationPermission.set(AppSettings.settingProperties[6], true);
					   ((PermissionLauncher)receiver).launch("android.permission.POST_NOTIFICATIONS");
				   }
			   }
		   }

		   yield Unit.INSTANCE;
	   }
	   case 1 -> {
		   CoroutineScope sc = (CoroutineScope)result;
		   ResultKt.throwOnFailure(value);
		   Runner runner = (Runner)receiver;
		   // Any throwable from the runner is caught here, so this body still yields Unit.
		   try {
				Runner.run(runner);
		   }catch(Throwable t) {
			   ResultKt.createFailure(t);
		   }
		   yield Unit.INSTANCE;
	   }
	   case 2 -> {
		   ResultKt.throwOnFailure(value);
		   HostRepository ref = (HostRepository)result;
		   // The list is published only while the repository's syncJob reference is non-null.
		   if(ref.syncJob != null) {
			   ref.setHosts((List)receiver);
		   }
		   yield Unit.INSTANCE;
	   }
	   default -> {
		   ResultKt.throwOnFailure(value);
		   CoroutineScope sc = (CoroutineScope)result;
		   JobSlot renewal = (JobSlot)receiver;
		   // The old job is removed from the slot atomically and handed to the new JobSlotAction,
		   // so the slot is empty until the new job is installed below.
		   Job old = (Job)renewal.aliveJob.getAndSet((Object)null);
		   AtomicReference ref = renewal.aliveJob;

		   Job job = BuildersKt.launch(sc, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JobSlotAction(old,renewal,null,1));

		   // Installs the new job only while the slot is still empty.
		   boolean booleanResult;
		   // When the slot is empty the new job is stored and true is returned. When another job
		   // fills the slot first, compareAndSet fails, the loop ends because the slot is
		   // non-null, and false is returned. It retries only if the slot reads empty again.
		   do {
			   if(ref.compareAndSet(null, job)) {
				   booleanResult = true;
				   break;
			   }
			   booleanResult = false;
		   } while(ref.get() == null);

		   yield Boolean.valueOf(booleanResult);
	   }
	   };
   }
}
