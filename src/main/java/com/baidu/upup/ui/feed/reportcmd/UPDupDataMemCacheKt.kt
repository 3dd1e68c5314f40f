@file:JvmName("UPDupDataMemCacheKt")

package com.baidu.upup.ui.feed.reportcmd

private const val TAG = "DupDataMemCache"

/**
 * Fixed part of the name of the stored duplicate-data file.
 */
private const val DUP_FILE = "_list_dup_data.json"
