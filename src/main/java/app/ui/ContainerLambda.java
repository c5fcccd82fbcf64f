/*
 * Emits a single layout node around the stored o2.c_2 content in one of two ways. In kind 0 the
 * node's modifier is tagged "Container" and gets a draw step from an ActionHandler that combines a
 * reference to state's value, the i1.l0_2 shape and an alignment derived from the Anchor. In kind
 * 1 the caller's modifier gets a cached StateCallback, and after the content the w1.c_2 slot
 * receives a cached w1.d_2 action bound to the same state. Both kinds skip through V when the
 * composer's S check fails, and both close the node with p(true).
 */
package app.ui;

import app.compose.ActionHandler;
import app.compose.StateCallback;
import app.sync.Anchor;
import app.sync.FileRef;
import kotlin.Unit;
import g2.a1_2;
import g2.p1_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two composable bodies share this class. kind picks the one invoke runs, and data and shape hold
 * different types per kind, so each constructor must set kind to match what it stores.
 */
public final class ContainerLambda implements Function2 {
    public final int kind;
    public final a1_2 state;
    public final Object data;
    public final Object shape;
    public final o2.c_2 content;

    /**
     * Kind 0: data holds the Anchor and shape an i1.l0_2, and invoke casts both back to those types.
     */
    public ContainerLambda(a1_2 state, Anchor anchor, i1.l0_2 shape, o2.c_2 content) {
        kind = 0;
        this.state = state;
        data = anchor;
        this.shape = shape;
        this.content = content;
    }

    /**
     * Kind 1: data holds the caller's s2.r_2 modifier and shape holds a w1.c_2. The default branch
     * of invoke casts them back, so any kind other than 0 runs that branch.
     */
    public ContainerLambda(s2.r_2 modifier, a1_2 state, o2.c_2 content, w1.c_2 shape) {
        kind = 1;
        data = modifier;
        this.state = state;
        this.content = content;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                g2.s_2 composer = (g2.s_2) composerObject;
                int flags = ((Number) flagsObject).intValue();
                // Only bits 0 and 1 are tested here: flags 2 gives (2 & 3) == 2, so S gets false
                // as its second argument, while 0, 1 or 3 give true.
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    s2.r_2 modifier = androidx.compose.ui.layout.a_2.c(s2.o_2.a, "Container");
                    // Wraps state together with the name and JVM signature of its getValue getter.
                    ValueReference valueReference = new ValueReference(this.state, a1_2.class, "value", "getValue()Ljava/lang/Object;", 0);
                    s2.d_2 alignment = Containers.alignmentFor((Anchor) this.data);
                    i1.l0_2 shapeValue = (i1.l0_2) this.shape;
                    // the value is not used
                    float offset = FileRef.DEFAULT;
                    // ActionHandler with tag 5 bundles the reference, shape and alignment, and
                    // androidx.compose.ui.draw.a_2.c adds it to the tagged modifier.
                    s2.r_2 drawModifier = androidx.compose.ui.draw.a_2.c(modifier, new ActionHandler(valueReference, shapeValue, alignment, 5));
                    // Both kinds pass true here, while BoxLambda passes false with the same
                    // s2.c_2.O argument.
                    o3.n0_2 measurePolicy = i1.l_2.d(s2.c_2.O, true);
                    int keyHash = Long.hashCode(composer.T);
                    p1_2 locals = composer.l();
                    s2.r_2 materialized = s2.a_2.c(composer, drawModifier);
                    q3.j_2.N.getClass();
                    q3.a0_2 factory = q3.i_2.b;
                    // emits the layout node and applies its measure policy, locals and modifier
                    composer.e0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, measurePolicy, q3.i_2.e);
                    g2.b_2.u(composer, locals, q3.i_2.d);
                    q3.h_2 setKeyHash = q3.i_2.f;
                    if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                        a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
                    }
                    g2.b_2.u(composer, materialized, q3.i_2.c);
                    this.content.f(composer, 0);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return result;
            }
            default: {
                g2.s_2 composer = (g2.s_2) composerObject;
                int flags = ((Number) flagsObject).intValue();
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    s2.r_2 modifier = (s2.r_2) this.data;
                    // Unlike BoxLambda, no change check on state gates this rebuild; the
                    // StateCallback (tag 24) is created and stored only when P returns the
                    // g2.n_2.a marker.
                    Object callback = composer.P();
                    a1_2 stateValue = this.state;
                    g2.v0_2 empty = g2.n_2.a;
                    if (callback == empty) {
                        callback = new StateCallback(stateValue, 24);
                        composer.l0(callback);
                    }
                    // The modifier produced by androidx.compose.ui.layout.a_2.d with the callback
                    // becomes the node's modifier.
                    s2.r_2 positioned = androidx.compose.ui.layout.a_2.d(modifier, (Function1) callback);
                    w1.c_2 slot = (w1.c_2) this.shape;
                    o3.n0_2 measurePolicy = i1.l_2.d(s2.c_2.O, true);
                    int keyHash = Long.hashCode(composer.T);
                    p1_2 locals = composer.l();
                    s2.r_2 materialized = s2.a_2.c(composer, positioned);
                    q3.j_2.N.getClass();
                    q3.a0_2 factory = q3.i_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, measurePolicy, q3.i_2.e);
                    g2.b_2.u(composer, locals, q3.i_2.d);
                    q3.h_2 setKeyHash = q3.i_2.f;
                    if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                        a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
                    }
                    g2.b_2.u(composer, materialized, q3.i_2.c);
                    this.content.f(composer, 0);
                    // Read and cached with the same marker test as callback, but only after the
                    // content has been emitted; the w1.d_2 (tag 0) is bound to the same state.
                    Object action = composer.P();
                    if (action == empty) {
                        action = new w1.d_2(stateValue, 0);
                        composer.l0(action);
                    }
                    // The slot is emitted inside the node after the content, with the action and
                    // flag value 6, before p(true) closes the node.
                    slot.b((Function0) action, composer, 6);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return result;
            }
        }
    }
}
