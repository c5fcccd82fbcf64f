/*
 * One Function1 class whose behavior is chosen by the case id passed last to the constructor. The
 * four captured objects P to S have a different type in each case and are cast on every call.
 * Cases 0, 1, 4 and 5 advance animation values per frame, and some of them call a() on the k_2
 * scope. Case 2 launches a coroutine for a finished upload's file and case 3 changes the terminal
 * font size. Case 6 and the default set up effect state and return a2.u0_2 and p1.t_2 objects
 * respectively.
 */
package b1;

import android.content.Context;
import android.net.Uri;

import g2.r2_2;

import java.io.File;

import app.settings.AppSettings;

import app.ui2.TerminalController;
import app.ui2.ToastHost;

import app.upload.DoneState;
import app.upload.HostManager;
import upload.UploadState;
import app.upload.UploadTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class a_2 implements Function1 {
    /**
     * Case id; any value other than 0 to 6 runs the default branch.
     */
    public final int O;
    public final Object P;
    public final Object Q;
    public final Object R;
    public final Object S;

    public a_2(Object arg0, Object arg1, Object arg2, Object arg3, int caseId)
    {
        this.O = caseId;
        this.P = arg0;
        this.Q = arg1;
        this.R = arg2;
        this.S = arg3;
    }

    @Override
    public final Object invoke(final Object arg)
    {
        switch (this.O)
        {
            case 0: {
                d_2 animatable = (d_2)this.P;
                m_2 state = (m_2)this.Q;
                Function1 listener = (Function1)this.R;
                Ref.BooleanRef changed = (Ref.BooleanRef)this.S;
                k_2 scope = (k_2)arg;
                // e_2.o is called with the scope and animatable.c before the clamp reads scope.e.
                e_2.o(scope, animatable.c);
                g2.j1_2 valueState = scope.e;
                // When d_2.a changes the value, the clamped value goes to animatable and state,
                // scope.a() runs, and changed.element becomes true. The listener is notified either way.
                Object clamped = d_2.a(animatable, valueState.getValue());
                if (!Intrinsics.areEqual(clamped, valueState.getValue())) {
                    animatable.c.P.setValue(clamped);
                    state.P.setValue(clamped);
                    if (listener != null) {
                        listener.invoke(animatable);
                    }

                    scope.a();
                    changed.element = true;
                } else if (listener != null) {
                    listener.invoke(animatable);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                r2_2 frameState = (g2.a1_2)this.P;
                g0_2 transition = (g0_2)this.Q;
                Ref.FloatRef scale = (Ref.FloatRef)this.R;
                CoroutineScope coroutineScope = (CoroutineScope)this.S;
                long frameTime = (Long)arg;
                r2_2 override = (r2_2)frameState.getValue();
                // A non-null override state supplies the play time; otherwise the frame time is
                // used as it is.
                long playTime = override != null ? ((Number)override.getValue()).longValue() : frameTime;

                long startTime = transition.c;
                i2.e_2 animations = transition.a;
                // Timing restarts when the transition has not yet started (start time
                // Long.MIN_VALUE) or when the scale read from the coroutine context differs from
                // the stored one. The start becomes this frame's time, and every animation gets T
                // set so it resets its own offset.
                if (startTime == Long.MIN_VALUE || scale.element != e_2.k(coroutineScope.getCoroutineContext())) {
                    transition.c = frameTime;
                    Object[] array = animations.O;

                    int size = animations.Q;
                    for (int i = 0; i < size; i++) {
                        e0_2 animation = (e0_2)array[i];
                        animation.T = true;
                    }
                    scale.element = e_2.k(coroutineScope.getCoroutineContext());
                }

                float factor = scale.element;
                // A scale of 0 skips timing: each animation's value is set straight to its target
                // R.c, and T stays set for the next timed frame.
                if (factor == 0.0F) {
                    for (int i = 0, length = animations.Q; i < length; ++i) {
                        e0_2 animation = (e0_2)animations.O[i];
                        Object target = animation.R.c;
                        animation.Q.setValue(target);
                        animation.T = true;
                    }

                } else {

                    // Elapsed time is divided by the scale and truncated; for example, start
                    // 1,000,000, play time 3,000,000 and scale 2 give 1,000,000.
                    long elapsed = (long) ((playTime - transition.c) / factor);
                    Object[] array = animations.O;
                    int size = animations.Q;
                    boolean finished = true;
                    for (int i = 0; i < size; ++i) {
                        e0_2 animation = (e0_2)array[i];
                        if (!animation.S) {
                            animation.V.b.setValue(Boolean.FALSE);
                            // T marks a fresh start: U takes the current elapsed time, so the
                            // animation's own time begins at 0 on this frame.
                            if (animation.T) {
                                animation.T = false;
                                animation.U = elapsed;
                            }
                            long animationTime = elapsed - animation.U;
                            Object value = animation.R.c(animationTime);
                            animation.Q.setValue(value);
                            // S records whether R.h reports the animation done at this time;
                            // animations with S set are not advanced on later frames.
                            animation.S = animation.R.h(animationTime);
                        }

                        if (!animation.S) {
                            finished = false;
                        }
                    }

                    // d is true while at least one animation still has S false.
                    transition.d.setValue(!finished);
                }

                return Unit.INSTANCE;
            }

            case 2: {
                UploadTask task = (UploadTask) P;
                CoroutineScope scope = (CoroutineScope) Q;
                ToastHost toast = (ToastHost) R;
                Context context = (Context) S;
                Uri uri = (Uri) arg;

                UploadState it = task.getState();
                // Only a DoneState yields a file; any other state leaves file null.
                DoneState done = (it instanceof DoneState ? (DoneState) it : null);
                File file = done != null ? done.file : null;
                // Both the uri and the file must be non-null before the coroutine starts, and it
                // receives the toast, context, file and uri.
                if (uri != null && file != null)
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new a2.y_2(toast, context, file, uri, null, 6));
                return Unit.INSTANCE;
            }

            case 3: {
                HostManager host = (HostManager) P;
                TerminalController terminalView = (TerminalController) Q;
                ToastHost toast = (ToastHost) R;
                Context context = (Context) S;
                int delta = (Integer) arg;
                AppSettings settings = host.settings;
                // The previous size is kept so that the code can tell whether setFontSize changed
                // anything.
                int previous = settings.fontSize.g();

                settings.setFontSize(previous + delta);
                // refresh runs before the size is read back for the message.
                terminalView.refresh();
                g2.g1_2 fontSize = settings.fontSize;
                String message;
                // When the size is unchanged, the message names a limit by the sign of delta. A
                // positive delta gives font_largest; a negative delta, or a delta of 0, gives
                // font_smallest.
                if (fontSize.g() != previous) {
                    message = context.getString(app.selbevik.herdrmobile.R.string.font_now, Integer.valueOf(fontSize.g()));
                } else {
                    message = delta > 0 ? context.getString(app.selbevik.herdrmobile.R.string.font_largest) : context.getString(app.selbevik.herdrmobile.R.string.font_smallest);
                }

                Intrinsics.checkNotNull(message);
                toast.show(message);
                return Unit.INSTANCE;
            }

            case 4: {
                Ref.FloatRef ref              = (Ref.FloatRef)this.P;
                f1.s1_2 decayAnimSpec   = (f1.s1_2)this.Q;
                Ref.FloatRef onScrollCall     = (Ref.FloatRef)this.R;
                f1.j_2 flingBehaviour   = (f1.j_2)this.S;
                k_2 p = (k_2)arg;

                // Delta since the last value stored in ref.element.
                float intialv           = ((Number)p.e.getValue()).floatValue() - ref.element;
                // consumed is what decayAnimSpec.a returns for the delta. If the two differ by
                // more than 0.5 (for example, delta 10 and consumed 9.4), p.a() is called below.
                float consumed          = decayAnimSpec.a(intialv);
                float newscroll         = ((Number)p.e.getValue()).floatValue();

                ref.element                   = newscroll;

                // Stores the value that p.a.b.h returns for p.f in the second ref.
                onScrollCall.element          = ((Number)p.a.b.h(p.f)).floatValue();

                // Stop once the scroll no longer consumes the delta
                if (Math.abs(intialv - consumed) > 0.5f)
                    p.a();

                return Unit.INSTANCE;
            }

            case 5: {
                Ref.FloatRef ref              = (Ref.FloatRef)this.P;
                f1.u0_2 animSpec1       = (f1.u0_2)this.Q;
                f1.u1_2 decayAnimSpec   = (f1.u1_2)this.R;
                d.b_2 cons              = (d.b_2)this.S;
                k_2 p = (k_2)arg;

                // The same delta as in case 4: the current value minus the one stored in ref.
                float intialv           = ((Number)p.e.getValue()).floatValue() - ref.element;

                // When f1.o0_2.a accepts the delta, the spec is not consulted, ref keeps its old
                // value and only cons decides about p.a().
                if (!f1.o0_2.a(intialv)) {
                    float consumed      = animSpec1.e(decayAnimSpec, intialv);
                    // If the remainder fails the same test, p.a() runs and the method returns
                    // before ref moves or cons is asked.
                    if (!f1.o0_2.a(intialv - consumed)) {
                        p.a();
                        return Unit.INSTANCE;
                    }
                    // Moves ref.element to the current value: ref 10 with value 14 gives delta 4 and ref
                    // 14.
                    ref.element               = intialv + ref.element;
                }

                // cons decides from the updated ref.element whether p.a() runs.
                if (((Boolean)cons.invoke(ref.element)).booleanValue())
                    p.a();

                return Unit.INSTANCE;
            }

            case 6: {
                l1.b0_2 holder = (l1.b0_2)P;
                l1.r_2 source = (l1.r_2)Q;
                o3.l1_2 layout = (o3.l1_2)R;
                l1.o0_2 config = (l1.o0_2)S;

                g2.i0_2 effectScope = (g2.i0_2) arg;
                // Replaces holder.c with a new z0_2 on each run; the returned u0_2 gets the same
                // holder.
                holder.c = new b6.z0_2(source, layout, config);
                return new a2.u0_2(11, holder);
            }

            default: {
                p1.j0_2 task = (p1.j0_2) P;
                g4.x_2 accessToken = (g4.x_2) Q;
                g4.w_2 status = (g4.w_2) R;
                g4.l_2 l = (g4.l_2) S;

                g2.i0_2 effectScope = (g2.i0_2) arg;

                // Nothing is set up when task.b() is false; a new p1.t_2 is returned in either
                // case.
                if (task.b()) {
                    y1.j_2 wmId               = task.d;
                    p1.o_2 startStopWmAccessType = task.v;
                    p1.o_2 stopReason         = task.w;

                    Ref.ObjectRef started            = new Ref.ObjectRef();

                    // The callback receives started before element is set; it holds the session only
                    // after this block ends.
                    a2.x0_2 callback          = new a2.x0_2(wmId, startStopWmAccessType, started, 24);
                    g4.r_2 executor           = accessToken.a;

                    executor.a(status, l, callback, stopReason);
                    // The session is created only after executor.a returns, and is then stored in
                    // three places: accessToken.b, started and task.e.
                    g4.c0_2 session           = new g4.c0_2(accessToken, executor);
                    accessToken.b.set(session);
                    started.element = session;
                    task.e = session;
                }
                return new p1.t_2();
            }
        }
    }
}
