package com.baidu.upup.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingInflatesItsLayoutAndFindsItsViews() {
        val binding = TitleBarBinding.inflate(inflater)
        assertSame(binding.btnBack, binding.root.findViewById(com.baidu.upup.R.id.btn_back))
        assertSame(binding.root, binding.btnMore.parent)

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val attached = ViewFollowStatusBinding.inflate(inflater, parent, true)
        assertEquals(1, parent.childCount)
        assertSame(attached.root, parent.getChildAt(0))
    }

    @Test
    fun dataBindingLayoutBindsThroughTheAppMapper() {
        val binding = ActivityPrivacyBinding.inflate(inflater)
        assertSame(binding.tvTips, binding.root.findViewById(com.baidu.upup.R.id.tv_tips))
        assertSame(binding.root, binding.btnConfirm.parent)
        assertSame(binding, binding.root.tag)
    }
}
