/*
 * Comment list response adding commentCount; the copy constructor takes resultData by reference
 * plus the error fields, leaving commentCount at zero.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.CommentEntity

class CommentListResult() : CommonListResult<CommentEntity>() {
    var commentCount = 0L

    constructor(commonListResult: CommonListResult<CommentEntity>) : this() {
        this.resultData = commonListResult.resultData
        this.errorCode = commonListResult.errorCode
        this.errorMsg = commonListResult.errorMsg
        this.tipMsg = commonListResult.tipMsg
    }
}
