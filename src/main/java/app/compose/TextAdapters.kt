// Adapters for Java callers of material3 text functions whose JVM names are mangled.
@file:JvmName("TextAdapters")
package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** material3 `Text(text, modifier, color, fontSize)`; a null [modifier] is the empty one, a [fontSizeSp] of 0 the default size. */
@Composable
fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Int) {
    Text(text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = if (fontSizeSp == 0) TextUnit.Unspecified else fontSizeSp.sp)
}

/** material3 `Text(text, modifier, color, fontSize, fontWeight)`; a null [modifier] is the empty one, a [fontSizeSp] of 0 the default size. */
@Composable
@JvmName("textWeight")
fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Int, fontWeight: FontWeight?) {
    Text(text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = if (fontSizeSp == 0) TextUnit.Unspecified else fontSizeSp.sp, fontWeight = fontWeight)
}

/** `TextFieldValue(text, TextRange(start, end))`: a text field's text with its selection. */
fun textFieldValue(text: String, start: Int, end: Int): androidx.compose.ui.text.input.TextFieldValue =
    androidx.compose.ui.text.input.TextFieldValue(text, androidx.compose.ui.text.TextRange(start, end))

/** material3 `Text(text, modifier, color, fontSize, fontFamily, maxLines)`; a null [modifier] is the empty one. */
@Composable
fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Int, fontFamily: androidx.compose.ui.text.font.FontFamily?, maxLines: Int) {
    Text(text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = fontSizeSp.sp, fontFamily = fontFamily, maxLines = maxLines)
}

/** material3 `Text(text)` with its default colour and size. */
@Composable
@JvmName("textPlain")
fun text(text: String) {
    Text(text)
}

/**
 * material3 `Text(text, modifier, color, fontSize, fontWeight, fontFamily, overflow, maxLines)`; a
 * null [modifier] is the empty one, a [fontSizeSp] of 0 the default size; [ellipsis] ends a cut
 * text with an ellipsis.
 */
@Composable
@JvmName("textStyled")
fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Int, fontWeight: FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, ellipsis: Boolean, maxLines: Int) {
    Text(
        text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = if (fontSizeSp == 0) TextUnit.Unspecified else fontSizeSp.sp,
        fontWeight = fontWeight, fontFamily = fontFamily,
        overflow = if (ellipsis) androidx.compose.ui.text.style.TextOverflow.Ellipsis else androidx.compose.ui.text.style.TextOverflow.Clip, maxLines = maxLines,
    )
}

/** foundation's `KeyboardOptions(autoCorrectEnabled = autoCorrect)`, the rest left to their defaults. */
fun keyboardOptions(autoCorrect: Boolean): androidx.compose.foundation.text.KeyboardOptions =
    androidx.compose.foundation.text.KeyboardOptions(autoCorrectEnabled = autoCorrect)

/** material3 `TextFieldDefaults.colors(focusedTextColor, unfocusedTextColor, focusedIndicatorColor, unfocusedIndicatorColor)`. */
@Composable
fun textFieldColors(focusedText: Long, unfocusedText: Long, focusedIndicator: Long, unfocusedIndicator: Long): androidx.compose.material3.TextFieldColors =
    androidx.compose.material3.TextFieldDefaults.colors(
        focusedTextColor = Color(focusedText.toULong()),
        unfocusedTextColor = Color(unfocusedText.toULong()),
        focusedIndicatorColor = Color(focusedIndicator.toULong()),
        unfocusedIndicatorColor = Color(unfocusedIndicator.toULong()),
    )

/** material3 `TextField(value, onValueChange, modifier, label, keyboardOptions, colors)` on a [androidx.compose.ui.text.input.TextFieldValue]. */
@Composable
fun textField(
    value: androidx.compose.ui.text.input.TextFieldValue,
    onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    modifier: Modifier,
    label: (@Composable () -> Unit)?,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
    colors: androidx.compose.material3.TextFieldColors,
) {
    androidx.compose.material3.TextField(value, onValueChange, modifier, label = label, keyboardOptions = keyboardOptions, colors = colors)
}

/** material3 `Text(text, modifier, color, fontSize, textAlign)`; [textAlign] is a TextAlign's value (3 Center). */
@Composable
@JvmName("textAligned")
fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Int, textAlign: Int) {
    Text(text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = fontSizeSp.sp, textAlign = androidx.compose.ui.text.style.TextAlign.values().first { it.hashCode() == textAlign })
}

/**
 * material3 `Text(text, modifier, color, fontSize, fontWeight, fontFamily, textAlign, overflow, maxLines)`;
 * [textAlign] and [overflow] are their value classes' values (TextAlign 3 Center, TextOverflow 5 MiddleEllipsis).
 */
@Composable
@JvmName("textCentered")
fun text(text: String, modifier: Modifier?, color: Long, fontSizeSp: Int, fontWeight: FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, textAlign: Int, overflow: Int, maxLines: Int) {
    val overflows = androidx.compose.ui.text.style.TextOverflow.let { listOf(it.Clip, it.Ellipsis, it.Visible, it.StartEllipsis, it.MiddleEllipsis) }
    Text(
        text, modifier ?: Modifier, color = Color(color.toULong()), fontSize = fontSizeSp.sp, fontWeight = fontWeight, fontFamily = fontFamily,
        textAlign = androidx.compose.ui.text.style.TextAlign.values().first { it.hashCode() == textAlign }, overflow = overflows.first { it.hashCode() == overflow }, maxLines = maxLines,
    )
}
