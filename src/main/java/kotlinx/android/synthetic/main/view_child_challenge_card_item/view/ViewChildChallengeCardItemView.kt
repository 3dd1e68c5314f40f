package kotlinx.android.synthetic.main.view_child_challenge_card_item.view

import android.view.View
import com.baidu.upup.R

// The views of layout view_child_challenge_card_item by id, as the Kotlin Android Extensions plugin gave them.

val View.ivCheckedStamp: com.baidu.hatch.baseui.UPImageView
    get() = findViewById(R.id.ivCheckedStamp)

val View.iv_cover: com.baidu.hatch.core.net.NetImgView
    get() = findViewById(R.id.iv_cover)

val View.tag_index: android.widget.TextView
    get() = findViewById(R.id.tag_index)

val View.tv_content: android.widget.TextView
    get() = findViewById(R.id.tv_content)

val View.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)
