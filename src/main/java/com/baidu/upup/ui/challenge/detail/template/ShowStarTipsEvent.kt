/*
 * Holds a nullable card id paired with an integer y value.
 */
package com.baidu.upup.ui.challenge.detail.template

data class ShowStarTipsEvent(val cardId: String?, val y: Int)
