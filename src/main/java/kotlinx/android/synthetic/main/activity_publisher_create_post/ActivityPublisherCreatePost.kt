/*
 * Typed Activity properties for the post-publishing page's views, each a fresh findViewById on the
 * activity's content.
 */
package kotlinx.android.synthetic.main.activity_publisher_create_post

import android.app.Activity
import com.baidu.upup.R

// The views of layout activity_publisher_create_post by id, as the Kotlin Android Extensions plugin gave them.

val Activity.et_content: android.widget.EditText
    get() = findViewById(R.id.et_content)

val Activity.iv_title: com.baidu.hatch.core.net.NetImgView
    get() = findViewById(R.id.iv_title)

/**
 * photo_grid_view, publish_cover_layout and title_bar carry the same names as those for
 * activity_create_challenge; which one a file reads depends only on its import.
 */
val Activity.photo_grid_view: com.baidu.upup.ui.publisher.views.PhotoGridView
    get() = findViewById(R.id.photo_grid_view)

val Activity.publish_cover_layout: androidx.cardview.widget.CardView
    get() = findViewById(R.id.publish_cover_layout)

val Activity.title_bar: com.baidu.hatch.baseui.TitleBarView
    get() = findViewById(R.id.title_bar)

val Activity.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)
