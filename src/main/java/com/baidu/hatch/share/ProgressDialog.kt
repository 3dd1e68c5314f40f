/*
 * Alert dialog of fixed size that shows the dialog_progress layout and does not close on outside
 * touches.
 */
package com.baidu.hatch.share

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.baidu.android.util.devices.DeviceUtil

class ProgressDialog : AlertDialog {
    /**
     * Each side is 150dp converted to pixels and applied to the window in onCreate.
     */
    private val dialogWidth = DeviceUtil.ScreenInfo.dp2px(context, 150f)
    private val dialogHeight = DeviceUtil.ScreenInfo.dp2px(context, 150f)

    constructor(context: Context) : super(context) {}
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // The safe call skips sizing when no window is present.
        window?.setLayout(dialogWidth, dialogHeight)
        setContentView(layoutInflater.inflate(R.layout.dialog_progress, null))
        setCanceledOnTouchOutside(false);
    }
}
