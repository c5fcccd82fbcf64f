package app.core

/** The screen the app opens on, stored under [key] in the settings. */
enum class ScreenMode(@JvmField val key: String) {
    HOSTS("hosts"),
    TASKS("tasks"),
}
