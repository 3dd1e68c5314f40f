/*
 * Constant keys for the duplicate-report payload; KEY_FEED_ID through KEY_SHOW_DUR name the fields
 * UPDataDuplicateProcessor writes for each feed.
 */
@file:JvmName("UPDataDuplicateProcessorKt")

package com.baidu.upup.ui.feed.reportcmd

private const val TAG = "DataDuplicateProcessor"

private const val KEY_LAST_REQUEST_TIME_PREFIX = "last_request_time_"

/**
 * Public key, the only one here visible outside the module.
 */
const val KEY_UPLOAD = "upload_ids"

private const val DUP_TYPE_NEW = "1"
private const val DUP_TYPE_OLD = "2"


internal const val KEY_FEED_ID = "id"
internal const val KEY_SHOW = "show"
internal const val KEY_CLICK = "clk"
internal const val KEY_SHOW_TIME = "show_ts"
internal const val KEY_CLICK_TIME = "clk_ts"

//展现高度字段
internal const val KEY_SHOW_HT = "show_ht"

//视图高度
internal const val KEY_HT = "ht"


/**
 * 展现时长
 */
internal const val KEY_SHOW_DUR = "show_dur"

/**
 * 判断是否是看后刷
 */
private const val KEY_AFTER_READ = "is_after_reading"
