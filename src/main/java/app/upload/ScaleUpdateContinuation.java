/*
 * Coroutine body that moves an UploadController to UploadingState with a new progress value.
 * invoke makes a copy bound to the given completion and runs it straight away.
 */
package app.upload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScaleUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadController owner;
    public final int id;
    public final double scale;

    public ScaleUpdateContinuation(UploadController uploadController, int i, double d, Continuation continuation) {
        super(2, continuation);
        this.owner = uploadController;
        this.id = i;
        this.scale = d;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        ScaleUpdateContinuation tab = (ScaleUpdateContinuation) create(scope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        tab.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int imageWidth = this.id;
        double componentWidth = this.scale;
        return new ScaleUpdateContinuation(this.owner, imageWidth, componentWidth, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UploadController c = this.owner;
        // Only the current attempt may update: if the controller has started attempt 3 and this
        // body carries id 2, nothing changes. The body also does nothing once the controller has
        // left Starting and Uploading, so a late update can't replace a finished or failed state.
        if (c.attempt == this.id && c.isBusy()) {
            c.setState(new UploadingState(this.scale));
        }
        return Unit.INSTANCE;
    }
}
