/*
 * Renders one post card inside a challenge's detail list, reusing the multi-image feed template
 * with a five-line description limit, indentation and a reduced image grid. Each
 * updateWithCardEntity call runs the parent binding first. It then sets the star tag's visibility
 * from contentFlag and swaps any earlier author comment row for one built from the new entity.
 * doInitialize wires the expand button and the star tag. A tap on the star tag reports a screen
 * point to whoever set onStarClick.
 */
package com.baidu.upup.ui.challenge.detail.template

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.matchParent
import com.baidu.hatch.utils.extensions.showDateDetail
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.upup.R
import com.baidu.upup.ui.templates.FeedMultiImageTemplate
import com.baidu.upup.ui.templates.views.FunctionBarType
import com.baidu.upup.ui.utils.redirectUserHome

import kotlinx.android.synthetic.main.comment_header_item.view.*
import kotlinx.android.synthetic.main.popup_window_star_post_tips.view.*
import kotlinx.android.synthetic.main.template_challenge_detail_post.view.*

/**
 * 挑战详情里定制的CardTemplate，不同于[com.baidu.upup.ui.templates.FeedMultiImageTemplate]
 * 显示头部关联作者的评论
 */
@SuppressLint("ViewConstructor")
class ChallengeDetailPostTemplate(context: Context, val challengeCardEntity: CardEntity?) : FeedMultiImageTemplate(context) {

    override val maxDesLines: Int
        get() = 5

    override val needIndent: Boolean
        get() = true

    override val needReduceNineImages: Boolean
        get() = true

    override fun getLayoutId(): Int = R.layout.template_challenge_detail_post

    // Receives the star tag's left edge and bottom edge in screen pixels; if it is left null, taps
    // on the tag do nothing.
    var onStarClick: ((xLocation: Int, yLocation: Int) -> Unit)? = null

    private val starTipsDialog by lazy {
        createStarTipsDialog()
    }

    private var authorCommentView: View? = null

    // Every bind applies the challenge-detail bar style and hands the bar both the post entity and
    // the challenge entity passed to the constructor.
    override fun updateFunctionBar(entity: CardEntity) {
        function_bar?.setupStyle(FunctionBarType.CHALLENGE_DETAIL_POST_CARD)
        function_bar?.cardEntity = entity
        function_bar?.challengeCardEntity = challengeCardEntity
    }

    override fun updateVideo(entity: VideoCardEntity) {
        multi_image_layout?.showVideoImage(entity)
    }

    override fun updateWithCardEntity(data: CardEntity?) {
        super.updateWithCardEntity(data)
        data?.let {
            // Only a contentFlag of exactly 1 shows the star tag; null or any other value hides
            // it.
            tag_star_post?.visibility = if (cardEntity?.contentFlag == 1)
                View.VISIBLE else View.GONE

            addAuthorComment(data)
        }
    }


    private fun addAuthorComment(data: CardEntity) {
        // Removing the previously added row first keeps a rebound card from stacking one comment
        // row per bind.
        authorCommentView?.let { this@ChallengeDetailPostTemplate.root.removeView(it) }
        authorCommentView = null
        // Only the first exposure comment is shown; a null or empty list leaves the card with no
        // comment row.
        data.exposureComment?.firstOrNull()?.let {
            val commentItemTemplate = LayoutInflater.from(context).inflate(R.layout.comment_header_item, null, false)
            commentItemTemplate?.run {
                // Full width with 15 dp above and the same start margin as the post content, so
                // the comment lines up under the body text.
                val params = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
                params.topMargin = 15.dp2px()
                params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.challenge_detail_post_content_left_margin)
                // The comment view is attached to the template's own root, not looked up inside itself
                this@ChallengeDetailPostTemplate.root.addView(this, params)
                authorCommentView = this

                comment_avatar.setAvatar(it.user?.iconUrl)
                comment_avatar.setCertifiedIcon(it.user?.certificationList?.firstOrNull()?.icon)
                // The avatar and the name both open the commenter's home page, and do nothing when
                // the user or its ID is null.
                comment_avatar.setOnClickListener { _ ->
                    it.user?.userID?.let {
                        context?.let { ctx ->
                            ctx.redirectUserHome(it)
                        }
                    }
                }

                comment_name.text = it.user?.name
                comment_name.setOnClickListener { _ ->
                    it.user?.userID?.let {
                        context?.let { ctx ->
                            ctx.redirectUserHome(it)
                        }
                    }
                }
                // The author tag is always hidden in this row.
                iv_author_tag.visibility = View.GONE


                // publishDate is scaled by 1000 before formatting, so it is treated as seconds,
                // e.g. 90 becomes 90000.
                comment_time.text = (it.publishDate * 1000).showDateDetail()

                comment_content.text = it.content
                comment_content.maxLines = 2
                comment_content.ellipsize = TextUtils.TruncateAt.valueOf("END")
                // Tapping the row outside the avatar and name opens the post's detail page with
                // true passed.
                setOnClickListener {
                    jumpDetailPage(true)
                }
            }
        }
    }


    // Highlights only the first occurrence of the concentration keyword inside the tips text. The
    // dialog closes on an outside touch.
    private fun createStarTipsDialog(): Dialog {
        val dialog = View.inflate(context, R.layout.popup_window_star_post_tips, null)
        val pw = Dialog(context, R.style.StarPostTipsDialog)
        pw.setContentView(dialog, ViewGroup.LayoutParams(wrapContent, wrapContent))
        pw.setCanceledOnTouchOutside(true)


        val tips = resources.getString(R.string.star_post_tips)
        val keyword = resources.getString(R.string.star_post_concentration)
        val style = SpannableString(tips)
        val index = tips.indexOf(keyword)
        style.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF176E)), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.tips_star_post?.text = style

        return pw
    }

    private fun showTipsDialog(location: IntArray) {
        starTipsDialog.window?.attributes?.run {
            gravity = Gravity.TOP or Gravity.END
            x = 7.dp2px()
            y = location[1] + (tag_star_post?.height ?: 0) - UIUtils.getStatusBarHeight()
        }
        starTipsDialog.show()
    }

    override fun doInitialize() {
        super.doInitialize()
        author_bar?.showFollowStatus = false
        // Expanding lifts the line limit, hides the button and stores isExpand on the entity.
        tv_expand?.setOnClickListener {
            tv_content?.maxLines = Int.MAX_VALUE
            tv_expand?.visibility = View.GONE
            cardEntity?.isExpand = true
        }
        tag_star_post?.setOnClickListener {
            // Reports the bottom-left corner of the tag, e.g. a tag at screen y 400 with height 60
            // gives onStarClick(x, 460).
            val location = IntArray(2)
            tag_star_post?.getLocationOnScreen(location)
            onStarClick?.invoke(location[0], location[1] + (tag_star_post?.height ?: 0))
        }
    }
}
