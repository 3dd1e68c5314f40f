/*
 * Tracks one feed item's exposure and click state for reporting. recordAttach, recordDetach,
 * resumeShowing and pauseShowing open and close showing intervals, whose seconds add into
 * showDuration, and recordClick stamps the click. makeFeedDspPostParam turns this state into a
 * JSON report and then clears it. Intervals are timed from attachedTimestamp and count only once
 * hasDisplayed is true, so resume and pause do nothing before recordAttach.
 */
package com.baidu.hatch.model

import com.baidu.hatch.utils.extensions.toInt
import java.io.Serializable
import org.json.JSONObject

class UPReportInfo : Serializable {

    var nid: String? = null

    var isDirty: Boolean = false
    var isDisplayedOnce: Boolean = false
    var hasClicked: Boolean = false
    private var isShowing: Boolean = false

    /**
     * Setting this to true also latches isDisplayedOnce, which the reset after each report leaves
     * untouched.
     */
    var hasDisplayed: Boolean = false
        set(value) {
            field = value
            if (field) {
                isDisplayedOnce = true
            }
        }

    var hasRecorded: Boolean = false

    var height: Int = 0

    /// 推荐反馈
    var feedbackExt: String? = null

    var layout: String? = null

    // 扩展信息
    var extInfo: ExtInfo? = null

    var displayTimestamp: Long = 0

    var clickTimestamp: Long = 0

    var focusDuration: Double = 0.0

    var showHt: Int = 0
    var showDuration = 0.0
    var attachedTimestamp: Long = 0


    /**
     * Clears the per-report state but keeps nid, isShowing and isDisplayedOnce, so the next report
     * starts counting from zero.
     */
    private fun recordAndReset() {
        hasDisplayed = false
        hasClicked = false

        displayTimestamp = 0
        clickTimestamp = 0
        attachedTimestamp = 0
        showDuration = 0.0
    }

    fun makeFeedDspPostParam(): JSONObject {
        val param = JSONObject()
        try {
            param.putOpt(FEED_REPORT_KEY_FEED_ID, nid)
            param.putOpt(FEED_REPORT_KEY_SHOW, hasDisplayed.toInt())
            param.putOpt(FEED_REPORT_KEY_CLICK, hasClicked.toInt())
            // Millisecond timestamps are sent as whole seconds by integer division, e.g. 12999
            // becomes 12.
            param.putOpt(FEED_REPORT_KEY_SHOW_TS, displayTimestamp / 1000)
            param.putOpt(FEED_REPORT_KEY_CLK_TS, clickTimestamp / 1000)
            param.putOpt(FEED_REPORT_KEY_SHOW_DUR, showDuration)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reset runs even if building the JSON threw. If the item is still showing,
        // recordAttach restarts timing so the next report counts it as shown again.
        recordAndReset()
        if (isShowing) {
            recordAttach()
        }
        return param
    }



    fun recordAttach() {
        hasDisplayed = true
        resumeShowing()
        // Only the first attach after a reset sets the display time; later attaches keep it.
        if (displayTimestamp == 0L) {
            displayTimestamp = attachedTimestamp
        }
    }

    fun recordClick() {
        hasClicked = true
        clickTimestamp = System.currentTimeMillis()
    }

    fun recordDetach() {
        pauseShowing()
    }

    fun resumeShowing() {
        if (!hasDisplayed) return
        attachedTimestamp = System.currentTimeMillis()
        isShowing = true
    }

    fun pauseShowing() {
        if (!hasDisplayed) return
        if (isShowing && attachedTimestamp != 0L) {
            // Adds the interval in seconds, e.g. 2500 ms adds 2.5. Clearing isShowing makes a
            // repeated pause add nothing.
            showDuration += (System.currentTimeMillis() - attachedTimestamp) / 1000f
            isShowing = false
        }
    }

    /**
     * Banks the time shown so far and moves attachedTimestamp to now, so a later pause counts only
     * the remaining time.
     */
    fun recordDuration() {
        if (isShowing) {
            val now = System.currentTimeMillis()
            showDuration += (now - attachedTimestamp) / 1000f
            attachedTimestamp = now
        }
    }

    /**
     * Returns the larger of the seconds since attachedTimestamp and the banked showDuration, not
     * their sum.
     */
    fun calculateShowDuration(): Double {
        return if (attachedTimestamp != 0L) {
            ((System.currentTimeMillis() - attachedTimestamp) / 1000.0).coerceAtLeast(showDuration)
        } else {
            showDuration
        }
    }
}
