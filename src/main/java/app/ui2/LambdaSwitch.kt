/*
 * Runs one of twenty-nine numbered bodies picked by the kind fixed at construction, and wraps the
 * argument in a ConfigMap for any other kind. The bodies build key strings from names and pane
 * ids, set focus or semantics flags, pick a layout spec by device feature, rebuild StatusMessage,
 * IntSize and ScrollbarState values from saved lists, and measure OffsetRange spans around a
 * TextMatcher selection. Each body casts its argument to the type it expects, so an argument of
 * another type throws ClassCastException. The only state is kind, so one instance gives the same
 * kind of result on every call.
 */
package app.ui2

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import app.compose.TextMatcher
import app.core.AgentInfo
import app.core.DirEntry
import app.core.SessionInfo
import app.core.ServerConfig
import app.core.SlashCommand
import app.core.TaskEntry
import app.terminal.Converters
import app.terminal.DecodedFirst
import app.terminal.ParagraphStyle
import app.terminal.TextRangeInfo
import f1.DimensionConstants
import f1.MobileLayoutSpec
import f1.Orientation
import f1.TvLayoutSpec
import g2.ComposerUtil
import g2.LocalReader
import g4.OffsetRange
import g4.StatusMessage
import k1.IntSize
import k1.SizeSpec
import k3.NodeState
import l1.ModifierNode
import p1.BoundaryFinder
import p1.LayoutDefaults
import p1.ScrollbarState
import p2.ConfigMap
import x2.FocusScope
import y2.DragEvent
import y3.SemanticsProperties
import y3.SemanticsScope

// Runs one of several small lambda bodies, chosen by kind.
class LambdaSwitch(@JvmField val kind: Int) : (Any?) -> Any? {
    // The second argument is ignored; this form always selects case 18.
    constructor(kind: Int, spec: SizeSpec) : this(18)

    override fun invoke(p1: Any?) =
        when (kind) {
            0 -> (p1 as DirEntry).name.lowercase()
            1 -> (p1 as ServerConfig).uid
            // The card., row. and agent. prefixes keep strings built from the same paneId apart,
            // so one pane yields three different keys.
            2 -> "card." + (p1 as AgentInfo).paneId
            3 -> "row." + (p1 as AgentInfo).paneId
            4 -> (p1 as FocusScope).setCanFocus(false)
            5 -> (p1 as Boolean).let { }
            6 ->
                SemanticsProperties.flag.setValue(
                    p1 as SemanticsScope,
                    true,
                )
            7 -> "agent." + (p1 as AgentInfo).paneId
            8 -> "session." + (p1 as SessionInfo).name
            9 -> (p1 as SlashCommand).name
            // Joining hostId and the pane id with a slash keeps equal pane ids on different hosts
            // apart.
            10 -> (p1 as TaskEntry).let {
                "${it.hostId}/${it.agent.paneId}"
            }

            11 ->
                (p1 as LocalReader).let {
                    // Reads the Context from LocalContext through the reader and picks the TV spec
                    // only when the package manager reports the leanback feature.
                    if ((ComposerUtil.readLocal(it, LocalContext) as Context).packageManager.hasSystemFeature("android.software.leanback")) {
                        TvLayoutSpec.spec
                    } else {
                        MobileLayoutSpec.spec
                    }
                }

            // Reads the constant and then returns Unit, so callers get no value.
            12 -> (p1 as DragEvent).let {
                DimensionConstants.defaultSize
                Unit
            }
            13 -> (p1 as NodeState).let { true }
            // True for every mode except 2.
            14 -> (p1 as NodeState).let { it.mode != 2 }
            15 ->
                // A saved value of false or null restores as null.
                (p1 as List<Any?>).let {
                    // The trailing !! turns a false or null entry into a NullPointerException, so
                    // slot 0 must hold a saved value for decoding to succeed.
                    val text = it[0].let { value ->
                        if (value == false || value == null) {
                            null
                        } else {
                            (Converters.decodedFirstConverter.converter as (Any?) -> Any?)
                                .invoke(value) as DecodedFirst?
                        }
                    }!!
                    // Slot 1 is decoded the same way, and only its range is kept for the message,
                    // whose third argument is always null.
                    val range = TextRangeInfo.count.let { c ->
                        it[1].let { value ->
                            if (value == false || value == null) {
                                null
                            } else {
                                (Converters.textRangeConverter.converter as (Any?) -> Any?)
                                    .invoke(value) as TextRangeInfo?
                            }
                        }!!.range
                    }
                    StatusMessage(text, range, null)
                }

            16 -> (p1 as Int).let { null }
            17 ->
                (p1 as List<Any?>).let {
                    // Both entries are cast to Number before toInt, so [3.0, 4L] restores as
                    // IntSize(3, 4).
                    IntSize.empty.let { c ->
                        IntSize(
                            (it[0] as Number).toInt(),
                            (it[1] as Number).toInt(),
                        )
                    }
                }

            18 -> (p1 as ModifierNode).let { }
            19 -> (p1 as ParagraphStyle).let {
                LayoutDefaults.defaultSize
                Unit
            }
            // Returns the Long unchanged.
            20 -> (p1 as Long).toLong()
            21 -> (p1 as StatusMessage).let { }
            22 ->
                (p1 as TextMatcher).let { matcher ->
                    val text = matcher.buffer.content
                    (matcher.selection and 0xffffffffL).toInt().let { start ->
                        val prevStart =
                            if (start > 0) {
                                // If there is no finder or it returns a negative offset, the start
                                // steps back one code point, so a surrogate pair at offsets 3 and
                                // 4 with start 5 gives 3 and the span (2, 0).
                                BoundaryFinder.finder()?.preceding(text, start - 1)?.takeIf { it >= 0 }
                                    ?: text.offsetByCodePoints(start, -1)
                            } else -1
                        if (prevStart != -1) {
                            // Masking selection with 0xffffffffL keeps its low 32 bits as the
                            // cursor offset, and the first value counts back from it.
                            OffsetRange(
                                (matcher.selection and 0xffffffffL).toInt() - prevStart,
                                0,
                            )
                        } else {
                            null
                        }
                    }
                }

            23 ->
                (p1 as TextMatcher).let { matcher ->
                    val text = matcher.buffer.content
                    (matcher.selection and 0xffffffffL).toInt().let { start ->
                        val end = BoundaryFinder.nextBoundary(start, text)
                        // A -1 from nextBoundary means no boundary ahead, so the result is null.
                        if (end != -1) {
                            OffsetRange(0, end - (matcher.selection and 0xffffffffL).toInt())
                        } else {
                            null
                        }
                    }
                }

            24 ->
                (p1 as TextMatcher).let {
                    // A cursor at 10 with a previous word start of 4 gives OffsetRange(6, 0), and
                    // a null word start gives null.
                    it.previousWordStart()?.let { start ->
                        OffsetRange((it.selection and 0xffffffffL).toInt() - start.toInt(), 0)
                    }
                }

            25 ->
                (p1 as TextMatcher).let {
                    // A null word end gives null; otherwise the span runs forward from the cursor.
                    it.nextWordEnd()?.let { end ->
                        OffsetRange(0, end.toInt() - (it.selection and 0xffffffffL).toInt())
                    }
                }

            26 ->
                (p1 as TextMatcher).let {
                    // Like the word case, but measured back to the start of the line.
                    it.lineStart()?.let { end ->
                        OffsetRange((it.selection and 0xffffffffL).toInt() - end.toInt(), 0)
                    }
                }

            27 ->
                (p1 as TextMatcher).let {
                    it.lineEnd()?.let { end ->
                        OffsetRange(0, end.toInt() - (it.selection and 0xffffffffL).toInt())
                    }
                }

            28 ->
                (p1 as List<Any?>).let {
                    // Slot 1 chooses Vertical when true and Horizontal otherwise, while slot 0
                    // must be a Float, because a Double throws ClassCastException.
                    ScrollbarState.defaultValue.let { defaults ->
                        ScrollbarState(
                            orientation = if (it[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
                            scrollOffset = it[0] as Float,
                        )
                    }
                }

            else -> ConfigMap(p1 as Map<*, *>)
        }
}
