package app.util

import android.app.NotificationManager
import app.selbevik.herdrmobile.HmobApp

/**
 * Hands [app.upload.HostManager] what it needs of the app: its context (kind 0), or the
 * notification manager that agent notifications are posted through (kind 9).
 */
class AppHandle(private val kind: Int, private val app: HmobApp) : () -> Any {
    constructor(app: HmobApp) : this(0, app)

    override fun invoke(): Any = when (kind) {
        9 -> app.getSystemService(NotificationManager::class.java)!!
        else -> app.applicationContext!!
    }
}
