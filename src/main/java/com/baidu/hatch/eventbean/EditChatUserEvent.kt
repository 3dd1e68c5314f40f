/*
 * Carries one chat user's Long uid with Int disturb, black and markTop values.
 */
package com.baidu.hatch.eventbean

data class EditChatUserEvent(val uid: Long, val disturb: Int,val black:Int,val markTop:Int)
