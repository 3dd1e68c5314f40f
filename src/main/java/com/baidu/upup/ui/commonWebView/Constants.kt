package com.baidu.upup.ui.commonWebView

/**
 * Type_Event 普通ubc
 * Type_Flow_Start flow开始
 * Type_Flow_End flow结束
 */
const val TYPE_EVENT = 0
/**
 * Values of the "type" field read by handleSendUBCReportEvent.
 */
const val TYPE_FLOW_START = 1
const val TYPE_FLOW_END = 2
