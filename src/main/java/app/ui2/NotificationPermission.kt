@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.settings.AppSettings
import app.upload.HostManager

/**
 * Asks once (Android 13 and later) for leave to post the agents' notifications, when a saved host
 * other than the demo is selected (the app part of SuspendTask kind 0). The setting is set before
 * asking, so the user's answer, whatever it is, ends the asking.
 */
@Composable
fun askNotificationPermission(state: HostManager) {
    val contract = remember { ActivityResultContracts.RequestPermission() }
    val launcher = rememberLauncherForActivityResult(contract) { }
    val selected = state.getSelectedHostId()
    LaunchedEffect(selected) {
        val asked = state.settings.askedNotificationPermission
        if (selected == null || Build.VERSION.SDK_INT < 33 || asked.getValue(AppSettings.settingProperties[6])) return@LaunchedEffect
        val host = state.getSelectedHost()
        if (host != null && !host.isDemo) {
            asked.setValue(AppSettings.settingProperties[6], true)
            launcher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
}
