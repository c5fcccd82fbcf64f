package app.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.core.CredentialsExpiredException
import app.selbevik.herdrmobile.R
import app.upload.RawText
import app.upload.ResText
import app.upload.UiText

/** How a failure reads to the user. */
object ResultHelper {
    /** A refused token asks to pair again; any other failure reads as its own message. */
    @JvmStatic
    fun toUiText(e: Throwable): UiText =
        if (e is CredentialsExpiredException) {
            ResText(R.string.tasks_unauthorized, emptyList<Any>())
        } else {
            RawText(e.message ?: e.toString())
        }

    /** A text as the screen shows it, in the composition's context. */
    @JvmStatic
    @Composable
    fun asString(text: UiText): String = text.resolve(LocalContext.current)
}
