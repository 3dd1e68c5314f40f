package kotlinx.android.synthetic.main.message_notice_item_view.view

import android.view.View
import com.baidu.upup.R

// The views of layout message_notice_item_view by id, as the Kotlin Android Extensions plugin gave them.

val View.item_desc: android.widget.TextView
    get() = findViewById(R.id.item_desc)

val View.item_time: android.widget.TextView
    get() = findViewById(R.id.item_time)

val View.item_tips: android.widget.TextView
    get() = findViewById(R.id.item_tips)

val View.item_title: android.widget.TextView
    get() = findViewById(R.id.item_title)
