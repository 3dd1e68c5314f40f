/*
 * Shows a full-screen notice when a new interest domain is unlocked. It reads an InterestEntity
 * from the launching intent to fill the title and icon. One button opens the skill tree web page
 * and the other closes the screen, using the same transition pair as the back key.
 */
package com.baidu.upup.ui.skilltree

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.baidu.hatch.core.net.NetImgView
import com.baidu.hatch.model.InterestEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils

class UnlockSkillDialogActivity : UPActivity() {

    /**
     * Both the back key and the tv_i_know button end here, so each close pairs R.anim.stay_anim
     * with the exit animation.
     */
    override fun onBackPressed() {

        try {
            super.onBackPressed()
            overridePendingTransition(R.anim.stay_anim, R.anim.login_loading_activity_exit_anim)
        } catch (e: Exception) {
            //返回时的异常直接忽略
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setNoneStyle()
        // This enter pairing mirrors the one used in onBackPressed.
        overridePendingTransition(R.anim.login_loading_activity_enter_anim, R.anim.stay_anim)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock_skill)

        findViewById<TextView>(R.id.tv_view_skill_tree)?.setOnClickListener {
            // Opens the skill tree page with key_show_loading set to true; this screen is not
            // finished, so it is still there on return.
            internalStartActivity(
                this,
                UPSkillTreeWebViewActivity::class.java,
                "key_show_loading" to true
            )
        }

        findViewById<TextView>(R.id.tv_i_know)?.setOnClickListener {
            onBackPressed()
        }

        // If the extra is absent or is not an InterestEntity, the layout's default title and image
        // stay as they are.
        this.intent?.getSerializableExtra(PARAM_INTEREST_ENTITY)?.let {
            (it as? InterestEntity)?.let {
                // A null or empty name falls back to R.string.bd_yoopu, so the congratulation text
                // always has a domain name to format in.
                val name = if (TextUtils.isEmpty(it.name)) getString(R.string.bd_yoopu) else {
                    it.name
                }
                findViewById<TextView>(R.id.tv_congratulation)?.text =
                    getString(R.string.bd_skill_tree_congratulations_on_unlocking_the_new_domain, name)

                // Loads it.pic into iv_skill_type through NetImgUtils.
                NetImgUtils.mInstance.displayImage(
                    it.pic,
                    findViewById<NetImgView>(R.id.iv_skill_type),
                    R.mipmap.bg_yellow_celestial_body
                )
            }
        }
    }
}
