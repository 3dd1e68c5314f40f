/*
 * Holds a share's title, text, link and optional image, filled from a JSON object in which the
 * image comes from the "icon" key.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject

class ShareEntity : HAObjectEntity {
    var title = ""
    var content = ""
    var url = ""
    var image: String? = null

    constructor()

    constructor(data: JsonObject) {
        title = JsonUtil.getString(data, "title")
        content = JsonUtil.getString(data, "content")
        url = JsonUtil.getString(data, "url")
        image = JsonUtil.getString(data, "icon")
    }
}
