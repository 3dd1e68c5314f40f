/*
 * Holds the JSON key names for feed reports; UPReportInfo.makeFeedDspPostParam writes the id,
 * show, click, timestamp and show-duration keys.
 */
@file:JvmName("UPReportInfoKt")

package com.baidu.hatch.model

const val FEED_FEEDBACK = "feedback"


const val FEED_REPORT_KEY_SHOW = "show"
const val FEED_REPORT_KEY_CLICK = "clk"
const val FEED_REPORT_KEY_FOCUS_DUR = "focus_dur"
const val FEED_REPORT_KEY_FOCUS_TS = "focus_ts"
const val FEED_REPORT_KEY_FEED_ID = "id"
const val FEED_REPORT_KEY_HEIGHT = "ht"
const val FEED_REPORT_KEY_SHOW_HEIGHT = "show_ht"
const val FEED_REPORT_KEY_SHOW_DUR = "show_dur"
const val FEED_REPORT_KEY_SHOW_TS = "show_ts"
const val FEED_REPORT_KEY_CLK_TS = "clk_ts"
const val FEED_REPORT_KEY_EXT = "ext"
