/*
 * Shows a card's comments as an animated bottom sheet inside a UPActivity, with paging, likes,
 * replies, copying, deleting and reporting. onCreateView inflates the layout and sets up the
 * BottomSheetBehavior; the enter slide starts once the activity exists, and only when it ends does
 * setupView build the list, the DataLoader and the click handlers. Paging state (hasMore, mBase,
 * isLoadNext) is shared by startRefresh, startLoadNext and onReqCommentDetailSuccess, which
 * decides whether results go on top or at the bottom. Adapter callbacks store the tapped comment
 * in mCurrentComment and mThirdReply before like, reply or menu handling reads them, and every
 * close path ends in doExitAnimation.
 */
package com.baidu.upup.ui.comment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.SoftKeyboardRelativeLayout
import com.baidu.hatch.baseui.CommentFooterView
import com.baidu.hatch.baseui.HAImageView
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.bean.CommonListResult
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.share.ReportBottomSheetDailog
import com.baidu.hatch.share.ReportItemClickListener
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.ArrayUtils
import com.baidu.hatch.utils.DataLoader
import com.baidu.hatch.utils.dialog.AppBottomSheetDialog
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.hatch.widget.CommentInputFragment
import com.baidu.upup.R
import com.baidu.upup.core.presenter.ReportType
import com.baidu.upup.ui.isFastClick
import com.baidu.upup.ui.comment.adapter.CommentListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Acts as the DataLoader listener for scroll paging and as the adapter's click listener, so list
 * callbacks land in the override methods below.
 */
class CommentListFragment : UPFragment(), DataLoader.DataLoaderListener,CommentListAdapter.OnClickCommentListener {

    private lateinit var rootView: View
    /**
     * Must be set by the caller before onCreateView, which copies its id, type, count and title; a
     * null card leaves empty or zero defaults.
     */
    var cardEntity: CardEntity? = null
    /**
     * Unsent text from the input dialog, saved on cancel and offered again the next time a comment
     * or reply box opens; both kinds share it.
     */
    var draftContent: String? = null

    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var commentListAdapter: CommentListAdapter
    private lateinit var mFooterView: CommentFooterView
    private lateinit var mDataLoader: DataLoader
    /**
     * The same list object is handed to CommentListAdapter in setupView, so the adapter and this
     * fragment see one backing list.
     */
    private val mCommentList = ArrayList<CommentEntity>()
    private var hasMore: Boolean = false
    private var mBase = ""
    /**
     * False after startRefresh and true after startLoadNext; onReqCommentDetailSuccess reads it to
     * prepend or append results and to decide whether an empty page shows the empty state.
     */
    private var isLoadNext = false
    private var isValidForInteraction: Boolean = false
    /**
     * Makes onBackPressed swallow back presses while the enter slide is still running.
     */
    private var isDoingAnimation = false
    /**
     * Latches on the first exit so repeated taps, back presses and sheet callbacks start only one
     * fade-out.
     */
    private var isExiting = false
    private var mCardId: String? = null
    private var mType: Int = 0
    private var mCommentCount: Int =0
    private var mTitle: String? = null
    private var mCommentId: String? = null
    /**
     * The comment last tapped for like, reply or menu; publishReply and doLikeResult read it, so
     * it must be set before they run.
     */
    private var mCurrentComment: CommentEntity?=null
    /**
     * True when the tapped item is a reply nested under a parent comment, which changes how
     * doLikeResult finds the row to update.
     */
    private var mThirdReply=false
    private var mTopComment: CommentEntity?=null
    private var repreatList: List<CommentEntity>? = null
    /**
     * Decides in onSure whether the input text is published as a comment or a reply; the shown
     * code assigns only TYPE_COMMENT or TYPE_REPLY.
     */
    var mCommentType = TYPE_COMMENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating without a parent means the root's own layout params are not applied here; the
        // BottomSheetBehavior is read from the child container instead.
        rootView = View.inflate(context, R.layout.fragment_comment_list_layout, null)

        resizeBehavior()

        mCardId = cardEntity?.cardID ?: ""
        mType = cardEntity?.contentType ?: 0
        mCommentCount = cardEntity?.commentNum ?: 0
        mTitle = cardEntity?.title ?: ""
        // The commentId argument is optional and falls back to an empty string.
        mCommentId = arguments?.getString("commentId") ?: ""

        // The top strip is padded by the status bar height so the sheet content starts below it;
        // setupView also makes this strip close the sheet when tapped.
        rootView.findViewById<LinearLayout>(R.id.view).setPaddingStatusBarHeight()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupView is not called here but from the end of this animation, so the list and its
        // loading start only after the sheet has slid in.
        this.doEnterAnimation()
    }

    /**
     * Always consumes back: during the enter slide nothing happens, otherwise the sheet fades out
     * and removes itself.
     */
    override fun onBackPressed(): Boolean {
        if (isDoingAnimation) {
            return true
        }

        doExitAnimation()
        return true
    }

    /**
     * 调整布局
     */
    private fun resizeBehavior() {
        // BottomSheetBehavior.from requires this view's parent layout to carry a bottom sheet
        // behavior, or it throws.
        val view = rootView.findViewById<RelativeLayout>(com.baidu.yoopu.R.id.rl_comment_root)
        this.behavior = BottomSheetBehavior.from(view)
        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Measuring with zero specs (UNSPECIFIED) gives the content's natural height, which
        // becomes the peek height so the collapsed state shows the whole sheet.
        rootView.measure(0, 0)
        this.behavior.peekHeight = view.measuredHeight
        this.behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, v: Float) {
                // slideOffset runs from 0 at collapsed to -1 at hidden; since peek equals full
                // height, dragging down past 70% of the sheet (for example -0.8) hides and closes
                // it.
                if (v < -0.7) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    this@CommentListFragment.doExitAnimation()
                }
            }

            override fun onStateChanged(view: View, i: Int) {
                // Because peek height is the full height, any collapse or hide means the user
                // dismissed the sheet, so both trigger the exit.
                if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
                    this@CommentListFragment.doExitAnimation()
                }
            }
        })
    }

    /**
     * 初始化操作
     */
    private fun setupView() {
        context?.let {
            // The adapter, DataLoader and footer are lateinit and created only here, so methods
            // that touch them must not run before the enter animation finishes.
            commentListAdapter = CommentListAdapter(it, mCommentList)
            val footerView = CommentFooterView(it)
            commentListAdapter.addFooterView(footerView)

            val linearLayoutManager = LinearLayoutManager(it)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            rootView.findViewById<RecyclerView>(
                R.id.rv_comment_list
            ).layoutManager = linearLayoutManager
            rootView.findViewById<RecyclerView>(R.id.rv_comment_list).adapter = commentListAdapter
            // DataLoader watches the RecyclerView scroll and calls startLoadNext on this listener
            // when more pages may be loaded.
            mDataLoader =
                DataLoader.create(rootView.findViewById<RecyclerView>(R.id.rv_comment_list), this)
            (rootView.findViewById<RecyclerView>(R.id.rv_comment_list).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            rootView.findViewById<LoadDataLayout>(R.id.comment_load_data)
                ?.setBackgroundColor(Color.WHITE)
            rootView.findViewById<LoadDataLayout>(R.id.comment_load_data)
                .setState(LoadDataState.LOADING)
            // Retry puts the loading state back and resets the paging flags with startRefresh.
            rootView.findViewById<LoadDataLayout>(R.id.comment_load_data)?.setRetryClickCallback {
                rootView.findViewById<LoadDataLayout>(R.id.comment_load_data)
                    .setState(LoadDataState.LOADING)
                this.startRefresh()
            }
            mFooterView = footerView
            rootView.findViewById<LinearLayout>(R.id.view).setOnClickListener {
                this.doExitAnimation()
            }
            rootView.findViewById<HAImageView>(R.id.iv_close).setOnClickListener {
                this.doExitAnimation()
            }
            this.startRefresh()
            commentListAdapter.setMoreClickListener(this)
            rootView.findViewById<LinearLayout>(R.id.rl_comment_new).setOnClickListener{
                // New top-level comments are only allowed on an active card; otherwise the
                // verify_failed_toast message is shown.
                if(cardEntity!=null&&cardEntity!!.isActive()){
                    mCommentType = TYPE_COMMENT
                    if(!PassportManager.isLogin()){
                        // After a successful login the input box opens with the saved draft; a
                        // failed or cancelled login does nothing.
                        PassportManager.login({
                            if(it) this.showInputComment("", draftContent ?: "")
                        },null,CommentUtils.getCommentTitle(),false,null)
                    }else{
                        this.showInputComment("", draftContent ?: "")
                    }
                }else{
                    context?.let { it1 -> UniversalToast.makeText(it1,R.string.verify_failed_toast).showToast() }
                }

            }

        }
    }

    /**
     * 显示输入框弹窗
     */
    fun showInputComment(userName: String?, content: String?) {

        CommentInputFragment.show(
            activity,
            mCommentType,
            userName,
            content,
            true,
            object : CommentInputFragment.OnCommentListener {

                // Keeps the typed text so the next call to showInputComment can restore it.
                override fun onCancel(comment: String) {
                    draftContent = comment
                }

                override fun toLogin(comment: String) {
                }

                override fun onSure(comment: String) {
                    // Empty text is ignored and keeps the draft; non-empty text is routed by
                    // mCommentType and then the draft is cleared.
                    if (!TextUtils.isEmpty(comment)) {
                        if(mCommentType== TYPE_COMMENT ) publishComment(comment) else publishReply(comment)
                        draftContent = ""
                    }
                }
            }

        )
    }

    /**
     * 加载动画
     */
    private fun doEnterAnimation() {
        val animation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 200L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Clears the back-press guard and builds the list only now, so the list is not
                // loaded during the slide.
                isDoingAnimation = false
                this@CommentListFragment.setupView()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        isDoingAnimation = true
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(animation)
        rootView.findViewById<RelativeLayout>(R.id.rl_comment_root)?.startAnimation(animationSet)
    }

    /**
     * 退出动画
     */
    private fun doExitAnimation() {
        if (isExiting) {
            return
        }
        isExiting = true

        // The whole root fades out over 200 ms; the sheet itself uses a shorter 180 ms fade plus a
        // small Y translation, so it is gone before the root finishes.
        val animator = ObjectAnimator.ofFloat(rootView.findViewById<SoftKeyboardRelativeLayout>(R.id.root), View.ALPHA, *floatArrayOf(1.0f, 0.0f))
        animator.duration = 200L
        animator.start()
        // The listener is attached after start(), but the animation ends on a later frame, so the
        // end or cancel callback still reaches dismiss.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                isDoingAnimation = false
                this@CommentListFragment.dismiss()
            }

            override fun onAnimationCancel(animator: Animator) {
                isDoingAnimation = false
                this@CommentListFragment.dismiss()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        val animator2 = ObjectAnimator.ofFloat(rootView.findViewById<RelativeLayout>(R.id.rl_comment_root), View.ALPHA, *floatArrayOf(1.0f, 0.0f))
        animator2.duration = 180L
        animator2.start()
        val animator4 = ObjectAnimator.ofFloat(rootView.findViewById<RelativeLayout>(R.id.rl_comment_root), View.TRANSLATION_Y, *floatArrayOf(0.toFloat(), 1.0.toFloat()))
        animator4.duration=200L
        animator4.start()
    }


    private fun dismiss() {
        // Removal goes through UPActivity, so in any other host activity the fragment stays after
        // the fade.
        if (activity is UPActivity) {
            (activity as UPActivity).removeFragment(this);
        }
    }

    /*请求list 数据，刷新列表*/
    private fun loadNext() {}

    private fun onReqCommentDetailSuccess(data: CommonListResult.Data<CommentEntity>) {
        this.mDataLoader.isLoading = false
        this.hasMore = data.hasMore
        // Keeps the base value returned with this page for later requests.
        this.mBase = data.base
        // An empty list counts as an empty state only for a refresh; an empty next page keeps the
        // list visible.
        if (ArrayUtils.isEmpty(data.list) && !isLoadNext) {

            rootView.findViewById<LoadDataLayout>(R.id.comment_load_data)
                .setState(LoadDataState.EMPTY);
            rootView.findViewById<RecyclerView>(R.id.rv_comment_list).visibility=View.GONE
        } else {
            rootView.findViewById<RecyclerView>(R.id.rv_comment_list).visibility=View.VISIBLE

            rootView.findViewById<LoadDataLayout>(R.id.comment_load_data).setState(LoadDataState.SUCCESS)
        }
        if (isLoadNext) {
            // Next pages are added after the existing rows and a refresh is inserted at the top,
            // as decided by isLoadNext.
            this.commentListAdapter.addDataToBottom(data.list)
        } else {
            this.commentListAdapter.addDataToTop(data.list)
        }

        // The DataLoader stops asking for pages once the server reports no more, and the footer
        // then shows completion.
        this.mDataLoader.canLoadNext = this.hasMore

        if (!hasMore) {
            mFooterView.complete()
        }

    }

    override fun onClickAvatar(userEntity: UserEntity?) {

    }

    override fun onSubCommentMore(position: Int, commentId: String, base: String) {
        // isFastClick filters out rapid repeated taps on the "more replies" control.
        if(!isFastClick()) requestCommentSubList(position, commentId, base)
    }

    /*加载子评论*/
    private fun requestCommentSubList(position: Int, commentId: String, base: String) {}

    override fun startLoadNext() {
        // Skips the request while a refresh or another page is still loading; startRefresh and
        // this method both set isLoading.
        if (mDataLoader.isLoading){
            return
        }
        isLoadNext =true
        this.mDataLoader.isLoading =true
        this.mFooterView.loading()
        this.loadNext();
    }

    //评论点赞
    override fun onCommentLike(position: Int, commentEntity: CommentEntity, isThirdReply: Boolean) {
        // Likes need a logged-in user; login is started but the like is not retried after it
        // succeeds.
        if(!PassportManager.isLogin()){
            PassportManager.login(null,null,CommentUtils.getCommentTitle(),false,null)
            return
        }
        mCurrentComment = commentEntity
        mThirdReply = isThirdReply
        requestCommentLike(commentEntity,position)
    }

    /*评论点赞*/
    private fun requestCommentLike(commentEntity: CommentEntity,position: Int) {
        // The new state is the opposite of the current one, so a liked comment gets unliked.
        val doLike = !commentEntity.isLike

        //是否正在赞的请求
        if (!commentEntity.isDoingLikeRequest) {
            commentEntity.isDoingLikeRequest = true
            this.doLikeResult(position,doLike)
            commentEntity.isDoingLikeRequest = false
        }
    }

    private fun doLikeResult(position: Int,operation:Boolean) {
        var item :CommentEntity? =null
        var replyItem:CommentEntity? = null
        var parentPosition = 0

        if(mThirdReply){
            // For a nested reply, position indexes the parent's subComments; the parent is the row
            // whose commentId equals the reply's commentParentId, and if several match the last
            // one wins.
            commentListAdapter.getData().forEachIndexed{ index, commentEntity ->
                if (commentEntity.commentId.equals(mCurrentComment?.commentParentId)) {
                    item = commentEntity.subComments?.getOrNull(position)
                    replyItem = commentEntity
                    parentPosition=index
                }
            }
        }else{
            // For a top-level comment, position is both the data index and the row to redraw.
            item = commentListAdapter.getData().getOrNull(position)
            parentPosition = position
        }

        if (operation) {
            // Adds or removes one from the count, for example 5 becomes 6 on like and 4 on unlike;
            // a null count becomes 0.
            item?.likeNum = item?.likeNum?.plus(1) ?: 0
        } else {
            item?.likeNum = item?.likeNum?.minus(1) ?: 0
        }
        item?.isLike = operation
        if (mThirdReply) {
            val subComments = replyItem?.subComments
            if (item != null && subComments != null) {
                // Writes the updated reply back into its parent's subComments at the same index.
                subComments[position] = item!!
            }
        }
        // Redraws the parent row; for a nested reply, for example parent 3 and reply 1, row 3 is
        // refreshed.
        commentListAdapter.notifyItemChanged(parentPosition)
    }

    /*举报评论*/
    private fun showReportDialog(commentEntity: CommentEntity){
        context?.let {
            ReportBottomSheetDailog(it,object : ReportItemClickListener{
                override fun onItemClick(position: Int, report: String, isCustomReport: Boolean) {

                    if (!isCustomReport) {
                        // Positions 0 to 4 follow the order of the comment_reports string array
                        // and map to ReportType ids; custom reports and any other position send
                        // nothing.
                        when (position) {
                            0 -> {
                                requestCommentReport(commentEntity,ReportType.REACTION.id)
                            }
                            1 -> {
                                requestCommentReport(commentEntity,ReportType.SEXY.id)
                            }
                            2 -> {
                                requestCommentReport(commentEntity,ReportType.REGION_ATTACK.id)
                            }
                            3 -> {
                                requestCommentReport(commentEntity,ReportType.ADVERTISE.id)
                            }
                            4 -> {
                                requestCommentReport(commentEntity,ReportType.ELSE.id)
                            }
                        }
                    }
                }

            }, it.resources.getStringArray(R.array.comment_reports)).show()
        }
    }

    /*删除评论*/
    private fun requestCommentDelete(commentEntity: CommentEntity) {
        commentEntity.commentId
    }

    /*举报评论*/
    private fun requestCommentReport(commentEntity: CommentEntity,reason: Int) {
        commentEntity.commentId
    }

    /*发表评论*/
    private fun publishComment(content: String) {
    }

    /*发表回复*/
    private fun publishReply(content: String) {
        val replyId = mCurrentComment?.commentId
    }

    //显示菜单栏
    private fun showMoreDialog(commentEntity: CommentEntity) {
        val items = ArrayList<String>()
        // The menu offers copy and delete for one's own comment, or copy and report for someone
        // else's, so position 1 means different actions.
        if(CommentUtils.isCommentSelf(commentEntity)){
            items.add("复制")
            items.add("删除")
        }else{
            items.add("复制")
            items.add("举报该评论")
        }
        context?.let{ context->
            val dialog = AppBottomSheetDialog(context, items);
            dialog.setOnItemClickListener {position,_->
                when(position){
                    // Copies only when the comment has content.
                    0->{commentEntity.content?.let { CommentUtils.saveToClipBoard(it) }}
                    1->{
                        // isCommentSelf is checked again when the item is tapped so position 1
                        // matches the label shown.
                        if(CommentUtils.isCommentSelf(commentEntity)){
                            deleteCommentDialog(commentEntity)
                        }else{
                            showReportDialog(commentEntity)
                        }
                    }
                    else->{dialog.dismiss()}
                }
            }
            // Dims the content behind the menu to 40%.
            dialog.window?.setDimAmount(0.4f)
            dialog.show()
        }
    }

    //显示删除弹窗
    private fun deleteCommentDialog(commentEntity: CommentEntity) {
        val params = AppDialog.AppDialogParams()
        params.btnCount = 2
        params.setLeftText(getString(R.string.dialog_operate_cancel))
        params.setRightText(getString(R.string.dialog_comment_delete_confirm))
        params.title = getString(R.string.dialog_comment_delete_content)
        // Without a context the colors fall back to 0.
        params.leftTextColor = context?.getColor(R.color.color_CCAA8B)?:0
        params.rightTextColor = context?.getColor(R.color.color_000000)?:0
        params.setRightListener { requestCommentDelete(commentEntity) }
        var dialog: AppDialog? = null
        // The dialog is built only when an activity is attached, so the calls after it are no-ops
        // otherwise.
        activity?.let { dialog = AppDialog.Builder(it).create(params)}
        // Tapping outside does not close it; the user must press cancel or confirm.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    //刷新重置状态
    private fun startRefresh() {
        // Marks a load as running so startLoadNext ignores scroll triggers until
        // onReqCommentDetailSuccess clears it.
        this.mDataLoader.isLoading = true
        this.mFooterView.gone()
        // The next successful result is treated as a fresh first page: it goes at the top and an
        // empty result shows the empty state.
        isLoadNext =false
    }

    override fun onCommentReply(commentEntity: CommentEntity, isThirdReply: Boolean) {
        // Set before the input box opens so its onSure sends the text to publishReply with
        // mCurrentComment as the target.
        mCommentType= TYPE_REPLY
        mCurrentComment =commentEntity
        mThirdReply =isThirdReply
        if(!PassportManager.isLogin()){
            // The input box is prefilled with the replied-to user's name and the saved draft, and
            // opens only after a successful login.
            PassportManager.login({if(it) showInputComment(commentEntity.user?.name, draftContent
                ?: "")},null,CommentUtils.getCommentTitle(),false,null)
        }else{
            showInputComment(commentEntity.user?.name, draftContent
                ?: "")
        }
    }

    override fun onCommentMore(commentEntity: CommentEntity, isThirdReply: Boolean) {
        // The menu needs a logged-in user, because the delete option depends on who wrote the
        // comment.
        if(!PassportManager.isLogin()){
            PassportManager.login(null,null,CommentUtils.getCommentTitle(),false,null)
            return
        }
        mThirdReply = isThirdReply
        mCurrentComment = commentEntity
        showMoreDialog(commentEntity)
    }

    companion object {
        const val COMMENT_MAX_LENGTH = 3
        const val TYPE_COMMENT = 0//一级评论
        const val TYPE_REPLY = 1//二级评论
        const val TYPE_ADD =2//添加二级评论
        const val TYPE_DEL =3//删除二级评论
    }

}
