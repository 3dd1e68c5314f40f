/*
 * Interest item holding name, id and picture strings, read from a Gson JsonObject through JsonUtil
 * or left null by the no-argument constructor.
 */
package com.baidu.hatch.model

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject

class InterestEntity: HAObjectEntity {
    var name: String? = null
    var id: String? = null
    var pic: String? = null

    constructor(data: JsonObject) : super(data) {
        name = JsonUtil.getString(data, "name")
        id = JsonUtil.getString(data, "id")
        pic = JsonUtil.getString(data, "pic")
    }

    constructor() {

    }
}
