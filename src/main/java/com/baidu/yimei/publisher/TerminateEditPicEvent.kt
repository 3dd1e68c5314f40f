package com.baidu.yimei.publisher

/**
 * Posted when picture editing ends, with the edited pictures' paths in their order.
 */
data class TerminateEditPicEvent(val picList: ArrayList<String>)
