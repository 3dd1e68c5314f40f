package com.baidu.upup.ui.publisher.crop

// 待裁切的图片
val PIC_LIST_TO_BE_CROPED = "pic_list_to_be_croped"
