/*
 * Hosts the skill detail screen: it builds a white FrameLayout with a generated id, adds a
 * SkillDetailFragment into it, and then makes that container the content view.
 */
package com.baidu.upup.ui.skilltree

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.baidu.hatch.ui.base.UPActivity

class SkillDetailActivity : UPActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments are not restored from saved state; a fresh one is added below.
        super.onCreate(null)
        val container = FrameLayout(this).apply {
            id = View.generateViewId()
            setBackgroundColor(Color.WHITE)
        }

        addFragmentToView(container.id,
            SkillDetailFragment().apply {
                arguments = Bundle().apply {
                    // If the intent or its extra is missing, this stores a null "id", and the
                    // fragment's request then sends nothing.
                    putString("id", intent?.getStringExtra("id"))
                }
            })
        setContentView(container)
    }
}
