/*
 * Turns one challenge result into a flat RecyclerView list: a leading hint row, the joined
 * challenges, a recommendation heading, then the recommended challenges. Assigning data caches the
 * two list sizes. getInnerItemCount and getInnerViewType use only those sizes to map positions to
 * row types. onCreateInnerViewHolder builds one view per type, and onBindInnerViewHolder fills
 * challenge rows from the matching list and wires their clicks. A tapped button on a joined row
 * opens either a child-challenge dialog or the publish page, and in the second case the host
 * activity then closes.
 */
package com.baidu.upup.ui.publisher.challenges

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.ChallengeSubscribeListResult
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.ui.templates.PostChallengeItemTemplate
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectPublishActivity

internal class PostChallengeListAdapter : RecyclerAdapter() {

    /**
     * The setter runs only when data is assigned, so changing the lists inside an existing object
     * leaves the cached counts stale.
     */
    var data: ChallengeSubscribeListResult.Data? = null
        set(value) {
            field = value
            // A null object or a null list counts as zero rows.
            joinedChallengesCount = value?.unify?.size ?: 0
            recommendChallengesCount = value?.recommend?.size ?: 0
        }

    private var joinedChallengesCount = 0
    private var recommendChallengesCount = 0

    override fun getInnerItemCount(): Int {
        var count = 0
        // For example, with 0 joined and 3 recommended the count is 0+1+3+1 = 5: hint, heading and
        // three rows. With 2 joined and none recommended it is 3. With both at zero the list is
        // empty and has no hint.
        if (joinedChallengesCount + recommendChallengesCount >= 1) {
            // 无话题时，提示内容占位
            count = joinedChallengesCount + 1
            if (recommendChallengesCount >= 1) {
                // 推荐文字占位
                count += recommendChallengesCount + 1
            }
        }
        return count
    }

    override fun getInnerViewType(position: Int): Int {
        return when {
            position == 0 -> {
                // 无参与过的话题提示
                TYPE_HINT_NO_CHALLENGES
            }
            // With 2 joined, positions 1 and 2 are joined rows, position 3 is the heading and
            // position 4 onward are recommended rows.
            position in 1..joinedChallengesCount -> {
                // 参与过的话题列表
                TYPE_JOINED_CHALLENGES
            }
            position == joinedChallengesCount + 1 -> {
                // 推荐文字
                TYPE_RECOMMEND_TEXT
            }
            position in joinedChallengesCount + 2..joinedChallengesCount + recommendChallengesCount + 2 -> {
                // 推荐话题
                TYPE_RECOMMEND_CHALLENGES
            }
            else -> -1
        }
    }

    override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
        // 无参与过的话题提示
        val type = holder.itemViewType
        if (type == TYPE_HINT_NO_CHALLENGES) {
            val hint = holder.view
            // Position 0 is always the hint slot. It is shown only when nothing was joined;
            // otherwise it is collapsed to zero size so it takes no space. The visibility check
            // skips rewriting params that already match.
            if (joinedChallengesCount < 1) {
                if (hint.visibility != View.VISIBLE) {
                    hint.visibility = View.VISIBLE
                    hint.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    hint.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                if (hint.visibility != View.GONE) {
                    hint.visibility = View.GONE
                    hint.layoutParams.width = 0
                    hint.layoutParams.height = 0
                }
            }
        }
        // 参与过的话题和推荐话题列表
        val view = holder.view as? PostChallengeItemTemplate
        // Only challenge rows use PostChallengeItemTemplate, so the hint and heading views fail
        // the cast and binding ends here.
        if (view != null) {
            view.cardEntity = when (type) {
                TYPE_JOINED_CHALLENGES -> {
                    // Joined rows start at position 1, so position 1 maps to index 0.
                    val i = position - 1
                    if (i in 0..joinedChallengesCount) {
                        data?.unify?.get(i)
                    } else {
                        null
                    }
                }
                TYPE_RECOMMEND_CHALLENGES -> {
                    // With 2 joined, position 4 gives 4−2−2 = 0, the first recommended entry.
                    val i = position - 2 - joinedChallengesCount
                    if (i in 0..recommendChallengesCount) {
                        data?.recommend?.get(i)
                    } else {
                        null
                    }
                }
                else -> null
            }
            // Without an entity, the texts and callbacks below are not set on this bind.
            if (view.cardEntity == null) {
                return
            }
            // Only recommended rows get the look button label and the description. Joined rows
            // keep the template's own text.
            if (holder.itemViewType == TYPE_RECOMMEND_CHALLENGES) {
                // 推荐话题
                view.setBtnText(view.context.getString(R.string.take_a_look))
                view.setDescText(view.cardEntity?.des ?: "")
            }
            // The view type is read when the click happens, so a recycled view acts on its current
            // row type.
            view.onButtonClickCallBack = {
                if (holder.itemViewType == TYPE_RECOMMEND_CHALLENGES) {
                    // 推荐列表点击直接跳转
                    view.context.redirectDetailByCard(it)
                } else {
                    // 如果为父话题，则直接弹出子话题列表
                    if (it?.challengeInfo?.challengeType == 1) {
                        ChildPostChallengeListDialog(view.context, it, true).show()
                    } else {
                        // The delayed finish only happens when the view's context is an Activity;
                        // otherwise the page stays open after the redirect.
                        view.context.redirectPublishActivity(it, true)
                        // 延时 500ms 关闭当前页面
                        dispatchMainLoopWork({ (view.context as? Activity)?.finish() }, 500)
                    }
                }
            }
            // Tapping the row body opens the detail for both joined and recommended rows.
            view.onClickCallBack = {
                view.context.redirectDetailByCard(it)
            }
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapter.RecyclerViewHolder {
        return when (viewType) {
            // 如果没有参与过的话题，则显示没有参与过话题
            TYPE_HINT_NO_CHALLENGES -> {
                // Built hidden with a 0×0 size. Bind expands it only when no joined challenges
                // exist.
                val empty = View.inflate(parent.context, R.layout.view_no_challenges, null)
                empty.layoutParams = ViewGroup.LayoutParams(0, 0)
                empty.visibility = View.GONE
                RecyclerAdapter.RecyclerViewHolder(empty)
            }
            TYPE_JOINED_CHALLENGES -> {
                // Joined and recommended rows share this template and the 12dp top padding; only
                // binding tells them apart.
                val view = PostChallengeItemTemplate(parent.context)
                view.setPadding(view.paddingLeft, 12.dp2px(),
                        view.paddingRight, view.paddingBottom)
                RecyclerAdapter.RecyclerViewHolder(view)
            }
            TYPE_RECOMMEND_TEXT -> {
                val view = TextView(parent.context)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setTextColor(parent.context.getColor(R.color.color_common_text))
                view.setPadding(view.paddingLeft, 30.dp2px(),
                        view.paddingRight, view.paddingBottom)
                view.typeface = Typeface.DEFAULT_BOLD
                view.text = parent.resources.getText(R.string.recommend_challenges)
                RecyclerAdapter.RecyclerViewHolder(view)
            }
            TYPE_RECOMMEND_CHALLENGES -> {
                val view = PostChallengeItemTemplate(parent.context)
                view.setPadding(view.paddingLeft, 12.dp2px(),
                        view.paddingRight, view.paddingBottom)
                RecyclerAdapter.RecyclerViewHolder(view)
            }
            else -> {
                // Any other type, including the -1 that getInnerViewType returns for unmatched
                // positions, gets an empty hidden TextView.
                val hint = TextView(parent.context)
                hint.visibility = View.GONE
                RecyclerAdapter.RecyclerViewHolder(hint)
            }
        }
    }

}
