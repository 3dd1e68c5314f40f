/*
 * Constant key strings for identify-tab home and goods-tab home entries.
 */
package com.baidu.hatch.modelconst

const val DB_KEY_IDENTIFY_TAB_HOME_COUNT = "identify_tab_home_count"
const val DB_KEY_IDENTIFY_TAB_HOME_HAS_MORE_IDENTIFIER = "identify_tab_home_has_more_identifier"
const val DB_KEY_GOODS_HOME_QUERY = "goods_tab_home_query"
