/*
 * Pairs a UBC Flow with its JSON payload so that endFlow can write the payload as the flow's value
 * with duration and then end the flow. When the UBC manager is null, endFlow does nothing.
 */
package com.baidu.upup.core.rdc

import com.baidu.ubc.Flow
import com.baidu.upup.core.ubc.UPUbcUtils
import org.json.JSONObject

class RDCFlow(private val ubcFlow: Flow, private val data: JSONObject) {
    fun endFlow() {
        UPUbcUtils.mInstance.ubcManager?.apply {
            flowSetValueWithDuration(this@RDCFlow.ubcFlow, this@RDCFlow.data.toString())
            flowEnd(this@RDCFlow.ubcFlow)
        }
    }
}
