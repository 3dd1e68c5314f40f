/*
 * Carries the uid and relation type of a cancelled follow as an event.
 */
package com.baidu.upup.ui.me

data class CancelFollowSuccessEvent(val uid : String,val relationType:Int)
