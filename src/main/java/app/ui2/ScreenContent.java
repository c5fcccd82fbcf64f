/*
 * Gathers many unrelated two-argument lambdas into one class, and kind picks which body invoke
 * runs. Kinds 0 to 15 hand a string resource or a literal character, usually with a palette color,
 * to a drawing call through the composer given as the first argument. Kind 16 yields a tab id, and
 * kind 17 checks its arguments and discards them. Kinds 18, 19 and 28 turn an object into a list.
 * Kinds 20 to 25 combine an accumulator with a CoroutineContext.Element, and kinds 26 and 27
 * compute an offset from a size and an n4.m_2 value. Any other kind returns a map, or null when
 * the map is empty.
 */
package app.ui2;

import app.selbevik.herdrmobile.R;
import app.core.TabInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ThreadContextElement;

public final class ScreenContent implements Function2 {
    /**
     * Set at construction and read on every invoke call. Values 0 to 28 each have their own
     * branch, and every other value, negatives included, runs the default branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kinds 0 to 15 share one shape: obj is cast to the composer and obj2 to an Integer of
            // flags, and composer.S receives the low bit plus whether the two low bits differ from
            // 2. With changed = 2 that second argument is false, and with 3 it is true. When S
            // returns false, the branch calls composer.V and draws nothing.
            case 0: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The text comes from R.string.remove through i3.c_2.R with the composer, and
                    // this is the only text branch that passes ColorPalette.accentDanger.
                    d2.a4_2.b(i3.c_2.R(R.string.remove, composer), null, ColorPalette.accentDanger, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // A literal character given as a Unicode escape is passed here. This is the
                    // only d2.a4_2.b call in the class whose size argument is something other than
                    // 0L, namely h0.i_2.A(16).
                    d2.a4_2.b("\u2713", null, ColorPalette.accentGreen, h0.i_2.A(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Kinds 2, 3, 4, 7, 8 and 9 call d2.l0_2.b instead, pairing a static getter's
                    // value with a translated string and ColorPalette.accentGreen. Only the getter
                    // and the resource differ between them.
                    d2.l0_2.b(g0.d_2.t(), i3.c_2.R(R.string.inbox, composer), null, ColorPalette.accentGreen, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.l0_2.b(h0.i_2.y(), i3.c_2.R(R.string.refresh, composer), null, ColorPalette.accentGreen, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.l0_2.b(i3.c_2.w(), i3.c_2.R(R.string.settings, composer), null, ColorPalette.accentGreen, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b("\u25cf", null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // This is the only branch colored ColorPalette.accentYellow.
                    d2.a4_2.b(i3.c_2.R(R.string.compose_placeholder, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Kinds 7 and 8 repeat the calls of kinds 3 and 4 exactly, so editing one pair
                    // does not change the other.
                    d2.l0_2.b(h0.i_2.y(), i3.c_2.R(R.string.refresh, composer), null, ColorPalette.accentGreen, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.l0_2.b(i3.c_2.w(), i3.c_2.R(R.string.settings, composer), null, ColorPalette.accentGreen, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.l0_2.b(a9.l_2.w(), i3.c_2.R(R.string.more, composer), null, ColorPalette.accentGreen, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Kinds 10 to 15 pass 0L where the colored text branches pass a palette color,
                    // and otherwise differ only in their string resource.
                    d2.a4_2.b(i3.c_2.R(R.string.keyboard, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b(i3.c_2.R(R.string.paste, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b(i3.c_2.R(R.string.copy_screen, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b(i3.c_2.R(R.string.font_larger, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b(i3.c_2.R(R.string.font_smaller, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d2.a4_2.b(i3.c_2.R(R.string.reconnect, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // The index is ignored, but the cast still requires obj to be an Integer. A null
                // tab fails the check under the name tab.
                int intValue = (Integer) obj;
                TabInfo tab = (TabInfo) obj2;
                Intrinsics.checkNotNullParameter(tab, "tab");
                return tab.id;
            }
            case 17: {
                String key = (String) obj;
                Map value = (Map) obj2;
                // Both arguments are only null-checked, and the result is the same Unit.INSTANCE the
                // display branches return.
                Intrinsics.checkNotNullParameter(key, "<unused var>");
                Intrinsics.checkNotNullParameter(value, "<unused var>");
                return Unit.INSTANCE;
            }
            case 18: {
                p2.a_2 saverScope = (p2.a_2) obj;
                List routes = (List) obj2;
                Intrinsics.checkNotNullParameter(saverScope, "$this$listSaver");
                Intrinsics.checkNotNullParameter(routes, "routes");
                // The routes are flattened into alternating path and anchor strings, two entries
                // per FileRef, with a null anchor stored as "". For refs (a, null) and (b, x) the
                // result is [a, "", b, x], and an empty routes list gives an empty list. A reader
                // of this list cannot tell a null anchor from an empty one.
                ArrayList list = new ArrayList();
                for (FileRef fileRef : (Iterable<FileRef>) routes) {
                    String path = fileRef.path;
                    String anchor = fileRef.anchor;
                    if (anchor == null) {
                        anchor = "";
                    }
                    CollectionsKt.addAll(list, CollectionsKt.listOf(new String[]{path, anchor}));
                }
                return list;
            }
            case 19: {
                p2.a_2 saverScope = (p2.a_2) obj;
                g4.w_2 statusMessage = (g4.w_2) obj2;
                // Field a is saved first and b second. b is boxed into a b4.m0_2 before each value
                // goes through b4.d0_2.a with its own second argument and saverScope.
                Object[] objArr = new Object[2];
                objArr[0] = b4.d0_2.a(statusMessage.a, b4.d0_2.a, saverScope);
                long j = statusMessage.b;
                objArr[1] = b4.d0_2.a(new b4.m0_2(j), b4.d0_2.p, saverScope);
                return CollectionsKt.arrayListOf(objArr);
            }
            case 20: {
                int intValue = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // The element is ignored and the total grows by one, so folding from 0 over three
                // elements gives 3.
                return intValue + 1;
            }
            case 21: {
                String acc = (String) obj;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // Element strings are joined with a comma and a space, with no separator before
                // the first one: "" with A gives "A", then "A" with B gives "A, B".
                if (acc.length() == 0) {
                    return element2.toString();
                }
                return acc + ", " + element2;
            }
            case 22: {
                CoroutineContext acc2 = (CoroutineContext) obj;
                CoroutineContext.Element element3 = (CoroutineContext.Element) obj2;
                // merged starts as the element alone. Because acc2 loses element3's key below, an
                // older entry under the same key is replaced rather than kept beside the new
                // element.
                CoroutineContext merged = element3;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(merged, "element");
                // When removing the element's key leaves EmptyCoroutineContext.INSTANCE, the result is the element
                // alone.
                CoroutineContext minusKey = acc2.minusKey(element3.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (minusKey != emptyCoroutineContext) {
                    ContinuationInterceptor.Key contextKey = ContinuationInterceptor.Key;
                    // If the remainder holds an entry under ContinuationInterceptor.Key, that entry is pulled out and
                    // becomes the outermost CombinedContext, wrapping the element and whatever is left.
                    ContinuationInterceptor keyedElement = (ContinuationInterceptor) minusKey.get(contextKey);
                    if (keyedElement == null) {
                        merged = new CombinedContext(minusKey, element3);
                    } else {
                        CoroutineContext minusKey2 = minusKey.minusKey(contextKey);
                        if (minusKey2 == emptyCoroutineContext) {
                            merged = new CombinedContext(merged, keyedElement);
                        } else {
                            CoroutineContext acc3 = new CombinedContext(minusKey2, element3);
                            merged = new CombinedContext(acc3, keyedElement);
                        }
                    }
                }
                return merged;
            }
            case 23: {
                CoroutineContext.Element element4 = (CoroutineContext.Element) obj2;
                Object count = obj;
                // Only ThreadContextElement elements change the accumulator; others pass it through. From 0,
                // the first match returns the element itself. A later match sees a non-Integer,
                // treats it as 1 and gives 2, then 3.
                if (element4 instanceof ThreadContextElement) {
                    Integer num = (obj instanceof Integer ? (Integer) obj : null);
                    int intValue2 = (num != null ? num : 1);
                    count = (intValue2 == 0 ? element4 : Integer.valueOf(intValue2 + 1));
                }
                return count;
            }
            case 24: {
                ThreadContextElement job2 = (ThreadContextElement) obj;
                CoroutineContext.Element instance = (CoroutineContext.Element) obj2;
                // Keeps the first ThreadContextElement seen. Once non-null, the accumulator is returned
                // unchanged.
                return job2 == null ? (instance instanceof ThreadContextElement ? (ThreadContextElement) instance : null) : job2;
            }
            case 25: {
                Object value3 = obj;
                CoroutineContext.Element f2 = (CoroutineContext.Element) obj2;
                // The accumulator passes through untouched. The element is only cast, so a
                // non-Element second argument still throws.
                return value3;
            }
            case 26: {
                int intValue3 = (Integer) obj;
                // When obj2 is n4.m_2.Ltr, bias is -1, the factor is 0 and the result is 0.
                // Otherwise bias is 1 and half the value is doubled back, so 7 gives round(3.5 ×
                // 2) = 7.
                int bias = (((n4.m_2) obj2 != n4.m_2.Ltr) ? -1 * -1 : -1);
                return Math.round((intValue3 / 2.0f) * (bias + 1));
            }
            case 27: {
                int intValue4 = (Integer) obj;
                // This mirrors kind 26: Ltr gives bias 1 and returns the value itself (7 for 7),
                // and any other n4.m_2 value gives bias -1 and returns 0.
                int bias = (((n4.m_2) obj2 != n4.m_2.Ltr) ? 1 * -1 : 1);
                return Math.round(((intValue4 + 0) / 2.0f) * (bias + 1));
            }
            case 28: {
                p2.a_2 saverScope2 = (p2.a_2) obj;
                Integer[] numArr = new Integer[2];
                k1.t_2 intSize = (k1.t_2) obj2;
                // The list holds the value from intSize.e.b, then the one from intSize.e.c. Each
                // is cast to g2.g1_2 first, so any other type there throws ClassCastException.
                numArr[0] = ((g2.g1_2) intSize.e.b).g();
                numArr[1] = ((g2.g1_2) intSize.e.c).g();
                return CollectionsKt.listOf(numArr);
            }
            default: {
                p2.a_2 saverScope3 = (p2.a_2) obj;
                Map map = ((l1.l0_2) obj2).d();
                // An empty map comes back as null rather than as itself, so a caller sees null for
                // no entries.
                if (map.isEmpty()) {
                    return null;
                }
                return map;
            }
        }
    }

    public ScreenContent(int kind) {
        this.kind = kind;
    }
}
