/*
 * Base activity that can wrap its content in a SlidingBackLayout so a swipe finishes the screen,
 * and that sets the status bar or full screen on each resume. It can also watch the keyboard,
 * register with EventBus, and run fragment transactions. A lifecycle observer added in onCreate
 * creates the keyboard watcher and registers with EventBus, re-applies the status bar on resume,
 * and releases both on destroy. mFinishStyle is read by setContentView, onStart, finish and the
 * panel callbacks. It decides whether content is wrapped, whether the previous activity is
 * translated, and whether finish animates. The window stops being translucent on first start and
 * is made translucent again after the enter animation or a delayed post, whichever comes first.
 */
package com.baidu.hatch.ui.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.support.appcompat.ScreenOrientationCompat
import com.baidu.android.util.devices.DeviceUtil
import com.baidu.hatch.baseui.SlidingBackLayout
import com.baidu.hatch.utils.ActivityAnimatorHelper
import com.baidu.hatch.utils.KeyboardChangedEvent
import com.baidu.hatch.utils.KeyboardWatcher
import com.baidu.hatch.utils.NotchUtils
import com.baidu.hatch.utils.R
import com.baidu.hatch.utils.convertActivityFromTranslucent
import com.baidu.hatch.utils.convertActivityToTranslucent
import com.baidu.hatch.utils.convertFromTranslucent
import com.baidu.hatch.utils.convertToTranslucentAfterL
import com.baidu.hatch.utils.hasNotchInScreenApi28
import com.baidu.hatch.utils.supportConvertActivityTranslucent
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.searchbox.common.util.UIUtils
import org.greenrobot.eventbus.EventBus

open class UPActivity : AppCompatActivity(), SlidingBackLayout.PanelSlideListener {

    /**
     * Only read by handleStatusBar, and only when isImmersiveStatusBar is true; it then adds top
     * padding equal to the status bar height to the content container.
     */
    open var isAutoPadding = false

    /**
     * 是否支持观察键盘
     */
    open var isEnableKeyboardWatcher = false

    /**
     * Non-null only between ON_CREATE and ON_DESTROY of the observer, and only if
     * isEnableKeyboardWatcher was true when ON_CREATE was handled.
     */
    var keyboardWatcher: KeyboardWatcher? = null
        private set

    /**
     * 是否支持 EventBus
     */
    open var isEnableEventBus = false

    /**
     * 是否开启智能全屏模式（无刘海且非长屏时全屏，否则按状态栏配置处理）
     */
    open var isSmartFullScreenMode = false

    //---------------------透明状态栏----------------------------

    /**
     * 是否使用透明沉浸式状态栏
     */
    open var isImmersiveStatusBar = true

    /**
     * 是否深色状态栏（仅 M 以上有效）
     */
    open var isLightStatusBar = true

    /**
     * Called in list order by dispatchTouchEvent; the first listener to return true stops the
     * event from reaching the view hierarchy.
     */
    var mDispatchTouchEventListeners: MutableList<(ev: MotionEvent) -> Boolean> = mutableListOf()

    /**
     * Holds one of STYLE_NONE, STYLE_SLIDE or STYLE_SLIDE_NO_TRANSLATION and decides wrapping,
     * translation of the previous activity, and how finish behaves.
     */
    private var mFinishStyle = STYLE_SLIDE

    /**
     * Makes the translucency conversion in onStart run only on the first start.
     */
    private var isFirstStart = true

    /**
     * True only when convertActivityFromTranslucent succeeded; translucentWindow clears it, so the
     * restore runs at most once.
     */
    private var isCvtTranslucent = false

    /**
     * Compares real screen height to display width against 16:9. For example, 2340 / 1080 ≈ 2.17 >
     * 1.78 gives true, while 1920 / 1080 = 1.78 exactly gives false.
     */
    private val isScreenSizeLarge: Boolean
        get() {
            val width = DeviceUtil.ScreenInfo.getDisplayWidth(AppRuntime.getAppContext())
            return DeviceUtil.ScreenInfo.getRealScreenHeight(AppRuntime.getAppContext()).toDouble() / width > 16.0 / 9
        }

    /**
     * 键盘显示的回调
     */
    private var onKeyboardShownCallback: (Int) -> Unit = { keyboardHeightDiff ->
        EventBus.getDefault().post(KeyboardChangedEvent(0, keyboardHeightDiff, hashCode()))
        onKeyboardShown(keyboardHeightDiff)
    }

    /**
     * 键盘高度变化的回调
     */
    private var onKeyboardShowHeightChangedCallback: (Int) -> Unit = { keyboardHeightDiff ->
        EventBus.getDefault().post(KeyboardChangedEvent(2, keyboardHeightDiff, hashCode()))
        onKeyboardShowHeightChanged(keyboardHeightDiff)
    }

    /**
     * 键盘关闭的回调
     */
    private var onKeyboardClosedCallback: () -> Unit = {
        EventBus.getDefault().post(KeyboardChangedEvent(1, -1, hashCode()))
        onKeyboardClosed()
    }

    /**
     * True only for STYLE_SLIDE; STYLE_SLIDE_NO_TRANSLATION still slides but skips translation of
     * the previous activity and translucency handling.
     */
    private val isSlideStyle: Boolean
        get() = mFinishStyle == STYLE_SLIDE

    /**
     * Created by initSlideBack; stays null if supportSlide was false when setContentView ran, so
     * the style setters and finish then fall back.
     */
    private var mSlidingBackLayout: SlidingBackLayout? = null

    /**
     * Sits under the content inside the sliding layout; onPanelSlide fades it as the panel moves.
     */
    private var mMaskView: View? = null

    /**
     * When true, a fully swiped panel finishes through finishAfterTransition instead of finish
     * with no animation.
     */
    private var isUseSharedElementAnim = false


    /**
     * The decor view, used by onPostResume to post the delayed translucency restore.
     */
    val rootView: View
        get() = window.decorView

    /**
     * Assigned only when supportSlide is true inside setContentView; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realContentView: View

    private var mInterceptBack: Boolean = false


    /**
     * The annotated methods are invoked by the lifecycle for the matching events, so the flags are
     * read when the events arrive, not when the fields are declared.
     */
    private val defaultLifecycleObserver: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            if (isEnableKeyboardWatcher) {
                keyboardWatcher = KeyboardWatcher(this@UPActivity)
                keyboardWatcher?.apply {
                    setOnKeyboardClosedCallback(this@UPActivity.onKeyboardClosedCallback)
                    setOnKeyboardShowHeightChangedCallback(this@UPActivity.onKeyboardShowHeightChangedCallback)
                    setOnKeyboardShownCallback(this@UPActivity.onKeyboardShownCallback)
                }
            }

            // The isRegistered check prevents a second register call for the same subscriber.
            if (isEnableEventBus && !EventBus.getDefault().isRegistered(this@UPActivity)) {
                EventBus.getDefault().register(this@UPActivity)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Runs regardless of isEnableKeyboardWatcher; the safe call does nothing when no
            // watcher was created.
            keyboardWatcher?.destroy()
            keyboardWatcher = null

            if (isEnableEventBus && EventBus.getDefault().isRegistered(this@UPActivity)) {
                EventBus.getDefault().unregister(this@UPActivity)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Runs on every resume, so system UI flags changed while paused are set again.
            if (isSmartFullScreenMode) {
                checkIfNeedSetFullScreen()
            } else {
                handleStatusBar()
            }

            // The keyboard watcher is resumed here and paused in onPause, so it follows the
            // foreground state.
            keyboardWatcher?.resume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            keyboardWatcher?.pause()
        }
    }


    /**
     * Default page name is empty; subclasses override it.
     */
    open fun pageName(): String {
        return ""
    }

    public override fun onCreate(savedInstanceState: Bundle?) {

        // The fixed orientation is released before super.onCreate and restored with the returned
        // status right after it.
        val fixedStatus = ScreenOrientationCompat.releaseFixedOrientation(this)
        super.onCreate(savedInstanceState)

        ScreenOrientationCompat.fixedOrientation(this, fixedStatus)
        // Registering here is what drives keyboard watching, EventBus and status bar handling.
        lifecycle.addObserver(defaultLifecycleObserver)
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    public override fun onStart() {
        if (isFirstStart) {
            isFirstStart = false
            // Conversion is attempted only for STYLE_SLIDE on supported platforms; its success is
            // stored for the later restore.
            if (isSlideStyle && supportConvertActivityTranslucent()) {
                isCvtTranslucent = convertActivityFromTranslucent(this)
            }
        }
        // The conversion above runs before super.onStart.
        super.onStart()
    }

    public override fun onPostResume() {
        super.onPostResume()

        // 延迟恢复窗口透明
        rootView.postDelayed({
            // The 300 ms delayed restore and onEnterAnimationComplete race; translucentWindow
            // clears the flag, so only the first one converts.
            if (isSlideStyle && isCvtTranslucent) {
                translucentWindow()
            }
        }, DURATION_TRANSLUCENT_RESTORE)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Only on API 26 and 27 (O and O_MR1) the window leaves translucency before switching to
        // sensor landscape and regains it after switching to sensor portrait; every other
        // orientation or API level is passed straight through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                convertFromTranslucent()
            }
            super.setRequestedOrientation(requestedOrientation)
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                convertToTranslucentAfterL()
            }
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    /**
     * 是否开启滑动返回的支持
     */
    open fun supportSlide(): Boolean {
        // False only for STYLE_NONE. setContentView checks it, so the style must be set before
        // setContentView to take effect on wrapping.
        return isSlideStyle || mFinishStyle == STYLE_SLIDE_NO_TRANSLATION
    }

    /**
     * 添加触摸事件拦截器
     */
    fun addDispatchTouchEventListener(li: (ev: MotionEvent) -> Boolean) {
        this.mDispatchTouchEventListeners.add(li)
    }

    /**
     * A null fragment does nothing. Pending transactions run first so that isAdded and
     * findFragmentByTag see earlier commits. A fragment already added is shown instead of added
     * again.
     */
    open fun addFragmentToView(parentViewId: Int, fragment: Fragment?, backStack: Boolean = false) {
        run {
            if (fragment != null) {
                fragmentAction(action = { ft, fm ->
                    try {
                        fm.executePendingTransactions()
                        if (!fragment.isAdded) {
                            // The tag is the class simple name plus hash code, e.g.
                            // "HomeFragment&12345", so two instances of one class get distinct
                            // tags.
                            val tag = "${fragment.javaClass.simpleName}&${fragment.hashCode()}"
                            val findFragmentByTag = fm.findFragmentByTag(tag)
                            if (findFragmentByTag == null) {
                                ft.add(parentViewId, fragment, tag)
                                if (backStack) {
                                    ft.addToBackStack(tag)
                                }
                            }
                        } else {
                            if (fragment.isAdded) {
                                ft.show(fragment)
                                fragment.userVisibleHint = true
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown inside the action are printed, and fragmentAction
                        // still commits the transaction.
                        e.printStackTrace()
                    }
                })
            }
        }
    }

    fun checkIfNeedSetFullScreen() {

        // Full screen is used only when neither notch check reports a notch and the screen is not
        // taller than 16:9; otherwise the normal status bar handling applies.
        if (hasNotchInScreenApi28() || NotchUtils.hasNotchInScreen || isScreenSizeLarge) {
            handleStatusBar()
        } else {
            setFullScreen()

        }
    }

    /**
     * Every listener is called for each event, even after one has returned true, but only the
     * first true result matters. Any exception makes the method return false without dispatching.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            var flag = false
            for (li in mDispatchTouchEventListeners) {
                if (flag) {
                    li.invoke(ev)
                } else {
                    flag = li.invoke(ev)
                }
            }
            if (!flag) {
                return super.dispatchTouchEvent(ev)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun setFullScreen() {
        // Hides both status and navigation bars in sticky immersive mode; this assignment replaces
        // any flags set earlier, including those from handleStatusBar.
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = flag
    }

    /**
     * 处理和设置状态栏
     */
    fun handleStatusBar() {
        if (isImmersiveStatusBar) {
            // The status bar is made transparent and drawn by the window, and LAYOUT_FULLSCREEN
            // lets content extend beneath it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

            var flag = 0
            flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            if (isLightStatusBar) {
                // With a light status bar, dark icons are requested; otherwise LAYOUT_STABLE is
                // used instead.
                flag = flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

            window.decorView.systemUiVisibility = flag

            if (!isAutoPadding) {
                return
            }

            // The padding goes on the first child of the content frame. When that child is the
            // SlidingBackLayout, its last child is used, which is the content added after the mask
            // in initSlideBack.
            var statusBarHeight = UIUtils.getStatusBarHeight()
            //针对布局滑动协议，需要判断外部容器类型
            var containerView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            if (containerView is SlidingBackLayout) {
                containerView = containerView.getChildAt(containerView.childCount - 1)
            }

            // This overwrites all padding, setting left, right and bottom to zero.
            containerView.setPadding(0, statusBarHeight, 0, 0)

        }
    }


    /**
     * 隐藏 Fragment
     */
    open fun hideFragment(fragment: Fragment?) {
        // A null fragment does nothing; a fragment that is already hidden leaves the transaction
        // empty.
        run {
            if (fragment != null) {
                fragmentAction(action = { ft, fm ->
                    if (!fragment.isHidden) {
                        ft.hide(fragment)
                    }
                })
            }
        }
    }

    /**
     * 用侧滑返回布局包装 contentView，遮罩在下层、内容在上层
     */
    fun initSlideBack(contentView: View): View? {
        // The mask is added before the content so the content draws on top. The returned layout
        // becomes the activity's real content view.
        mSlidingBackLayout = SlidingBackLayout(this)
        mSlidingBackLayout?.setSliderFadeColor(resources.getColor(android.R.color.transparent))

        // view edge shadow
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mMaskView = View(this).apply {
            setBackgroundResource(R.color.black60)
        }
        mSlidingBackLayout?.addView(mMaskView, params)

        mSlidingBackLayout?.addView(contentView, params)
        //滑动宽度
        mSlidingBackLayout?.setOffset(DEFAULT_OFFSET)
        return mSlidingBackLayout
    }

    /**
     * Each call builds and commits one transaction. commitAllowingStateLoss lets a commit after
     * state saving go through without throwing. An exception from the action or the commit is
     * printed and swallowed, and if the action throws, nothing is committed.
     */
    fun fragmentAction(action: (FragmentTransaction, FragmentManager) -> Unit) {
        val fm = supportFragmentManager
        try {
            var transaction = fm.beginTransaction()
            action.invoke(transaction, fm)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removal matches by equality, so the same lambda instance that was added must be passed.
     */
    fun removeDispatchTouchEventListener(li: (ev: MotionEvent) -> Boolean) {
        this.mDispatchTouchEventListeners.remove(li)
    }

    /**
     * A null fragment, or one that is not added, leads to no removal.
     */
    open fun removeFragment(fragment: Fragment?) {
        run {
            if (fragment != null) {
                fragmentAction(action = { ft, fm ->
                    if (fragment.isAdded) {
                        ft.remove(fragment)
                    }
                })
            }
        }
    }

    /**
     * 以下 setContentView 需重写以支持滑动返回
     */
    override fun setContentView(layoutResID: Int) {
        if (supportSlide()) {
            // Inflating with a null parent drops any layout params declared on the layout's root
            // element.
            realContentView = LayoutInflater.from(this).inflate(layoutResID, null)
            super.setContentView(initSlideBack(realContentView))
            // The activity itself becomes the panel listener, which drives the mask fade and the
            // finish in onPanelOpened.
            setSlideListener(this)
        } else {
            super.setContentView(layoutResID)
        }

    }

    override fun setContentView(view: View) {
        if (supportSlide()) {
            realContentView = view
            super.setContentView(initSlideBack(view))
            setSlideListener(this)
        } else {
            super.setContentView(view)
        }

    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        if (supportSlide()) {
            realContentView = view
            super.setContentView(initSlideBack(view), params)
            setSlideListener(this)
        } else {
            super.setContentView(view, params)
        }

    }

    /**
     * Also disables sliding on an existing layout; finish then calls super.finish directly.
     */
    fun setNoneStyle() {
        mFinishStyle = STYLE_NONE
        mSlidingBackLayout?.setSlideable(false)

    }

    fun setOffset(offset: Float) {
        mSlidingBackLayout?.setOffset(offset)
    }

    fun setSlideListener(slideListener: SlidingBackLayout.PanelSlideListener) {
        // The listener is set only when sliding is supported and the layout already exists.
        if (supportSlide()) {
            mSlidingBackLayout?.setPanelSlideListener(slideListener)
        }
    }

    /**
     * Sliding stays enabled, but isSlideStyle becomes false, so finish and the previous activity
     * translation behave as for no slide.
     */
    fun setSlideNoTranslationStyle() {
        mFinishStyle = STYLE_SLIDE_NO_TRANSLATION
        mSlidingBackLayout?.setSlideable(true)
    }

    fun setSlideStyle() {
        mFinishStyle = STYLE_SLIDE
        mSlidingBackLayout?.setSlideable(true)

    }

    fun setUseSharedElementAnim(useSharedElementAnim: Boolean) {
        this.isUseSharedElementAnim = useSharedElementAnim
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        // Each start variant overrides the transition with the same open enter and exit
        // animations.
        overridePendingTransition(R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit)
    }

    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit)
    }

    /**
     * Fragments are checked in list order. The first visible UPFragment whose onBackPressed
     * returns true consumes the press; otherwise handleBackPress, then the default behaviour.
     */
    public override fun onBackPressed() {
        val fm = supportFragmentManager
        val fragments = fm.fragments
        if (fragments.isEmpty()) {
            if (!handleBackPress()) {
                super.onBackPressed()
            }
            return
        }
        for (fragment in fragments) {
            if (fragment.isVisible) {
                if (fragment is UPFragment
                        && fragment.onBackPressed()) {
                    return
                }
            }
        }
        if (!handleBackPress()) {
            super.onBackPressed()
        }
    }

    /**
     * Return true from overrides to consume back when no fragment handled it.
     */
    open fun handleBackPress(): Boolean {
        return false
    }

    /**
     * Hook run just before the non-shared-element finish in onPanelOpened.
     */
    open fun onPreFinishFromSlideBack() {

    }

    override fun finish() {
        // For STYLE_SLIDE with a layout, autoSlideBack animates the panel, and the real finish
        // happens later in onPanelOpened; without a layout it finishes at once.
        if (mFinishStyle != STYLE_SLIDE) {
            super.finish()
        } else {
            mSlidingBackLayout?.apply {
                mSlidingBackLayout?.autoSlideBack()
            } ?: super.finish()
        }
    }

    /**
     * Skips the slide animation in finish.
     */
    fun forceFinish() {
        super.finish()
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        mMaskView?.apply {
            // For slideOffset 0.25, the mask alpha becomes 0.75 and the translation passed below
            // is -0.75.
            alpha = 1 - slideOffset
        }
        if (isSlideStyle) {
            ActivityAnimatorHelper.runPreActivityTranslation(slideOffset - 1, this)
        }
    }

    override fun onPanelClosed(panel: View) {
        if (isSlideStyle) {
            ActivityAnimatorHelper.finishPreActivityTranslation(this)
        }
    }

    override fun onPanelOpened(panel: View) {
        if (isSlideStyle) {
            ActivityAnimatorHelper.finishPreActivityTranslation(this)
        }
        // When the panel is fully open, the activity finishes, either through the shared element
        // transition or immediately with the transition animation disabled.
        if (isUseSharedElementAnim) {
            ActivityCompat.finishAfterTransition(this)
        } else {
            onPreFinishFromSlideBack()
            super.finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Another trigger for the translucency restore, alongside the delayed post in onPostResume.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (isSlideStyle && isCvtTranslucent) {
            translucentWindow()
        }
    }

    private fun translucentWindow() {
        // The flag is cleared before converting, so the second trigger does nothing.
        isCvtTranslucent = false
        convertActivityToTranslucent(this)
    }

    open fun onKeyboardShown(keyboardHeightDiff: Int) {}

    open fun onKeyboardShowHeightChanged(keyboardHeightDiff: Int) {}

    open fun onKeyboardClosed() {}

    companion object {
        /**
         * Starting slide width for the sliding layout, and the delay in milliseconds before the
         * translucency restore.
         */
        const val DEFAULT_OFFSET = 0.26f
        const val DURATION_TRANSLUCENT_RESTORE = 300L

        /**
         * Activity状态效果(无)
         */
        const val STYLE_NONE = 1

        /**
         * Activity状态效果(滑动)
         */
        const val STYLE_SLIDE = 2

        const val STYLE_SLIDE_NO_TRANSLATION = 3
    }


}
