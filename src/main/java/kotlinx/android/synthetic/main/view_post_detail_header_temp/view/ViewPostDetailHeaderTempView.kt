/*
 * Properties on a View for the post detail header. Each searches the receiver's subtree by id on
 * every read and caches nothing.
 */
package kotlinx.android.synthetic.main.view_post_detail_header_temp.view

import android.view.View
import com.baidu.upup.R

// The views of layout view_post_detail_header_temp by id, as the Kotlin Android Extensions plugin gave them.

val View.author_bar: com.baidu.upup.ui.templates.views.DetailAuthorBarView
    get() = findViewById(R.id.author_bar)

val View.comment_list: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.comment_list)

val View.llCommentTitle: android.widget.LinearLayout
    get() = findViewById(R.id.llCommentTitle)

/**
 * loadingView is the same LoadDataLayout class that RecyclerAdapterTest drives through its states.
 */
val View.loadingView: com.baidu.hatch.baseui.loadstate.LoadDataLayout
    get() = findViewById(R.id.loadingView)

/**
 * author_bar and multi_image_layout have the same names and classes as those for
 * template_challenge_detail_post, so a file that imports both packages must alias one of them.
 */
val View.multi_image_layout: com.baidu.upup.ui.templates.views.MultiImageLayout
    get() = findViewById(R.id.multi_image_layout)

val View.relatedChallenge: com.baidu.upup.ui.challenge.detail.view.RelatedChallengeView
    get() = findViewById(R.id.relatedChallenge)

val View.tvCommentNumber: android.widget.TextView
    get() = findViewById(R.id.tvCommentNumber)

val View.tvContent: android.widget.TextView
    get() = findViewById(R.id.tvContent)

val View.viewContainer: com.baidu.hatch.baseui.RoundCornerView
    get() = findViewById(R.id.viewContainer)
