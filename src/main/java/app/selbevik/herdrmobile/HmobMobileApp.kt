package app.selbevik.herdrmobile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui2.askNotificationPermission
import app.upload.ContentLambda
import app.upload.HostManager

/** The app's root (lost; its frame): its screen in the terminal theme, [ContentLambda] index 0 (around index 1, `screenContent`). */
@Composable
fun HmobMobileApp(state: HostManager) {
    askNotificationPermission(state)
    ContentLambda(state, 0).invoke(currentComposer, 0)
}
