/*
 * Integer codes for post list order: newest, hottest and mine.
 */
package com.baidu.upup.ui.challenge.detail.template

const val POST_LIST_ORDER_TYPE_NEWEST = 0

const val POST_LIST_ORDER_TYPE_HOTTEST = 1

const val POST_LIST_ORDER_TYPE_MINE = 2
