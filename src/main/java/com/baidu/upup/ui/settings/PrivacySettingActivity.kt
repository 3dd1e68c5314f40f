/*
 * Settings page with a single switch for personalized recommendations, stored as a boolean
 * preference that defaults to on. It hands its binding to MySettingBaseActivity as the page
 * content and closes on title-bar back.
 */
package com.baidu.upup.ui.settings

import android.os.Bundle
import com.baidu.android.util.sp.PreferenceUtils
import com.baidu.upup.R
import com.baidu.upup.databinding.ActivityPrivacySettingBinding
import com.baidu.upup.ui.settings.view.SettingsSwitchButton
import kotlin.LazyThreadSafetyMode

class PrivacySettingActivity : MySettingBaseActivity() {

    companion object {
        private const val KEY_SETTING_PERSONAL_DISPLAY = "key_setting_personal_display"
    }

    private val binding: ActivityPrivacySettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPrivacySettingBinding.inflate(layoutInflater)
    }

    /**
     * Returns the same lazily created binding every time, which the base class relies on because
     * it calls this twice. The first read happens inside super.onCreate, so the views exist before
     * setupViews runs.
     */
    override fun getContentChildBinding(): ActivityPrivacySettingBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.individuationRecommend.title = getString(R.string.open_individuation_recommend)
        binding.individuationRecommend.showTopDivider = false
        binding.individuationRecommend.showSwitch = true
        // The initial state reads the preference and is true when nothing has been stored yet.
        binding.individuationRecommend.findViewById<SettingsSwitchButton?>(R.id.switch_btn)?.isEnable =
            PreferenceUtils.getBoolean(
                KEY_SETTING_PERSONAL_DISPLAY, true
            )

        // Each toggle writes the new state straight away, so the next visit starts from it.
        binding.individuationRecommend.onSwitchChangedCallback = { isSwitchOn ->
            PreferenceUtils.setBoolean(KEY_SETTING_PERSONAL_DISPLAY, isSwitchOn)
        }
    }

    override fun onTitleBarBack() {
        finish()
    }

    override fun getPageTitle(): String {
        return getString(R.string.privacy_setting)
    }
}
