/*
 * Base fragment that, when enableEventBus is true, registers with the default EventBus in onCreate
 * and unregisters in onDestroy. It also sends back-key releases on its root view to onBackPressed,
 * which by default pops the parent back stack. Subclasses override onBackPressed to handle back
 * first, returning true to consume the key.
 */
package com.baidu.hatch.ui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

open class UPFragment : Fragment {

    open var ubcPage = ""

    /**
     * Read in onCreate and in onDestroy, so a subclass must have set it by onCreate for
     * registration to happen.
     */
    open var enableEventBus = false

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids the exception EventBus throws when one subscriber
        // registers twice.
        if (enableEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (enableEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * By now onCreateView has run, so the root view exists if the fragment has a layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        interceptBackPressedEvent()
    }

    /**
     * 拦截回退键
     */
    private fun interceptBackPressedEvent() {
        if (view == null) return
        // The view needs focus, even in touch mode, to receive key events through its listener.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener onBackPressed()
            } else {
                return@setOnKeyListener false
            }
        }
    }

    /**
     * 重写改方法回退处理逻辑
     */
    open fun onBackPressed(): Boolean {
        return hasFragmentBack()
    }

    /**
     * 父FragmentManager回退栈不为空时弹出栈顶，并返回已处理该回退事件
     */
    fun hasFragmentBack(): Boolean {
        return if (parentFragmentManager.backStackEntryCount > 0) {
            // Pops synchronously, so the stack has already changed before the key listener returns
            // true.
            parentFragmentManager.popBackStackImmediate()
            true
        } else false
    }

    fun legalActivity(): Boolean {
        // False when detached, finishing or destroyed.
        val safeActivity = activity ?: return false
        return !safeActivity.isFinishing && !safeActivity.isDestroyed
    }


}
