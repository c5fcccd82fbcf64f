package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import java.text.BreakIterator

/**
 * Case 4 of [ComposeLambda] on its own (that class stays out: its case 14 needs the Recomposer's
 * private stateLock and closeCause): an uploaded attachment's path put into the compose text where
 * the cursor is (over the selection), shell-quoted when it holds whitespace or quotes, apart from
 * the words around it; then the text field asks for the focus.
 */
class AttachmentPathInsert(val field: MutableState<TextFieldValue>, val focus: FocusRequester) : (String) -> Unit {
    override fun invoke(path: String) {
        val current = field.value
        val text = current.text
        // The start is bounded to 0..length, the end to start..length.
        val safeStart = current.selection.start.coerceIn(0, text.length)
        val safeEnd = current.selection.end.coerceIn(safeStart, text.length)
        val collapsed = safeEnd == safeStart
        val bi = BreakIterator.getCharacterInstance()
        bi.setText(text)
        var replaceStart = safeStart
        // Move the start back onto a character boundary.
        if (replaceStart < text.length && !bi.isBoundary(replaceStart)) {
            val p = bi.preceding(replaceStart)
            replaceStart = if (p >= 0) p else 0
        }
        // A collapsed selection only inserts; a real one is widened forward to a boundary.
        var replaceEnd = if (collapsed) replaceStart else safeEnd
        if (!collapsed && replaceEnd < text.length && !bi.isBoundary(replaceEnd)) {
            replaceEnd = bi.following(replaceEnd)
        }
        val before = if (replaceStart > 0) text[replaceStart - 1] else null
        val after = if (replaceEnd < text.length) text[replaceEnd] else null
        var value = path
        // Quote the path shell-style if it holds whitespace or quoting characters.
        if (value.any { it.isWhitespace() || it == '\'' || it == '"' || it == '\\' }) {
            value = "'" + value.replace("'", "'\\''") + "'"
        }
        if (before != null && !before.isWhitespace()) value = " $value"
        if (after == null || !after.isWhitespace()) value = "$value "
        val cursor = replaceStart + value.length
        // The field is updated before the focus request.
        field.value = TextFieldValue(text.substring(0, replaceStart) + value + text.substring(replaceEnd), TextRange(cursor, cursor))
        runCatching { focus.requestFocus() }
    }
}
