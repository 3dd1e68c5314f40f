/*
 * Reads typed values from a Gson JsonObject by key, and never throws for a null object, a missing
 * key or an element of the wrong JSON kind. The string, number and boolean getters all go through
 * primitive, so objects, arrays and JSON null give the caller's default. getJsonObject and
 * getJsonArray do their own kind check and return null instead.
 */
package com.baidu.hatch.deser

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Null-safe reads from a Gson object: a missing key, a JSON null or a value of another kind gives
 * the default instead of throwing.
 */
object JsonUtil {

    /**
     * Gson stores JSON null as a JsonNull element, which is not a primitive, so it is rejected
     * here just like a missing key.
     */
    private fun primitive(obj: JsonObject?, key: String): JsonElement? {
        val element = obj?.get(key)
        return if (element != null && element.isJsonPrimitive) element else null
    }

    /**
     * Never returns null: a null result from the three-argument form is replaced by an empty
     * string.
     */
    @JvmStatic
    fun getString(obj: JsonObject?, key: String): String = getString(obj, key, "") ?: ""

    /**
     * A number or boolean primitive comes back in its string form, so 12 gives "12" and true gives
     * "true".
     */
    @JvmStatic
    fun getString(obj: JsonObject?, key: String, defValue: String?): String? =
        primitive(obj, key)?.asString ?: defValue

    @JvmStatic
    @JvmOverloads
    fun getInt(obj: JsonObject?, key: String, defValue: Int = 0): Int =
        try {
            // asInt throws NumberFormatException on a non-numeric string such as "abc", and the
            // catch turns that into defValue.
            primitive(obj, key)?.asInt ?: defValue
        } catch (e: NumberFormatException) {
            defValue
        }

    @JvmStatic
    @JvmOverloads
    fun getLong(obj: JsonObject?, key: String, defValue: Long = 0L): Long =
        try {
            // Same rule as getInt, with the value read as a long.
            primitive(obj, key)?.asLong ?: defValue
        } catch (e: NumberFormatException) {
            defValue
        }

    /**
     * true for JSON true, for a non-zero number and for the strings "true" and "1".
     */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(obj: JsonObject?, key: String, defValue: Boolean = false): Boolean {
        // primitive has already admitted only primitives, so asJsonPrimitive cannot fail, and a
        // missing value returns defValue early.
        val value = primitive(obj, key)?.asJsonPrimitive ?: return defValue
        return when {
            value.isBoolean -> value.asBoolean
            // The test compares as a double, so 0.5 counts as true while 0 and 0.0 count as false.
            value.isNumber -> value.asDouble != 0.0
            else -> value.asString.let { it.equals("true", true) || it == "1" }
        }
    }

    @JvmStatic
    fun getJsonObject(obj: JsonObject?, key: String): JsonObject? {
        // No primitive filter applies here: only a JSON object passes, and anything else,
        // including JsonNull, gives null.
        val element = obj?.get(key)
        return if (element != null && element.isJsonObject) element.asJsonObject else null
    }

    @JvmStatic
    fun getJsonArray(obj: JsonObject?, key: String): JsonArray? {
        val element = obj?.get(key)
        return if (element != null && element.isJsonArray) element.asJsonArray else null
    }
}
