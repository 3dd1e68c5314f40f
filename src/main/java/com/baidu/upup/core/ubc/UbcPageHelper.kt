/*
 * Logs one page's page view at once and keeps a duration flow open until endDurationFlow closes it
 * with the payload built at start. The payload and flow are instance state, so a start must come
 * before the end, and a second start replaces the held flow without ending it.
 */
package com.baidu.upup.core.ubc

import com.baidu.hatch.model.CardEntity
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject

class UbcPageHelper(var page: String, var value: String? = null, var ext: String? = null) {
    private var jsonObject: JSONObject? = null
    private var ubcFlow: Flow? = null


    /**
     * A null card does nothing; otherwise ext is set first, so both the view and the duration
     * payload carry the card's ubcExt.
     */
    fun detailPVAndStart(cardEntity: CardEntity?) {
        cardEntity?.let {
            ext = cardEntity.ubcExt()
            pageShow(ID_DETAIL_PV)
            startDurationFlow(ID_DETAIL_DURATION)
        }
    }

    /**
     * The flow is cleared only when a manager exists, so a repeat call does nothing, but with no
     * manager the flow stays held.
     */
    fun endDurationFlow() {
        if (page.isEmpty()) {
            return
        }
        ubcFlow?.let {
            val ubcManager: UBCManager? = UPUbcUtils.mInstance.ubcManager
            if (ubcManager != null) {
                ubcManager.flowSetValueWithDuration(ubcFlow, jsonObject?.toString())
                ubcManager.flowEnd(ubcFlow)
                ubcFlow = null
            }
        }

    }

    fun pageShow(pvId: String) {
        if (pvId.isEmpty() || page.isEmpty()) {
            return
        }
        UPUbcUtils.mInstance.ubcPageView(pvId, page, value, ext)
    }

    /**
     * 调此方法即留一个检查点，代表页面展现成功，即启动页面停留起始计时。
     * 而调 endDurationFlow() 即代表页面消失或者页面停留结束，计算页面停留时间
     */
    fun startDurationFlow(durationId: String) {
        if (durationId.isEmpty() || page.isEmpty()) {
            return
        }
        // A new object is built on each start, so fields from an earlier start never carry over.
        jsonObject = JSONObject()
        try {
            jsonObject?.putOpt(KEY_PAGE, page)
            jsonObject?.putOpt(KEY_FROM, "yoopu")
            jsonObject?.putOpt(KEY_TYPE, TYPE_DURATION)

            if (!value.isNullOrEmpty()) {
                jsonObject?.putOpt(KEY_VALUE, value)
            }

            if (!ext.isNullOrEmpty()) {
                jsonObject?.putOpt(EXT, ext)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val ubcManager: UBCManager? = UPUbcUtils.mInstance.ubcManager
        this.ubcFlow = ubcManager?.beginFlow(durationId, jsonObject)
    }
}
