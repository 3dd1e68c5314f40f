/*
 * Converts a map of ItemInfo keyed by item id to and from an org.json object holding a child_items
 * array. fromJson keeps only items that pass isValidate(), and toJson writes them back in HashMap
 * iteration order.
 */
package com.baidu.hatch.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExtInfo{

    var items : MutableMap<String,ItemInfo> = HashMap();

    companion object {
        private const val CHILD_ITEMS = "child_items"

        /**
         * Returns null only for null input; a missing child_items array yields an empty ExtInfo.
         */
        fun fromJson(json: JSONObject?): ExtInfo? {
            if (json == null) {
                return null
            }

            val extInfo = ExtInfo();

            var array = json.optJSONArray(CHILD_ITEMS)
            if (array != null) {
                val length = array.length()
                for (i in 0 until length) {
                    val item = array.optJSONObject(i)
                    if (item != null) {
                        val itemInfo = ItemInfo.fromJson(item)
                        if (itemInfo.isValidate()) {
                            // Items sharing an itemId overwrite one another, so the last one in
                            // the array wins.
                            extInfo.items.put(itemInfo.itemId,itemInfo)
                        }
                    }
                }
            }

            return extInfo
        }
    }

    fun toJson(): JSONObject {
        var json =  JSONObject()

        try {

            // An empty map produces {} with no child_items key, which fromJson reads back as an
            // empty ExtInfo.
            if (!items.isEmpty()) {
                val array = JSONArray()
                for (item in items.values) {
                    if (item != null) {
                        array.put(item.toJson())
                    }
                }
                json.put(CHILD_ITEMS, array)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json;
    }
}
