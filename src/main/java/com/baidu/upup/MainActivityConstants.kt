/*
 * Main screen tab indices, the extra key that selects a tab, and a one-day interval in
 * milliseconds.
 */
@file:JvmName("MainActivityKt")

package com.baidu.upup

const val MAIN_TAB_INDEX_HOME = 0
const val MAIN_TAB_INDEX_CHALLENGE = 1
const val MAIN_TAB_INDEX_MESSAGE = 2
const val MAIN_TAB_INDEX_MINE = 3

const val MAIN_TAB_INDEX = "tab_index"

private const val KEY_STATE_SELECTED_PAGE = "selected_page"

const val INTERVAL_TIME = 1000L * 60 * 60 * 24 // 一天的时间间隔
