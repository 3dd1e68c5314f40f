/*
 * Event object that carries a single mutable isLogin flag.
 */
package com.baidu.upup.ui.feed

class OnUserLoginEventForFeed constructor(
    var isLogin: Boolean
) {
}
