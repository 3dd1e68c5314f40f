/*
 * Typed Activity properties for the search page's views, each read a fresh findViewById.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import com.baidu.upup.R

// The views of layout activity_search by id, as the Kotlin Android Extensions plugin gave them.

val Activity.btn_back: android.widget.ImageView
    get() = findViewById(R.id.btn_back)

val Activity.et_search: android.widget.EditText
    get() = findViewById(R.id.et_search)

val Activity.search_container: android.widget.LinearLayout
    get() = findViewById(R.id.search_container)

/**
 * tv_clear_keywords is declared an ImageView despite its prefix, so only ImageView members can be
 * used on it, and the layout's view must match.
 */
val Activity.tv_clear_keywords: android.widget.ImageView
    get() = findViewById(R.id.tv_clear_keywords)

val Activity.tv_do_search: android.widget.TextView
    get() = findViewById(R.id.tv_do_search)

val Activity.tv_search_hint: android.widget.TextView
    get() = findViewById(R.id.tv_search_hint)

val Activity.ll_search_bar: android.widget.LinearLayout
    get() = findViewById(R.id.ll_search_bar)
