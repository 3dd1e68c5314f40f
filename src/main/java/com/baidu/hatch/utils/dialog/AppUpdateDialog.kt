/*
 * Shows an update prompt with cancel and confirm buttons taken from update_dialog_layout, using
 * DialogStyleWithPicture unless a theme is given. Both constructors run initView, and the listener
 * setters replace the click handlers so that each button dismisses the dialog before calling the
 * caller's listener.
 */
package com.baidu.hatch.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.baidu.hatch.baseui.RoundCornerButton
import com.baidu.hatch.utils.R

class AppUpdateDialog: Dialog {
    constructor(context: Context): super(context, R.style.DialogStyleWithPicture) {
        initView()
    }

    constructor(context: Context, theme: Int): super(context, theme) {
        initView()
    }
    private fun initView() {
        val view = layoutInflater.inflate(R.layout.update_dialog_layout, null)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        // Default handler, so cancel closes the dialog even when no listener is set.
        // setCancelListener replaces it.
        tvCancel?.setOnClickListener {
            dismiss()
        }
        setContentView(view)
    }

    fun setCancelListener(listener: View.OnClickListener) {
        tvCancel?.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        tvConfirm?.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
    }

    /**
     * In a class without a primary constructor, these null initializers run before each
     * constructor body. The views assigned in initView are therefore kept.
     */
    private var tvCancel: RoundCornerButton? = null
    private var tvConfirm: RoundCornerButton? = null

    /**
     * Making the dialog non-cancelable also hides the cancel button, leaving confirm as the only
     * way out.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        tvCancel?.visibility = if (flag) View.VISIBLE else View.GONE
    }

}
