// Stand-in for the part of androidx.activity:activity-compose (an AAR) that the app reads:
// the layout parameters that setContent gives the Compose view.
@file:JvmName("ComponentActivityKt")
package androidx.activity.compose

import android.view.ViewGroup

val DefaultActivityContentLayoutParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)
