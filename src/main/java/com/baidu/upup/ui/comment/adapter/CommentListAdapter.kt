/*
 * Feeds a RecyclerView with top-level comments, and each comment can carry its own nested reply
 * list. getInnerItemCount and getInnerViewType decide the rows, and onCreateInnerViewHolder and
 * onBindInnerViewHolder use them to choose between a comment row and a single empty-state row.
 * Binding fills the avatar, name, content, time, like state and author tag, and sends every tap to
 * the listener set through setMoreClickListener. relatedCardCallback is passed to each nested
 * ReplyCommentAdapter, so both levels read the same related card. The add methods change the
 * backing list in place and then refresh the whole list.
 */
package com.baidu.upup.ui.comment.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.CommonEmptyView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.utils.ArrayUtils
import com.baidu.hatch.utils.extensions.imageResource
import com.baidu.hatch.utils.extensions.showDateDetail
import com.baidu.upup.R
import com.baidu.upup.ui.comment.CommentUtils
import com.baidu.upup.ui.comment.view.EllipsizeTextView
import com.baidu.upup.ui.view.CertifiedAvatarView

/**
 * 文件描述：评论列表 adapter
 */
class CommentListAdapter(private val mContext: Context,
                         private var mDataList: MutableList<CommentEntity>) : RecyclerAdapter() {

    /**
     * Receives the clicks from comment rows and, through the nested adapters, from reply rows as
     * well; while it is null, taps do nothing.
     */
    private var mMoreClickListener: OnClickCommentListener? = null

    /**
     * Only when this is true does an empty list produce one placeholder row; it starts false, so
     * by default an empty list shows no rows.
     */
    private var isCommentDetail = false

    /**
     * A new empty view is created and assigned here on every bind of the empty row.
     */
    private lateinit var commonEmptyView: CommonEmptyView

    private var allReplyStr = ""

    // 相关联的card
    var relatedCardCallback: (() -> CardEntity?)? = null

    /**
     * COMMENT_ITEM and EMPTY_ITEM are the two view types that getInnerViewType returns and
     * onCreateInnerViewHolder checks.
     */
    companion object {
        const val MAX_LINES = 3
        const val COMMENT_ITEM = 0
        const val EMPTY_ITEM = 1
    }

    /**
     * Appends after the existing comments; an empty input leaves both the list and the view
     * untouched.
     */
    fun addDataToBottom(list: List<CommentEntity>) {
        if (!ArrayUtils.isEmpty(list)) {
            mDataList.addAll(list)
            notifyDataSetChanged()
        }

    }

    /**
     * Replaces the whole current list with the given comments; an empty input keeps the old
     * contents and skips the refresh.
     */
    fun addDataToTop(list: List<CommentEntity>) {
        if (!ArrayUtils.isEmpty(list)) {
            mDataList.clear()
            mDataList.addAll(list)
            notifyDataSetChanged()
        }

    }

    /**
     * Returns the backing list object itself, so callers see later additions and replacements.
     */
    fun getData(): List<CommentEntity> {
        return mDataList
    }

    /**
     * Example: with 0 comments and isCommentDetail true, the count is 1, and position 0 is then
     * not below size 0, so getInnerViewType reports EMPTY_ITEM.
     */
    override fun getInnerItemCount(): Int {
        if (mDataList.size == 0 && isCommentDetail) {
            //评论详情页 显示空布局
            return 1
        }
        return mDataList.size
    }

    /**
     * Any position at or beyond the data size counts as the empty slot; such a position is only
     * counted when the list is empty in detail mode.
     */
    override fun getInnerViewType(position: Int): Int {
        if (position < mDataList.size) {
            return COMMENT_ITEM
        } else {
            return EMPTY_ITEM
        }
    }

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (getInnerViewType(position) == COMMENT_ITEM) {
            // Skips binding when the position no longer maps to a comment.
            val item = mDataList.getOrNull(position) ?: return

            if (holder !is CommentListHolder) {
                return
            }

            // The reply section appears when subCommentsNum is positive; the nested list shows
            // only what subComments carries, which can be fewer.
            if (item.subCommentsNum > 0) {
                holder.mReplyContainer.visibility = View.VISIBLE


                // A null subComments gives a null adapter, so the nested list is emptied and
                // initSize falls to 0.
                val adapterList = item.subComments?.let {
                    val rsAdapter = ReplyCommentAdapter(mContext, it)
                    // Forwards each call instead of copying the callback, so nested rows always
                    // read the card through whatever relatedCardCallback holds at that moment.
                    rsAdapter.relatedCardCallback = {
                        relatedCardCallback?.invoke()
                    }
                    rsAdapter
                }

                mMoreClickListener?.let { listener ->
                    adapterList?.setOnCommentClickListener(listener)
                }

                // Each bind installs a new vertical layout manager and a new adapter on the
                // recycled nested list.
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = RecyclerView.VERTICAL

                var initSize = 0

                holder.mReplyList.layoutManager = layoutManager
                holder.mReplyList.adapter = adapterList
                initSize = adapterList?.innerItemCount?:0


                // 展示查看所有回复的条目
                if (item.subCommentsNum > initSize) {
                    // Example: subCommentsNum 5 with 2 loaded replies formats look_all_reply with
                    // 3.
                    allReplyStr = mContext.getString(R.string.look_all_reply, (item.subCommentsNum - initSize))
                    holder .mAllReply.visibility = View.VISIBLE
                    holder .mAllReply.text = allReplyStr
                } else {
                    holder .mAllReply.visibility = View.GONE
                }
                // A non-empty subCommentsTips replaces that text, but visibility stays as decided
                // above, so the tip only shows when some replies are not loaded.
                if (!TextUtils.isEmpty(item.subCommentsTips)) {
                    holder .mAllReply.text = item.subCommentsTips
                }

                // Calls onSubCommentMore only for comments that have an id, and passes the
                // position this row was bound at.
                holder.mAllReply .setOnClickListener {
                    item.commentId?.let {
                        mMoreClickListener?.onSubCommentMore(position, it, item.subBase)
                    }
                }

            } else {
                holder.mReplyContainer.visibility = View.GONE
            }

            holder.mAvatar.setAvatar(item.user?.iconUrl)
            holder.mAvatar.setCertifiedIcon(item.user?.certificationList?.firstOrNull()?.icon)
            // Sets an empty name explicitly, so a recycled row never keeps an earlier user's name.
            if (!TextUtils.isEmpty(item.user?.name)) {
                holder.mName.text = item.user?.name
            } else {
                holder.mName.text = ""
            }
            holder.mContent.setCommentData(item, 0)

            // publishDate is multiplied by 1000 before formatting, so 1500 becomes 1500000.
            holder.mTime.text = (item.publishDate * 1000).showDateDetail()
            if (item.isLike) {
                holder.mCommentLike.imageResource = R.mipmap.comment_like
            } else {
                holder.mCommentLike.imageResource = R.mipmap.comment_unlike
            }

            // INVISIBLE rather than GONE keeps the count's space, so the like icon does not shift.
            if (item.likeNum > 0) {
                holder.mCommentLikeNumber.visibility = View.VISIBLE
                holder.mCommentLikeNumber.setText(CommentUtils.getLikeNumberStr(item.likeNum))
            } else {
                holder.mCommentLikeNumber.visibility = View.INVISIBLE
            }

            // The author tag shows when the commenter's id equals the related card author's id; if
            // both are null, for example with no callback and no user id, they also compare equal
            // and the tag shows.
            val selfId = item.user?.userID
            val authorId = relatedCardCallback?.invoke()?.author?.userID
            if (selfId == authorId) {
                holder.selfTagView.visibility = View.VISIBLE
            } else {
                holder.selfTagView.visibility = View.GONE
            }

            holder.mAvatar.setOnClickListener {
                mMoreClickListener?.onClickAvatar(item.user)
            }
            holder.mAvatar.setOnClickListener {
                mMoreClickListener?.onClickAvatar(item.user)
            }
            holder.mName.setOnClickListener {
                mMoreClickListener?.onClickAvatar(item.user)
            }

            // A tap on the row starts a reply; a long press opens more actions and returns true to
            // consume the event.
            holder.mRoot.setOnClickListener {
                mMoreClickListener?.onCommentReply(item)
            }

            holder.mRoot.setOnLongClickListener {
                mMoreClickListener?.onCommentMore(item)
                true
            }

            // Like taps pass the bound position so the listener can locate the row.
            holder.mCommentWrapper.setOnClickListener {
                mMoreClickListener?.onCommentLike(position, item)
            }
        } else if (getInnerViewType(position) == EMPTY_ITEM) {
            // The cast relies on onCreateInnerViewHolder having built a CommentEmptyHolder for
            // this type; a full-size empty view offset by 100dp from the top replaces whatever the
            // container held before.
            val emptyHolder = holder as CommentEmptyHolder
            commonEmptyView = CommonEmptyView(mContext)
            commonEmptyView.setTitle(mContext.resources.getString(R.string.comment_empty))
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutParams.topMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dimens_100dp)
            commonEmptyView.layoutParams = layoutParams
            emptyHolder.mContainer.removeAllViews()
            emptyHolder.mContainer.addView(commonEmptyView)
        }
    }

    /**
     * Any view type other than COMMENT_ITEM gets the empty layout.
     */
    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder: RecyclerViewHolder
        if (viewType == COMMENT_ITEM) {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.list_comment_item, parent, false)
            holder = CommentListHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.comment_excption_layout, parent, false)
            holder = CommentEmptyHolder(itemView)
        }
        return holder
    }

    fun setMoreClickListener(listener: OnClickCommentListener) {
        mMoreClickListener = listener
    }

    /**
     * Looks up all row views once per holder; a cast throws if the layout lacks an id or holds a
     * different view type there.
     */
    inner class CommentListHolder(inputView: View) : RecyclerViewHolder(inputView) {
        internal var mAvatar: CertifiedAvatarView
        var mName: TextView
        var mTime: TextView
        var mAllReply: TextView
        var mReplyList: RecyclerView
        var mContent: EllipsizeTextView
        var mReplyContainer: LinearLayout
        var mRoot: LinearLayout
        var mCommentLike: ImageView
        var mCommentWrapper: View
        var mCommentLikeNumber: TextView
        var selfTagView: View

        init {

            mAvatar = inputView.findViewById(R.id.comment_avatar) as CertifiedAvatarView
            mName = inputView.findViewById(R.id.comment_name) as TextView
            mTime = inputView.findViewById(R.id.comment_time) as TextView
            mAllReply = inputView.findViewById(R.id.comment_all_reply) as TextView
            mReplyList = inputView.findViewById(R.id.comment_reply_listview) as RecyclerView
            mReplyList.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            mContent = inputView.findViewById(R.id.comment_content) as EllipsizeTextView
            mReplyContainer = inputView.findViewById(R.id.reply_container) as LinearLayout
            mRoot = inputView.findViewById(R.id.comment_root) as LinearLayout

            mCommentLike = inputView.findViewById(R.id.comment_like) as ImageView
            mCommentWrapper = inputView.findViewById(R.id.comment_like_wrapper) as LinearLayout
            mCommentLikeNumber = inputView.findViewById(R.id.comment_like_num) as TextView
            selfTagView = inputView.findViewById(R.id.iv_author_tag)
        }
    }

    /**
     * Holds the FrameLayout, found by an id from the com.baidu.ugc resources, that receives the
     * empty view.
     */
    inner class CommentEmptyHolder(inputView: View) : RecyclerViewHolder(inputView) {
        var mContainer: FrameLayout

        init {
            mContainer = inputView.findViewById(com.baidu.ugc.R.id.root) as FrameLayout
        }
    }

    /**
     * isThirdReply defaults to false, and the calls in this adapter leave it at that default;
     * onSubCommentMore receives the parent comment's id and its subBase.
     */
    interface OnClickCommentListener {
        fun onClickAvatar(userEntity: UserEntity?)
        fun onCommentReply(commentEntity: CommentEntity, isThirdReply: Boolean = false)
        fun onCommentMore(commentEntity: CommentEntity, isThirdReply: Boolean = false)
        fun onCommentLike(position: Int, commentEntity: CommentEntity, isThirdReply: Boolean = false)
        fun onSubCommentMore(position: Int, commentId: String, base: String)
    }
}
