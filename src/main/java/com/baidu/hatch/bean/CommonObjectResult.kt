/*
 * Response keeping its payload as a raw Gson JsonObject, null by default.
 */
package com.baidu.hatch.bean

import com.google.gson.JsonObject

open class CommonObjectResult : BaseBean() {
    var data: JsonObject? = null
}
