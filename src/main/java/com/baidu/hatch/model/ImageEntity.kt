/*
 * Describes one image by URL, size, format and optional local path, built either from plain fields
 * or from a Gson JsonObject. appendBOSSuffix lets a BOSSuffixPolicy decide per image whether the
 * URL gets the policy's width and height appended. coverToJson writes the same four keys the
 * JsonObject constructor reads.
 */
package com.baidu.hatch.model

import android.widget.TextView
import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class ImageEntity : HAObjectEntity {

    @SerializedName("des")
    var des: String? = null

    @SerializedName("width")
    var width = 0

    @SerializedName("height")
    var height = 0

    @SerializedName("url")
    var imageUrl: String? = null

    var localPath: String? = null
    @SerializedName("format")
    var format: Int = 0

    /**
     * Returns null whenever imageUrl is null. Otherwise the policy's needBossSuffix check chooses
     * between the URL with policy.width and policy.height appended and the plain URL.
     */
    fun appendBOSSuffix(policy: BOSSuffixPolicy, debugTagView: TextView? = null): String? {
        return if (policy.needBossSuffix(this)) {
            imageUrl?.let { it.appendBOSSuffix(policy.width, policy.height) }
        } else {
            imageUrl
        }
    }

    /**
     * Emits width, height, url and format, the keys the JsonObject constructor parses, so those
     * four values survive a round trip; des and localPath are not written.
     */
    fun coverToJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("width", width)
        jsonObject.addProperty("height", height)
        jsonObject.addProperty("url", imageUrl)
        jsonObject.addProperty("format", format)
        return jsonObject
    }

    constructor() {}
    constructor(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    constructor(width: Int, height: Int, imageUrl: String) {
        this.width = width
        this.height = height
        this.imageUrl = imageUrl
    }

    constructor(width: Int, height: Int, imageUrl: String, localPath: String) {
        this.width = width
        this.height = height
        this.imageUrl = imageUrl
        this.localPath = localPath
    }

    /**
     * The three-argument getInt gives format a fallback of 0; des and localPath stay null.
     */
    constructor(jsonItem: JsonObject) : super() {

        width = JsonUtil.getInt(jsonItem, "width")
        height = JsonUtil.getInt(jsonItem, "height")
        imageUrl = JsonUtil.getString(jsonItem, "url")
        format = JsonUtil.getInt(jsonItem, "format", 0)
    }
}
