/*
 * The activity hosts the bottom tab bar and puts one Fragment per tab into main_content, keeping
 * each instance in mainFragments so that switching tabs hides and shows the same object instead of
 * recreating it. A tab change goes from main_tab_layout's onPageSelectedCallback to showFragment,
 * which gets or lazily creates the fragment through getFragment. restoreFragments has to fill the
 * map from the FragmentManager before setupView and handleIntent select a page; otherwise fresh
 * instances would be added next to the restored ones. EventBus subscribers react to login, publish
 * and message-count events by moving to the home tab's square, updating the badge or toggling a
 * guide overlay over the Mine tab, whose state lives in needShowGuideAtMineTab and guideView.
 */
package com.baidu.upup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.fortunecat.push.manager.FcPushManager
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.passport.UserLoginEvent
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.ui.message.ImSessionData
import com.baidu.upup.ui.utils.LcpSdkManager
import com.baidu.hatch.videoplayer.controller.NetWorkShowToastManager
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.draftDao
import com.baidu.upup.core.base.kvDao
import com.baidu.upup.core.base.reqUserLogin
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.challenge.ChallengeFragment
import com.baidu.upup.ui.feed.MainTabVisibleEvent
import com.baidu.upup.ui.home.HomeFragment
import com.baidu.upup.ui.me.MeFragment
import com.baidu.upup.ui.me.fragment.OnGetUserPostListEvent
import com.baidu.upup.ui.message.MessageFragment
import com.baidu.upup.ui.message.event.UpdateMainTabMessageCountEvent
import com.baidu.upup.ui.publisher.PostChooseDialog
import com.baidu.upup.ui.publisher.PublishShareSuccessEvent
import com.baidu.upup.ui.publisher.createchallenge.PublishChallengeSuccessEvent
import com.baidu.upup.ui.publisher.playMarkAnimation
import com.baidu.upup.ui.tab.MainTabPages
import com.baidu.upup.ui.tab.MainTabPages.PAGE_CHALLENGE
import com.baidu.upup.ui.tab.MainTabPages.PAGE_HOME
import com.baidu.upup.ui.tab.MainTabPages.PAGE_MESSAGE
import com.baidu.upup.ui.tab.MainTabPages.PAGE_MINE
import com.baidu.upup.ui.tab.MainTabPages.PAGE_PUBLISHER
import com.baidu.upup.ui.tab.MainTabPages.PAGE_UNKNOWN
import com.baidu.upup.ui.tab.MainTabView
import com.baidu.upup.ui.utils.parseSchemeIntentData
import com.baidu.upup.ui.utils.redirectPostChallengeList
import com.baidu.upup.ui.utils.redirectUserInfoFill
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AppEntry
 */
class MainActivity : UPActivity() {

    // 封装方便和 Fragment 交互的代理
    private val mainFragments = hashMapOf<MainTabPages, Fragment?>()

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast.
     */
    private var lastClickTime: Long = 0

    /**
     * Set from OnGetUserPostListEvent and cleared after any publish-success event; it controls
     * whether the Mine tab shows the guide overlay.
     */
    private var needShowGuideAtMineTab = false

    /**
     * Inflated from stub_guide the first time it is needed and then cached, since a ViewStub can
     * be inflated only once.
     */
    private var guideView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoneStyle()
        isEnableEventBus = true
        super.onCreate(savedInstanceState)
        restoreFragments(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupView()
        handleIntent(intent)
        // Runs after handleIntent, so on recreation the saved tab overrides any tab chosen from
        // the intent.
        savedInstanceState?.getSerializable("selected_page")?.let {
            (it as? MainTabPages)?.let {
                main_tab_layout?.currentPage = it
            }
        }
        lifecycle.addObserver(MainActivityLifecycleListener(this))
        lifecycle.addObserver(main_tab_layout)
        checkUserInfo()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Needed because showPages reads getIntent() rather than its argument; without it the
        // previous intent's tab_index would be used.
        this.intent = intent
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the selected tab.
        outState.putSerializable("selected_page", main_tab_layout?.currentPage)
    }

    override fun finish() {
        super.finish()
        // 重置网络提示 Toast 的标记位
        NetWorkShowToastManager.isAlreadyShowToast = false
    }

    /**
     * 处理返回事件
     */
    override fun handleBackPress(): Boolean {
        // Example: a toast at t=10000 and a press at t=12000 (difference 2000 ≤ 2500) returns
        // false; a press at t=13000 instead shows the toast again, records the time and returns
        // true.
        val now = System.currentTimeMillis()
        if (now - lastClickTime <= 2500) {
            return false
        }
        UniversalToast.makeText(this, R.string.toast_exit).showToast()
        lastClickTime = now
        return true
    }

    /**
     * 重新查找对应的 Fragment
     * @param savedInstanceState
     */
    private fun restoreFragments(savedInstanceState: Bundle?) {
        // Runs only on recreation. getPage never returns null, so every restored UPFragment is
        // stored, with unmatched types all under PAGE_UNKNOWN; other fragments are skipped.
        savedInstanceState?.let {
            supportFragmentManager.fragments.forEach { fragment ->
                (fragment as? UPFragment)?.let {
                    getPage(it)
                }?.let { page -> mainFragments[page] = fragment }
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun setupView() {
        // 设置底部栏切换事件
        main_tab_layout?.onPageSelectedCallback = { previous, current ->
            if (UpUpApplication.mIsWarmStartApp) {
                // The tab click is logged only on a warm start.
                UPUbcUtils.mInstance.mainTabsClickEvent(current)
            }
            if (current == PAGE_PUBLISHER) {
                // The publisher tab opens a dialog and never switches fragments.
                PostChooseDialog(this).show()
            } else if (previous != current) {
                // The visibility hint of the previous tab is cleared before the new tab is shown.
                getFragment(previous)?.userVisibleHint = false
                EventBus.getDefault().post(MainTabVisibleEvent(current))
                when (current) {
                    PAGE_MINE, PAGE_MESSAGE -> {
                        // Mine and Message are shown only when login succeeds; otherwise no
                        // fragment is shown for them here.
                        if (PassportManager.isLoginAndAutoLogin()) {
                            showFragment(current)
                        }
                    }
                    else -> {
                        showFragment(current)
                    }
                }
                showOrHideGuideView(current)
            } else {
                // Tapping the tab that is already selected is forwarded to the home or challenge
                // fragment; other tabs ignore it.
                when (current) {
                    PAGE_CHALLENGE -> (getFragment(current) as? ChallengeFragment)?.challengeTabClick()
                    PAGE_HOME -> (getFragment(current) as? HomeFragment)?.homeTabClick()
                    else -> {
                        // do nothing
                    }
                }
            }
            isLightStatusBar = current != PAGE_MINE
            handleStatusBar()
        }
        // This sets the default tab; handleIntent runs afterwards and may replace it.
        main_tab_layout?.currentPage = PAGE_HOME
    }

    private fun clearDrafts() {
        dispatchSerialWork {
            draftDao.clearDraft("")
        }
    }

    private fun clearSearchHistory() {
        dispatchSerialWork {
            // On logout the stored history becomes an empty JSON array, written on the serial
            // worker.
            kvDao.saveValueByKey("dao_key_search_history" to "[]")
        }
    }

    private fun checkUserInfo() {
        // The first callback does nothing; the second redirects to the user-info fill page only
        // when errorCode is 1.
        UPHttpRequestUtility.reqUserLogin(
                {
                },
                {
                    if (it.errorCode == 1) {
                        redirectUserInfoFill()
                    }
                }
        )
    }

    /**
     * 显示特定的 Fragment，方便对同一个 Fragment 实例进行操作
     */
    private fun showFragment(page: MainTabPages) {
        // If getFragment gives no fragment for the page, or the fragment is already visible,
        // nothing changes.
        val showFragment = getFragment(page) ?: return
        if (showFragment.isVisible) {
            return
        }
        fragmentAction { transaction, _ ->
            mainFragments.values.forEach {
                // Every other cached fragment is hidden; null entries stored for pages without a
                // fragment are skipped.
                if (it != showFragment) {
                    it?.let { transaction.hide(it) }
                }
            }
            if (showFragment.isAdded) {
                // Only an already added fragment gets its visibility hint set here; a newly added
                // one is tagged with page.toString().
                transaction.show(showFragment)
                showFragment.userVisibleHint = true
            } else {
                transaction.add(R.id.main_content, showFragment, page.toString())
            }
        }
    }

    private fun getFragment(current: MainTabPages): Fragment? {
        // Looks up the cached instance or creates one. For PAGE_PUBLISHER and PAGE_UNKNOWN null is
        // cached, so the map can hold null values.
        return mainFragments[current] ?: run {
            when (current) {
                PAGE_HOME -> HomeFragment()
                PAGE_CHALLENGE -> ChallengeFragment()
                PAGE_MESSAGE -> MessageFragment()
                PAGE_MINE -> MeFragment()
                else -> null
            }.also {
                mainFragments[current] = it
            }
        }
    }

    private fun getPage(fragment: UPFragment): MainTabPages? {
        // Inverse of getFragment, used when restoring; any other UPFragment maps to PAGE_UNKNOWN.
        return when (fragment) {
            is HomeFragment -> PAGE_HOME
            is ChallengeFragment -> PAGE_CHALLENGE
            is MessageFragment -> PAGE_MESSAGE
            is MeFragment -> PAGE_MINE
            else -> PAGE_UNKNOWN
        }
    }

    /**
     * 解析 Intent
     * @param intent Intent
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (TextUtils.equals(intent.action, Intent.ACTION_MAIN)) {
            // launcher start
            return
        }
        // Any intent other than a launcher start reaches showPages.
        showPages()
    }

    /**
     * 显示特定的页面
     */
    private fun showPages() {
        // A missing extra gives -1, which hands the intent to scheme parsing. Values 0 to 3 pick a
        // tab, and any other value, e.g. 7, falls back to home.
        val tabIndex = getIntent()?.getIntExtra("tab_index", -1)
        if (tabIndex != null && tabIndex == -1) {
            parseSchemeIntentData(getIntent())
            return
        }
        main_tab_layout?.currentPage = when (tabIndex) {
            0 -> PAGE_HOME
            1 -> PAGE_CHALLENGE
            2 -> PAGE_MESSAGE
            3 -> PAGE_MINE
            else -> PAGE_HOME
        }
    }

    /**
     * 更新 Message tab 右上角的消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessageCount(event: UpdateMainTabMessageCountEvent) {
        // Subscribed on the main thread, so the badge is updated directly.
        main_tab_layout.updateMessageCount(event.count)
    }

    /**
     * 监听登陆事件，上传 bduss
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(userEvent: UserLoginEvent) {
        // Runs on both login and logout, passing the current bduss together with the login flag.
        uploadBduss(userEvent.isLogin)
        if (userEvent.isLogin) {
            checkUserInfo()
            // The IM signs in again, now as this account (after the start-up work that set it up).
            dispatchSerialWork { LcpSdkManager.mInstance.awakeConnect(true) }
        } else {
            // On logout the app returns to the square, clears search history and logs out of IM.
            redirectToSquare()
            clearSearchHistory()
            ImSessionData.getInstance(this).logoutIM()
        }
    }

    /**
     * 处理发布挑战成功后跳转广场
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishChallengeSuccessEvent(event: PublishChallengeSuccessEvent) {
        redirectToSquare()
    }

    private fun redirectToSquare() {
        // currentPage is assigned only when the home tab is not already current.
        if (main_tab_layout?.currentPage != PAGE_HOME) {
            main_tab_layout?.currentPage = PAGE_HOME
        }
        (getFragment(PAGE_HOME) as? HomeFragment)?.selectSquare()
    }

    /**
     * 上传 bduss
     */
    fun uploadBduss(isLogin: Boolean) {
        // The bduss is read at call time from PassportManager.
        FcPushManager.getInstance().uploadBduss(isLogin, PassportManager.getBduss())
    }

    /**
     * 上传图文成功后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFromMainActivity(publishImageSuccessEvent: PublishShareSuccessEvent) {
        // The mark animation and the jump to the square happen only when the event's flag is set.
        if (publishImageSuccessEvent.checkFromMainActivity) {
            val contentView = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            playMarkAnimation(contentView)
            redirectToSquare()
        }
        // Every publish success clears the guide flag and hides the overlay, whatever the flag
        // was.
        needShowGuideAtMineTab = false
        hideGuidView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCreatePostList(event: OnGetUserPostListEvent) {
        // The guide is needed only when the post list is empty and the event comes from the post
        // list fragment.
        needShowGuideAtMineTab = event.count == 0 && event.isPostListFragment
        // The flag is re-checked against the current tab, using home when the tab view is null.
        val currentPage = main_tab_layout?.currentPage ?: PAGE_HOME
        showOrHideGuideView(currentPage)
    }

    private fun showOrHideGuideView(current: MainTabPages) {
        // The overlay appears only on the Mine tab with the flag set; any other case hides it.
        if (needShowGuideAtMineTab && current == MainTabPages.PAGE_MINE) {
            if (guideView == null) {
                val stub = findViewById<ViewStub>(R.id.stub_guide)
                guideView = stub?.inflate()
            }
            guideView?.let {
                // Setup is posted to rl_guide's queue, so it runs after the current frame.
                it.findViewById<RelativeLayout>(R.id.rl_guide)?.post {
                    val listener = View.OnClickListener {
                        this@MainActivity.redirectPostChallengeList()
                    }
                    it.findViewById<ImageView>(R.id.iv_bg)?.setOnClickListener(listener)
                    it.findViewById<LottieAnimationView>(R.id.view_lottie)?.visibility = View.VISIBLE
                    it.findViewById<RelativeLayout>(R.id.rl_guide)?.visibility = View.VISIBLE
                    // The animation is started only when it is not already running, so repeated
                    // calls do not restart it.
                    if (it.findViewById<LottieAnimationView>(R.id.view_lottie)?.isAnimating == false) {
                        it.findViewById<LottieAnimationView>(R.id.view_lottie)?.playAnimation()
                    }
                }
            }
        } else {
            hideGuidView()
        }
    }

    private fun hideGuidView() {
        guideView?.let {
            // Each step is guarded by the current state, so calling this again, or before the
            // guide exists, has no effect.
            if (it.findViewById<LottieAnimationView>(R.id.view_lottie)?.isAnimating == true) {
                it.findViewById<LottieAnimationView>(R.id.view_lottie)?.cancelAnimation()
            }
            if (it.findViewById<LottieAnimationView>(R.id.view_lottie)?.isShown == true) {
                it.findViewById<LottieAnimationView>(R.id.view_lottie)?.visibility = View.GONE
            }
            if (it.findViewById<RelativeLayout>(R.id.rl_guide)?.isShown == true) {
                it.findViewById<RelativeLayout>(R.id.rl_guide)?.visibility = View.GONE
            }
        }
    }

}
