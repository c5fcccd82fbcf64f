@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.core.ImageFile
import app.core.LanguageTable
import app.selbevik.herdrmobile.R
import app.settings.AppSettings
import app.upload.HostManager

/** Sets a boolean state (a menu's open flag) from the Java menu actions. */
fun setBoolState(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/**
 * The viewer's file menu (⋮) for a file of [kind]: wrap lines and the text size steps, which keep
 * the viewer settings that the page is rendered with; left out for images and the kinds that
 * another app shows.
 */
@Composable
fun ViewerFileMenu(host: HostManager, kind: LanguageTable) {
    if (kind == ImageFile || kind.isPlainKind()) return
    val menu = remember { mutableStateOf<Any?>(false) }
    val settings = host.settings
    val wrap = settings.viewerWrap.getValue(AppSettings.settingProperties[9])
    val size = settings.viewerFontSize.intValue
    Box {
        TextButton(onClick = { menu.value = true }, modifier = Modifier.testTag("file.menu")) { Text("⋮") }
        DropdownMenu(expanded = menu.value == true, onDismissRequest = { menu.value = false }) {
            DropdownMenuItem(
                text = { Text("Wrap lines") },
                onClick = { UploadAction(host, wrap, menu).invoke() },
                modifier = Modifier.testTag("file.menu.wrap"),
                trailingIcon = rememberComposableLambda(-824477354, true, ToggleButtonContent(1, wrap)) as @Composable () -> Unit,
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.font_larger)) },
                onClick = { ViewerFontSizeAction(size, 0, host).invoke() },
                modifier = Modifier.testTag("file.menu.larger"),
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.font_smaller)) },
                onClick = { ViewerFontSizeAction(size, 1, host).invoke() },
                modifier = Modifier.testTag("file.menu.smaller"),
            )
        }
    }
}
