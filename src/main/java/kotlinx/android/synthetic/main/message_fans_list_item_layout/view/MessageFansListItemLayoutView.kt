package kotlinx.android.synthetic.main.message_fans_list_item_layout.view

import android.view.View
import com.baidu.upup.R

// The views of layout message_fans_list_item_layout by id, as the Kotlin Android Extensions plugin gave them.

val View.interaction_btn: android.widget.TextView
    get() = findViewById(R.id.interaction_btn)

val View.tv_action: android.widget.TextView
    get() = findViewById(R.id.tv_action)

val View.tv_name: android.widget.TextView
    get() = findViewById(R.id.tv_name)

val View.tv_time: android.widget.TextView
    get() = findViewById(R.id.tv_time)
