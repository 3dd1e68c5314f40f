/*
 * Properties on a View for the challenge post list. Each is a fresh findViewById within the
 * receiver's subtree, so calling one on a view that doesn't contain this layout finds nothing
 * under the id.
 */
package kotlinx.android.synthetic.main.view_challenge_detail_post_list.view

import android.view.View
import com.baidu.upup.R

// The views of layout view_challenge_detail_post_list by id, as the Kotlin Android Extensions plugin gave them.

val View.btn_hottest: android.widget.TextView
    get() = findViewById(R.id.btn_hottest)

val View.btn_mine: android.widget.TextView
    get() = findViewById(R.id.btn_mine)

val View.btn_newest: android.widget.TextView
    get() = findViewById(R.id.btn_newest)

val View.contentWrapper: android.widget.FrameLayout
    get() = findViewById(R.id.contentWrapper)

val View.post_list: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.post_list)

/**
 * post_loading_view is a LoadDataLayout, which RecyclerAdapterTest shows with one child visible
 * per failed state and hidden as a whole on SUCCESS.
 */
val View.post_loading_view: com.baidu.hatch.baseui.loadstate.LoadDataLayout
    get() = findViewById(R.id.post_loading_view)

val View.postsHeader: android.widget.RelativeLayout
    get() = findViewById(R.id.postsHeader)

val View.tv_post_num: android.widget.TextView
    get() = findViewById(R.id.tv_post_num)
