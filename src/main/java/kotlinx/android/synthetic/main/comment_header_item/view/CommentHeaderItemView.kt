package kotlinx.android.synthetic.main.comment_header_item.view

import android.view.View
import com.baidu.upup.R

// The views of layout comment_header_item by id, as the Kotlin Android Extensions plugin gave them.

val View.comment_avatar: com.baidu.upup.ui.view.CertifiedAvatarView
    get() = findViewById(R.id.comment_avatar)

val View.comment_content: com.baidu.upup.ui.comment.view.EllipsizeTextView
    get() = findViewById(R.id.comment_content)

val View.comment_name: android.widget.TextView
    get() = findViewById(R.id.comment_name)

val View.comment_time: android.widget.TextView
    get() = findViewById(R.id.comment_time)

val View.iv_author_tag: android.widget.ImageView
    get() = findViewById(R.id.iv_author_tag)
