package com.baidu.upup.ui.search.fragment

/**
 * Public so every reader and writer of search history shares one key string.
 */
const val DAO_KEY_SEARCH_HISTORY = "dao_key_search_history"
private const val MAX_SEARCH_HISTORY_LINES = 2
