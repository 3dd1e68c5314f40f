/*
 * Holds the mainTab values that FeedTable.checkIsFeed treats as feed rows.
 */
@file:JvmName("FeedTableKt")

package com.baidu.hatch.db.table

const val FEED_MAIN_TAB_HOME : String = "home"
const val FEED_MAIN_TAB_CHALLENGE : String = "challenge"
