/*
 * Generic single-entity response; resultData.entity stays null until set.
 */
package com.baidu.hatch.bean

open class CommonDetailResult<T> : BaseBean() {
    var resultData = Data<T>()

    class Data<T> {
        var entity: T? = null
    }
}
