/*
 * Full-screen host for PicViewerFragment, fed by PicViewerDataManager and the intent's
 * "user_entity" and "type" extras. onCreate stores a fade-in/fade-out transition pair; the
 * entering pair is applied when the window attaches and the exiting pair after finish, each only
 * once. Closing the fragment finishes the activity.
 */
package com.baidu.upup.ui.atlas

import android.os.Bundle
import com.baidu.hatch.model.UserEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.R

/**
 * 查看大图
 */
class PicViewerActivity : UPActivity() {
    /**
     * A zero pair means there is no transition to apply.
     */
    private var mEnterAnimWhenStarting = 0
    private var mExitAnimWhenStarting = 0
    private var mEnterAnimWhenFinishing = 0
    private var mExitAnimWhenFinishing = 0

    override var isLightStatusBar = false

    private fun setPendingTransition(enterAnimWhenStarting: Int, exitAnimWhenStarting: Int, enterAnimWhenFinishing: Int, exitAnimWhenFinishing: Int) {
        mEnterAnimWhenStarting = enterAnimWhenStarting
        mExitAnimWhenStarting = exitAnimWhenStarting
        mEnterAnimWhenFinishing = enterAnimWhenFinishing
        mExitAnimWhenFinishing = exitAnimWhenFinishing
    }

    // 第二个参数表示是否是im大图
    private fun setupViews(author: UserEntity?, type: Boolean = false) {
        val fragment = PicViewerFragment()
        author?.let {
            val args = Bundle().apply {
                // Forwarded under the same key the activity read from its intent.
                putSerializable("user_entity", it)
            }
            fragment.arguments = args
        }
        fragment.initPos = PicViewerDataManager.initPos
        // A null shared list becomes empty rather than null.
        fragment.pictureInfoList = PicViewerDataManager.picList ?: ArrayList()
        fragment.isFromIm = type // 表示是否是im大图
        fragment.onCloseCallback = { finish() }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun startEnterActivityAnim() {
        // Cleared after use so a second attach does not replay the transition.
        if (mEnterAnimWhenStarting != 0 || mExitAnimWhenStarting != 0) {
            overridePendingTransition(mEnterAnimWhenStarting, mExitAnimWhenStarting)
            mEnterAnimWhenStarting = 0
            mExitAnimWhenStarting = 0
        }
    }

    private fun startExitActivityAnim() {
        if (mEnterAnimWhenFinishing != 0 || mExitAnimWhenFinishing != 0) {
            // Runs after super.finish so the override applies to the closing transition.
            overridePendingTransition(mEnterAnimWhenFinishing, mExitAnimWhenFinishing)
            mEnterAnimWhenFinishing = 0
            mExitAnimWhenFinishing = 0
        }
    }

    override fun finish() {
        super.finish()
        startExitActivityAnim()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startEnterActivityAnim()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so they are in place while the base class initializes.
        setNoneStyle()
        isSmartFullScreenMode = true
        super.onCreate(savedInstanceState)
        setPendingTransition(R.anim.light_picture_fade_in, R.anim.hold, R.anim.hold, R.anim.light_picture_fade_out)
        setContentView(R.layout.activity_pic_viewer)
        val user = intent?.getSerializableExtra("user_entity") as? UserEntity
        // A null intent gives null here, which the == true check turns into false.
        val type = intent?.getBooleanExtra("type", false)
        setupViews(user, type == true)
    }
}
