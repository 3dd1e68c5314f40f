/*
 * Applies the extra UPPickerOptions settings to the title, cancel and submit buttons once, when
 * the time picker is constructed. Its init reads them by casting the superclass's stored options
 * back to UPPickerOptions; the constructor accepts only that type.
 */
package com.baidu.upup.ui.user.datepicker

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.yoopu.R
import com.bigkoo.pickerview.view.TimePickerView

class UPTimePickerView(pickerOptions: UPPickerOptions) : TimePickerView(pickerOptions) {
    private val tvTitle: TextView = findViewById(R.id.tvTitle) as TextView
    private val btnCancel: Button = findViewById(com.baidu.upup.R.id.btnCancel) as Button
    private val btnSubmit: Button = findViewById(com.baidu.upup.R.id.btnSubmit) as Button


    init {
        val options = mPickerOptions as UPPickerOptions
        setCancelVisible(options.isCancelVisible)
        tvTitle.setTypeface(null, options.titleTypeface)
        // Set in pixels because the option values are already converted with dp2px.
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.submitTextSize)
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.cancelTextSize)
        options.submitBackgroundResource?.let {
            btnSubmit.backgroundResource = it
        }

    }

    /**
     * Showing also wires cancel clicks to this view's own click handler.
     */
    private fun setCancelVisible(visible: Boolean) {
        if (visible) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.isClickable = true
            btnCancel.isEnabled = true
            btnCancel.setOnClickListener(this)
        } else {
            // INVISIBLE keeps the button's space, so the layout does not shift, and disabling it
            // with no listener means the hidden button cannot act.
            btnCancel.visibility = View.INVISIBLE
            btnCancel.isClickable = false
            btnCancel.isEnabled = false
            btnCancel.setOnClickListener(null)
        }
    }
}
