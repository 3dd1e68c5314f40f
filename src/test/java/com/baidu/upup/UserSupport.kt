package com.baidu.upup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.ActivityStack
import com.baidu.sapi2.PassportSDK
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUpdateUserInfo
import com.baidu.upup.core.base.reqUserLogin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Sign-in, profile and waiting steps shared by the user screens' tests. */
object UserSupport {
    fun <T> await(result: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result() ?: throw AssertionError("timed out")
    }

    /** Waits (idling the main looper) until [done] or 10 s have passed. */
    fun awaitTrue(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs [uid] in like the app does, from a plain activity kept on the activity stack. */
    fun signIn(uid: String) {
        System.setProperty(PassportSDK.PROPERTY_UID, uid)
        TestBackend.pointApp()
        UpUpApplication.instance.initialized {}
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityStack.add(activity)
        PassportManager.baiduLogin(activity)
    }

    /** Signs out and leaves the default uid to the tests that follow. */
    fun signOut() {
        PassportManager.logout()
        System.clearProperty(PassportSDK.PROPERTY_UID)
    }

    /** Signs [uid] in and creates its profile through the app's create request. */
    fun signUp(uid: String, name: String) {
        signIn(uid)
        var done: Boolean? = null
        UPHttpRequestUtility.reqUpdateUserInfo(name, isCreateUser = true, callback = { done = true }, failCallback = { done = false })
        check(await { done })
    }

    fun login(): Pair<UserEntity?, ErrorInfo?> {
        var done: Boolean? = null
        var user: UserEntity? = null
        var error: ErrorInfo? = null
        UPHttpRequestUtility.reqUserLogin({ user = it; done = true }, { error = it; done = true })
        await { done }
        return user to error
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
