/*
 * Collects a birthday and a gender and enables the next-step button only once both are chosen.
 * Tapping a gender icon restyles both icons and stores 1 or 0, and tapping the birthday text opens
 * a date picker whose pick is stored in birthday and written back into that text. checkCanNext
 * recomputes the button after every change, and the button only invokes onSubmitCallback, leaving
 * the host to read birthday and gender. The binding exists only between onCreateView and
 * onDestroyView, so every use goes through null-safe access.
 */
package com.baidu.upup.ui.user

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentFillUserInfo2Binding
import com.baidu.upup.ui.user.datepicker.UPTimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Date

class FillUserInfoFragment2 : UPFragment() {
    private var myBinding: FragmentFillUserInfo2Binding? = null

    var birthday: Date? = null

    /**
     * -1 means not chosen; checkCanNext treats any value of -1 or below as unset, while the female
     * listener stores 1 and the male listener 0.
     */
    var gender: Int = -1

    var onSubmitCallback: (() -> Unit)? = null

    /**
     * Greys out and disables tvNextStep unless both fields are set; when no view exists the
     * binding is null and nothing happens.
     */
    fun checkCanNext() {
        myBinding?.apply {
            if (birthday == null || gender <= -1) {
                tvNextStep.backgroundResource = R.drawable.bg_fill_user_info_f8_bg
                tvNextStep.textColorResource = R.color.color_9CA0AE
                tvNextStep.isClickable = false
            } else {
                tvNextStep.backgroundResource = R.drawable.bg_fill_user_info_22_bg
                tvNextStep.textColorResource = R.color.color_white
                tvNextStep.isClickable = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentFillUserInfo2Binding.inflate(inflater, container, false)
        myBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        myBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Turns the displayed "year-month-day" text into the picker's starting date. Text that does
     * not split into exactly three parts, such as an empty string, falls back to 1995-1-1, while
     * three parts with a non-numeric piece give today. The month in the text is 1-based and
     * Calendar's is 0-based, so "2001-03-09" sets month 2.
     */
    private fun getDefaultDate(dateString: String): Calendar {
        val dateStringArray = dateString.split("-")
        var newDateArray = dateStringArray
        if (dateStringArray.size != 3) {
            newDateArray = "1995-1-1".split("-")
        }
        val out = if (newDateArray.size == 3
            && newDateArray[0].toIntOrNull() != null
            && newDateArray[1].toIntOrNull() != null
            && newDateArray[2].toIntOrNull() != null
        ) {
            // Only year, month and day are set; the time of day stays at the current time.
            Calendar.getInstance().apply {
                set(Integer.parseInt(newDateArray[0]), Integer.parseInt(newDateArray[1])-1,
                    Integer.parseInt(newDateArray[2]))
            }
        } else {
            Calendar.getInstance()
        }
        return out
    }

    private fun initView() {
        myBinding?.apply {
            // 初始化事件
            ivFemale.setOnClickListener {
                ivFemale.backgroundResource = R.mipmap.ic_user_info_female_select
                tvFemale.textColorResource = R.color.color_F70DE0
                ivMale.backgroundResource = R.mipmap.ic_user_info_male
                tvMale.textColorResource = R.color.color_CCCDCE
                gender = 1
                checkCanNext()
            }
            ivMale.setOnClickListener {
                ivFemale.backgroundResource = R.mipmap.ic_user_info_female
                tvFemale.textColorResource = R.color.color_CCCDCE
                ivMale.backgroundResource = R.mipmap.ic_user_info_male_select
                tvMale.textColorResource = R.color.color_0ED9DA
                gender = 0
                checkCanNext()
            }
            tvUserBirthday.setOnClickListener {
                showDatePicker()
            }
            tvNextStep.setOnClickListener {
                onSubmitCallback?.invoke()
            }
            // Runs once at setup so the button starts in the right state; birthday and gender
            // outlive the view, since onDestroyView clears only the binding.
            checkCanNext()
        }
    }

    private fun showDatePicker() {
        // The picker allows dates from 1900-01-01 through the current moment.
        val startDate = Calendar.getInstance()
        // 1900-1-1
        startDate.set(1900, 0, 1)
        // 当前日期
        val endDate = Calendar.getInstance()
        UPTimePickerBuilder(
            activity,
            OnTimeSelectListener { date, _ ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                birthday = date
                val year = calendar[Calendar.YEAR]
                // Calendar months are 0-based, hence the +1; single digits get a leading zero, so
                // 9 March 2001 shows as "2001-03-09", which getDefaultDate parses back.
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                myBinding?.tvUserBirthday?.let {
                    it.text = "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"
                }
                checkCanNext()
            }
        ).setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startDate, endDate)
            .setDate(getDefaultDate(myBinding?.tvUserBirthday?.text.toString())) // 默认日期
            .setTitleBgColor(resources.getColor(R.color.color_white, null)) // 标题栏背景颜色
            .setTitleText(resources.getString(R.string.fill_info_select_birthday)) // 标题文本
            .setTitleColor(resources.getColor(R.color.color_222222, null)) // 标题颜色
            .setTitleSize(16) // 标题文字大小
            .setCancelVisible(false) // 取消按钮不可见
            .setTitleTypeFace(Typeface.BOLD) // 标题字体样式
            .setSubmitColor(resources.getColor(R.color.color_333333, null)) // 确定按钮文字颜色
            .setSubmitText(resources.getString(R.string.fill_info_finish)) // 确定按钮文本
            .setSubmitTextSize(dp2px(14)) // 确定按钮文字大小
            .build()
            .show()
    }
}
