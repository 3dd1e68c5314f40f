@file:JvmName("UPDisplayReportUtilKt")

package com.baidu.upup.ui.feed.reportubc

/**
 *  Feed 霸屏数据处理
 */
const val REPORT_TYPE_STICK_TOP = 0

/**
 *  Feed 滚动数据处理
 */
const val REPORT_TYPE_FEED_FLOW_SCROLL = 1

/**
 *  Feed 流从 onPause 到 onResume 期间产生的回传数据
 */
const val REPORT_TYPE_FEED_FLOW_ON_PAUSE = 2

/**
 * 默认上报展现数据的间隔时间，单位 ms
 */
const val DEFAULT_SCROLL_FEEDBACK_INTERVAL = 60L * 1000

/**
 * 默认一次上报过程的数据上限
 */
const val DEFAULT_DISPLAY_FEEDBACK_LIMIT = 15

const val BUSINESS_FEED = "feed"

/*
 * Feed 流程 Ubc是否需要携带一些参数,这些参数用于数据分析和后台数据对应
 */
const val FEED_POLICY_NEED_UBC_DSP = true
