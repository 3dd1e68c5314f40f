package kotlinx.android.synthetic.main.popwindow_album_group.view

import android.view.View
import com.baidu.upup.R

// The views of layout popwindow_album_group by id, as the Kotlin Android Extensions plugin gave them.

val View.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler_view)
