/*
 * Small comment helpers: ownership check, like-count formatting, login prompt title, clipboard
 * copy and toasts, all resolved against the application context.
 */
package com.baidu.upup.ui.comment

import android.content.Context
import android.text.ClipboardManager
import androidx.annotation.StringRes
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.upup.R
import com.baidu.upup.UpUpApplication
import java.text.DecimalFormat

object CommentUtils {
    fun isCommentSelf(commentEntity: CommentEntity?): Boolean {
        // A null comment or user yields null, which equals the uid only if getUid is also null.
        return run {
            commentEntity?.user?.userID
        } == PassportManager.getUid()
    }

    /**
     * Example: 0 or less gives "", 9999 gives "9999", 10000 gives "1w", 15000 gives 1.5 and so
     * "1.5w", and 10001 gives "1.0w".
     */
    fun getLikeNumberStr(number: Int): String {
        return when {
            number <= 0 -> ""
            number in 1..9999 -> "$number"
            number == 10000 -> "1w"
            else -> DecimalFormat("#.0").format(number / 10000.0) + "w"
        }
    }

    fun getCommentTitle(): String = UpUpApplication.context.getString(R.string.login_to_comment)

    fun saveToClipBoard(content: String) {
        val clipboard = UpUpApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard?.text = content
        showToast(UpUpApplication.context.resources.getString(R.string.comment_copy_success))
    }

    fun showToast(string: String) {
        UniversalToast.makeText(UpUpApplication.context, string).showToast()
    }

    fun showToast(@StringRes stringId: Int) {
        UniversalToast.makeText(UpUpApplication.context, stringId).showToast()
    }
}
