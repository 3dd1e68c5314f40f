/*
 * Response holding a randomName string, which stays null until set.
 */
package com.baidu.hatch.bean

class RandomNameResult : BaseBean() {
    var randomName: String? = null
}
