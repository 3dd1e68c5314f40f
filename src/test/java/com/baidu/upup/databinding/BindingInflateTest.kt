/*
 * Inflates the privacy screen's data binding and checks that its fields are the same objects as
 * the views in the inflated tree, and that the root's tag holds the binding itself.
 */
package com.baidu.upup.databinding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun dataBindingLayoutBindsThroughTheAppMapper() {
        val binding = ActivityPrivacyBinding.inflate(inflater)
        assertSame(binding.tvTips, binding.root.findViewById(com.baidu.upup.R.id.tv_tips))
        assertSame(binding.root, binding.btnConfirm.parent)
        assertSame(binding, binding.root.tag)
    }
}
