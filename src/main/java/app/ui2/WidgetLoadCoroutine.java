package app.ui2;

import android.content.Context;

/**
 * Both ids run the same body, which calls owner.h with the stored context and widget id.
 */
public final class WidgetLoadCoroutine extends j7.i_2 implements q7.c_2 {
    public final int id;
    public final b1.w1_2 widget;
    public final Context context;
    public final int widgetId;

    public WidgetLoadCoroutine(b1.w1_2 widget, Context context, int widgetId, h7.c_2 continuation, int id) {
        this.id = id;
        this.widget = widget;
        this.context = context;
        this.widgetId = widgetId;
        super(1, continuation);
    }

    /**
     * Each call builds a fresh instance with the given continuation and the same widget id, then
     * runs it with unit. No state is shared between runs.
     */
    @Override
    public final Object h(Object o) {
        switch (id) {
            case 0:
                {
                    h7.c_2 continuation = (h7.c_2) o;
                    int target = widgetId;
                    return new WidgetLoadCoroutine(widget, context, target, continuation, 0).q(d7.y_2.a);
                }
            default:
                {
                    h7.c_2 continuation = (h7.c_2) o;
                    int target = widgetId;
                    return new WidgetLoadCoroutine(widget, context, target, continuation, 1).q(d7.y_2.a);
                }
        }
    }

    @Override
    public final Object q(Object result) {
        int action = id;
        int target = widgetId;
        Context ctx = context;
        b1.w1_2 owner = widget;
        switch (action) {
            case 0:
                d7.a_2.e(result);
                return owner.h(ctx, target);
            default:
                d7.a_2.e(result);
                return owner.h(ctx, target);
        }
    }
}
