// Stand-in for androidx.lifecycle's Android-only ViewTree owner lookups (lifecycle-runtime and
// lifecycle-viewmodel AARs): owners kept as view tags and found by walking up the view tree.
@file:JvmName("ViewTreeLifecycleOwner")
package androidx.lifecycle

import android.view.View
import app.selbevik.herdrmobile.R

internal fun <T> View.findTagUp(id: Int): T? {
    var v: Any? = this
    while (v is View) {
        @Suppress("UNCHECKED_CAST")
        (v.getTag(id) as? T)?.let { return it }
        v = v.parent
    }
    return null
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = findTagUp(R.id.view_tree_lifecycle_owner)

@JvmName("set")
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) = setTag(R.id.view_tree_lifecycle_owner, owner)

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? =
    findTagUp(R.id.view_tree_view_model_store_owner)
