/*
 * Renders one challenge card as a tappable row. Setting cardEntity fills the cover, title,
 * description, label and action button from the card's challengeInfo, branching on its
 * challengeType. Either constructor creates the binding once, and every later update goes through
 * it. Both click listeners read cardEntity at tap time, so they pass whatever card is set then,
 * possibly null. isUserCenterStyle is read only inside the cardEntity setter, so it must be
 * assigned before the card to affect the button.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.textColor
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.PostChallengeItemBinding

/**
 * 挑战页ITEM
 */
class PostChallengeItemTemplate : FrameLayout {

  /**
   * Secondary constructor bodies run after property initializers, so the null initializer of
   * viewBinding does not undo the binding created in setupView.
   */
  constructor(context: Context) : super(context) {
    setupView()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setupView()
  }

  private var viewBinding: PostChallengeItemBinding? = null

  private fun setupView() {
    // attachToRoot is true, so the inflated root becomes a child of this FrameLayout.
    viewBinding = PostChallengeItemBinding.inflate(LayoutInflater.from(context), this, true)

    viewBinding?.root?.setOnClickListener {
      onClickCallBack?.invoke(cardEntity)
    }

    viewBinding?.btnAction?.setOnClickListener {
      onButtonClickCallBack?.invoke(cardEntity)
    }
  }


  var onClickCallBack: ((CardEntity?) -> Unit)? = null
  var onButtonClickCallBack: ((CardEntity?) -> Unit)? = null

  /**
   * 是否用户中心 ，控制不同的按钮UI展示
   */
  var isUserCenterStyle: Boolean = false

  /**
   * Each assignment repaints the row at once. For types other than 0, 1 and 3, only the image and
   * title change, and the label, description and button keep their earlier state.
   */
  var cardEntity: CardEntity? = null
    set(value) {
      field = value
      val challengeInfo = value?.challengeInfo
      // 系列挑战的封面图使用 DEFAULT_SERIES 后缀策略
      val bosSuffixType =
        if ((value != null && challengeInfo != null && challengeInfo.challengeType == 1)
        ) UPBOSSuffixType.DEFAULT_SERIES else UPBOSSuffixType.DEFAULT

      NetImgUtils.mInstance.displayRoundImage(
        value?.cover?.appendBOSSuffix(bosSuffixType.policy), viewBinding?.ivIcon,
        COMMON_IMAGE_PLACEHOLDER_DRAWABLE, 6.dp2px().toFloat()
      )
      viewBinding?.tvTitle?.text = value?.title
      // The description shows currentCheckNum through publish_already_check_count, and the label
      // gets the green style with publish_official text; the action button is left as it was.
      if (value?.challengeInfo?.challengeType == 3) {
        viewBinding?.tvContent?.text = context.resources.getString(
          R.string.publish_already_check_count, (value?.challengeInfo?.currentCheckNum)
        )
        viewBinding?.tvLabel?.visibility = View.VISIBLE
        viewBinding?.tvLabel?.backgroundResource = R.drawable.bg_post_challenge_item_label_green
        viewBinding?.tvLabel?.text = context.resources.getString(R.string.publish_official)
        viewBinding?.tvLabel?.textColor = context.resources.getColor(R.color.color_222222, null)

      } else if (value?.challengeInfo?.challengeType == 1) {
        viewBinding?.tvLabel?.visibility = View.VISIBLE
        viewBinding?.tvLabel?.backgroundResource = R.drawable.bg_post_challenge_item_label_purple
        viewBinding?.tvLabel?.text = context.resources.getString(R.string.publish_series)
        viewBinding?.tvLabel?.textColor = context.resources.getColor(R.color.color_white, null)

        // Counts related cards with at least one check. For example, three related cards with
        // currentCheckNum 2, 0 and 1 give 1 + 0 + 1 = 2, and a null list gives 0.
        val completedSize = value?.challengeInfo?.relatedCards?.sumOf {
          if ((it.challengeInfo?.currentCheckNum ?: 0) > 0) {
            1
          } else 0
        } ?: 0

        // With the example above, the string is formatted with 2 and 3; a null relatedCards passes
        // null as the total.
        viewBinding?.tvContent?.text = resources.getString(
          R.string.publish_need_check_series_count, completedSize, value?.challengeInfo?.relatedCards?.size
        )

        // Outside the user-center style, the button keeps its previous look for this type.
        if (isUserCenterStyle) {
          if (completedSize == 0) {
            viewBinding?.btnAction?.backgroundResource = R.drawable.bg_post_challenge_item_button_black
            viewBinding?.btnAction?.text = context.resources.getString(R.string.check_immediately)
            viewBinding?.btnAction?.textColor = context.resources.getColor(R.color.color_white, null)
          } else {
            viewBinding?.btnAction?.backgroundResource = R.drawable.bg_post_challenge_item_button_trans
            viewBinding?.btnAction?.text = context.resources.getString(R.string.publish_recheck)
            viewBinding?.btnAction?.textColor = context.resources.getColor(R.color.color_9FA2A6, null)
          }
        }
      } else if (value?.challengeInfo?.challengeType == 0) {
        viewBinding?.tvLabel?.visibility = View.GONE
        viewBinding?.tvContent?.text = context.resources.getString(
          R.string.publish_already_check_count, (value.challengeInfo?.currentCheckNum)
        )

        // A null currentCheckNum does not equal 0L, so it falls to the recheck style, the same as
        // a positive count.
        if (value.challengeInfo?.currentCheckNum == 0L) {
          viewBinding?.btnAction?.backgroundResource = R.drawable.bg_post_challenge_item_button_black
          viewBinding?.btnAction?.text = context.resources.getString(R.string.check_immediately)
          viewBinding?.btnAction?.textColor = context.resources.getColor(R.color.color_white, null)
        } else {
          viewBinding?.btnAction?.backgroundResource = R.drawable.bg_post_challenge_item_button_trans
          viewBinding?.btnAction?.text = context.resources.getString(R.string.publish_recheck)
          viewBinding?.btnAction?.textColor = context.resources.getColor(R.color.color_9FA2A6, null)
        }
      }
    }

  fun setBtnText(text: String) {
    viewBinding?.btnAction?.text = text
  }

  fun setDescText(text: String) {
    viewBinding?.tvContent?.text = text
  }

  fun showActionBtn(show: Boolean) {
    viewBinding?.btnAction?.visibility = if (show) View.VISIBLE else View.GONE
  }

  /**
   * 显示排名
   */
  fun showPosition(position: String) {
    // Only restyles the label and leaves its visibility alone, so it stays hidden if the
    // cardEntity setter made it GONE.
    viewBinding?.tvLabel?.backgroundResource = R.drawable.bg_post_challenge_item_label_black
    viewBinding?.tvLabel?.text = position
    viewBinding?.tvLabel?.textColor = context.resources.getColor(R.color.color_white, null)
  }

  fun showSigned(show: Boolean) {

    // A missing card or challengeInfo counts as 0 checks.
    val currentCheckNum =
      if (cardEntity != null && cardEntity?.challengeInfo != null) cardEntity?.challengeInfo?.currentCheckNum ?: 0L else 0L

    // With no checks the call does nothing, so ivSigned keeps whatever visibility it had.
    if (currentCheckNum > 0) {
      viewBinding?.ivSigned?.visibility = if (show) View.VISIBLE else View.GONE
    }
  }
}
