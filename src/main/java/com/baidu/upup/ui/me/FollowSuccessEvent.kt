/*
 * Immutable event value carrying a user id and an integer relation type.
 */
package com.baidu.upup.ui.me

data class FollowSuccessEvent(val uid: String, val relationType: Int)
