/*
 * Holds a name, url and h5 url, and converts them to and from org.json objects under the same keys
 * that the SerializedName annotations give Gson.
 */
package com.baidu.hatch.utils

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class DebugInfo {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("h5_url")
    var h5Url: String? = null

    /**
     * Empty or malformed JSON leaves all fields null, because parse errors are ignored.
     */
    constructor(jsonstring: String?) {
        if (jsonstring != null && jsonstring.isNotEmpty()) {
            try {
                val jo = JSONObject(jsonstring)
                toModel(jo)
            } catch (e: Exception) {
            }
        }
    }

    constructor(name: String?, url: String?, feedUrl: String?, h5Url: String?) {
        this.name = name
        this.url = url
        this.h5Url = h5Url
    }

    fun toJson(): JSONObject {
        val jo = JSONObject()
        try {
            if (name != null) {
                jo.putOpt("name", name)
            }
            if (url != null) {
                jo.putOpt("url", url)
            }
            if (h5Url != null) {
                jo.putOpt("h5_url", h5Url)
            }
        } catch (e: Exception) {
        }
        return jo
    }

    /**
     * optString yields an empty string for a missing key, so a parsed object has empty rather than
     * null fields, and toJson then writes those back out.
     */
    fun toModel(jo: JSONObject) {
        name = jo.optString("name")
        url = jo.optString("url")
        h5Url = jo.optString("h5_url")
    }
}
