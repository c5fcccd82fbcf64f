@file:JvmName("Extensions")
package util

import app.json.JsonFields
import kotlinx.serialization.json.JsonObject

/*
 * Optional reads of a JSON object's fields, as the viewer's selection callback reads the page's
 * answer: a missing or mistyped field reads as null.
 */

/** The text of [key] in [o], or null. */
fun optString(o: JsonObject?, key: String): String? = JsonFields.getString(o, key)

/** The whole number in [key] of [o], or null. */
fun optInt(o: JsonObject?, key: String): Int? = JsonFields.getInt(o, key)
