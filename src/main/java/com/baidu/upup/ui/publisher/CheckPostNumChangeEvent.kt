/*
 * Event that pairs a challenge id with its checked-post count.
 */
package com.baidu.upup.ui.publisher

data class CheckPostNumChangeEvent(
    var challengeId: String?,// 挑战ID
    var checkedPostNum: Int // 选择状态下已选择个数
)
