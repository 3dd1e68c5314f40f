/*
 * Adds paging state to a response: parsePagerData sets hasMore from control.hasmore and stores the
 * ext element as JSON text in base, which stays unchanged when ext is missing.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonElement
import com.google.gson.JsonObject

open class BasePagerResult : BaseBean() {
    var hasMore = false
    var base = ""

    fun parsePagerData(jsonObj: JsonObject?) {
        jsonObj?.let {
            JsonUtil.getJsonObject(jsonObj, "control")?.let {
                hasMore = JsonUtil.getBoolean(it, "hasmore")
            }

            (jsonObj["ext"] as JsonElement?)?.let {
                base = it.toString()
            }
        }
    }
}
