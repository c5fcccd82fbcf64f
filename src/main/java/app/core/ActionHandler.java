/*
 * Dispatches one single-argument callback on kind. Kind 0 returns a copy of the Feed with argument
 * filled in. Kind 1 derives a float from the context's packed size and draws with it. Every other
 * kind sets a property on the scope and returns Unit. Each branch casts its input to the type it
 * expects.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One function shared by three call sites, picked by kind: copying a feed,
 * a drawing step, and setting a semantics property.
 */
public final class ActionHandler implements Function1 {

    public final int kind;
    public final long argument;

    public ActionHandler(int kind, long argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                Feed feed = (Feed) value;
                Intrinsics.checkNotNullParameter(feed, "it");
                return Feed.copy(feed, null, null, null, argument, false, null, 55);

            case 1:
                w2.c_2 context = (w2.c_2) value;
                long size = context.O.c();
                // The high 32 bits of the packed size hold a float's bit pattern, which is
                // reinterpreted and halved; if those bits encode 100.0f, f becomes 50.0.
                float f = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
                z2.e_2 e = a2.a2_2.q(context, f);
                return context.a(new d2.b4_2(f, e, new z2.j_2(5, argument), 3));

            default:
                y3.k_2 scope = (y3.k_2) value;
                scope.d(a2.h1_2.c, new a2.g1_2(p1.y_2.Cursor, argument, a2.f1_2.Middle, true));
                return Unit.INSTANCE;
        }
    }
}
