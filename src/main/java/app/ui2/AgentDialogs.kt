@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.ScreenMode
import app.selbevik.herdrmobile.R
import app.upload.HostManager

/** The app's screen: the home screen that the settings pick. */
@Composable
fun screenContent(state: HostManager) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        when (state.settings.homeLayout.value as ScreenMode) {
            ScreenMode.HOSTS -> hostsScreen(state)
        }
    }
}

/** The saved hosts, with the entries to add one and to try the demo. */
@Composable
fun hostsScreen(state: HostManager) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(16.dp))
        for (host in state.getHostList()) {
            Text(host.name)
        }
        if (state.getHostList().isEmpty()) {
            Text(stringResource(R.string.hosts_footer), color = Color(ColorPalette.accentYellow.toULong()))
        }
        Spacer(Modifier.height(16.dp))
        Button(onClick = { ShellActions(state, 4).invoke() }) {
            Text("＋ " + stringResource(R.string.add_host))
        }
        OutlinedButton(onClick = { ShellActions(state, 5).invoke() }) {
            Text(stringResource(R.string.demo_subtitle))
        }
    }
}
