/*
 * Hosts one post-detail fragment in this screen and passes it the launching intent's "id",
 * "detail_to_anchor" and "card_entity" extras as arguments. On creation it reuses a fragment
 * already registered under the tag "detailFragment" instead of adding a second one. Each touch-up
 * event goes to the fragment before normal dispatch. Both ways of finishing clear the shared
 * video-reuse flag in VideoManagerUtils.
 */
package com.baidu.upup.ui.post.detail

import android.os.Bundle
import android.view.MotionEvent
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.R
import com.baidu.upup.ui.utils.VideoManagerUtils

class PostDetailActivity : UPActivity() {

    var detailFragment: PostDetailFragment? = null

    override var isAutoPadding = true


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP)
            detailFragment?.onTouchUp()
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        VideoManagerUtils.isReusingVideo = false
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_detail)
        // Look the fragment up by tag first; after recreation the manager has already restored it,
        // and returning early stops a duplicate from being added over it.
        detailFragment = supportFragmentManager.findFragmentByTag("detailFragment") as? PostDetailFragment
        if (detailFragment != null) return
        detailFragment = PostDetailFragment().apply {
            val bundle = Bundle()
            val contentId = intent?.getStringExtra("id")
            // This is null only when there is no intent; a missing extra gives false.
            val detailToAnchor = intent?.getBooleanExtra("detail_to_anchor", false)
            if (contentId != null) {
                bundle.putString("id", contentId)
            }
            if (detailToAnchor != null) {
                bundle.putBoolean("detail_to_anchor", detailToAnchor)
            }

            val veloBaseEntity = intent?.getSerializableExtra("card_entity")
            // A missing extra, or one that is not a CardEntity, is stored as null.
            bundle.putSerializable("card_entity", veloBaseEntity as? CardEntity)

            arguments = bundle
        }
        supportFragmentManager.beginTransaction()
                .add(R.id.detail_container, detailFragment!!, "detailFragment")
                .show(detailFragment!!)
                .commitAllowingStateLoss()
    }

    /**
     * The slide-back exit skips finish(), so the video-reuse flag is reset here as well.
     */
    override fun onPreFinishFromSlideBack() {
        VideoManagerUtils.isReusingVideo = false
        super.onPreFinishFromSlideBack()
    }
}
