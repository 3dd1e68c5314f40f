/*
 * Generic list response whose Data carries items, total count and paging state.
 */
package com.baidu.hatch.bean

open class CommonListResult<T> : BaseBean() {
    var resultData = Data<T>()

    open class Data<T> : BasePagerResult() {
        var list: List<T> = ArrayList()
        var totalCount: Int = 0
    }
}
