@file:JvmMultifileClass
@file:JvmName("ScreenUiKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selbevik.herdrmobile.R

/**
 * The key that shows or hides the second key row (`core.key.more`), lit while the row is
 * [expanded]; [onClick] flips it (CoreKeysToggle).
 */
@Composable
fun RowScope.MoreKeysButton(expanded: Boolean, onClick: () -> Any?) {
    val accent = Color(ColorPalette.accentGreen.toULong())
    Box(
        Modifier.weight(1f).height(40.dp).clickable { onClick() }
            .background(if (expanded) accent.copy(alpha = 0.3f) else Color.Transparent)
            .testTag("core.key.more"),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.more), color = if (expanded) accent else MaterialTheme.colorScheme.onSurface, fontSize = 11.sp, maxLines = 1)
    }
}
