package app.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** Typed reads of the fields of the host's JSON objects; a missing or mistyped field reads as null. */
object JsonFields {
    private fun primitive(o: JsonObject?, key: String): JsonPrimitive? = o?.get(key) as? JsonPrimitive

    /** The element as an object, or an empty object when it is none. */
    @JvmStatic
    fun asObject(element: JsonElement?): JsonObject = element as? JsonObject ?: JsonObject(emptyMap())

    @JvmStatic
    fun getString(o: JsonObject?, key: String): String? = primitive(o, key)?.contentOrNull

    @JvmStatic
    fun getBoolean(o: JsonObject?, key: String): Boolean? = primitive(o, key)?.booleanOrNull

    @JvmStatic
    fun getInt(o: JsonObject?, key: String): Int? = primitive(o, key)?.intOrNull

    @JvmStatic
    fun getNumber(o: JsonObject?, key: String): Int? = getInt(o, key)

    @JvmStatic
    fun getLong(o: JsonObject?, key: String): Long? = primitive(o, key)?.longOrNull

    @JvmStatic
    fun getDouble(o: JsonObject?, key: String): Double? = primitive(o, key)?.doubleOrNull

    @JvmStatic
    fun getObject(o: JsonObject?, key: String): JsonObject? = o?.get(key) as? JsonObject

    /** The strings of an array field. */
    @JvmStatic
    fun getArray(o: JsonObject?, key: String): List<String>? =
        (o?.get(key) as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    /** The objects of an array field; empty when there is none. */
    @JvmStatic
    fun getObjectArray(o: JsonObject?, key: String): List<JsonObject> =
        (o?.get(key) as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
}
