/*
 * Template for the post scene of the circle post list. It keeps all binding from the multi-image
 * base and differs only in its layout and in how it sets up the author bar.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import com.baidu.upup.R
import com.baidu.upup.ui.templates.views.DetailAuthorBarView

/**
 * Description: 圈子-帖子列表.帖子场景
 *
 */
class FeedPostTemplate : FeedMultiImageTemplate {
    
    constructor(context: Context)  : super(context) 

   
    override fun getLayoutId(): Int {
        return R.layout.template_feed_post_item
    }


    override fun doInitialize() {
        super.doInitialize()
        // These settings run after the base setup; the author bar in this layout is looked up as a
        // DetailAuthorBarView.
        findViewById<DetailAuthorBarView>(R.id.author_bar)?.showFollowStatus = false
        findViewById<DetailAuthorBarView>(R.id.author_bar)?.showShareOrder = true
        findViewById<DetailAuthorBarView>(R.id.author_bar)?.interceptH5CalendarJump = false
    }    
}
