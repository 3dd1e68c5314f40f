/*
 * Search screen that switches one container between an initial suggestion/history fragment and a
 * results fragment. On start the input is focused, which shows the initial fragment and the
 * keyboard, and each text change is sent to that fragment for suggestions while it is visible. A
 * search from the keyboard action or the search button goes through doSearch, which trims and logs
 * the query, stores it in history and shows results. The input then collapses into a hint label
 * showing the query. Fragments are found again by tag after recreation, so the tags in onCreate
 * must match those used when adding them.
 */
package com.baidu.upup.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.baidu.hatch.baseui.createFragment
import com.baidu.hatch.baseui.hideInputMethod
import com.baidu.hatch.baseui.showInputMethod
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.upup.R
import com.baidu.upup.core.rdc.sendQueryRDCEvent
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.ui.search.fragment.SearchInitFragment
import com.baidu.upup.ui.search.fragment.SearchResultFragment
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import kotlinx.android.synthetic.main.activity_search.*
import org.json.JSONObject

class SearchActivity : UPActivity() {

    override fun finish() {
        // Applies the same anim_none_zero resource for both directions, matching the call at the
        // start of onCreate.
        forceFinish()
        overridePendingTransition(R.anim.anim_none_zero, R.anim.anim_none_zero)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_none_zero, R.anim.anim_none_zero)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // After recreation the fragment manager has already restored added fragments, so they are
        // looked up by their add tags instead of being created a second time.
        mSearchInitFragment = supportFragmentManager.findFragmentByTag("SearchInitFragment") as SearchInitFragment?
        mSearchResultFragment = supportFragmentManager.findFragmentByTag("SearchResultFragment") as SearchResultFragment?
        ll_search_bar.setPaddingStatusBarHeight()
        setupViews()
        registerInterceptTouchEvent(et_search)
    }


    companion object {
        /**
         * Selector values for showFragment, where any other value does nothing.
         */
        const val SHOW_INIT = 1
        const val SHOW_RESULT = 2
    }

    private var mSearchInitFragment: SearchInitFragment? = null
    private var mSearchResultFragment: SearchResultFragment? = null

    private fun hideFragment(ft: FragmentTransaction, fragment: Fragment?) {
        fragment?.let {
            ft.hide(it)
        }
    }


    /**
     * While a finger is down on the input, ancestors are asked not to intercept the gesture, and
     * that request is dropped on up or cancel. Returning false leaves the touch to the EditText,
     * so cursor placement and focus still work.
     */
    private fun registerInterceptTouchEvent(focusView: View) {
        focusView.setOnTouchListener { view, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
    }


    /**
     * Expands the input over the hint label, moves the cursor to the end of any existing query,
     * shows the initial fragment and opens the keyboard. It is reached from the bar click, the
     * clear button and the delayed call in setupViews.
     */
    private fun searchFocused() {
        et_search?.visibility = View.VISIBLE
        tv_search_hint?.visibility = View.GONE
        val text = et_search?.text
        if (!text.isNullOrEmpty()) {
            et_search?.setSelection(et_search.length())
            showClearAndCancelButton(true)
        }
        et_search?.isCursorVisible = true
        showFragment(SHOW_INIT)

        et_search?.let {
            showInputMethod(this, it)
        }
    }

    /**
     * Reverse of searchFocused, run once results are shown: the hint label takes the current query
     * text, so after searching "cat" it reads "cat".
     */
    private fun searchUnFocused() {
        hideInputMethod(this)
        et_search?.visibility = View.GONE
        tv_search_hint?.visibility = View.VISIBLE
        tv_search_hint?.text = et_search?.text
        et_search?.isCursorVisible = false
    }


    private fun setupViews() {
        btn_back?.setOnClickListener {
            onBackPressed()
        }
        tv_do_search?.setOnClickListener {
            val key = et_search?.text?.toString()
            doSearch(key)
        }

        search_container?.setOnClickListener {
            searchFocused()
        }
        tv_clear_keywords?.setOnClickListener {
            et_search?.setText("")
            showClearAndCancelButton(false)
            searchFocused()
            // Setting empty text fires the watcher while the results page may still hide the
            // initial fragment, so no suggestion request goes out then. This call asks for empty
            // suggestions after searchFocused has made the fragment visible.
            if(mSearchInitFragment != null && mSearchInitFragment?.isVisible == true){
                mSearchInitFragment?.requestSug("")
            }
        }

        // Each edit toggles the clear button and, only while the initial fragment is visible,
        // requests suggestions for the full text, including an empty string.
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val key = s?.toString()
                showClearAndCancelButton(!key.isNullOrEmpty())
                if(mSearchInitFragment !=null && mSearchInitFragment?.isVisible == true){
                    mSearchInitFragment?.requestSug(key)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_search?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed, and returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = et_search?.text?.toString()
                    doSearch(key)
                    return true
                }
                return false
            }
        })

        // Focusing is posted to run 50 ms later through the input's message queue rather than
        // inside onCreate.
        et_search?.postDelayed({
            searchFocused()
        }, 50L)
    }

    private fun showClearAndCancelButton(show: Boolean) {
        // The clear button changes only when the search bar view is found.
        val lv_search_bar = ll_search_bar as LinearLayout?
        lv_search_bar?.let {
            if (show) {
                tv_clear_keywords?.visibility = View.VISIBLE
            } else {
                tv_clear_keywords?.visibility = View.GONE
            }
        }
    }

    private fun showFragment(type: Int, keyword: String? = null) {
        // One transaction per call. commitNowAllowingStateLoss runs it synchronously, so isVisible
        // checks made right after see the new state, and it does not throw after state has been
        // saved.
        val ft = supportFragmentManager.beginTransaction()
        when (type) {
            SHOW_INIT -> {
                hideFragment(ft, mSearchResultFragment)
                if (mSearchInitFragment == null) {
                    mSearchInitFragment = createFragment(SearchInitFragment::class.java) as SearchInitFragment?
                    mSearchInitFragment?.let {
                        ft.add(R.id.container, it, "SearchInitFragment")
                    }
                } else {
                    ft.show(mSearchInitFragment!!)
                    mSearchInitFragment?.userVisibleHint = true
                }
                ft.commitNowAllowingStateLoss()
            }
            SHOW_RESULT -> {
                hideFragment(ft, mSearchInitFragment)

                if (mSearchResultFragment == null) {
                    // On first creation the keyword reaches the fragment through its arguments
                    // under key_keyword. Later calls set keyWord and start the request directly on
                    // the existing fragment.
                    mSearchResultFragment =
                        createFragment(SearchResultFragment::class.java) as SearchResultFragment?

                    mSearchResultFragment?.let {
                        ft.add(R.id.container, it, "SearchResultFragment")
                    }
                    val bundle = Bundle()
                    bundle.putString("key_keyword", keyword)
                    mSearchResultFragment?.arguments = bundle
                } else {
                    ft.show(mSearchResultFragment!!)
                    mSearchResultFragment?.keyWord = keyword
                    mSearchResultFragment?.doSearchRequest(keyword)
                }

                ft.commitNowAllowingStateLoss()
                // Marks the initial fragment as not visible to the user, the counterpart of the
                // true set when SHOW_INIT shows it again.
                mSearchInitFragment?.userVisibleHint = false
                searchUnFocused()
                showClearAndCancelButton(false)
                // Together with the line before, this leaves the clear button visible on the
                // results page.
                tv_clear_keywords?.visibility = View.VISIBLE

                ubcSearchEvent(keyword)
            }
            else -> {
            }
        }
    }


    /**
     * 搜索支持UBC
     */
    private fun ubcSearchEvent(keyword: String?) {
        // putOpt skips a null keyword, so a null query logs an empty JSON object. The catch covers
        // the JSONException that putOpt declares.
        val ext = JSONObject().apply {
            try {
                putOpt("query", keyword)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        UPUbcUtils.mInstance.clickEvent("3302", "", "clk", "search", ext.toString())
    }

    /**
     * 开始搜索请求
     */
    fun doSearch(key: String?) {
        // For example, null or "" gives "", "  cat " gives "cat", and "   " gives "".
        val wordTrim = if (key.isNullOrEmpty()) {
            ""
        } else {
            key.trim()
        }
        //记录搜索请求
        sendQueryRDCEvent("3302","","search",wordTrim, null, null)

        // The query event is sent even for empty input. Only a non-empty trimmed query goes on to
        // history and results.
        if (wordTrim.isEmpty()) {
            return
        }
        // Writing the trimmed text back fires the text watcher while the initial fragment is still
        // visible, before showFragment hides it.
        et_search?.setText(wordTrim)
        mSearchInitFragment?.insertHistoryData(wordTrim)
        showFragment(SHOW_RESULT, wordTrim)
    }


}
