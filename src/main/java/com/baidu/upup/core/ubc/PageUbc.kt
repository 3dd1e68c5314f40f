/*
 * Tracks one page's PV and time-on-page through UBC. pageShow sends a PV event, startUseTimeFlow
 * opens a duration flow and stopUseTimeFlow closes it. All three read mPage, and an empty mPage
 * turns each into a no-op. The flow handle and its payload stay in fields between start and stop,
 * so start has to run first.
 */
package com.baidu.upup.core.ubc

import android.text.TextUtils
import com.baidu.ubc.Flow
import org.json.JSONException
import org.json.JSONObject

/**
 *  UBC统计PV&PV来源&时长
 */
class PageUbc(page: String) {

    private var mUbcFlow: Flow? = null
    private var mJsonObject: JSONObject? = null

    /*
     进入页面时赋值mPage, PV、PV来源、时长三个统计都以这个字段来区分页面。
     为空时不做任何统计。
     */
    var mPage: String = page

    var mValue: String = ""

    fun pageShow(ext: String? = null) {
        if (mPage == "") {
            return
        }
        // PV id
        UPUbcUtils.mInstance.ubcDetailPageShow(mPage, mValue, ext)
    }

    fun startUseTimeFlow() {
        if (mPage == "") {
            return
        }
        // 时长id
        JSONObject().apply {
            try {
                putOpt(KEY_PAGE, mPage)
                putOpt(KEY_FROM, "yoopu")
                if (!TextUtils.isEmpty(mValue)) {
                    putOpt("value", mValue)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mJsonObject = this
        }

        // If ubcManager is null, mUbcFlow stays null and stopUseTimeFlow reports nothing.
        mUbcFlow = UPUbcUtils.mInstance.ubcManager?.beginFlow(ID_DETAILPAGE_DURATION, mJsonObject)
    }

    fun stopUseTimeFlow() {
        if (mPage == "") {
            return
        }
        if (mUbcFlow != null) {
            UPUbcUtils.mInstance.ubcManager?.apply {
                // The payload built at start is sent again here, so changing mPage or mValue after
                // start does not alter these fields.
                flowSetValueWithDuration(mUbcFlow, mJsonObject?.toString())
                flowEnd(mUbcFlow)
                // Clearing the handle makes a repeated stop call do nothing.
                mUbcFlow = null
            }
        }
    }
}
