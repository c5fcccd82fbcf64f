// Stand-in for androidx.savedstate's Android-only ViewTreeSavedStateRegistryOwner lookup.
@file:JvmName("ViewTreeSavedStateRegistryOwner")
package androidx.savedstate

import android.view.View
import androidx.lifecycle.findTagUp
import app.selbevik.herdrmobile.R

@JvmName("get")
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    findTagUp(R.id.view_tree_saved_state_registry_owner)
