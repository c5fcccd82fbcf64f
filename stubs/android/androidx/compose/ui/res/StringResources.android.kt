// Stand-in for compose-ui's Android string resource lookup (Android-only; the desktop jar lacks
// it): the string of the app's resources, through the LocalContext that ComposeHostView provides.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun stringResource(id: Int): String = LocalContext.current.resources.getString(id)

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String =
    LocalContext.current.resources.getString(id, *formatArgs)
