/*
 * Shows a theme-styled loading dialog with an optional message and an image that spins while the
 * dialog is visible. The layout and the animation are built once in the init block and reused on
 * every show. show() starts the animation, and dismiss() posts the closing work through
 * dispatchMainLoopWork, where it also stops the animation. The setters return the dialog itself so
 * calls can be chained before show().
 */
package com.baidu.hatch.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.baidu.hatch.utils.R
import com.baidu.hatch.utils.async.dispatchMainLoopWork

class AppLoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialogStyle) {
    var mTextContent: TextView? = null
    var mLoadingIv: ImageView? = null
     var animation: Animation? = null

    init {
        initView()
    }

    private fun initView() {
        val view = layoutInflater.inflate(R.layout.loading_dialog_layout, null)
        mTextContent = view.findViewById(R.id.text)
        mLoadingIv = view.findViewById(R.id.loading_iv)
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading)
        setContentView(view)
    }

    /**
     * The isShowing check makes repeated dismiss calls harmless. Any exception thrown while
     * dismissing is swallowed, so a dialog whose window has already gone does not crash the
     * caller.
     */
    override fun dismiss() {
        dispatchMainLoopWork {
            try {
                if (isShowing) {
                    super.dismiss()
                    stopAnim()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    fun setContent(content: String): AppLoadingDialog {
        if (mTextContent != null) {
            mTextContent!!.text = content
        }
        return this
    }

    fun setContent(resId: Int): AppLoadingDialog {
        if (mTextContent != null) {
            mTextContent!!.setText(resId)
        }
        return this
    }

    fun setDialogCancelable(cancelable: Boolean): AppLoadingDialog {
        this.setCancelable(cancelable)
        return this
    }

    fun setTextVisible(visible: Boolean): AppLoadingDialog {
        if (visible) {
            if (mTextContent != null) {
                mTextContent!!.visibility = View.VISIBLE
            }
        } else {
            if (mTextContent != null) {
                mTextContent!!.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * The animation starts only after the dialog is shown, so the image is attached to a visible
     * window.
     */
    override fun show() {
        super.show()
        startAnim()
    }

    fun startAnim() {
        if (mLoadingIv != null) {
            mLoadingIv!!.startAnimation(animation)
        }
    }

    /**
     * clearAnimation stops the rotation, so a later show() starts it again from the beginning.
     */
    fun stopAnim() {
        if (mLoadingIv != null) {
            mLoadingIv!!.clearAnimation()
        }
    }

    class Builder {
        fun build(context: Context): AppLoadingDialog {
            return AppLoadingDialog(context)
        }
    }
}
