/*
 * Records whether one item id was shown and clicked, with timestamps for each, and converts it to
 * and from org.json objects under short keys. toJson writes the two flags as integers, and
 * fromJson treats only the value 1 as true.
 */
package com.baidu.hatch.model

import android.text.TextUtils
import com.baidu.hatch.utils.extensions.toInt
import org.json.JSONException
import org.json.JSONObject

class ItemInfo {
    var itemId: String = ""
    var isShow: Boolean = false
    var isClick: Boolean = false
    var showTime: Long = 0
    var clickTime: Long = 0

    fun isValidate(): Boolean {
        return !TextUtils.isEmpty(itemId)
    }

    /**
     * Returns the object even when a put throws JSONException, in which case the failing key and
     * every key after it are missing.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put(ITEM_ID, itemId)
            json.put(IS_SHOW, isShow.toInt())
            json.put(IS_CLICK, isClick.toInt())
            json.put(SHOW_TS, showTime)
            json.put(CLK_TS, clickTime)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json
    }

    companion object {
        private const val ITEM_ID = "id"
        private const val IS_SHOW = "show"
        private const val IS_CLICK = "clk"
        private const val SHOW_TS = "show_ts"
        private const val CLK_TS = "clk_ts"

        /**
         * Missing keys fall back to defaults: {"id":"a","show":1} gives itemId "a", isShow true,
         * isClick false and both times 0. A missing id gives an empty itemId, which isValidate
         * rejects.
         */
        fun fromJson(json: JSONObject): ItemInfo {
            return ItemInfo().apply {
                itemId = json.optString(ITEM_ID)
                isShow = json.optInt(IS_SHOW) == 1
                isClick = json.optInt(IS_CLICK) == 1
                showTime = json.optLong(SHOW_TS)
                clickTime = json.optLong(CLK_TS)
            }
        }
    }
}
