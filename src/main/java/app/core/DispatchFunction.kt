/*
 * Packs thirty small one-argument lambdas into one function type, where the `index` given at
 * construction picks the branch that `invoke` runs. Each branch first casts its argument to the
 * type it expects, so a value of the wrong type throws `ClassCastException`. Branches share no
 * state and can be called in any order. Indices 0 to 28 each have their own branch, and every
 * other index falls through to the `DirEntry` check at the end.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.platform.LocalContext
import app.ui2.FileRoute
import app.util.ObjectUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * An instance keeps one `index` for its whole life, so each instance always runs the same branch.
 */
class DispatchFunction(val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                // Branches 0 to 3 each read one thing from a `ScoredCommand`: its group, its
                // recent field, its text length, or the text itself.
                val row = p1 as ScoredCommand
                row.group
            }

            1 -> {
                val row = p1 as ScoredCommand
                row.recent
            }

            2 -> {
                val row = p1 as ScoredCommand
                row.command.text.length
            }

            3 -> {
                val row = p1 as ScoredCommand
                row.command.text
            }

            4 -> {
                // Returns true for any `Resources`, but the cast still rejects any other type.
                val value = p1 as Resources
                true
            }

            5 -> {
                val context = p1 as CoroutineContext.Element
                // The safe cast yields null for any element that is not a `CoroutineDispatcher`,
                // rather than throwing.
                context as? CoroutineDispatcher
            }

            6 -> {
                val resources = p1 as q3.j0_2
                resources.a()
                Unit
            }

            7 -> {
                val surface = p1 as o3.w0_2
                Unit
            }

            8 -> {
                val message = p1 as Long
                Unit
            }

            9 -> {
                val reference = p1 as g2.p1_2
                val density2 = d1.k_2.a
                val urlPrefix = LocalContext
                val ctx = g2.b_2.r(reference, urlPrefix) as Context
                val density = g2.b_2.r(reference, r3.m1_2.h) as n4.c_2
                // This third lookup is the only nullable one, and when it is null no `d1.j_2` is
                // built and the branch returns null.
                val feed = g2.b_2.r(reference, d1.y0_2.a) as d1.x0_2?
                if (feed != null) {
                    d1.j_2(
                        ctx,
                        density,
                        feed.a,
                        feed.b
                    )
                } else {
                    null
                }
            }

            10 -> {
                val value = p1 as y3.k_2
                val BooleanPropKey = y3.g_2.c
                val key = y3.s_2.c
                val value2 = y3.u_2.a
                val lensKey = y3.u_2.a[1]
                key.a(value, BooleanPropKey)
                Unit
            }

            11 -> {
                val structure = p1 as Int
                d1.f1_2(structure)
            }

            12 -> {
                val tree = p1 as y3.k_2
                y3.u_2.c(tree, 0)
                Unit
            }

            13 -> {
                val tree = p1 as d2.n3_2
                // Returns true for any `d2.n3_2` argument.
                val htmlFormatter = d2.u1_2.a_3
                true
            }

            14 -> {
                val content = p1 as y3.k_2
                y3.u_2.e(content)
                Unit
            }

            15 -> {
                val info = p1 as y3.k_2
                val roleKey = y3.u_2.a
                info.d(y3.s_2.w, Unit)
                Unit
            }

            16 -> {
                val content = p1 as y3.k_2
                Unit
            }

            17 -> {
                val offset = p1 as b1.k0_2
                // The first number assigned, 6000, is also the time of the last call below.
                offset.a = 6000
                val value = 90.0f
                // The values 90, 180, 270 and 360 each appear twice, with their times 1200 apart,
                // such as 300 and 1500. Consecutive pairs are 300 apart, as from 1500 to 1800.
                // Only the first call's result gets `b` set.
                val segment = offset.a(value, 300)
                segment.b = f2.n_2.a
                offset.a(value, 1500)
                val value2 = 180.0f
                offset.a(value2, 1800)
                offset.a(value2, 3000)
                val value3 = 270.0f
                offset.a(value3, 3300)
                offset.a(value3, 4500)
                val alpha = 360.0f
                offset.a(alpha, 4800)
                offset.a(alpha, 6000)
                Unit
            }

            18 -> {
                val state = p1 as y3.k_2
                val roleKey = y3.u_2.a
                val key = y3.s_2.l
                val value = y3.u_2.a[5]
                key.a(state, true)
                Unit
            }

            19 -> {
                val reference = p1 as y3.k_2
                val selectionKey = e2.c_2.a
                Unit
            }

            20 -> {
                val predicate = p1 as e2.k0_2
                // The flag is cleared before the `q3.f_2.n` call, and the branch returns false
                // whatever that call does.
                predicate.d0 = false
                q3.f_2.n(predicate)
                false
            }

            21 -> {
                val content = p1 as y3.k_2
                val roleKey = y3.v_2.a
                val key = y3.t_2.a
                val value = y3.v_2.a[0]
                key.a(content, true)
                Unit
            }

            22 -> {
                val tab = p1 as AttentionItem
                // Builds a key from the fixed "attention." prefix followed by the item's id.
                ObjectUtils.concatPair("attention.", tab.id)
            }

            23 -> {
                val terminal = p1 as AgentTerminal
                terminal.displayAgent()
            }

            24 -> {
                val block = p1 as ContentBlock
                block.id
            }

            25 -> {
                val child = p1 as WebView
                // `WebView` must be destroyed on the thread that created it, usually the main
                // thread.
                child.destroy()
                Unit
            }

            26 -> {
                val text = p1 as String
                // Percent-encodes every character except letters, digits and `-_.!~*'()`, so "a
                // b/c" becomes "a%20b%2Fc".
                Uri.encode(text)
            }

            27 -> {
                val group = p1 as List<*>
                // Consecutive elements form (item, parent) pairs; an empty parent means none
                val pairs = group.chunked(2).map { list ->
                    FileRoute(
                        list[0] as String,
                        (list[1] as CharSequence).ifEmpty { null } as String?
                    )
                }
                // Example: ["x", "", "y", "x"] gives `FileRoute("x", null)` and `FileRoute("y",
                // "x")`. An odd-length list leaves a last chunk of one element, and `list[1]` then
                // throws.
                pairs
            }

            28 -> {
                val item = p1 as DirEntry
                item.name
            }

            else -> {
                // Any index outside 0 to 28 lands here and returns true for entries that are not
                // directories.
                val row = p1 as DirEntry
                row.isDirectory.not()
            }
        }
    }
}
