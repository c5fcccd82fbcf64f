package common

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import kotlin.reflect.KProperty

/** A boolean setting kept in [prefs] under [key], observable by Compose. */
class Setting(private val prefs: SharedPreferences, private val key: String, defaultValue: Boolean) {
    private val state = mutableStateOf(prefs.getBoolean(key, defaultValue))

    fun getValue(property: KProperty<*>): Boolean = state.value

    fun setValue(property: KProperty<*>, value: Boolean) {
        state.value = value
        prefs.edit().putBoolean(key, value).apply()
    }
}
