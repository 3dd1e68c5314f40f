/*
 * Supplies an HttpService that adds no extra request parameters, returning null.
 */
package com.baidu.bdtask.service.http

import com.baidu.bdtask.framework.service.http.HttpService

class DefaultHttpService : HttpService {

    override fun getExtraRequestParams(): Map<String, String>? {
        return null
    }
}
