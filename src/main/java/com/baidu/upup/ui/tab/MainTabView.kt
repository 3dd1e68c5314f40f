/*
 * Draws the main bottom tab bar as a horizontal row with one child per key of
 * mainTabPageViewConfigMap, in that map's order. The publisher key becomes a fixed-width image,
 * the message key becomes a TabItemView wrapped together with a count badge, and every other key
 * becomes a plain TabItemView. A click stores the child's page in currentPage. Its setter reports
 * every assignment to onPageSelectedCallback, then moves selection between children by their index
 * in the map. Selection reaches each TabItemView through setSelected, which hides the static icon
 * behind a one-shot Lottie animation until the animation ends.
 */
package com.baidu.upup.ui.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleObserver

import com.airbnb.lottie.LottieAnimationView
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.hatch.utils.extensions.textResource
import com.baidu.hatch.utils.extensions.textSizeDimen
import com.baidu.upup.R

class MainTabView @JvmOverloads constructor(c: Context?, attrs: AttributeSet? = null) :
    LinearLayout(c, attrs), View.OnClickListener, LifecycleObserver {

    /**
     * A single badge instance for the message tab. It is declared before the init block so it
     * already exists when setupViews runs. A view can have only one parent, so only one message
     * tab can be built.
     */
    private val tvMessageCount: TextView = TextView(c).apply {
        backgroundResource = R.drawable.red_dot_ff3517
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        textColorResource = R.color.color_white
        setPadding(dp2px(2), 0, dp2px(2), 0)
        visibility = View.GONE
        minWidth = dp2px(12)
        gravity = Gravity.CENTER
    }

    init {
        setupViews()
    }

    /**
     * Receives (old, new) for every currentPage assignment, including PAGE_PUBLISHER and repeats
     * of the current page, before any selection change.
     */
    var onPageSelectedCallback: ((oldPage: MainTabPages, newPage: MainTabPages) -> Unit)? = null

    /**
     * The setter never stores PAGE_PUBLISHER. For example, when the current page is PAGE_HOME and
     * PAGE_PUBLISHER is assigned, the callback gets (PAGE_HOME, PAGE_PUBLISHER) but the field
     * stays PAGE_HOME and no tab changes.
     */
    var currentPage: MainTabPages = MainTabPages.PAGE_UNKNOWN
        set(value) {
            onPageSelectedCallback?.invoke(field, value)
            if (value != MainTabPages.PAGE_PUBLISHER && field != value) {
                // This runs before the field update because selectPage reads currentPage to find
                // the tab it must deselect.
                selectPage(value)
                field = value
            }
        }

    /**
     * A child's index equals its key's position in the map, because setupViews adds children in
     * that order; PAGE_MESSAGE is index 3, for example. PAGE_UNKNOWN gives -1, getChildAt returns
     * null, so the first call only selects. The message wrapper is a ViewGroup, which passes the
     * selected state down to its children.
     */
    private fun selectPage(pageType: MainTabPages) {
        getChildAt(mainTabPageViewConfigMap.keys.indexOf(currentPage))?.isSelected = false
        getChildAt(mainTabPageViewConfigMap.keys.indexOf(pageType))?.isSelected = true
    }

    private fun setupViews() {
        orientation = HORIZONTAL
        mainTabPageViewConfigMap.keys.forEach {
            val item = when (it) {
                MainTabPages.PAGE_PUBLISHER -> createPublisherTabView().apply {
                    this@MainTabView.addView(this, createPublisherTabLayoutParams())
                }
                MainTabPages.PAGE_MESSAGE -> createMessageTabView(it).apply {
                    this@MainTabView.addView(this, createMessageTabLayoutParams())
                }
                else -> createNormalTabView(it).apply {
                    this@MainTabView.addView(this, createNormalTabLayoutParams())
                }
            }
            // The tag lets onClick map the clicked view back to its page.
            item.tag = it
            item.setOnClickListener(this@MainTabView)
        }
    }

    private fun createMessageTabLayoutParams() = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
        weight = 1f
    }

    /**
     * Wraps a TabItemView so the badge can sit at its end. The inner view gets the
     * main_tab_tv_message_count id so the badge's END_OF rule can refer to it.
     */
    private fun createMessageTabView(page: MainTabPages) =
        RelativeLayout(context).apply {
            addView(createNormalTabView(page).also {
                it.id = R.id.main_tab_tv_message_count
            }, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })

            addView(tvMessageCount, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                dp2px(12)
            ).apply {
                addRule(RelativeLayout.END_OF, R.id.main_tab_tv_message_count)
                // The negative start margin of dp2px(-4) pulls the badge back over the tab's edge;
                // the top margin is dp2px(2).
                setMargins(dp2px(-4), dp2px(2), 0, 0)
            })
        }

    private fun createNormalTabLayoutParams() = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
        weight = 1f
    }

    private fun createNormalTabView(page: MainTabPages) =
        TabItemView(context).apply {
            itemType = page
        }

    /**
     * Fixed width of dp2px(72 + 4); the other tabs share the remaining width equally through
     * weight 1.
     */
    private fun createPublisherTabLayoutParams() =
        LayoutParams(dp2px(72 + 4), LayoutParams.MATCH_PARENT)

    private fun createPublisherTabView() =
        ImageView(context).apply {
            gravity = Gravity.CENTER
            scaleType = ImageView.ScaleType.CENTER
            setImageResource(R.mipmap.tab_publish)
        }

    /**
     * A label with its icon drawn above it, plus a Lottie view over it that plays once whenever
     * the tab becomes selected.
     */
    class TabItemView(context: Context) : FrameLayout(context) {
        var itemType: MainTabPages? = null
            set(value) {
                // Repeated values are skipped. Pages without a config entry, such as
                // PAGE_PUBLISHER or PAGE_UNKNOWN, leave the view empty.
                if (field != value) {
                    field = value
                    mainTabPageViewConfigMap[itemType]?.iconResId?.let {
                        // setCompoundDrawables draws using the drawable's current bounds, so they
                        // are first set to its intrinsic size.
                        ResourcesCompat.getDrawable(resources, it, null)?.let { drawable ->
                            drawable.bounds = Rect(
                                0, 0,
                                drawable.intrinsicWidth, drawable.intrinsicHeight
                            )
                            tvIcon.setCompoundDrawables(null, drawable, null, null)
                        }
                    }

                    mainTabPageViewConfigMap[itemType]?.textResId?.let {
                        tvIcon.textResource = it
                    }

                    mainTabPageViewConfigMap[itemType]?.animationPath?.let {
                        animationView.also { lottie -> lottie.setAnimation(it) }
                    }
                }
            }

        /**
         * Only real changes do work. Selecting plays the animation only when the page's config has
         * an animationPath.
         */
        var isItemSelected = false
            set(value) {
                if (value != field) {
                    field = value
                    tvIcon.isSelected = value
                    if (!value) cancelSelectedAnimation()
                    else if (mainTabPageViewConfigMap[itemType]?.animationPath != null) playSelectedAnimation()
                }
            }

        private val tvIcon = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(0, dp2px(4), 0, 0)
            setTextColor(resources.getColorStateList(R.color.main_tab_text_color_selector, null))
            textSizeDimen = R.dimen.main_tab_name_size
            includeFontPadding = false
        }

        private val animationView = LottieAnimationView(context).apply {
            visibility = View.GONE
            // When playback ends, the Lottie view is hidden and the icon's filter is cleared, so
            // the static selected icon shows again.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    cancelSelectedAnimation()
                }
            })
        }

        init {
            addView(tvIcon)
            addView(animationView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
                .apply {
                    // Insets the animation by dp2px(20) on the left, right and bottom, and leaves
                    // the top flush.
                    dp2px(20).let {
                        setMargins(it, 0, it, it)
                    }
                })
        }

        private fun cancelSelectedAnimation() {
            animationView.visibility = GONE
            // Index 1 of compoundDrawables is the top drawable, which is the icon set in itemType.
            tvIcon.compoundDrawables[1]?.clearColorFilter()
        }

        private fun playSelectedAnimation() {
            animationView.visibility = VISIBLE
            animationView.playAnimation()
            // CLEAR mode makes the icon draw fully transparent while the animation plays over it,
            // so the two images never overlap.
            tvIcon.compoundDrawables[1]?.colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.CLEAR)
        }

        /**
         * Selection set by selectPage, or passed down by the message wrapper, arrives here and is
         * copied into isItemSelected.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            isItemSelected = selected
        }
    }

    /**
     * Views without a MainTabPages tag are ignored.
     */
    override fun onClick(v: View?) {
        v?.apply {
            (tag as? MainTabPages)?.apply {
                when (this) {
                    MainTabPages.PAGE_MESSAGE, MainTabPages.PAGE_MINE -> {
                        // Message and mine switch only when the callback's argument is true;
                        // otherwise currentPage is not assigned and the callback never fires.
                        PassportManager.autoLoginAndDo {
                            if (it) {
                                currentPage = this
                            }
                        }
                    }
                    else -> {
                        currentPage = this
                    }
                }
            }
        }
    }

    /**
     * The badge is hidden for zero or negative counts, shows the exact number below 100, and shows
     * "99+" otherwise. For example, 7 shows "7" and 250 shows "99+". When the badge is hidden, its
     * old text is left in place.
     */
    fun updateMessageCount(count: Int) {
        if (count <= 0) tvMessageCount.visibility = View.GONE
        else if (count < 100) {
            tvMessageCount.text = count.toString()
            tvMessageCount.visibility = View.VISIBLE
        }
        else {
            tvMessageCount.text = "99+"
            tvMessageCount.visibility = View.VISIBLE
        }
    }
}
