/*
 * Response whose nested data carries one image URL, which is null until set.
 */
package com.baidu.hatch.bean

class WaterMarkImageResult : BaseBean() {
    var data = Data()

    class Data {
        var imgUrl: String? = null
    }
}
