package app.selbevik.herdrmobile

import androidx.compose.runtime.Composable
import app.ui2.askNotificationPermission
import app.ui2.screenContent
import app.ui2.terminalTheme
import app.upload.HostManager

/** The app's root: its screen in the terminal theme. */
@Composable
fun HmobMobileApp(state: HostManager) {
    askNotificationPermission(state)
    terminalTheme { screenContent(state) }
}
