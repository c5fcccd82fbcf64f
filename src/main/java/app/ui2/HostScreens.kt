@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.core.HerdrSessionInfo
import app.core.ServerConfig
import app.dispatch.RelayNameState
import app.selbevik.herdrmobile.R
import app.sync.ConnectHostAction
import app.ui.ContentLambda
import app.upload.HostManager
import app.upload.PendingPairing

private fun palette(color: Long) = Color(color.toULong())

/**
 * Ends the restart group that a frame opened with `currentComposer.startRestartGroup`, with the
 * first-commit [restart] lambda (a `Function2` of the composer and the changed flags) as the way
 * the frame is composed again.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.endRestart(restart: Function2<*, *, *>) {
    endRestartGroup()?.updateScope(restart as (Composer, Int) -> Unit)
}

/**
 * A row of a list: an optional leading slot, the title over an optional subtitle, and an optional
 * trailing slot. A tap anywhere on the row runs [onClick]; without one the row takes no taps.
 */
@Composable
@NonRestartableComposable
fun ShowTitledDialogBody(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val composer = currentComposer.startRestartGroup(-1817146393)
    val tap = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier.fillMaxWidth().then(tap).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leading != null) {
            leading()
            Spacer(Modifier.width(12.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colorScheme.onBackground)
            if (subtitle != null) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
        }
        if (trailing != null) {
            trailing()
        }
    }
    composer.endRestart(ComposableSlotLambda(title, subtitle, modifier, leading as Function2<*, *, *>?, trailing as Function2<*, *, *>?, onClick, 0, 0))
}

/** The rule between two rows of a list. */
@Composable
fun BlankPanel() {
    HorizontalDivider(thickness = 1.dp, color = palette(ColorPalette.surfaceColor))
}

/**
 * An outlined text field with its [label]. [keyboardType] is the value of a Compose KeyboardType
 * (3 number, 5 URI; 0 leaves it unspecified); a field that isn't [singleLine] shows at least
 * [minLines] lines; it takes no typing unless [enabled] (the new-agent sheet's fields while an agent starts).
 */
@Composable
@NonRestartableComposable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    keyboardType: Int = 0,
    singleLine: Boolean = true,
    minLines: Int = 1,
    enabled: Boolean = true,
) {
    val composer = currentComposer.startRestartGroup(1290734545)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardTypeOf(keyboardType)),
        singleLine = singleLine,
        minLines = if (singleLine) 1 else minLines,
    )
    composer.endRestart(MenuItemContent(value, onValueChange, label, modifier, keyboardType, singleLine, minLines, enabled, 0, 0))
}

private fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
    1 -> KeyboardType.Text
    2 -> KeyboardType.Ascii
    3 -> KeyboardType.Number
    4 -> KeyboardType.Phone
    5 -> KeyboardType.Uri
    6 -> KeyboardType.Email
    7 -> KeyboardType.Password
    8 -> KeyboardType.NumberPassword
    9 -> KeyboardType.Decimal
    else -> KeyboardType.Unspecified
}

/**
 * The app's dialog (HmDialog, lost; its frame): a dialog window that holds [HeaderContent]'s
 * rounded surface with the [title], the [content] and the row of [buttons].
 */
@Composable
fun HmDialog(onDismiss: () -> Unit, title: String, content: @Composable () -> Unit, buttons: @Composable RowScope.() -> Unit) {
    // The slots come as composable lambdas already; another one is wrapped as one.
    val details = content as? ComposableLambda ?: rememberComposableLambda(1548153521, true, content)
    val actions = buttons as? ComposableLambda ?: rememberComposableLambda(-1095215390, true, buttons)
    Dialog(onDismissRequest = onDismiss) {
        HeaderContent(title, details, actions, 0).invoke(currentComposer, 0)
    }
}

/** Label of the tasks screen's button that adds a host ([TextButtonContent] 0). */
val jumpIconSlot: @Composable RowScope.() -> Unit = piece(composableLambdaInstance(-1579637781, false, TextButtonContent(0)))

/** Label of the manual pairing form's cancel button ([app.ui.ContentLambda] 16). */
val dialogContent: @Composable RowScope.() -> Unit = piece(composableLambdaInstance(-1468410136, false, app.ui.ContentLambda(16)))

/** Label of the manual pairing form's connect button ([app.ui.ContentLambda] 17). */
val connectButtonContent: @Composable RowScope.() -> Unit = piece(composableLambdaInstance(-1357183351, false, app.ui.ContentLambda(17)))

/** Label of the host menu's rename item (not offered for the demo host). */
val demoButtonContent: @Composable () -> Unit = { Text("Rename") }

/** Label of the host menu's remove item ([RemoveLabel]). */
val confirmContent: @Composable () -> Unit = piece(composableLambdaInstance(-1263538104, false, RemoveLabel()))

/** Label of the pairing confirmation's (and the other dialogs') cancel button ([app.ui.ContentLambda] 18). */
val dismissLabel: @Composable RowScope.() -> Unit = piece(composableLambdaInstance(-1245956566, false, app.ui.ContentLambda(18)))

/** Label of the pairing confirmation's pair button ([app.ui.ContentLambda] 19). */
val confirmLabel: @Composable RowScope.() -> Unit = piece(composableLambdaInstance(-1134729781, false, app.ui.ContentLambda(19)))

/** The saved hosts' first-run hint ([app.ui.ContentLambda] 10). */
val hostsFooter: @Composable LazyItemScope.() -> Unit = piece(composableLambdaInstance(-1023502996, false, app.ui.ContentLambda(10)))

/** The tasks screen's row once a host has answered with no agent (TaskListContent's "empty" item; [ContentLambda]'s default case). */
val tasksEmptyContent: @Composable LazyItemScope.() -> Unit = piece(composableLambdaInstance(-1980434577, false, ContentLambda(29)))

/** A host row's menu button; its menu ([HostMenuItems]) opens the rename or the remove dialog. */
@Composable
fun HostMenuButton(host: ServerConfig, renameTarget: MutableState<ServerConfig?>, removeTarget: MutableState<ServerConfig?>) {
    val open = remember { mutableStateOf(false) }
    val items = remember(host, renameTarget, removeTarget) { HostMenuItems(host, open, renameTarget, removeTarget) }
    Box {
        TextButton(onClick = { open.value = true }, modifier = Modifier.testTag("host.menu." + host.name)) { Text("⋮") }
        DropdownMenu(expanded = open.value, onDismissRequest = { open.value = false }) {
            items.invoke(this, currentComposer, 0)
        }
    }
}

/**
 * A dialog that asks for a text (AgentDialogsKt.InputDialog, lost; its frame): the [title], a field
 * labelled [label] that starts as [initial], and PickerLambda kind 0's buttons: cancel ([onDismiss])
 * and [confirmText], which hands the text to [onConfirm], then closes. [ContentLambda2] (kind 0)
 * composes it again.
 */
@Composable
@NonRestartableComposable
fun InputDialog(title: String, label: String, initial: String, confirmText: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-2107452866)
    val text = remember(initial) { mutableStateOf(initial) }
    val buttons = remember(onDismiss, onConfirm, text, confirmText) { PickerLambda(onDismiss, onConfirm, text, confirmText) }
    HmDialog(onDismiss, title, content = { LabeledTextField(text.value, { text.value = it }, label) }) {
        buttons.invoke(this, currentComposer, 0)
    }
    composer.endRestart(ContentLambda2(title, label, initial, confirmText, onConfirm, onDismiss, 0))
}

/**
 * A dialog that asks to confirm (AgentDialogsKt's confirm dialog, lost; its frame): the [title], the
 * [text], and DialogKeyRowLambda variant 0's buttons: cancel ([onDismiss]) and [confirmText] (green
 * when [flag]), which runs [onConfirm], then closes.
 */
@Composable
fun ConfirmDialog(title: String, text: String, confirmText: String, flag: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val buttons = remember(onDismiss, onConfirm, confirmText, flag) { DialogKeyRowLambda(onDismiss, onConfirm, confirmText, flag) }
    HmDialog(onDismiss, title, content = { Text(text) }) {
        buttons.invoke(this, currentComposer, 0)
    }
}

/** The rename dialog ([InputDialog], its confirm [RenameHostAction]) of the host in [target], while there is one. */
@Composable
fun HostRenameDialog(state: HostManager, target: MutableState<ServerConfig?>) {
    val host = target.value ?: return
    val rename = remember(state, host) { RenameHostAction(state, host) }
    @Suppress("UNCHECKED_CAST")
    InputDialog(host.name, stringResource(R.string.field_name_optional), host.name, stringResource(R.string.save), rename as (String) -> Unit) { target.value = null }
}

/** The confirmation ([ConfirmDialog]) before the host in [target] is removed, while there is one. */
@Composable
fun HostRemoveDialog(state: HostManager, target: MutableState<ServerConfig?>) {
    val host = target.value ?: return
    ConfirmDialog(
        host.name,
        if (host.isDemo) stringResource(R.string.demo_subtitle) else host.host + ":" + host.port,
        stringResource(R.string.remove),
        false,
        { state.removeHost(host.uid) },
    ) { target.value = null }
}

/**
 * The saved hosts ([SessionListItem2] rows with their menus), the demo entry while the demo isn't
 * saved, the first-run hint, and the button that adds a host.
 */
@Composable
@NonRestartableComposable
fun HostsSettingsContent(state: HostManager, onAddHost: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1428127417)
    val renameTarget = remember { mutableStateOf<ServerConfig?>(null) }
    val removeTarget = remember { mutableStateOf<ServerConfig?>(null) }
    val hosts = state.getHostList()
    val rows = SessionListItem2(hosts, state, renameTarget, removeTarget)
    LazyColumn(Modifier.fillMaxWidth().testTag("hosts.list")) {
        items(hosts.size, key = { HostListKey(1).invoke(hosts[it])!! }) { index -> rows.invoke(this, index, currentComposer, 0) }
        if (hosts.none { it.isDemo }) {
            item(key = "demo") {
                ShowTitledDialogBody("demo", stringResource(R.string.demo_subtitle), Modifier.testTag("hosts.demo"), onClick = { ShellActions(state, 5).invoke() })
                BlankPanel()
            }
        }
        if (hosts.isEmpty()) {
            item(key = "footer", content = hostsFooter)
        }
        item(key = "add") {
            TextButton(onClick = onAddHost, modifier = Modifier.padding(horizontal = 8.dp).testTag("hosts.add")) {
                TextButtonContent(0).invoke(this, currentComposer, 0)
            }
        }
    }
    HostRenameDialog(state, renameTarget)
    HostRemoveDialog(state, removeTarget)
    composer.endRestart(SwitchableContent(state, onAddHost, 0, 0))
}

/** The sessions of the selected [host]: its notice while they load, the herdr app, its herdr sessions and a plain shell. */
@Composable
fun HostSessions(state: HostManager, host: ServerConfig) {
    LazyColumn(Modifier.fillMaxWidth().testTag("host.sessions")) {
        item(key = "header") {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { ShellActions(state, 12).invoke() }, modifier = Modifier.testTag("host.back")) {
                    Text(stringResource(R.string.back))
                }
                Text(host.name, style = MaterialTheme.typography.titleMedium)
            }
        }
        if (state.board == null) {
            item(key = "notice") { SessionListItem(state, 0).invoke(this, currentComposer, 0) }
        }
        item(key = "app") { SessionListItem(state, 1).invoke(this, currentComposer, 0) }
        // The host's herdr sessions: the default one opens the board on the TUI surface.
        val sessions = state.board?.sessions.orEmpty().filterIsInstance<HerdrSessionInfo>()
        items(sessions.size, key = { HostListKey(8).invoke(sessions[it])!! }, itemContent = piece(ListItemContent(sessions, state, 1)))
        item(key = "shell") { SessionListItem(state, 2).invoke(this, currentComposer, 0) }
    }
}

/** Picks one of several saved hosts to connect to; [open] is cleared when one is picked. */
@Composable
fun HostPickerDialog(state: HostManager, open: MutableState<Any?>) {
    HmDialog(
        onDismiss = { open.value = false },
        title = stringResource(R.string.connect),
        content = {
            Column {
                for (host in state.getHostList()) {
                    val pick = remember(host) { ConnectHostAction(state, host, open) }
                    ShowTitledDialogBody(host.name, if (host.isDemo) null else host.host + ":" + host.port, Modifier.testTag("picker.host." + host.name), onClick = { pick.invoke() })
                }
            }
        },
    ) {
        TextButton(onClick = { open.value = false }, content = piece(rememberComposableLambda(-1980434600, true, ContentLambda(6))))
    }
}

/**
 * The hosts screen: the title bar (with reconnect, which connects at once when only one host is
 * saved and otherwise offers the saved hosts), then the saved hosts, or the selected host's
 * sessions. [onAddHost] opens the screen that adds a host; the settings button opens [SettingsPage] in its place.
 */
@Composable
@NonRestartableComposable
fun HostsSettingsScreen(state: HostManager, onAddHost: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-258811151)
    if (state.settingsOpen.value) {
        SettingsPage(state) { state.settingsOpen.value = false }
    } else {
        HostsScreenColumn(state, onAddHost)
    }
    composer.endRestart(SwitchableContent(state, onAddHost, 0, 4))
}

/** The hosts screen's title bar over the saved hosts, or over the selected host's sessions. */
@Composable
private fun HostsScreenColumn(state: HostManager, onAddHost: () -> Unit) {
    val host = state.getSelectedHost()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.app_name), Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            TextButton(onClick = { state.settingsOpen.value = true }, modifier = Modifier.testTag("hosts.settings")) {
                Text(stringResource(R.string.settings))
            }
            if (host == null && state.getHostList().isNotEmpty()) {
                val picker = remember { mutableStateOf<Any?>(false) }
                TextButton(onClick = { HostSelectAction(state, picker, 0).invoke() }, modifier = Modifier.testTag("hosts.connect")) {
                    TextButtonContent(1).invoke(this, currentComposer, 0)
                }
                if (picker.value == true) {
                    HostPickerDialog(state, picker)
                }
            }
        }
        if (host == null) {
            HostsSettingsContent(state, onAddHost)
        } else {
            HostSessions(state, host)
        }
    }
}

/** The screen that adds a host: how to pair, and the manual pairing form. [onBack] leaves it. */
@Composable
@NonRestartableComposable
fun PairScreen(state: HostManager, onBack: () -> Unit) {
    val composer = currentComposer.startRestartGroup(1979520303)
    val manual = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack, modifier = Modifier.testTag("pair.back")) { Text(stringResource(R.string.back)) }
            Text(stringResource(R.string.add_host), style = MaterialTheme.typography.titleLarge)
        }
        Text(stringResource(R.string.hosts_footer))
        Button(onClick = { manual.value = true }, modifier = Modifier.testTag("pair.manual")) { Text(stringResource(R.string.field_code)) }
        val scan = remember { mutableStateOf(false) }
        Button(onClick = { scan.value = true }, modifier = Modifier.testTag("pair.scan")) { Text(stringResource(R.string.pair_scan)) }
        if (scan.value) QrScanSection(state, scan)
    }
    if (manual.value) {
        // Sending (or cancelling) the form ends the add-host flow: the hosts list then shows the
        // new host, or the message of a failed pairing.
        ShowPairManualDialog(state) {
            manual.value = false
            ShellActions(state, 9).invoke()
        }
    }
    composer.endRestart(SwitchableContent(state, onBack, 0, 2))
}

/**
 * The manual pairing form: host, port (8443 at first), code and an optional name
 * ([SwitchLambda] kind 5, their first values [PairFieldDefaults]), with cancel and connect ([MenuContentLambda] kind 1). [onDismiss] closes it; it
 * also runs once the form is sent.
 */
@Composable
@NonRestartableComposable
fun ShowPairManualDialog(state: HostManager, onDismiss: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1080539431)
    val host = remember { PairFieldDefaults(5).invoke() as MutableState<*> }
    val port = remember { PairFieldDefaults(6).invoke() as MutableState<*> }
    val code = remember { PairFieldDefaults(7).invoke() as MutableState<*> }
    val name = remember { PairFieldDefaults(8).invoke() as MutableState<*> }
    val fields = remember { SwitchLambda(host, port, code, name) }
    val buttons = remember(state, onDismiss) { MenuContentLambda(onDismiss, state, host, port, code, name, 1) }
    HmDialog(onDismiss, stringResource(R.string.add_host), content = { fields.invoke(currentComposer, 0) }) {
        buttons.invoke(this, currentComposer, 0)
    }
    composer.endRestart(SwitchableContent(state, onDismiss, 0, 1))
}

/**
 * Asks the user to confirm a pairing that a link started, under a name that starts as the one the
 * link suggests (its buttons KeyRowContent kind 3).
 */
@Composable
fun ConfirmPairingDialog(state: HostManager, pending: PendingPairing) {
    @Suppress("UNCHECKED_CAST")
    val name = remember(pending) { RelayNameState(pending.payload).invoke() as MutableState<String> }
    val buttons = remember(state, pending, name) { KeyRowContent(state, pending, name, 3) }
    val payload = pending.payload
    HmDialog(
        onDismiss = { ShellActions(state, 6).invoke() },
        title = stringResource(R.string.add_host),
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    stringResource(if (payload.hasRelay()) R.string.kind_relay else R.string.kind_direct) +
                        if (payload.hasRelay()) "" else " · " + payload.host + ":" + payload.port,
                )
                LabeledTextField(name.value, { name.value = it }, stringResource(R.string.field_name_optional), Modifier.testTag("pair.name"))
            }
        },
    ) {
        buttons.invoke(this, currentComposer, 0)
    }
}

/**
 * Hands the last message for the user to the screen's [toast] ([ToastHost], which shows it a
 * while); the message is cleared once handed on, so that the next one shows even when it is the same.
 */
@Composable
fun toastMessages(state: HostManager, toast: ToastHost) {
    val text = state.message.value
    val context = LocalContext.current
    LaunchedEffect(text) {
        if (text != null) {
            toast.show(text.resolve(context))
            state.message.value = null
        }
    }
}
