/*
 * Calls owner.h with the stored context and widgetId as a single-argument suspend lambda. invoke
 * builds a fresh copy bound to the given continuation and starts it with Unit. invokeSuspend
 * rethrows a failed result before returning whatever owner.h gives. Both ids take identical paths.
 */
package app.ui2;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class WidgetLoadCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final int id;
    public final b1.w1_2 widget;
    public final Context context;
    public final int widgetId;

    public WidgetLoadCoroutine(b1.w1_2 widget, Context context, int widgetId, Continuation continuation, int id) {
        // Arity 1 matches the Function1 form, where the one argument is the continuation.
        super(1, continuation);
        this.id = id;
        this.widget = widget;
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override
    public final Object invoke(Object o) {
        switch (id) {
            case 0:
                {
                    Continuation continuation = (Continuation) o;
                    int target = widgetId;
                    // A new instance per invoke keeps each run tied to its own continuation rather
                    // than this object's.
                    return new WidgetLoadCoroutine(widget, context, target, continuation, 0).invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    Continuation continuation = (Continuation) o;
                    int target = widgetId;
                    return new WidgetLoadCoroutine(widget, context, target, continuation, 1).invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int action = id;
        int target = widgetId;
        Context ctx = context;
        b1.w1_2 owner = widget;
        switch (action) {
            case 0:
                // throwOnFailure rethrows when result holds a failure. On the plain Unit passed
                // from invoke it returns, and h runs.
                ResultKt.throwOnFailure(result);
                return owner.h(ctx, target);
            default:
                ResultKt.throwOnFailure(result);
                return owner.h(ctx, target);
        }
    }
}
