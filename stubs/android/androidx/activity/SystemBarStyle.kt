// Stand-in for androidx.activity.SystemBarStyle (part of the activity AAR): the style that
// enableEdgeToEdge gives each system bar, here with the one constructor the app calls.
package androidx.activity

import android.content.res.Resources

class SystemBarStyle(val detectDarkMode: (Resources) -> Boolean)
