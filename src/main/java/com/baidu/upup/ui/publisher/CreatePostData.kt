package com.baidu.upup.ui.publisher

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.searchbox.ugc.model.VideoInfo

//发布页面数据
data class CreatePostData(
        var content: String? = null,
        var selectImages : ArrayList<ImageStruct> = ArrayList(),
        var selectVideo : VideoInfo? = null,
        var videoUploadUrl: String = "",
        var videoCoverData: ImageEntity? = null,
        var mChallengeId: String = "",
        var mParentChallengeId: String = "",
        var challengeCardEntity: CardEntity? = null,
        var checkFromMainActivity : Boolean = false
)
