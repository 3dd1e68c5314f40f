/*
 * Each setter writes one field of a single UPPickerOptions and returns the builder, so calls can
 * be chained. build passes that options object to a new UPTimePickerView each time it is called,
 * so setters must be called before build to take effect in that view.
 */
package com.baidu.upup.ui.user.datepicker

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * Collects the settings of a date picker into UPPickerOptions and builds a UPTimePickerView.
 */
class UPTimePickerBuilder(context: Context?, listener: OnTimeSelectListener) {

    /**
     * Made for the time picker type; the context and listener go into it at construction.
     */
    private val options = UPPickerOptions(PickerOptions.TYPE_PICKER_TIME)

    init {
        options.context = context
        options.timeSelectListener = listener
    }

    /**
     * One flag per wheel, which PickerOptions uses to decide which wheels are shown.
     */
    fun setType(type: BooleanArray) = apply { options.type = type }

    /**
     * Either bound may be null, leaving that side to the picker.
     */
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply {
        options.startDate = startDate
        options.endDate = endDate
    }

    fun setDate(date: Calendar?) = apply { options.date = date }

    fun setTitleBgColor(color: Int) = apply { options.bgColorTitle = color }

    fun setTitleText(text: String) = apply { options.textContentTitle = text }

    fun setTitleColor(color: Int) = apply { options.textColorTitle = color }

    fun setTitleSize(size: Int) = apply { options.textSizeTitle = size }

    fun setCancelVisible(visible: Boolean) = apply { options.isCancelVisible = visible }

    fun setTitleTypeFace(typeface: Int) = apply { options.titleTypeface = typeface }

    fun setSubmitColor(color: Int) = apply { options.textColorConfirm = color }

    fun setSubmitText(text: String) = apply { options.textContentConfirm = text }

    /** Size in pixels. */
    fun setSubmitTextSize(size: Int) = apply { options.submitTextSize = size.toFloat() }

    /**
     * The view gets all settings made so far in one object.
     */
    fun build(): UPTimePickerView {
        return UPTimePickerView(options)
    }
}
