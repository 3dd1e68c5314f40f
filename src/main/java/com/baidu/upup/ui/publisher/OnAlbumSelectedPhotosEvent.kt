package com.baidu.upup.ui.publisher

//选择结果图片的url
data class OnAlbumSelectedPhotosEvent(val imgUrls : List<String>)
