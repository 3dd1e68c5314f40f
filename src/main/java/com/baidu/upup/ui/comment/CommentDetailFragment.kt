/*
 * Shows the comment list for one card inside a paged list fragment, pulling pages of top-level
 * comments with a server cursor and loading more replies under a comment on demand. The list rows
 * live in the base class's mDataList and are kept in step with the adapter by hand after each
 * change. Deletes, copies and reports start from a bottom-sheet menu. New or deleted comments
 * reach other screens, and this one, through EventBus events carrying the card id. A card must be
 * set in cardEntity before any request, since every network path quietly returns without it.
 */
package com.baidu.upup.ui.comment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.baseui.FooterView
import com.baidu.hatch.baseui.TitleBarView
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ufo.UfoUtils
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqCommentDetail
import com.baidu.upup.core.base.reqCommentList
import com.baidu.upup.core.base.reqDelComment
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.ui.comment.adapter.CommentListAdapter
import com.baidu.upup.ui.comment.event.UpdateCommentCountEvent
import com.baidu.upup.ui.comment.event.UpdateCommentEvent
import com.baidu.upup.ui.utils.redirectUserHome
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so other screens can subclass it; the public fields below are meant to be set by the host
 * before the view is created.
 */
open class CommentDetailFragment : SupportListFragment<CommentEntity>() {
    /**
     * Needed by every request: paging needs its threadId, deleting needs its cardID, and
     * onCommentPublished compares events against its cardID.
     */
    var cardEntity: CardEntity? = null

    /**
     * Turned on because onCommentPublished below depends on receiving UpdateCommentEvent posts.
     */
    override var enableEventBus = true

    //评论和回复加载失败回调
    var commentListFailRequestCallback: ((errInfo: ErrorInfo) -> Unit)? = null

    //评论更新事件回调
    var commentUpdateEventCallback: (() -> Unit)? = null
    /**
     * Read once in onViewCreated, so it must be set before then; false hides the title bar instead
     * of setting it up.
     */
    var showTitle = true

    override fun getLayoutId(): Int =
        R.layout.fragment_comment_detail

    /**
     * Paging cursor for reqCommentList: cleared on page 1 and replaced by the server's base after
     * each page that returns a list.
     */
    private var currentBase = ""

    /**
     * Only the right-hand confirm button starts the delete; if the fragment has no activity, no
     * dialog is built and nothing happens.
     */
    private fun deleteCommentDialog(commentEntity: CommentEntity) {
        val params = AppDialog.AppDialogParams()
        params.setBtnCount(2)
        params.setLeftText(getString(R.string.dialog_operate_cancel))
        params.setRightText(getString(R.string.dialog_comment_delete_confirm))
        params.setTitle(getString(R.string.dialog_comment_delete_content))
        params.setRightListener(View.OnClickListener {
            requestCommentDelete(commentEntity)
        })
        val dialog = activity?.let {
            AppDialog.Builder(it).create(params)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    /**
     * Returns silently when there is no card, no cardID or no commentId. A top-level delete also
     * removes its replies from the count: with 3 replies and commentNum 10, the count becomes 10 -
     * (1 + 3) = 6. A reply delete subtracts 1 and lowers the parent's subCommentsNum only if the
     * reply was actually found in its list.
     */
    private fun requestCommentDelete(commentEntity: CommentEntity) {
        val card = cardEntity ?: return
        val cardId = card.cardID ?: return
        // Stays -1 when the parent comment is not in the loaded list.
        var parentIndex = -1
        if (commentEntity.commentId != null) {
            UPHttpRequestUtility.reqDelComment(card, commentEntity, {
                val curRootComment = it?.commentEntity
                context?.let { ctx -> UniversalToast.makeText(ctx, ctx.resources.getString(R.string.delete_success)).show() }
                //更新数据
                var needModifyRootCommentNum = 1
                if (commentEntity.isTopLevel) {
                    mDataList.remove(commentEntity)
                    mAdapter.notifyDataSetChanged()
                    needModifyRootCommentNum += commentEntity.subCommentsNum
                } else {
                    for ((index, comment) in mDataList.withIndex()) {
                        if (comment.commentId == commentEntity.commentParentId) {
                            parentIndex = index
                            val docList = comment.subComments?.remove(commentEntity)
                            if (docList == true) {
                                comment.subCommentsNum--
                            }
                            break
                        }
                    }
                    //标记一级评论更新数据
                    mAdapter.notifyItemChanged(parentIndex + getHeadCount())
                }

                //更新评论数
                card.commentNum -= needModifyRootCommentNum
                //发送评论到一级评论
                EventBus.getDefault().post(UpdateCommentEvent(commentEntity, cardId, true))
                EventBus.getDefault().post(UpdateCommentCountEvent(card.commentNum, cardId))
            }, {
                context?.let { ctx -> UniversalToast.makeText(ctx, ctx.resources.getString(R.string.delete_fail)).show() }
            })
        }
    }

    //显示评论的更多操作
    fun showMoreDialog(commentEntity: CommentEntity) {
        // Item order carries meaning: position 0 is always copy, and position 1 is delete or
        // report by the same isCommentSelf check repeated in the click handler.
        val mTextList = ArrayList<String>()
        if (CommentUtils.isCommentSelf(commentEntity)) {
            mTextList.add("复制")
            mTextList.add("删除")
        } else {
            mTextList.add("复制")
            mTextList.add("举报该评论")
        }

        context?.let { ctx ->
            val dialog = AppBottomSheetDialog(ctx, mTextList)
            dialog.setOnItemClickListener { position, item ->
                when (position) {
                    0 -> {
                        // A comment with null content copies nothing.
                        commentEntity.content?.apply {
                            CommentUtils.saveToClipBoard(this)
                        }
                    }
                    1 -> {
                        if (CommentUtils.isCommentSelf(commentEntity)) {
                            deleteCommentDialog(commentEntity)
                        } else {
                            showReportDialog(commentEntity)
                        }
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            }
            dialog.window?.setDimAmount(0.4f)
            dialog.show()
        }
    }

    /**
     * Does nothing when the comment has no id.
     */
    private fun showReportDialog(commentEntity: CommentEntity) {
        val commentId = commentEntity.commentId
        if (commentId != null) {
            UfoUtils.reportComment(requireActivity(), commentId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentPublished(event: UpdateCommentEvent?) {
        event?.let {
            if (it.cardId != cardEntity?.cardID) return
            if (it.isDelete != true) {
                var parentIndex = -1
                if (!it.commentEntity.isTopLevel) {
                    for ((index, comment) in mDataList.withIndex()) {
                        if (comment.commentId == it.commentEntity.commentParentId) {
                            val newList = ArrayList<CommentEntity>()
                            newList.add(it.commentEntity)
                            newList.addAll(comment.subComments ?: ArrayList())
                            comment.subComments = newList
                            comment.subCommentsNum += 1
                            parentIndex = index
                            break
                        }
                    }
                    mAdapter.notifyItemChanged(parentIndex + getHeadCount())
                } else {
                    mDataList.add(0, it.commentEntity)
                    mAdapter.notifyDataSetChanged()
                }
            }
            // Runs for adds and deletes alike, once the card id matches.
            commentUpdateEventCallback?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置头像
        NetImgUtils.mInstance.displayUserAvatar(PassportManager.getPortraitUrl(), requireView().findViewById<NetImgView>(R.id.iv_avatar))

        if (!showTitle) {
            requireView().findViewById<TitleBarView>(R.id.title_bar)?.apply {
                visibility = View.GONE
            }
        } else {
            // title_bar
            requireView().findViewById<TitleBarView>(R.id.title_bar)?.apply {
                setTitle("全部评论")
            }
            requireView().findViewById<TitleBarView>(R.id.title_bar)?.setShowBottomDivider(false)
            requireView().findViewById<TitleBarView>(R.id.title_bar)?.setOnClickLeftIconCallback() {
                requireActivity().finish()
            }
        }
        // Tapping the comment entry bar first asks for login and opens the input only if login
        // succeeds.
        requireView().findViewById<ConstraintLayout>(R.id.comment_layout)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //登录后弹出评论输入框
                    PassportManager.autoLoginAndDo { isLogin ->
                        if (isLogin) {
                            CommentShowInputManager.showCommentInputFragment(requireActivity(), cardEntity)
                        }
                    }
                }
            })
        }
        //清空底部加载完成提示
        (mFooterView as? FooterView)?.setFooterCompleteTextEmpty()
    }

    override fun provideAdapter(): RecyclerAdapter {
        // Labelled parentAdapter so the nested listener can reach this adapter's data and header
        // count.
        val adapter = CommentListAdapter(requireContext(), mDataList).apply parentAdapter@{
            // The lambda reads cardEntity each time it is called, so a card set later is still
            // seen.
            relatedCardCallback = {cardEntity}
            setMoreClickListener(object : CommentListAdapter.OnClickCommentListener {
                override fun onCommentMore(commentEntity: CommentEntity,isThirdReply: Boolean) {
                    showMoreDialog(commentEntity)
                }

                // Likes need no work in this fragment.
                override fun onCommentLike(position: Int,commentEntity: CommentEntity,isThirdReply: Boolean) {
                }

                override fun onCommentReply(commentEntity: CommentEntity,isThirdReply: Boolean) {
                    CommentShowInputManager.showCommentInputFragment(requireActivity(), cardEntity, commentEntity,isThirdReply)
                }

                // Fetches the next page of replies for one root comment, using the base cursor
                // passed in. Results are appended and then de-duplicated by commentId, keeping the
                // first copy: existing [x, y] plus fetched [y, z] gives [x, y, y, z], then [x, y,
                // z]. Comments with a null id count as one key, so only the first of them is kept.
                override fun onSubCommentMore(position: Int, commentId: String, base: String, ) {
                    // Without a threadId no request is made.
                    val threadId = cardEntity?.threadId ?: return
                    UPHttpRequestUtility.reqCommentDetail(
                        threadId, commentId, base,
                        {
                            val resultList = it?.list
                            if (!resultList.isNullOrEmpty()) {
                                // Looks up the root comment by its id, so the replies still reach
                                // it if the list changed while the request was in flight; getOrNull
                                // skips the update if it is gone.
                                val rootIndex = this@parentAdapter.getData().indexOfFirst { c -> c.commentId == commentId }
                                val rootComment = this@parentAdapter.getData().getOrNull(rootIndex)

                                //更新子评论
                                rootComment?.apply {
                                    subComments?.addAll(resultList)
                                    subComments = subComments?.let {
                                    HashSet<String?>().let { uniqueSet ->
                                        ArrayList<CommentEntity>().let { uniqueList ->
                                            for (item in it) {
                                                if (uniqueSet.add(item.commentId)) {
                                                    uniqueList.add(item)
                                                }
                                            }
                                            uniqueList
                                        }
                                    }
                                    }?: ArrayList()
                                    subCommentsTips = this@CommentDetailFragment.context?.resources?.getString(R.string.comment_load_more)
                                    // Saves the server cursor so the next "load more" for this
                                    // comment continues from here.
                                    subBase = it!!.base
                                    //刷新该一级评论
                                    this@parentAdapter.notifyItemChanged(rootIndex + this@parentAdapter.headerCount)
                                }
                            }
                        },
                        { errInfo ->
                            context?.let { ctx -> UniversalToast.makeText(ctx, errInfo.errorMsg).show() }
                        }
                    )
                }

                override fun onClickAvatar(userEntity: UserEntity?) {
                    // Opens the author's home page only when the user and its id are present.
                    userEntity?.userID?.let { this@CommentDetailFragment.context?.redirectUserHome(it)}
                }
            })
        }
        return adapter
    }

    /**
     * Page 1 resets the cursor so the list restarts from the top; later pages send the cursor
     * saved by the previous success.
     */
    override fun request(page: Int) {
        // Runs the base paging bookkeeping before the early returns below.
        super.request(page)
        val card = cardEntity ?: return
        val threadId = card.threadId ?: return
        if (page == 1) {
            currentBase = ""
        }
        UPHttpRequestUtility.reqCommentList(threadId, currentBase, {
            val resultData = it?.resultData
            // When the result or its list is null, nothing happens: no list update, no count event
            // and no failure callback.
            if (resultData != null) {
                val resultList = resultData.list
                if (resultList != null) {
                    currentBase = resultData.base
                    // The server count replaces the local commentNum, correcting any drift from
                    // local adds and deletes.
                    card.commentNum = it!!.commentCount.toInt()
                    // Hands the page and hasMore flag to the base class, which owns adding rows
                    // and the footer state.
                    onSuccessWithNoList(resultList, resultData.hasMore)
                    val cardId = card.cardID
                    //发送评论数更新事件
                    EventBus.getDefault().post(UpdateCommentCountEvent(card.commentNum, cardId ?: ""))
                }
            }
        }, {
            // 回调加载失败
            commentListFailRequestCallback?.invoke(it)
            context?.let { ctx -> UniversalToast.makeText(ctx, it.errorMsg).show() }
        }
        )
    }

}
