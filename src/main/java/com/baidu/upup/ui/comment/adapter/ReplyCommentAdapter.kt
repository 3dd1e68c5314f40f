/*
 * Binds a list of reply comments into rows inflated from the comment_item layout, using a single
 * view type. The row count comes straight from the backing list, and getData hands out that same
 * list object. Each bind fills the avatar, certification icon, time, name, like state and author
 * tag, then routes taps to the listener set through setOnCommentClickListener. If no listener is
 * set, the taps do nothing. relatedCardCallback is asked for the card on every bind, so the author
 * tag follows whatever card it returns at that moment.
 */
package com.baidu.upup.ui.comment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CertificationEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.utils.extensions.imageResource
import com.baidu.hatch.utils.extensions.showDateDetail
import com.baidu.upup.R
import com.baidu.upup.ui.comment.CommentUtils
import com.baidu.upup.ui.comment.view.EllipsizeTextView
import com.baidu.upup.ui.view.CertifiedAvatarView

/**
 * 回复回复的列表
 */
class ReplyCommentAdapter(context: Context, commentList: MutableList<CommentEntity>) :
    RecyclerAdapter() {

    private var mContext: Context = context
    var context: Context = context
    private var replyText = context.resources.getString(R.string.comment_reply)
    private var commentList: MutableList<CommentEntity> = commentList
    private var onClickListener: View.OnClickListener? = null
    /**
     * Invoked once per bound row, and its author's userID is compared with the comment user's
     * userID.
     */
    var relatedCardCallback: (() ->CardEntity?)? = null


    /**
     * Returns the backing list itself. Changes made through it alter the count and the bound rows,
     * but nothing here notifies the adapter.
     */
    fun getData(): MutableList<CommentEntity> {
        return commentList
    }

    override fun getInnerItemCount(): Int {
        return commentList.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Out-of-range positions return before any view is touched. After the guard, getOrNull can
        // still yield a null element, so the later steps use safe calls.
        if (position < 0 || position >= commentList.size) return
        val comment = commentList.getOrNull(position)
        if (comment != null) {
            (holder as CommentItemListHolder).mContent.setCommentData(comment, 4)
        }
        if (holder is CommentItemListHolder) {
            val holder = holder as CommentItemListHolder
            holder.mAvatar.setAvatar(comment?.user?.iconUrl)
            val certificationEntity: CertificationEntity? =
                comment?.user?.certificationList?.firstOrNull()
            holder.mAvatar.setCertifiedIcon(certificationEntity?.icon)
            // publishDate is multiplied by 1000 before formatting, so a value of 1500 is formatted
            // as 1500000. A null comment or date leaves the text null.
            holder.mTime.text = comment?.publishDate?.times(1000L)
                ?.showDateDetail()

            // The name is only written when it is non-empty. Otherwise the view is cleared.
            if (!TextUtils.isEmpty(comment?.user?.name)) {
                holder.mName.text = comment?.user?.name
            } else {
                holder.mName.text = ""
            }
            comment?.apply {
                if (isLike) {
                    holder.mCommentLike.imageResource = R.mipmap.comment_like
                } else {
                    holder.mCommentLike.imageResource = R.mipmap.comment_unlike
                }
            }
            comment?.apply {
                // A like count of zero or below hides the number with INVISIBLE rather than GONE,
                // so the row keeps its space.
                if (likeNum > 0) {
                    holder.mCommentLikeNumber.visibility = View.VISIBLE
                    holder.mCommentLikeNumber.text = CommentUtils.getLikeNumberStr(likeNum)
                } else {
                    holder.mCommentLikeNumber.visibility = View.INVISIBLE
                }
            }
            // Shows the author tag when the commenter's userID equals the card author's userID.
            if (comment?.user?.userID == this.relatedCardCallback?.invoke()?.author?.userID) {
                // selfTagView is nullable, so this line throws if the layout lacks iv_author_tag.
                holder.selfTagView!!.visibility = View.VISIBLE
            }else{
                holder.selfTagView!!.visibility = View.GONE
            }
            // Tapping the name and tapping the avatar both report the same user through
            // onClickAvatar.
            holder.mName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onClickAvatar(comment?.user)
                }
            })
            holder.mAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onClickAvatar(comment?.user)
                }
            })

            // The position captured at bind time is passed along. It stays as bound until the row
            // is rebound.
            holder.mCommentWrapper.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (comment != null) {
                        listener?.onCommentLike(position, comment, true)
                    }
                }
            })
            // A tap on the row asks for a reply flagged as a third-level reply.
            holder.mRoot.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (comment != null) {
                        listener?.onCommentReply(comment, isThirdReply = true)
                    }
                }
            })
            // A long press opens the more-actions callback with isThirdReply false. Returning true
            // consumes the event, so a tap is not also fired after the long press.
            holder.mRoot.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    if (comment != null) {
                        listener?.onCommentMore(comment, isThirdReply = false)
                    }
                    return true
                }
            })
        }

    }
    /**
     * Every row uses one view type, so a single holder class serves all positions.
     */
    override fun getInnerViewType(position: Int): Int {
        return 0
    }


    /**
     * Inflates with the adapter's context rather than the parent's. attachToRoot is false because
     * the RecyclerView attaches the row itself.
     */
    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.comment_item, parent, false)
        return CommentItemListHolder(mContext, view)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Set through setOnCommentClickListener and read at click time, so replacing it affects rows
     * already bound.
     */
    internal var listener: CommentListAdapter.OnClickCommentListener? = null
    fun setOnCommentClickListener(listener: CommentListAdapter.OnClickCommentListener) {
        this.listener = listener
    }

    /**
     * Looks up all child views once at creation, so rebinding reuses them without repeated
     * lookups.
     */
    inner class CommentItemListHolder : RecyclerViewHolder {
        var mAvatar: CertifiedAvatarView
        var mName: TextView
        var mContent: EllipsizeTextView
        var mTime: TextView
        var mCommentLike: ImageView
        var mCommentLikeNumber: TextView
        var mRoot: LinearLayout
        var mCommentWrapper: LinearLayout
        var selfTagView: View? = null

        constructor(context: Context, inputView: View) : super(inputView) {
            mAvatar = inputView.findViewById(R.id.comment_avatar)
            mName = inputView.findViewById(R.id.comment_name)
            mContent = inputView.findViewById(R.id.comment_content)
            mTime = inputView.findViewById(R.id.comment_time)
            mCommentLike = inputView.findViewById(R.id.comment_like)
            mCommentLikeNumber = inputView.findViewById(R.id.comment_like_num)
            mRoot = inputView.findViewById(R.id.ll_reply)
            mCommentWrapper = inputView.findViewById(R.id.comment_like_wrapper)
            selfTagView = inputView.findViewById(R.id.iv_author_tag)
        }
    }
}
