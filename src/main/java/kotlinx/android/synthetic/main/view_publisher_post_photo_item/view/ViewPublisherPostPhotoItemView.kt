package kotlinx.android.synthetic.main.view_publisher_post_photo_item.view

import android.view.View
import com.baidu.upup.R

// The views of layout view_publisher_post_photo_item by id, as the Kotlin Android Extensions plugin gave them.

val View.add_bg: android.view.View
    get() = findViewById(R.id.add_bg)

val View.add_tv: android.widget.TextView
    get() = findViewById(R.id.add_tv)

val View.border_add: android.view.View
    get() = findViewById(R.id.border_add)

val View.border_normal: android.view.View
    get() = findViewById(R.id.border_normal)

val View.btn_del: com.baidu.hatch.baseui.UPImageView
    get() = findViewById(R.id.btn_del)

val View.iv_image: com.facebook.drawee.view.SimpleDraweeView
    get() = findViewById(R.id.iv_image)
