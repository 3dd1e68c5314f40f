/*
 * Base for settings pages: it provides a layout with a title bar and a content container.
 * Subclasses supply the title, the back action and their content, as a layout id, as a ready
 * binding, or both. onCreate inflates that content into the container, then configures the title
 * bar.
 */
package com.baidu.upup.ui.settings

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.databinding.ActivityBaseSettingBinding
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import kotlin.LazyThreadSafetyMode

abstract class MySettingBaseActivity : UPActivity() {
    private val binding: ActivityBaseSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBaseSettingBinding.inflate(layoutInflater)
    }

    abstract fun getPageTitle(): String

    abstract fun onTitleBarBack()

    /**
     * Zero means no layout; a nonzero id is inflated straight into the content container.
     */
    open fun getContentChildLayoutId(): Int = 0

    open fun getContentChildBinding(): ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if (getContentChildLayoutId() != 0) {
            View.inflate(this, getContentChildLayoutId(), binding.settingsContent)
        }

        // getContentChildBinding is called twice here, so an override must return the same object
        // each time, such as a lazily created binding.
        if (getContentChildBinding() != null) {
            binding.settingsContent.addView(getContentChildBinding()?.root)
        }

        binding.titleBar.setPaddingStatusBarHeight()

        binding.titleBar.setTitle(getPageTitle())

        binding.titleBar.setShowBottomDivider(false)

        binding.titleBar.setOnClickLeftIconCallback { onTitleBarBack() }
    }
}
