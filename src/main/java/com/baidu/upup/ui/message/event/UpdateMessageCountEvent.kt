/*
 * Carries a message type and a count that defaults to 1.
 */
package com.baidu.upup.ui.message.event

class UpdateMessageCountEvent(var type:String, var count:Int=1) {
}
