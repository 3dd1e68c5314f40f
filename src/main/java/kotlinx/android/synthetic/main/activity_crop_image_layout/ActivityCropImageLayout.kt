/*
 * Typed Activity properties for the crop page's views. Each read looks its id up again with
 * findViewById, so code that runs often, such as a drawing or scroll callback, pays for a
 * view-tree search every time it touches one.
 */
package kotlinx.android.synthetic.main.activity_crop_image_layout

import android.app.Activity
import com.baidu.upup.R

// The views of layout activity_crop_image_layout by id, as the Kotlin Android Extensions plugin gave them.

val Activity.back_ic: com.baidu.hatch.baseui.HAImageView
    get() = findViewById(R.id.back_ic)

val Activity.crop_view: com.baidu.upup.ui.publisher.crop.CropImageView
    get() = findViewById(R.id.crop_view)

val Activity.edit_complete: com.baidu.hatch.baseui.HAImageView
    get() = findViewById(R.id.edit_complete)

val Activity.edit_pics_rv: com.baidu.hatch.baseui.HorizontalRecyclerView
    get() = findViewById(R.id.edit_pics_rv)

val Activity.pic_style_btn: android.widget.LinearLayout
    get() = findViewById(R.id.pic_style_btn)

val Activity.pic_style_tv: android.widget.TextView
    get() = findViewById(R.id.pic_style_tv)

/**
 * top_bar_tv is searched for in the whole activity, not only inside top_bar.
 */
val Activity.top_bar: android.widget.RelativeLayout
    get() = findViewById(R.id.top_bar)

val Activity.top_bar_tv: android.widget.TextView
    get() = findViewById(R.id.top_bar_tv)
