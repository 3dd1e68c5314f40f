/*
 * Dismisses the dialog it was built with on any click of the view it is attached to.
 */
package com.baidu.upup.ui.me

import android.app.Dialog
import android.view.View

/**
 * Closes the like count dialog.
 */
internal class LikeCountConfirmListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
