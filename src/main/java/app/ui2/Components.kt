@file:JvmName("Components")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.InboxGroup
import app.core.SessionPath

/** The app's status dot (its body is lost): a circle of [size] dp in the board's colour of [status]. */
@Composable
fun StatusDot(status: SessionPath, size: Int, modifier: Modifier? = null) {
    Box((modifier ?: Modifier).size(size.dp).background(statusColor(status), CircleShape))
}

/** An agent row's label of [status] (ListItemContent kind 0; the composable is lost, nothing shows its text). */
@Composable
fun statusLabel(status: InboxGroup?): String? = null
