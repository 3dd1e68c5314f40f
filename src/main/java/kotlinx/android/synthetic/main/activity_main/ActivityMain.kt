package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.baidu.upup.R

// The views of layout activity_main by id, as the Kotlin Android Extensions plugin gave them.

val Activity.main_tab_layout: com.baidu.upup.ui.tab.MainTabView
    get() = findViewById(R.id.main_tab_layout)
