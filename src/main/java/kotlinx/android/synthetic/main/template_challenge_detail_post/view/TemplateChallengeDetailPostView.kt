/*
 * Properties on a View rather than an Activity, for one challenge post item. Each finds its id
 * only within the receiver's own subtree, so calling one on an inflated item returns that item's
 * child and never a view from another row.
 */
package kotlinx.android.synthetic.main.template_challenge_detail_post.view

import android.view.View
import com.baidu.upup.R

// The views of layout template_challenge_detail_post by id, as the Kotlin Android Extensions plugin gave them.

val View.author_bar: com.baidu.upup.ui.templates.views.DetailAuthorBarView
    get() = findViewById(R.id.author_bar)

val View.function_bar: com.baidu.upup.ui.templates.views.FeedFunctionBar
    get() = findViewById(R.id.function_bar)

val View.multi_image_layout: com.baidu.upup.ui.templates.views.MultiImageLayout
    get() = findViewById(R.id.multi_image_layout)

val View.root: android.widget.LinearLayout
    get() = findViewById(R.id.root)

val View.tag_star_post: android.widget.LinearLayout
    get() = findViewById(R.id.tag_star_post)

/**
 * Here tv_content is an EllipsizeTextView, while view_child_challenge_card_item has a TextView
 * under the same name.
 */
val View.tv_content: com.baidu.upup.ui.comment.view.EllipsizeTextView
    get() = findViewById(R.id.tv_content)

val View.tv_expand: android.widget.TextView
    get() = findViewById(R.id.tv_expand)
