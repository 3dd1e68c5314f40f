/*
 * Feed status response; hasNew flags new content and starts as false.
 */
package com.baidu.hatch.bean

class FeedStatusResult : BaseBean() {
    var hasNew: Boolean = false
}
