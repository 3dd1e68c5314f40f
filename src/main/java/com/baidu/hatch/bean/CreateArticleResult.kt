/*
 * Response returning the id of an article, null until set.
 */
package com.baidu.hatch.bean

class CreateArticleResult : BaseBean() {
    var data = Data()

    class Data {
        var articleId: String? = null
    }
}
