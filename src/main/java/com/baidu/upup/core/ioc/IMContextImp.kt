/*
 * Bridges the IM module's IImContext to the app. Identity and login state come from
 * PassportManager, the CUID from AppCuidRuntime, and version, package and network state from
 * utility classes. Page navigation delegates to extension functions in the ui package, mostly
 * after null checks on context and arguments. Image loading goes through NetImgUtils.mInstance,
 * with a placeholder drawable taken from a colour resource. startMainActivity and startDeptch have
 * empty bodies, and isDebug always returns false.
 */
package com.baidu.upup.core.ioc

import android.content.Context
import android.text.TextUtils
import com.baidu.android.bdutil.cuid.sdk.AppCuidRuntime
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.imsdk.chatuser.ChatUser
import com.baidu.android.util.android.VersionUtils
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.fortunecat.IImContext
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.sumeru.universalimageloader.core.DisplayImageOptions
import com.baidu.upup.R
import com.baidu.upup.UpUpApplication
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.atlas.openPicViewer
import com.baidu.upup.ui.message.startPageDispatch
import com.baidu.upup.ui.utils.redirectImUserSetting
import com.baidu.upup.ui.utils.redirectTakePhoto
import com.baidu.upup.ui.utils.redirectUserHome
import com.baidu.upup.ui.utils.redirectUserInfoAlbum

@Service
@Singleton
class IMContextImp : IImContext {

    override fun getAppVersionName(): String {
        return VersionUtils.getVersionName()
    }

    override fun getAppPkgName(): String {
        return UpUpApplication.context.packageName
    }

    override fun showToast(context: Context, resId: Int) {
        UniversalToast.makeText(context, resId).showToast()
    }

    override fun getPassPortrait(): String? {
        return PassportManager.getPortraitUrl()
    }

    override fun getPassUsername(): String? {
        return PassportManager.getNickName()
    }

    override fun getPassBduss(): String? {
        return PassportManager.getBduss()
    }

    override fun getImageOptions4Image(): DisplayImageOptions? {
        return UpUpApplication.imageOptions
    }

    override fun isNetworkConnected(): Boolean {
        return NetWorkUtils.isNetworkConnected()
    }

    /**
     * Takes no argument and overwrites the shared UpUpApplication.startType with "push" on every
     * call.
     */
    override fun setAppStartType() {
        UpUpApplication.startType = "push"
    }

    /**
     * Reads from the same AppCuidRuntime manager as CommonParamContextImpl.getDeviceId, so both
     * report one CUID source.
     */
    override fun getCuid(): String {
        return AppCuidRuntime.getAppCuidManager().getCuid()
    }

    override fun isLogin(): Boolean {
        return PassportManager.isLogin()
    }

    override fun getPassUid(): String? {
        return PassportManager.getPassportUid()
    }

    /**
     * Uses AppRuntime's context, unlike the other members of this class, which use
     * UpUpApplication.context.
     */
    override fun getAppContext(): Context {
        return AppRuntime.getAppContext();
    }

    override fun startPicViewer(
        context: Context,
        imgList: MutableList<ImageEntity>?,
        initPos: Int,
        author: UserEntity?
    ) {
        // imgList and author may be null and are forwarded unchanged; the trailing true is a fixed
        // argument.
        openPicViewer(context, imgList, initPos, author, true)
    }

    override fun startSelectPhotoPage(context: Context?, isSingleSeectMode: Boolean) {
        // A null context returns silently. Only the single-select flag comes from the caller; 2
        // and false are fixed.
        context ?: return
        context.redirectUserInfoAlbum(2, isSingleSeectMode, false)
    }

    override fun startTakePhotoPage(context: Context?) {
        // A null context returns without opening the camera page.
        context ?: return
        context.redirectTakePhoto()
    }

    override fun displayImage(imgView: NetImgView, url: String) {
        // If getDrawable yields null, the method returns before NetImgUtils is called, so the view
        // is left untouched.
        val defaultRes = UpUpApplication.context.getDrawable(R.color.image_view_placeholder_color)
                ?: return
        NetImgUtils.mInstance.displayImage(url, imgView, defaultRes)
    }

    override fun displayCircleImage(imgView: NetImgView?, url: String?) {
        // Same placeholder guard as displayImage; a nullable imgView and url are forwarded as they
        // are.
        val defaultRes = UpUpApplication.context.getDrawable(R.color.image_view_placeholder_color)
                ?: return
        NetImgUtils.mInstance.displayCircleImage(url, imgView, defaultRes)
    }

    override fun displayRoundImage(imgView: NetImgView, url: String, tlRadius: Float, trRadius: Float,
                                   blRadius: Float, brRadius: Float) {
        val defaultRes = UpUpApplication.context.getDrawable(R.color.image_view_placeholder_color)
                ?: return
        // The corner radii are passed in top-left, top-right, bottom-left, bottom-right order,
        // matching the parameters.
        NetImgUtils.mInstance.displayRoundImage(url, imgView, defaultRes, tlRadius, trRadius, blRadius, brRadius)
    }

    /**
     * The body is empty, so a call leaves the current screen as it is.
     */
    override fun startMainActivity(context: Context) {
    }

    override fun startImDeptch(context: Context?, info: String?, gotoMainPage: Boolean, title: String?) {
        // All four arguments, a null context included, go to startPageDispatch without the checks
        // the user-home and settings methods make.
        startPageDispatch(context, info, gotoMainPage, title)
    }

    override fun startUserHomePage(context: Context?, userId: String?) {
        // TextUtils.isEmpty is true for both null and "", so the !! below only ever sees a
        // non-empty id.
        if (TextUtils.isEmpty(userId) || context == null) {
            return
        }
        context.redirectUserHome(userId!!)
    }

    override fun startImUserSetting(context: Context?, user: ChatUser?) {
        // A missing user or context returns without navigating.
        if (user == null || context == null) {
            return
        }
        context.redirectImUserSetting(user)
    }


    override fun isDebug(): Boolean {
        return false
    }

    /**
     * All arguments are ignored.
     */
    override fun startDeptch(context: Context?, type: Int, info: String?) {

    }
}
