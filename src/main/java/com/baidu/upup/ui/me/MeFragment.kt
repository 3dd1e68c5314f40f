/*
 * Shows a user profile page, either the signed-in user's or another user's picked by the "id"
 * argument, with a header, counters, a record panel, a tabbed pager and pull-to-refresh.
 * onViewCreated resolves userId through initData, and only when an id exists does doAfterLogin
 * build the page: it wires the title bar and indicator, then runs initView, requestData and
 * initScrollListener in that order. The binding is live only between onCreateView and
 * onDestroyView, and EventBus registration follows the same span. Margins recorded after the first
 * layout pass are the baselines that the scroll and app-bar listeners scale to shrink and fade the
 * header. Page-show and duration analytics start and stop as the fragment is resumed, paused,
 * hidden or shown.
 */
package com.baidu.upup.ui.me

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.baidu.hatch.AppBarStateChangeListener
import com.baidu.hatch.baseui.setupMagicIndicator
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.eventbean.FillUserInfoEvent
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.hatch.utils.extensions.textColorResource
import com.baidu.hatch.utils.extensions.textResource
import com.baidu.searchbox.common.util.UIUtils
import com.baidu.upup.R
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserInfo
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.core.ubc.UbcPageHelper
import com.baidu.upup.databinding.FragmentMyBinding
import com.baidu.upup.ui.me.adapter.MeFragmentPagerAdapter
import com.baidu.upup.ui.refresh.RefreshLottieHeader
import com.baidu.upup.ui.settings.SettingsActivity
import com.baidu.upup.ui.utils.copyToClipBoard
import com.baidu.upup.ui.utils.redirectDraft
import com.baidu.upup.ui.utils.redirectMyChallenges
import com.baidu.upup.ui.utils.redirectOthersChallenges
import com.baidu.upup.ui.utils.redirectUserFans
import com.baidu.upup.ui.utils.redirectUserFollow
import com.google.android.material.appbar.AppBarLayout
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MeFragment : UPFragment() {

    /**
     * Set only at the end of onViewCreated; onLoginEvent does nothing before then, because the
     * view it would rebuild does not exist yet.
     */
    private var isInit = false

    /**
     * Set in onCreateView and cleared in onDestroyView; calls made through ?. are skipped once it
     * is null.
     */
    internal var myBinding: FragmentMyBinding? = null

    /**
     * Last entity taken by onUserInfoChange; setFollowStyle, setRecordData and the ID copy read it
     * rather than a passed entity.
     */
    internal var userEntity: UserEntity? = null
    /**
     * Profile owner's id, resolved by initData from the "id" argument with PassportManager.uid as
     * the fallback.
     */
    internal var userId: String? = null
    /**
     * Praise count cached by fillUserInfo so the like dialog can format it without the entity.
     */
    private var getLikeCount = 0

    /** 是否进入的是他人用户主页 */
    internal var isVisitOtherUser = false

    override var ubcPage: String = "user"
    /**
     * Built with the value ubcPage has at construction; the click events below pass the same
     * "user" page name.
     */
    private val ubcPageHelper = UbcPageHelper(ubcPage)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        myBinding = FragmentMyBinding.inflate(inflater, container, false)
        // Registration here and unregistration in onDestroyView keep events flowing only while a
        // binding can exist.
        EventBus.getDefault().register(this)
        return myBinding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy held by this fragment.
        myBinding = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // With no argument and no signed-in uid, the page is left unbuilt; onLoginEvent builds it
        // later.
        if (!TextUtils.isEmpty(userId)) {
            doAfterLogin()
        }
        isInit = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // While the fragment is only hidden or shown, onResume and onPause do not run, so
            // visibility tracking happens here.
            ubcPageHelper.pageShow("1995")
            ubcPageHelper.startDurationFlow("1997")
        } else {
            ubcPageHelper.endDurationFlow()
        }
    }

    override fun onPause() {
        super.onPause()
        // Skipped when hidden because onHiddenChanged already ended the duration flow; likewise
        // onResume does not start one for a hidden page.
        if (!isHidden) {
            ubcPageHelper.endDurationFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            ubcPageHelper.pageShow("1995")
            ubcPageHelper.startDurationFlow("1997")
        }
    }

    /**
     * Pushes the title bar and refresh layout down by the status bar height, then builds the rest;
     * also called from onLoginEvent when no pager adapter exists yet.
     */
    private fun doAfterLogin() {
        (myBinding?.titleBar?.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = UIUtils.getStatusBarHeight()
            myBinding?.titleBar?.layoutParams = this
        }

        (myBinding?.refresh?.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = UIUtils.getStatusBarHeight()
            myBinding?.refresh?.layoutParams = this
        }

        myBinding?.apply {
            titleBarIvSetting.setOnClickListener {
                context?.let {
                    internalStartActivity(it, SettingsActivity::class.java)
                }
                UPUbcUtils.mInstance.clickEvent("1996", "user", "clk", "set up")
            }
            titleBarIvDraft.setOnClickListener {
                context?.let {
                    it.redirectDraft()
                }
                UPUbcUtils.mInstance.clickEvent("1996", "user", "clk", "drafts")
            }
        }
        // Tab clicks set the pager's current item; ViewPagerHelper.bind in initView syncs the
        // indicator back from pager swipes.
        setupMagicIndicator(myBinding?.indicator!!, resources.getStringArray(R.array.me_tabs), dp2px(14)) { myBinding?.viewpager?.currentItem = it }

        // initData runs again so initView sees the current userId and isVisitOtherUser; initView
        // dereferences userId with !!.
        initData()
        initView()
        requestData()
        initScrollListener()
    }

    private fun initData() {
        userId = arguments?.getString("id")
        if (TextUtils.isEmpty(userId)) {
            userId = PassportManager.uid
        }
        // Example: no argument resolves to the own uid, so this is false; an argument equal to the
        // own uid is also false.
        isVisitOtherUser = userId != PassportManager.uid
    }

    /** userinfo 滚动动画 start */
    var originUserIconTop = 0
    /**
     * All three stay zero until the root.post block in initView records them; the app-bar listener
     * treats originUserIconTop == 0 as not measured yet.
     */
    var originUserInfoMarginTop = 0
    var originNestedScrollTop = 0

    /** appbar 当前完全展开？折叠中？还是 完全折叠？ */
    var scrollState = AppBarStateChangeListener.State.EXPANDED

    /** 折叠过程的渐变程度 */
    private val rate = 0.2f //[0,1]

    /** 完全折叠的滑动距离 */
    private val dismissDistance = dp2px(210).toFloat()

    /**
     * Example for the scroll listener: scrollY at half of dismissDistance gives alphaF 0.5, so the
     * title info is 50% opaque and the header factor is (1 - 0.5) * 0.8 = 0.4, scaling its top
     * margin and alpha to 0.4; at dismissDistance or beyond the factor is 0.
     */
    private fun initScrollListener() {
        myBinding?.nestedScrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->

            myBinding?.nestedScrollView?.apply {
                // Recomputed on every scroll change as whether the view can still scroll further
                // down.
                interceptTouchEvent = canScrollVertically(1)
            }

            val alphaF = (scrollY / dismissDistance).coerceAtMost(1f)
            setTopUserInfoAlpha(if (alphaF < 1) alphaF else 1f)
            setUserIconPosition((1 - alphaF) * (1 - rate))
            setUserInfoPosition((1 - alphaF) * (1 - rate))
        })

        myBinding?.appbar?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                super.onOffsetChanged(appBarLayout, offset)
                // Keeps the header from being moved before the baseline margins are known, since
                // scaling a zero baseline would pin it to the top.
                if (originUserIconTop == 0) {
                    return
                }

                if (scrollState == State.IDLE) { //折叠过程中
                    // Between the two end states the factor runs from 1 to 0.8: an offset of half
                    // the total scroll range gives alphaF 0.5 and factor 0.8 + 0.5 * 0.2 = 0.9.
                    val alphaF = 1 - abs((offset / appBarLayout.totalScrollRange.toFloat()))
                    setUserIconPosition((1 - rate) + alphaF * rate)
                    setUserInfoPosition((1 - rate) + alphaF * rate)
                }
            }

            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                scrollState = state
                when {
                    // Snaps to the exact end values, 1 expanded and 0.8 collapsed, so the header
                    // finishes at the baselines.
                    state == State.EXPANDED && originUserIconTop != 0 -> {
                        setUserIconPosition(1f)
                        setUserInfoPosition(1f)
                    }
                    state == State.COLLAPSED && originUserIconTop != 0 -> {
                        setUserIconPosition(1 - rate)
                        setUserInfoPosition(1 - rate)
                    }
                }
            }
        })
    }

    private fun initView() {
        myBinding?.apply {
            // The edit icon appears only on the own profile.
            if (!isVisitOtherUser) {
                ivEdit.visibility = View.VISIBLE
            }
            layoutUserInfo.apply {

                llFollowCount.setOnClickListener {
                    userId?.let {
                        activity?.let { it1 -> it1.redirectUserFollow(it) }
                    }
                    UPUbcUtils.mInstance.clickEvent("1996", "user", "clk", "follow")
                }

                llFansCount.setOnClickListener {
                    userId?.let {
                        activity?.let { it1 -> it1.redirectUserFans(it) }
                    }
                    UPUbcUtils.mInstance.clickEvent("1996", "user", "clk", "fans")
                }

                llLikeCount.setOnClickListener {
                    showGetLikeCountDialog()
                    UPUbcUtils.mInstance.clickEvent("1996", "user", "clk", "like")
                }

                llChallengeCount.setOnClickListener {
                    // Another user's id opens their challenges; otherwise the own list opens, but
                    // only when userId is not null.
                    if (!TextUtils.isEmpty(userId) && userId != PassportManager.uid) {
                        activity?.let { it1 -> it1.redirectOthersChallenges(userId!!) }
                    } else {
                        userId?.let { it1 ->
                            activity?.let { it2 ->
                                it2.redirectMyChallenges(it1)
                            }
                        }
                    }
                    UPUbcUtils.mInstance.clickEvent("1996", "user", "clk", "challenge")
                }

                rcId.setOnClickListener {
                    context?.apply {
                        // Copies the entity's yoopuUID, or an empty string before any entity has
                        // arrived.
                        copyToClipBoard(this, userEntity?.yoopuUID ?: "", true)
                    }
                }

                layoutRecord.apply {
                    // The animated "new" mark plays while this stored flag is false; this code
                    // only reads the flag.
                    val key = "key_my_calendar_new" //true: 已显示过; false: 未显示过
                    val has = KvStorge.getInstance()
                            .getBoolean(key, false)
                    if (!has) {
                        lottieNew.visibility = View.VISIBLE
                        lottieNew.playAnimation()
                    }

                    root.setOnClickListener(MyRecordClickListener(this, this@MeFragment))
                }
            }


            // Posted so the block runs after layout, when measured sizes and top are real. Example
            // pager height: scroll view 1600px minus indicator 120px minus its 30px top margin
            // gives 1450px, filling the area below the indicator.
            root.post {
                originUserIconTop = (myBinding?.llUserHeader?.layoutParams as CoordinatorLayout.LayoutParams).topMargin
                originUserInfoMarginTop = (myBinding?.layoutContent?.layoutParams as FrameLayout.LayoutParams).topMargin
                originNestedScrollTop = myBinding?.nestedScrollView?.top ?: 0

                val viewpagerParams = myBinding?.viewpager?.layoutParams
                viewpagerParams?.apply {
                    val height = (myBinding?.nestedScrollView?.measuredHeight ?: 0) - (myBinding?.indicator?.measuredHeight ?: 0) - ((myBinding?.indicator?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    this.height = height
                }

                myBinding?.viewpager?.layoutParams = viewpagerParams
            }

            childFragmentManager.apply {
                // The adapter gets the profile id and whether this is the own profile.
                val adapter = MeFragmentPagerAdapter(this, userId!!, !isVisitOtherUser)
                @Suppress("INACCESSIBLE_TYPE")
                adapter.onPostListRefreshCallback = CreatePostCountListener(adapter, this@MeFragment)
                viewpager.apply {
                    // Keeps up to three pages on each side of the current one alive.
                    offscreenPageLimit = 3 //todo magic value
                    this.adapter = adapter
                }
                @Suppress("INACCESSIBLE_TYPE")
                ViewPagerHelper.bind(indicator, viewpager)
                viewpager.addOnPageChangeListener(MeFragmentPageChangeListener(adapter, this@MeFragment))
            }

            refresh.apply {
                setEnableRefresh(true) //刷新
                setRefreshHeader(RefreshLottieHeader(context))
                // The listener is given both the refresh layout and this fragment.
                setOnRefreshListener(MeFragmentRefreshListener(refresh, this@MeFragment))
            }

            // On another user's page the back button finishes the host activity, draft and
            // settings are hidden, and follow and message buttons appear.
            if (isVisitOtherUser) {
                titleBarBack.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        activity?.finish()
                    }
                }

                titleBarIvDraft.visibility = View.GONE
                titleBarIvSetting.visibility = View.GONE

                titleBarTvFollow.visibility = View.VISIBLE
                titleBarTvMessage.visibility = View.VISIBLE
            }

            // The nested scroll view is given the pager it sits above.
            nestedScrollView.viewpager = viewpager
        }
    }

    internal fun requestData() {
        // userId may be null here; the success callback holds this fragment, while the error
        // callback is passed without one.
        UPHttpRequestUtility.reqUserInfo(userId, RequestDataCallback(this@MeFragment), RequestDataErrorCallback)
    }

    private fun setTopUserInfoAlpha(alpha: Float) {
        myBinding?.titleBarIvUser?.alpha = alpha
        myBinding?.titleBarTvUser?.alpha = alpha

        if (isVisitOtherUser) {
            myBinding?.titleBarTvFollow?.alpha = alpha
            myBinding?.titleBarTvMessage?.alpha = alpha

            // Buttons under 0.2 opacity stop taking taps, so a nearly invisible title bar does not
            // react.
            myBinding?.titleBarTvFollow?.isClickable = alpha >= 0.2f
            myBinding?.titleBarTvMessage?.isClickable = alpha >= 0.2f
        }
    }

    /**
     * The argument scales both the top margin and the opacity. Example: a 200px baseline with
     * factor 0.8 gives a 160px margin and alpha 0.8; clicks stay enabled down to 0.2.
     */
    private fun setUserIconPosition(alpha: Float) {
        (myBinding?.llUserHeader?.layoutParams as CoordinatorLayout.LayoutParams).apply {
            topMargin = (originUserIconTop * alpha).toInt()
            myBinding?.llUserHeader?.layoutParams = this
        }
        myBinding?.llUserHeader?.apply {
            setAlpha(alpha)
            isClickable = alpha >= 0.2f
        }
    }

    /**
     * The margin is applied to layoutContent, while the fade applies to the user-info root inside
     * it.
     */
    private fun setUserInfoPosition(alpha: Float) {
        (myBinding?.layoutContent?.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = (originUserInfoMarginTop * alpha).toInt()
            myBinding?.layoutContent?.layoutParams = this
        }

        myBinding?.layoutUserInfo?.root?.apply {
            setAlpha(alpha)
        }
    }
    /** end */


    /** others start */
    internal fun setFollowState(followState: Int) {
        // States 1 and 3 show me_followed on both follow buttons; any other value shows
        // me_follow_he.
        when (followState) {
            1, 3 -> {
                myBinding?.layoutUserInfo?.apply {
                    tvFans.textResource = R.string.me_followed
                }

                myBinding?.titleBarTvFollow?.apply {
                    textResource = R.string.me_followed
                }
            }
            else -> {
                myBinding?.layoutUserInfo?.apply {
                    tvFans.textResource = R.string.me_follow_he
                }

                myBinding?.titleBarTvFollow?.apply {
                    textResource = R.string.me_follow_he
                }
            }
        }
    }

    internal fun setFollowStyle(followState: Int?) {
        // A null state leaves the current style untouched.
        if(followState == null){
            return
        }
        when (followState) {
            1, 3 -> {
                myBinding?.apply {
                    // When followed, the message buttons show unless the entity's userType is 1;
                    // any other follow state hides them and uses the dark button style.
                    if (userEntity?.userType == 1) {
                        setMessageBtnVisible(false)
                    } else {
                        setMessageBtnVisible(true)
                    }
                    layoutUserInfo.tvFans.backgroundResource = R.drawable.bg_fill_user_info_ee_bg
                    layoutUserInfo.tvFans.textColorResource = R.color.color_222222
                }
            }
            else -> {
                myBinding?.apply {
                    setMessageBtnVisible(false)
                    layoutUserInfo.tvFans.backgroundResource = R.drawable.bg_fill_user_info_22_bg
                    layoutUserInfo.tvFans.textColorResource = R.color.color_white
                }
            }
        }
    }

    /**
     * Besides visibility, re-anchors the title follow button: next to the message button when it
     * shows, at the parent end when it is gone, so no gap is left.
     */
    private fun setMessageBtnVisible(visible: Boolean) {
        myBinding?.apply {
            if (visible) {
                titleBarTvMessage.visibility = View.VISIBLE
                layoutUserInfo.tvMessage.visibility = View.VISIBLE

                (titleBarTvFollow.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.START_OF, R.id.title_bar_tv_message)
                    removeRule(RelativeLayout.ALIGN_PARENT_END)
                    titleBarTvFollow.layoutParams = this
                }
            } else {
                titleBarTvMessage.visibility = View.GONE
                layoutUserInfo.tvMessage.visibility = View.GONE
                (titleBarTvFollow.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.START_OF)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    titleBarTvFollow.layoutParams = this
                }
            }
        }
    }

    /**
     * Fills the title bar and header from the argument, but setRecordData reads the userEntity
     * field, so callers set that field first, as onUserInfoChange does.
     */
    internal fun fillUserInfo(entity: UserEntity) {
        myBinding?.titleBarTvUser?.text = entity.name
        NetImgUtils.mInstance.displayUserAvatar(entity.iconUrl, myBinding?.titleBarIvUser)

        myBinding?.layoutUserInfo?.apply {
            // An empty or null signature hides the description line.
            if (!TextUtils.isEmpty(entity.sign)) {
                tvDesc.text = entity.sign
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }

            tvName.text = entity.name
            tvFollowCount.text = entity.followNum.toString()
            tvFansCount.text = entity.fansNum.toString()
            getLikeCount = entity.praisedNum
            tvLikeCount.text = entity.praisedNum.toString()
            tvChallengeCount.text = entity.subscribeCount.toString()

            // Sex 0 shows the male icon; any other value shows the female icon.
            ivGender.backgroundResource = if (entity.sex == 0) R.mipmap.ic_me_male else R.mipmap.ic_me_female
            NetImgUtils.mInstance.displayUserAvatar(entity.iconUrl, myBinding?.ivUser)
        }

        setRecordData()
    }

    private fun setRecordData() {
        myBinding?.layoutUserInfo?.layoutRecord?.apply {
            // The empty state appears only on the own profile when totalPostNum is exactly 0; a
            // null entity falls to the else branch.
            if (userEntity?.totalPostNum == 0 && !isVisitOtherUser) {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                rlJoin.visibility = View.GONE
                rlCheck.visibility = View.GONE
                rlContinuity.visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                rlJoin.visibility = View.VISIBLE
                rlCheck.visibility = View.VISIBLE
                rlContinuity.visibility = View.VISIBLE
            }

            // Join days default to 1 and the other counters to 0 while no record data is present.
            tvDay.text = "${userEntity?.userRecordEntity?.joinDays ?: 1}"
            tvCheck.text = "${userEntity?.totalPostNum ?: 0}"
            tvContinuity.text = "${userEntity?.userRecordEntity?.continueCheckDays ?: 0}"
        }

    }

    /**
     * Does nothing without a host activity; the confirm listener is handed the dialog it belongs
     * to.
     */
    private fun showGetLikeCountDialog() {
        activity?.let {
            Dialog(it, R.style.LoadingDialogStyle).apply {
                setContentView(R.layout.dialog_like_count)
                findViewById<TextView>(com.baidu.yoopu.R.id.tv_like_count).text =
                        resources.getString(R.string.me_get_like_count, getLikeCount)
                findViewById<TextView>(R.id.tv_confirm).setOnClickListener(LikeCountConfirmListener(this))
                show()
            }
        }
    }
    /** others end */


    /** event bus start */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSuccessEvent(event: FollowSuccessEvent) {
        // Refreshes data and, when the event's uid is the shown user, applies the followed style
        // at once; the cancel event applies state 0 the same way.
        requestData()
        if (event.uid == userEntity?.userID) {
            setFollowStyle(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelFollowSuccessEvent(event: CancelFollowSuccessEvent) {
        requestData()
        if (event.uid == userEntity?.userID) {
            setFollowStyle(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: UserLoginEvent) {
        // Logout events, with isLogin false, are ignored.
        if (event.isLogin) {
            // 让viewpager的fragment刷新列表
            if (isInit) {
                // Re-resolves userId so that the own profile picks up the new uid. If the page
                // was never built, it is built now; otherwise the pager adapter is given the same
                // id for its lists.
                initData()
                val pagerAdapter = myBinding?.viewpager?.adapter as? MeFragmentPagerAdapter
                if (pagerAdapter == null) {
                    if (!TextUtils.isEmpty(userId)) {
                        doAfterLogin()
                    }
                    return
                }
                userId?.let {
                    pagerAdapter.updateUserId(it)
                }
                requestData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoFill(fillUserInfoEvent: FillUserInfoEvent) {
        // Only the own profile refetches, since the filled info belongs to the signed-in user.
        if (userId == PassportManager.uid) {
            requestData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChange(userEntity: UserEntity) {
        // Entities for other users are ignored; the field is set before fillUserInfo so the record
        // panel sees the same entity.
        if (userEntity.userID == userId) {
            this.userEntity = userEntity
            fillUserInfo(userEntity)
        }
    }
    /** event bus end */
}
