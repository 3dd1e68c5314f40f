package kotlinx.android.synthetic.main.popup_window_star_post_tips.view

import android.view.View
import com.baidu.upup.R

// The views of layout popup_window_star_post_tips by id, as the Kotlin Android Extensions plugin gave them.

val View.tips_star_post: android.widget.TextView
    get() = findViewById(R.id.tips_star_post)
