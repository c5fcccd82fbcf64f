@file:JvmName("UiParts")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.InboxGroup
import app.selbevik.herdrmobile.R

/*
 * Small parts of the app's screens whose bodies are lost and that KeyRowContent's workspace tree
 * row calls: its status dot and its buttons' labels.
 */

/** A status dot of [size] dp in the colour of the agent status [status]. */
@Composable
fun statusDot(status: InboxGroup?, size: Float, modifier: Modifier? = null) {
    Box((modifier ?: Modifier).size(size.dp).background(Color(ColorPalette.getStatusColor(status).toULong()), CircleShape))
}

/** The label of a tree pane's Files button. */
val filesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.files)) }

/** The label of a tree pane's own button, which opens it on the board. */
val paneLabel: @Composable RowScope.() -> Unit = { Text("›") }
