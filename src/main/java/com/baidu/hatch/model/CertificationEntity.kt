/*
 * Holds a certification's id, title and icon, each read as a string from a JSON object.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject

class CertificationEntity(data: JsonObject) : HAObjectEntity() {
    var id: String = JsonUtil.getString(data, "id")
    var title: String = JsonUtil.getString(data, "title")
    var icon: String = JsonUtil.getString(data, "icon")
}
