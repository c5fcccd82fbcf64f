@file:JvmName("KeyEncoding")

package app.keys

/**
 * The terminal keys as xterm encodes them, with the one-shot modifiers of the key row applied.
 */

/** The xterm modifier parameter: 1, plus 1 for Shift, 2 for Alt and 4 for Ctrl. */
private fun modifierParam(shift: Boolean, alt: Boolean, ctrl: Boolean): Int =
    1 + (if (shift) 1 else 0) + (if (alt) 2 else 0) + (if (ctrl) 4 else 0)

/**
 * Applies Ctrl and Alt to typed input: Ctrl turns each letter (and `@ [ \ ] ^ _`, space and `?`)
 * into its control code, Alt puts ESC before the whole input.
 */
fun encodeKey(bytes: ByteArray, ctrl: Boolean, alt: Boolean): ByteArray {
    val body =
        if (ctrl) {
            ByteArray(bytes.size) { i ->
                val b = bytes[i].toInt()
                when (b) {
                    in 'a'.code..'z'.code -> (b - 'a'.code + 1).toByte()
                    in '@'.code..'_'.code -> (b - '@'.code).toByte()
                    ' '.code -> 0
                    '?'.code -> 127
                    else -> bytes[i]
                }
            }
        } else {
            bytes
        }
    return if (alt) byteArrayOf(27) + body else body
}

/**
 * A cursor key (`A` up, `B` down, `C` right, `D` left, `H` home, `F` end) as xterm sends it: `ESC [ A`
 * without modifiers, `ESC [ 1 ; m A` with them.
 */
fun encodeCharKey(key: Char, shift: Boolean, alt: Boolean, ctrl: Boolean): String {
    val modifier = modifierParam(shift, alt, ctrl)
    return if (modifier == 1) "\u001b[$key" else "\u001b[1;$modifier$key"
}
