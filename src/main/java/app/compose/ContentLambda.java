/*
 * Composable body taking a composer and an int change mask, used in two nested variants. Each call
 * first asks the composer's S whether to run. If so it emits content; if not it calls composer.V()
 * and emits nothing. Variant 1 hands g0_2.b the manager and an h_2.d lambda built around a new
 * variant-0 instance. Variant 0 hands b_2.a a key from k2_2.a.a and an h_2.d lambda around an s0_2
 * holding the content and the manager.
 */
package app.compose;

import app.compose.j2_2;
import app.compose.k2_2;
import app.compose.s0_2;
import app.compose.y1_2;
import kotlin.Unit;
import g2.b_2;
import g2.s_2;
import g2.t1_2;
import o2.c_2;
import o2.h_2;
import p1.g0_2;
import kotlin.jvm.functions.Function2;

/**
 * The variant is chosen by constructor argument order. Variant 1 wraps its content in a new
 * variant-0 instance, so invoke runs variant 1 first and variant 0 inside it.
 */
public final class ContentLambda implements Function2 {
    /**
     * Set only by the constructors: 1 for manager-first argument order, 0 for windowManager-first.
     */
    public final int variant;
    public final y1_2 manager;
    public final j2_2 windowManager;
    public final c_2 content;

    public ContentLambda(y1_2 manager, j2_2 windowManagerImpl, c_2 composableLambdaImpl) {
        this.variant = 1;
        this.manager = manager;
        this.windowManager = windowManagerImpl;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer;
        int changed;

        switch (this.variant) {
            case 0: {
                composer = (s_2) obj;
                // (n & 1) | (n & 3) equals n & 3. For example n = 3 gives 3, so S receives 1 and
                // true, while n = 6 gives 2, so S receives 0 and false.
                changed = (((Number) obj2).intValue() & 1) | (((Number) obj2).intValue() & 3);
                if (composer.S((changed & 1), (changed != 2))) {
                    t1_2 key = k2_2.a.a(this.windowManager);
                    c_2 composableLambdaImpl = this.content;
                    b_2.a(key, h_2.d(610483127, new s0_2(0, composableLambdaImpl, this.manager), composer), composer, 56);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                composer = (s_2) obj;
                changed = (((Number) obj2).intValue() & 1) | (((Number) obj2).intValue() & 3);
                if (composer.S((changed & 1), (changed != 2))) {
                    j2_2 windowManagerImpl = this.windowManager;
                    c_2 composableLambdaImpl = this.content;
                    y1_2 manager = this.manager;
                    // A fresh variant-0 instance is created on each composing pass, holding the
                    // same three references.
                    ContentLambda contentLambdaImpl = new ContentLambda(windowManagerImpl, composableLambdaImpl, manager);
                    y1_2 menuManager = this.manager;
                    g0_2.b(menuManager, h_2.d(-284825865, contentLambdaImpl, composer), composer, 48);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ContentLambda(j2_2 windowManagerImpl, c_2 composableLambdaImpl, y1_2 manager) {
        this.variant = 0;
        this.windowManager = windowManagerImpl;
        this.content = composableLambdaImpl;
        this.manager = manager;
    }
}
