@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ScreenMode
import app.dispatch.SetupGuideLink
import app.selbevik.herdrmobile.R
import app.settings.AppSettings
import app.upload.HostManager

/*
 * The settings screen: the boolean settings as toggle rows (BooleanSettingAction writes the seven
 * that it holds), the text sizes and the download limit as steppers (CounterAction steps the
 * download limit and the UI text size), the home layout, and the link to the setup guide.
 */

/** A setting's row: its [text] (over an optional [description]) and a switch; a tap anywhere flips it. It restarts through [ComposeAction] variant 4. */
@Composable
@NonRestartableComposable
fun ToggleRow(text: String, checked: Boolean, description: String?, onChange: (Boolean) -> Unit) {
    val composer = currentComposer.startRestartGroup(1590716372)
    Row(
        Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(text, color = MaterialTheme.colorScheme.onBackground)
            if (description != null) {
                Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
        }
        Switch(checked = checked, onCheckedChange = null)
    }
    composer.endRestart(ComposeAction(text, checked, description, onChange, 0, 4))
}

/** A stepper: the current [value] over the buttons that lower and raise it. */
@Composable
fun StepperRow(value: String, lower: String, raise: String, onLower: () -> Unit, onRaise: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 8.dp)) {
        Text(value, color = MaterialTheme.colorScheme.onBackground)
        Row {
            TextButton(onClick = onLower) { Text(lower) }
            TextButton(onClick = onRaise) { Text(raise) }
        }
    }
}

/** The settings screen of [state]'s settings; [onBack] leaves it. */
@Composable
@NonRestartableComposable
fun SettingsPage(state: HostManager, onBack: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1210939215)
    val settings = state.settings
    val p = AppSettings.settingProperties
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("settings")) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack, modifier = Modifier.testTag("settings.back")) { Text(stringResource(R.string.back)) }
            Text(stringResource(R.string.settings), style = MaterialTheme.typography.titleLarge)
        }
        ToggleRow("Keep screen awake", settings.keepAwake.getValue(p[0]), null) { BooleanSettingAction(settings, 4).invoke(it) }
        ToggleRow("Expanded toolbar", settings.toolbarExpanded.getValue(p[1]), null) { BooleanSettingAction(settings, 5).invoke(it) }
        ToggleRow("Single column", settings.herdrSingleColumn.getValue(p[2]), null) { BooleanSettingAction(settings, 0).invoke(it) }
        ToggleRow("Show cache folders", settings.showCacheDirs.getValue(p[3]), null) { BooleanSettingAction(settings, 3).invoke(it) }
        ToggleRow("Notify when blocked", settings.notifyBlocked.getValue(p[4]), null) { BooleanSettingAction(settings, 1).invoke(it) }
        ToggleRow("Notify when done", settings.notifyDone.getValue(p[5]), null) { BooleanSettingAction(settings, 2).invoke(it) }
        ToggleRow("Native TUI", settings.tuiNative.getValue(p[7]), null) { BooleanSettingAction(settings, 6).invoke(it) }
        ToggleRow("Expanded core keys", settings.coreKeysExpanded.getValue(p[8]), null) { settings.coreKeysExpanded.setValue(p[8], it) }
        ToggleRow("Wrap lines in viewer", settings.viewerWrap.getValue(p[9]), null) { settings.viewerWrap.setValue(p[9], it) }
        StepperRow(
            stringResource(R.string.font_now, settings.uiFontSize.intValue), stringResource(R.string.font_smaller),
            stringResource(R.string.font_larger), { CounterAction(settings, 2).invoke() }, { CounterAction(settings, 3).invoke() },
        )
        val terminal = settings.fontSizeState.intValue
        StepperRow("Terminal text size: $terminal", "Smaller terminal text", "Larger terminal text",
            { settings.setFontSize(terminal - 1) }, { settings.setFontSize(terminal + 1) })
        StepperRow("Viewer text size: ${settings.viewerFontSize.intValue}", "Smaller viewer text", "Larger viewer text",
            { FontSizeAction(settings.viewerFontSize.intValue, 1, state).invoke() },
            { FontSizeAction(settings.viewerFontSize.intValue, 0, state).invoke() })
        StepperRow("Download limit: ${settings.downloadLimit.intValue} MB", "Lower limit", "Higher limit",
            { CounterAction(settings, 0).invoke() }, { CounterAction(settings, 1).invoke() })
        Column(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            for (mode in ScreenMode.entries) {
                Row(
                    Modifier.fillMaxWidth().selectable(selected = settings.homeLayout.value == mode, onClick = { settings.setHomeLayout(mode) }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = settings.homeLayout.value == mode, onClick = null)
                    Text("Home: " + mode.key, color = MaterialTheme.colorScheme.onBackground)
                }
            }
        }
        TextButton(onClick = { SetupGuideLink(context).invoke() }, modifier = Modifier.padding(horizontal = 8.dp).testTag("settings.guide"),
            content = piece(androidx.compose.runtime.internal.rememberComposableLambda(-1980434591, true, app.ui.ContentLambda(15))))
    }
    composer.endRestart(SwitchableContent(state, onBack, 0, 6))
}
