/*
 * Fills a card with the user's check-in distribution. It shows a title, an optional statistics
 * line and a list that holds either one ChallengeProgressBar per challenge or a guide that prompts
 * the user to check in. updateProgressBars creates bars that stay hidden until
 * playListEnterAnimation starts their staggered entrance. The title methods switch the heading
 * between recommended challenges and the record detail; the detail version colors the day count
 * inside its description.
 */
package com.baidu.upup.ui.record.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.CheckSummaryEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.screenWidth
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R
import com.baidu.upup.databinding.ViewMarkDistributionBinding
import com.baidu.upup.databinding.ViewUserRecordCheckGuideBinding
import com.baidu.upup.ui.utils.redirectPostChallengeList
import com.baidu.upup.ui.utils.redirectPublishActivity
import kotlin.LazyThreadSafetyMode

/**
 * 打卡分布
 */
class MarkDistributionView(context: Context) : FrameLayout(context) {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewMarkDistributionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    init {
        background =
            ContextCompat.getDrawable(context, R.drawable.shape_mark_distribution_bg)
    }

    fun playListEnterAnimation() {
        var delay: Long = 0
        // Each ChallengeProgressBar starts 100 ms after the previous one (0, 100, 200 ms…), and
        // other children are skipped. After showCheckGuid the list holds only the guide, so
        // nothing animates.
        viewBinding.llMarkDistribution.children.forEach {
            if (it is ChallengeProgressBar) {
                it.startEnterAnimation(delay)
                delay += 100
            }
        }
    }

    fun showCheckGuid() {
        // The guide replaces both the statistics line and all list content.
        viewBinding.tvData.visibility = View.GONE
        viewBinding.llMarkDistribution.run {
            removeAllViews()
            val checkGuideLayout = ViewUserRecordCheckGuideBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            ).apply {
                root.setPadding(0, dp2px(65), 0, dp2px(15))
                checkButton.setOnClickListener {
                    // A non-empty value stored under the draft key sends the user to the publish
                    // screen; otherwise they go to the challenge list.
                    if (!TextUtils.isEmpty(KvStorge.getInstance().getString("post_publisher_create_post_draft_data"))) {
                        context.redirectPublishActivity(null, false, true)
                    } else {
                        context.redirectPostChallengeList()
                    }
                }
            }
            addView(
                checkGuideLayout.root,
                LayoutParams(screenWidth, wrapContent)
            )
        }
    }

    fun showRecommendChallengeTitle() {
        viewBinding.listTitle.text = resources.getString(R.string.recommend_challenge)
        viewBinding.listTitle.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(resources, R.mipmap.ic_recommend_challenge, null),
            null,
            null,
            null
        )
        viewBinding.listDes.visibility = View.GONE
    }

    fun showRecordListTitle(continueCheckDays: Int) {
        viewBinding.listTitle.text = resources.getString(R.string.mark_detail)
        viewBinding.listTitle.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(resources, R.mipmap.ic_record_detail, null),
            null,
            null,
            null
        )
        viewBinding.listDes.visibility = View.VISIBLE
        // Finds the first place the day number appears in the formatted text, so for 7 days the
        // span covers the single character "7".
        val startPosition = context.getString(
            R.string.user_continue_check_days,
            continueCheckDays
        ).indexOf(continueCheckDays.toString())
        val spannableString = SpannableString(
            context.getString(
                R.string.user_continue_check_days,
                continueCheckDays
            )
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_222222)),
            startPosition,
            (startPosition + (continueCheckDays.toString().length)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.listDes.text = spannableString
    }

    fun updateProgressBars(list: List<CheckSummaryEntity>) {
        viewBinding.llMarkDistribution.run {
            removeAllViews()
            // Every bar is created hidden, so the list stays blank until playListEnterAnimation
            // runs.
            list.forEachIndexed { index, checkSummaryEntity ->
                ChallengeProgressBar(
                    context,
                    needEnterAnimation = true
                ).apply {
                    data = checkSummaryEntity
                }.also {
                    addView(
                        it,
                        MarginLayoutParams(
                            MarginLayoutParams.WRAP_CONTENT,
                            MarginLayoutParams.WRAP_CONTENT
                        ).apply {
                            // Only bars before the last get a 10 dp gap, so with three items the
                            // first two have one.
                            if (index < list.size - 1) {
                                bottomMargin = dp2px(10)
                            }
                        }
                    )
                }
            }
        }
    }

    fun updateStatisticsDataUI(userEntity: UserEntity) {
        viewBinding.tvData.visibility = VISIBLE
        val checkDayStr = userEntity.totalPostNum.toString()
        // A missing record entity or percent is shown as 0.
        val recordStatisticsStr = (userEntity.userRecordEntity?.exceedPercent ?: 0).toString()

        viewBinding.tvData.text = context.getString(
            R.string.mark_distribution_statistics_data,
            checkDayStr,
            recordStatisticsStr
        ).let {
            SpannableStringBuilder(it).apply {
                // These fixed offsets expect the formatted text to put the first value at index 4
                // and the second at index 10 after the first value's length. With 12 posts,
                // characters 4 to 6 are colored, and with 35 percent, characters 12 to 15 are: the
                // number plus one more character.
                val checkDaysStringStartIndex = 4
                val recordStartIndex = 10
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.color_common_text
                        )
                    ),
                    checkDaysStringStartIndex,
                    checkDaysStringStartIndex + checkDayStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.color_common_text
                        )
                    ),
                    recordStartIndex + checkDayStr.length,
                    recordStartIndex + checkDayStr.length +
                            1 + recordStatisticsStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
