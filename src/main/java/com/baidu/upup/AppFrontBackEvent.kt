package com.baidu.upup

/**
 * @Description 应用前后台切换事件
 **/
class AppFrontBackEvent(var isFront: Boolean)
