/*
 * Shows a two-button confirmation dialog with the search-history title, the clear-history message
 * and cancel/OK labels, all taken from the fragment's string resources, and shows it in the
 * fragment's context.
 */
package com.baidu.upup.ui.search.fragment

import android.view.View
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.upup.R

class ClearSearchHistoryClickListener(val fragment: SearchInitFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val appDialogParams = AppDialog.AppDialogParams().apply {
            setBtnCount(2)
            setTitle(fragment.getString(R.string.dialog_search_history_title))
            setContent(fragment.getString(R.string.dialog_clear_search_history_content))
            setLeftText(fragment.getString(R.string.dialog_operate_cancel))
            setRightText(fragment.getString(R.string.dialog_operate_ok))
            // Only the right-hand OK button gets a listener; the left cancel button is given none
            // here.
            setRightListener(ClearSearchHistoryConfirmListener(this@ClearSearchHistoryClickListener))
        }
        AppDialog.Builder(fragment.requireContext()).create(appDialogParams).show()
    }
}
