/*
 * Hosts a single ChallengeDetailFragment and either creates it from the launching intent's extras
 * or reuses the copy restored by tag. It forwards back presses and touch down and up events to
 * that fragment. Both exit paths, finish and slide-back, clear VideoManagerUtils.isReusingVideo.
 */
package com.baidu.upup.ui.challenge.detail

import android.os.Bundle
import android.view.MotionEvent
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.R
import com.baidu.upup.ui.utils.VideoManagerUtils

class ChallengeDetailActivity : UPActivity() {
    override var isImmersiveStatusBar = true
    override var isLightStatusBar = false
    var detailFragment: ChallengeDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_challenge_detail)
        // After recreation the fragment manager has already restored the tagged fragment with its
        // own arguments, so it is reused and nothing is added, which avoids a second copy.
        val restored = this.supportFragmentManager.findFragmentByTag("detailFragment") as? ChallengeDetailFragment
        if (restored != null) {
            detailFragment = restored
            return
        }
        detailFragment = ChallengeDetailFragment()
        val extras = Bundle()
        val entity = this.intent?.getSerializableExtra("card_entity") as? CardEntity
        val id = this.intent?.getStringExtra("id")
        // Only non-null extras are copied; with a non-null intent, detail_to_anchor is always
        // present and defaults to false.
        val detailToAnchor = this.intent?.getBooleanExtra("detail_to_anchor", false)
        entity?.let { extras.putSerializable("card_entity", it) }
        id?.let { extras.putString("id", it) }
        detailToAnchor?.let { extras.putBoolean("detail_to_anchor", it) }
        detailFragment?.arguments = extras
        // commitAllowingStateLoss does not throw if the activity state was already saved, though
        // the transaction may then be lost.
        this.supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_detail_container, detailFragment!!, "detailFragment")
            .show(detailFragment!!)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        detailFragment?.hideStarTips()
        super.onBackPressed()
    }

    override fun finish() {
        VideoManagerUtils.isReusingVideo = false
        super.finish()
    }

    override fun onPreFinishFromSlideBack() {
        VideoManagerUtils.isReusingVideo = false
        super.onPreFinishFromSlideBack()
    }

    /**
     * Runs before child views see the touch, so star tips hide on any press and the fragment hears
     * every release even when a child consumes it. The default dispatch result is returned
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            detailFragment?.hideStarTips()
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            detailFragment?.onTouchUp()
        }
        return super.dispatchTouchEvent(ev)
    }
}
