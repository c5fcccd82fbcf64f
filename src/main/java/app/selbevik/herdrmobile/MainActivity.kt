/*
 * Hosts the app's single Compose UI and routes outside input into the shared app state. onCreate
 * sets up edge-to-edge drawing, handles the launch intent on a fresh start, then reuses or creates
 * a ComposeHostView and registers the activity as its view-tree owners. Launch and later intents
 * both go through handleIntent. Key events that reach no focused view are redirected to the
 * state's pending input target.
 */
package app.selbevik.herdrmobile

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import androidx.activity.EdgeToEdgeApi30
import androidx.activity.EdgeToEdgeBase
import androidx.activity.SystemBarStyle
import androidx.activity.compose.DefaultActivityContentLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import compose.ComposeHostView
import app.upload.HostManager

class MainActivity : ComponentActivity() {

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focused = window.decorView.findFocus()
        // The first child of the content view is the hosted root. Focus on it or on one of its
        // direct children counts as nothing focused.
        val root = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup
        // Nothing meaningful has focus: route the key to the app's current input target.
        if (focused == null || focused === root || focused.parent === root) {
            // The target is looked up again on each key event and cast to View.
            val pending = (application as HmobApp).state.pendingInputTarget?.invoke() as View?
            if (pending != null && pending.isAttachedToWindow) {
                // If the target is detached or refuses focus, the event falls through to the
                // default dispatch.
                if (pending.requestFocus()) return pending.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun handleIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_VIEW) {
            // A deep link needs ACTION_VIEW and a data string. The same intent can also carry a
            // pane extra and open an agent.
            intent?.dataString?.let { (application as HmobApp).state.handleDeepLink(it) }
        }
        // A tapped agent notification opens the app at that agent.
        intent?.getStringExtra(HostManager.EXTRA_PANE)?.let { (application as HmobApp).state.openAgent(intent.getStringExtra(HostManager.EXTRA_HOST), it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw behind the system bars, treating both bars as dark.
        val statusBarDarkMode: (Resources) -> Boolean = { true }
        val statusBarStyle = SystemBarStyle(statusBarDarkMode)
        val navigationBarDarkMode: (Resources) -> Boolean = { true }
        val navigationBarStyle = SystemBarStyle(navigationBarDarkMode)
        val decorView = window.decorView
        // Both lambdas always return true, so both bars are set up as dark whatever the resources
        // say.
        val statusBarIsDark = statusBarDarkMode(decorView.resources)
        val navigationBarIsDark = navigationBarDarkMode(decorView.resources)
        val edgeToEdge: EdgeToEdgeBase =
            if (Build.VERSION.SDK_INT >= 30) EdgeToEdgeApi30() else EdgeToEdgeBase()
        edgeToEdge.setUp(
            statusBarStyle,
            navigationBarStyle,
            window,
            decorView,
            statusBarIsDark,
            navigationBarIsDark
        )
        edgeToEdge.adjustLayoutInDisplayCutoutMode(window)

        // Edge-to-edge setup runs before super.onCreate.
        super.onCreate(savedInstanceState)
        val state = (application as HmobApp).state
        // When saved state is present, the activity is being recreated, so the launch intent is
        // not handled again.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        val composable: @Composable () -> Unit = { HmobMobileApp(state) }

        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val existing = contentView?.getChildAt(0) as? ComposeHostView
        // A surviving host view only gets the new composable. Owner setup and setContentView are
        // skipped.
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(composable)
            return
        }

        val cv = ComposeHostView(this)
        // A null parent context makes this host view its own composition root.
        cv.setParentCompositionContext(null)
        cv.setContent(composable)
        // Make sure the view tree can find this activity as its owners.
        val ownerView = window.decorView
        // Each owner is set only when none is found, so owners already present are kept.
        if (ownerView.findViewTreeLifecycleOwner() == null) {
            ownerView.setViewTreeLifecycleOwner(this)
        }
        if (ownerView.findViewTreeViewModelStoreOwner() == null) {
            ownerView.setTag(R.id.view_tree_view_model_store_owner, this)
        }
        if (ownerView.findViewTreeSavedStateRegistryOwner() == null) {
            ownerView.setTag(R.id.view_tree_saved_state_registry_owner, this)
        }
        setContentView(cv, DefaultActivityContentLayoutParams)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Every later intent is handled, with no saved-state check.
        handleIntent(intent)
    }
}
