package com.baidu.upup.ui.search.fragment

import android.view.View

/**
 * The dialog's confirm button: empties the search history of the fragment behind the click.
 */
class ClearSearchHistoryConfirmListener(private val clickListener: ClearSearchHistoryClickListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        clickListener.fragment.clearHistoryData()
    }
}
