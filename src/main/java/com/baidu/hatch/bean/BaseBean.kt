/*
 * Holds the error code and messages every response bean shares, read from either of two JSON error
 * layouts; null input keeps the defaults.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.deser.JsonUtil
import com.google.gson.JsonObject
import java.io.Serializable

open class BaseBean : Serializable {
    var errorCode = 0
    var errorMsg: String = ""
    var tipMsg: String = ""

    fun parseErrorData(jsonObj: JsonObject?) {
        jsonObj?.let {
            errorCode = JsonUtil.getInt(it, "code", -1)
            errorMsg = JsonUtil.getString(it, "msg")
            tipMsg = errorMsg
        }
    }

    fun parseFeedErrorData(jsonObj: JsonObject?) {
        jsonObj?.let {
            errorCode = JsonUtil.getInt(it, "err_no", -1)
            errorMsg = JsonUtil.getString(it, "errmsg")
            tipMsg = JsonUtil.getString(it, "tipmsg")
            // Feed err_no 1 becomes 0, so it reads like the default code 0.
            if (errorCode == 1) {
                errorCode = 0
            }
        }
    }
}
