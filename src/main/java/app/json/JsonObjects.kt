package app.json

import app.core.TranscriptEntry
import app.core.TranscriptPage
import app.core.TranscriptRole
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** Field reads on the host's replies as extensions, and the reply readers that need more than one field. */

fun JsonObject.getString(key: String): String? = JsonFields.getString(this, key)

fun JsonObject.getBool(key: String): Boolean? = JsonFields.getBoolean(this, key)

fun JsonObject.getObject(key: String): JsonObject? = JsonFields.getObject(this, key)

/** The reason the host gives in `error`, or [default] when it gives none. */
fun JsonObject.reasonOr(default: String): String =
    getString("error")?.takeIf { it.isNotEmpty() } ?: default

/**
 * A page of a pane's conversation: `entries` (oldest first), the `offset` to ask for the page
 * before it, and whether `older` entries exist. Null when the reply has no entries list. An entry
 * without an id or with a role the app doesn't know is skipped.
 */
fun JsonObject.parseTranscript(): TranscriptPage? {
    val items = this["entries"] as? JsonArray ?: return null
    val entries = items.mapNotNull { item ->
        val e = item as? JsonObject ?: return@mapNotNull null
        val id = e.getString("id") ?: return@mapNotNull null
        val roleValue = e.getString("role")
        val role = TranscriptRole.entries.firstOrNull { it.value == roleValue } ?: return@mapNotNull null
        TranscriptEntry(
            id,
            role,
            e.getString("text").orEmpty(),
            e.getString("tool").orEmpty(),
            e.getString("detail").orEmpty(),
            e.getString("result"),
            e.getBool("error") ?: false,
        )
    }
    return TranscriptPage(entries, JsonFields.getInt(this, "offset") ?: 0, getBool("older") ?: false)
}
