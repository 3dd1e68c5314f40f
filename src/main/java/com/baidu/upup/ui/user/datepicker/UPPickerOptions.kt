/*
 * Adds cancel visibility, a submit background, title style and button text sizes to PickerOptions,
 * which UPTimePickerView applies when it is built.
 */
package com.baidu.upup.ui.user.datepicker

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import com.baidu.hatch.utils.extensions.dp2px
import com.bigkoo.pickerview.configure.PickerOptions

class UPPickerOptions(buildType: Int) : PickerOptions(buildType) {
    var isCancelVisible = false
    @DrawableRes
    var submitBackgroundResource: Int? = null
    var titleTypeface = Typeface.NORMAL
    // Text sizes in pixels
    var submitTextSize = dp2px(17).toFloat()
    var cancelTextSize = dp2px(17).toFloat()

}
