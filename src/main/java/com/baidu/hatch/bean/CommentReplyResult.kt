/*
 * Reply response wrapping a single comment entity, null until set.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CommentEntity

class CommentReplyResult : BaseBean() {
    var data: Data = Data()

    class Data {
        var commentEntity: CommentEntity? = null
    }
}
