/*
 * Robolectric tests for the base list widgets. The first builds an adapter over two strings with
 * one header and one footer. It checks that positions run header, data, footer, that the view
 * types at the ends create holders around those very views, and that binding reaches the inner
 * bind with a data index. The second drives LoadDataLayout through a failed state and back to
 * success while counting retry taps.
 */
package com.baidu.hatch.baseui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.LoadDataLayout
import com.baidu.hatch.baseui.loadstate.LoadDataState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecyclerAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun headersAndFootersWrapTheDataRows() {
        val adapter = object : GenericRecyclerAdapter<String>(listOf("a", "b")) {
            override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int) = RecyclerViewHolder(TextView(parent.context))
            override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
                (holder.view as TextView).text = mDataList[position]
            }
        }
        val header = View(context)
        val footer = View(context)
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val parent = FrameLayout(context).apply { addView(list) }

        // 4 is 1 header plus 2 rows plus 1 footer, so position 0 is the header and position 3 is
        // the footer.
        assertEquals(4, adapter.itemCount)
        assertEquals(1, adapter.headerCount)
        assertSame(header, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).view)
        assertSame(footer, adapter.onCreateViewHolder(parent, adapter.getItemViewType(3)).view)
        val row: RecyclerAdapter.RecyclerViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        // Adapter position 2 becomes data index 1 once the single header is subtracted, so the
        // inner bind reads mDataList[1] and shows "b".
        adapter.onBindViewHolder(row, 2)
        assertEquals("b", (row.view as TextView).text.toString())
    }

    @Test
    fun loadDataLayoutShowsOneStateAndRetries() {
        val layout = LoadDataLayout(context)
        var retried = 0
        layout.setRetryClickCallback { retried++ }
        layout.state = LoadDataState.NETWORK_FAILED
        assertEquals(View.VISIBLE, layout.visibility)
        // Exactly one child may be visible in a failed state, and clicking that child must reach
        // the retry callback once.
        val visible = (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertEquals(1, visible.size)
        visible[0].performClick()
        assertEquals(1, retried)

        // SUCCESS hides the layout itself, yet the state still reads back as set.
        layout.state = LoadDataState.SUCCESS
        assertEquals(View.GONE, layout.visibility)
        assertTrue(layout.state == LoadDataState.SUCCESS)
    }
}
