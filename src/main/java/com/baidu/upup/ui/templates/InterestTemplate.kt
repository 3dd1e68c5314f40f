/*
 * Shows one selectable interest chip whose round icon and label come from an InterestTabEntity.
 * Each click toggles isSelect, restyles the label, and then reports the new state through
 * onClickCallBack.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.baidu.hatch.model.InterestTabEntity
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.TemplateInterestItemBinding

class InterestTemplate : RelativeLayout {

  private var viewBinding: TemplateInterestItemBinding? = null

  var entity: InterestTabEntity? = null
    set(value) {
      field = value
      // The null-safe run lets entity be assigned before setupView has inflated the binding
      // without failing, though in that case nothing is drawn.
      viewBinding?.run {
        tvInterest.text = value?.name
        NetImgUtils.mInstance.displayCircleImage(
            value?.icon,
            ivInterest,
            resources.getDrawable(R.color.color_F6F6FB)
        )
      }

    }
  var onClickCallBack: ((Boolean) -> Unit)? = null

  constructor(context: Context?) : super(context) {
    setupView()
  }

  constructor(
      context: Context?, attrs: AttributeSet?
  ) : super(
      context, attrs
  ) {
    setupView()
  }

  private fun setupView() {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    viewBinding = TemplateInterestItemBinding.inflate(LayoutInflater.from(context), this, true)

    setOnClickListener {
      // The branch tests the old state before it flips, so a click on a selected chip (true)
      // applies the grey fill and grey text, and a click on an unselected chip sets white text on
      // no background.
      if (isSelect) {
        viewBinding?.run {
          tvInterest.backgroundResource = R.drawable.bg_fill_user_info_f6_bg
          tvInterest.textColorResource = R.color.color_9CA0AE
        }
      } else {
        viewBinding?.run {
          tvInterest.background = null
          tvInterest.textColorResource = R.color.color_white
        }
      }
      isSelect = !isSelect
      // The callback gets the value after the toggle, so that first click from false reports true.
      onClickCallBack?.invoke(isSelect)
    }
  }

  /**
   * Only the click listener restyles the label, so assigning this flag directly changes no
   * colours.
   */
  var isSelect: Boolean = false
}
