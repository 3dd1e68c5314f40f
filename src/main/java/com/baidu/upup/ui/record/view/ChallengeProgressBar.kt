/*
 * Shows one challenge's check-in count as a horizontal bar: an icon, the challenge name, a colored
 * circle and a count label. Assigning data pushes every field of the entity through the private
 * setters, and the bar width is the entity's percent scaled to progressMaxWidth, with
 * progressMinWidth as the floor. When built with needEnterAnimation, the bar starts invisible and
 * stays hidden until startEnterAnimation slides and fades it in. Factory produces a smaller
 * variant by changing sizes after construction but before data is assigned.
 */
package com.baidu.upup.ui.record.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.baidu.hatch.model.CheckSummaryEntity
import com.baidu.hatch.utils.extensions.dimen
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.ViewChallengeProgressBinding
import com.baidu.upup.ui.parseColor
import kotlin.LazyThreadSafetyMode

/**
 * 单个挑战打卡次数的进度条
 */
class ChallengeProgressBar(
    context: Context,
    private val progressMaxWidth: Int = screenWidth - dp2px(60),
    needEnterAnimation: Boolean = false
) : FrameLayout(context) {

    /**
     * Inflating with attachToRoot true adds the layout as this view's child the first time
     * viewBinding is read, whether that happens in init or in the data setter.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewChallengeProgressBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    var data: CheckSummaryEntity? = null
        /**
         * 通过设置data，去更新子view
         */
        set(value) {
            field = value
            value?.run {
                setIconUrl(icon)
                setTypeText(name ?: "")
                setTextColor(parseColor(textColor, Color.WHITE))
                setCircleColor(parseColor(circleColor, Color.WHITE))
                setProgressBarColor(parseColor(bgColor, Color.WHITE))
                setMarkCount(totalPostNum)
                // Percent is read as a share of 100, so percent 40 with a 600 px maximum gives 240
                // px; setProgressWidth then applies the minimum width.
                setProgressWidth((percent.toFloat() / 100 * progressMaxWidth).toInt())
            }
        }

    /**
     * Read each time data is assigned, so a change made here before data is set, as Factory does,
     * affects the width.
     */
    private var progressMinWidth: Int = dimen(context, R.dimen.challenge_progress_bar_min_width)

    init {
        // The whole bar is hidden, and the circle and count are made transparent, so
        // startEnterAnimation can reveal them in stages.
        if (needEnterAnimation) {
            visibility = View.INVISIBLE
            viewBinding.vCircle.alpha = 0f
            viewBinding.tvCount.alpha = 0f
        }
    }

    /**
     * mutate() gives this view its own copy of the drawable's state, so recoloring one bar does
     * not change others that share the same background resource.
     */
    private fun setCircleColor(@ColorInt color: Int) {
        (viewBinding.vCircle.background.mutate() as GradientDrawable).setColor(color)
    }

    private fun setIconUrl(url: String?) {
        NetImgUtils.mInstance.displayImage(
            url,
            viewBinding.nivIcon,
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.WHITE)
                val cornerRadius = dp2px(4).toFloat()
                cornerRadii = floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            }
        )
    }

    private fun setMarkCount(count: String?) {
        // A null count leaves the label empty; otherwise the localized unit is appended after the
        // count.
        viewBinding.tvCount.text = count?.run {
            StringBuilder(this)
                .append(context.getString(R.string.sign_times_unit))
                .toString()
        } ?: ""
    }

    private fun setProgressBarColor(@ColorInt color: Int) {
        (viewBinding.llProgress.background.mutate() as GradientDrawable).setColor(color)
    }

    private fun setProgressWidth(width: Int) {
        val params = viewBinding.llProgress.layoutParams
        // Widths below progressMinWidth are raised to it, so even 0 percent leaves room for the
        // icon and name. The existing params object is changed in place.
        params.width = if (width < progressMinWidth) progressMinWidth else width
    }

    private fun setTextColor(@ColorInt color: Int) {
        viewBinding.tvType.setTextColor(color)
    }

    private fun setTypeText(text: String) {
        viewBinding.tvType.text = text
    }

    /**
     * 以入场的动画开始，显示
     */
    fun startEnterAnimation(delay: Long) {
        // The bar slides in from its full maximum width to the left and fades in over the same
        // second, and it becomes visible only once the delay has passed.
        ObjectAnimator.ofFloat(this, TRANSLATION_X, -progressMaxWidth.toFloat(), 0f).apply {
            duration = 1000
            startDelay = delay
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    visibility = View.VISIBLE
                }
            })
        }.start()

        ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply {
            duration = 1000
            startDelay = delay
        }.start()

        // The circle and count start fading in 1000 ms after the slide begins, when it ends, and
        // finish 300 ms later.
        ObjectAnimator.ofFloat(viewBinding.vCircle, ALPHA, 0f, 1f).apply {
            duration = 300
            startDelay = 1000 + delay
        }.start()
        ObjectAnimator.ofFloat(viewBinding.tvCount, ALPHA, 0f, 1f).apply {
            duration = 300
            startDelay = 1000 + delay
        }.start()
    }

    class Factory {
        fun createUserRecordShareChallengeProgressBar(context: Context): ChallengeProgressBar {
            // Uses a 225 dp maximum and a 95 dp minimum. All the sizes below must be set before
            // data is assigned, because the width is computed at that point.
            return ChallengeProgressBar(context, dp2px(225)).apply {
                progressMinWidth = dp2px(95)
                viewBinding.apply {
                    root.layoutParams.height = dp2px(25)
                    llProgress.layoutParams.height = dp2px(25)
                    (nivIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = dp2px(22)
                    nivIcon.layoutParams.apply {
                        width = dp2px(15)
                        height = dp2px(15)
                    }
                    (tvType.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = dp2px(2)
                    tvType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    (flCircleVc.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = dp2px(11)
                    (flCircleVc.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = dp2px(3)
                    flCircleVc.layoutParams.height = dp2px(25)
                    vCircle.layoutParams.apply {
                        width = dp2px(19)
                        height = dp2px(19)
                    }
                    tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                }


            }
        }
    }
}
