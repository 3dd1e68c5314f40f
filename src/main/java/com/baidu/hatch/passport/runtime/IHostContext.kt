package com.baidu.hatch.passport.runtime

import android.content.Context
import com.baidu.sapi2.result.OneKeyLoginResult

/**
 * 通过以下申明定制方能力
 * 定制侧根据具体需求完成对接，调用已有sdk能力
 * 或者修改sdk以实现更多能力
 */
public interface IHostContext {


    /**
     *打开登录模态，全息类型登录/一键登录
     *
     * @param callback 登录完成后的回调
     * @param loginFailOrCancelCallback 登录失败/取消 两种情况的回调
     * @param loginTitle 全息登录title
     * @param showLoadingAfterLogin 登陆成功后是否显示loading
     * @param optionalContext 可以传入另一个上下文参数
     * @param canOneKeyLogin 是否可以一键登录
     * @param oneKeyLoginResult 一键登录结果
     */
    public fun openLoginActivity(
        callback: (loginSuccess: Boolean) -> Unit,
        loginFailOrCancelCallback: (() -> Unit)?,
        loginTitle: String,
        showLoadingAfterLogin: Boolean = true,
        optionalContext: Context? = null,
        canOneKeyLogin: Boolean = false,
        oneKeyLoginResult: OneKeyLoginResult? = null,
    )


    /**
     * showLoading defaults to true, so a caller wanting no loading indicator must pass false.
     */
    public fun requestUserInfo(showLoading: Boolean = true)

    public fun requestUserInfoCall(success: Boolean)

    /**
     * 退出登录上报接口
     */
    public fun logoutReport()
}
