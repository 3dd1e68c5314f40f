package com.baidu.upup.ui.commonWebView

import com.baidu.ubc.Flow
import com.baidu.upup.core.ubc.UPUbcUtils

import org.json.JSONObject

/**
 * 保存已开始的Flow，key为eventID
 */
private var flowMap: MutableMap<String, Pair<Flow, JSONObject>>? = null

/**
 * 功能：
 * 0. 支持常规打点(Event)，
 * 1. 支持首帧跟时延标准UBC的格式，仅有type字段区别
 *   - 首帧：传type为1，生成Flow并保存；
 *   - 时延：找到通过首帧生成的Flow，set一下value，并结束该Flow
 * 首帧跟时延都要传eventID与eventDic，eventID在业务内部必须是唯一的；
 *
 */
fun handleSendUBCReportEvent(params: JSONObject) {
    // optString returns empty when eventID is absent, and the report is then dropped.
    val eventId = params.optString("eventID")
    if (eventId.isEmpty()) {
        return
    }
    val eventDic = params.optJSONObject("eventDic")
    // getInt throws if type is missing; values other than 0, 1 and 2 are ignored.
    when (params.getInt("type")) {
        TYPE_EVENT -> {
            UPUbcUtils.mInstance.ubcManager?.onEvent(eventId, eventDic)
        }
        TYPE_FLOW_START -> {
            UPUbcUtils.mInstance.ubcManager?.let {
                it.beginFlow(eventId, eventDic)?.let {
                    if (flowMap == null) {
                        flowMap = LinkedHashMap()
                    }
                    // A second start with the same eventID replaces the earlier flow. The start
                    // eventDic is kept and sent as the flow value when the end carries none.
                    flowMap?.put(eventId, Pair(it, eventDic))
                }
            }
        }
        TYPE_FLOW_END -> {
            UPUbcUtils.mInstance.ubcManager?.let { ubcManager ->
                flowMap?.remove(eventId)?.let { pair ->
                    ubcManager.flowSetValueWithDuration(pair.first, (eventDic ?: pair.second).toString())
                    ubcManager.flowEnd(pair.first)
                }
            }
        }
    }
}
