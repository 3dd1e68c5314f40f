/*
 * Response whose nested data carries one URL, which is null until set.
 */
package com.baidu.hatch.bean

class UploadImgResult : BaseBean() {

    var data = Data()

    class Data {
        var url: String? = null
    }

}
