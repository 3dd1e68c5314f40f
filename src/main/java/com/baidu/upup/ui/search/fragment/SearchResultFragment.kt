/*
 * Shows search results as a ViewPager with one SearchResultListFragment per tab title, kept in
 * step with a magic indicator. keyWord arrives through setArguments and is copied into each page
 * when the pager creates it. New searches are broadcast as DoSearchEvent on the default EventBus.
 * Changes to the hidden state are passed on to the child list fragments. A page's more-users
 * callback moves the pager to TAB_INDEX_USER.
 */
package com.baidu.upup.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.hatch.baseui.setupMagicIndicator
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentSearchResultBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus

class SearchResultFragment :
    UPFragment() {

  /**
   * Read only when a page is created, so pages built earlier keep the value they got then.
   */
  var keyWord: String? = null

  private var fragmentBinding: FragmentSearchResultBinding? = null

  private val tabs: Array<String> by lazy {
    resources.getStringArray(R.array.search_result_tabs)
  }

  /**
   * Indexed in step with tabs; a position past its end gets search type 0.
   */
  private val searchTypes: IntArray by lazy {
    resources.getIntArray(R.array.search_types)
  }

  private var pagerAdapter: SearchPagerAdapter? = null

  private fun setupView() {
    fragmentBinding?.apply {
      indicator?.let { indicator ->
        viewpager?.let { viewpager ->
          setupMagicIndicator(indicator, tabs, 14.dp2px()) { pos ->
            viewpager.currentItem = pos
          }
          ViewPagerHelper.bind(indicator, viewpager)
          pagerAdapter = SearchPagerAdapter(childFragmentManager)
          viewpager.adapter = pagerAdapter
          // Keeps up to three pages on each side of the current one alive.
          viewpager.offscreenPageLimit = 3
        }
      }
    }
  }

  fun doSearchRequest(keyword: String?) {
    EventBus.getDefault().post(DoSearchEvent(keyword = keyword))
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val binding = FragmentSearchResultBinding.inflate(inflater, container, false)
    fragmentBinding = binding
    return binding.root
  }

  override fun onDestroy() {
    fragmentBinding = null
    super.onDestroy()
  }

  override fun onHiddenChanged(hidden: Boolean) {

    // Only child fragments already created get the visibility change.
    for (fragment in childFragmentManager.fragments) {
      (fragment as? SearchResultListFragment)?.let {
        it.setVisibleToUser(!hidden)
      }
    }
    super.onHiddenChanged(hidden)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
  }

  /**
   * keyWord is set whenever arguments are, even before the view exists; null args leave it
   * unchanged.
   */
  override fun setArguments(args: Bundle?) {
    super.setArguments(args)
    args?.apply {
      keyWord = getString(KEY_KEYWORD)
    }
  }

  /**
   * Inner class so it can read tabs, searchTypes, keyWord and the binding; with this behavior only
   * the current page is resumed.
   */
  inner class SearchPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(
      fragmentManager,
      BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
      return tabs.size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists for the position, so each page
     * is set up once.
     */
    override fun getItem(position: Int): Fragment {
      return SearchResultListFragment().apply {
        tabId = position
        // If searchTypes has three entries, position 3 gets 0.
        searchType = when (position) {
          in searchTypes.indices -> searchTypes[position]
          else -> 0
        }
        keyWord = this@SearchResultFragment.keyWord
        onMoreUsersClickCallback = {
          fragmentBinding?.viewpager?.apply {
            setCurrentItem(TAB_INDEX_USER)
          }
        }
      }
    }
  }

  companion object {
    const val KEY_KEYWORD = "key_keyword"
    const val TAG = "SearchResultFragment"
  }
}

/**
 * Pager position of the users tab, which must match its place in the tabs array.
 */
private const val TAB_INDEX_USER = 2
