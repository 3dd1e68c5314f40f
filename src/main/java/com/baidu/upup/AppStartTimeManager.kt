package com.baidu.upup

/**
 * @Description App 启动时间记录管理类
 **/
object AppStartTimeManager {
    /**
     * Stays 0 until a caller records the launch time.
     */
    var startTime: Long = 0L

    // 该标记用以区别第一次启动是隐私协议弹窗启动，还是正常启动
    var isShowPrivacyPolicyDialog: Boolean = false
}
