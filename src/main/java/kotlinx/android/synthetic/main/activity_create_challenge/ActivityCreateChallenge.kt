/*
 * Gives an Activity typed access to the views of activity_create_challenge by id. Each read calls
 * findViewById again and caches nothing, so this layout must already be the activity's content,
 * and the view under each id must be of the declared class.
 */
package kotlinx.android.synthetic.main.activity_create_challenge

import android.app.Activity
import com.baidu.upup.R

// The views of layout activity_create_challenge by id, as the Kotlin Android Extensions plugin gave them.

val Activity.btn_select_tag: android.widget.TextView
    get() = findViewById(R.id.btn_select_tag)

val Activity.et_desc: android.widget.EditText
    get() = findViewById(R.id.et_desc)

val Activity.et_title: android.widget.EditText
    get() = findViewById(R.id.et_title)

val Activity.iv_cover: com.baidu.hatch.core.net.NetImgView
    get() = findViewById(R.id.iv_cover)

val Activity.level_selector: com.baidu.upup.ui.publisher.createchallenge.ChallengeLevelSelector
    get() = findViewById(R.id.level_selector)

val Activity.ll_cover: com.baidu.upup.ui.utils.RateLayout
    get() = findViewById(R.id.ll_cover)

val Activity.ll_cover_tips: android.widget.LinearLayout
    get() = findViewById(R.id.ll_cover_tips)

val Activity.ll_expand: android.widget.LinearLayout
    get() = findViewById(R.id.ll_expand)

/**
 * photo_grid_view, publish_cover_layout and title_bar share their names and ids with the
 * properties for activity_publisher_create_post, so a file that imports both packages needs an
 * alias for one of them.
 */
val Activity.photo_grid_view: com.baidu.upup.ui.publisher.views.PhotoGridView
    get() = findViewById(R.id.photo_grid_view)

val Activity.publish_cover_layout: androidx.cardview.widget.CardView
    get() = findViewById(R.id.publish_cover_layout)

val Activity.title_bar: com.baidu.hatch.baseui.TitleBarView
    get() = findViewById(R.id.title_bar)
