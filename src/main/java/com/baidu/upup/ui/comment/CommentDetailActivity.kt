/*
 * Hosts a comment detail screen for one card. The activity reads a CardEntity from its intent
 * extra and builds a FrameLayout with a generated id. It then adds an inner fragment subclass that
 * carries that card. Once its view exists, the fragment pads its root by the status bar height and
 * starts a refresh.
 */
package com.baidu.upup.ui.comment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.setPaddingStatusBarHeight

class CommentDetailActivity : UPActivity() {
    class InnerCommentDetailFragment : CommentDetailFragment() {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.setPaddingStatusBarHeight()
            startRefresh()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments are not restored from saved state; a fresh one is added below with its card.
        super.onCreate(null)
        // A missing extra, or one that is not a CardEntity, finishes the activity before any view
        // is set.
        val entity = intent.getSerializableExtra(PARAM_KEY_CARD) as? CardEntity
            ?: run {
                finish()
                return
            }
        val layout = FrameLayout(this).apply {
            id = View.generateViewId()
        }
        val containerId = layout.id
        val fragment = InnerCommentDetailFragment().apply {
            cardEntity = entity
        }
        addFragmentToView(containerId, fragment)
        setContentView(layout)
    }

}
