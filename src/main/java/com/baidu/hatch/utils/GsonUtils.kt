/*
 * Shares one Gson instance, created once, with every getGson caller.
 */
package com.baidu.hatch.utils

import com.google.gson.Gson

object GsonUtils {

    private val gsonInstance = Gson()

    fun getGson(): Gson {
        return gsonInstance
    }
}
