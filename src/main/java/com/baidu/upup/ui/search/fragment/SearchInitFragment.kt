/*
 * Runs the pre-search screen: history, hot queries and suggestions. History is read from the KV
 * store as a JSON array of keyword objects on the serial work queue, then applied on the main
 * loop. The hot list comes from an HTTP request. historyList is handed to the history adapter and
 * is only changed in place, never replaced, with showHistory notifying the adapter afterwards.
 * insertHistoryData and clearHistoryData each rewrite the whole stored array. requestSug searches
 * only the in-memory history and hot lists, so it finds only entries already loaded.
 */
package com.baidu.upup.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.hatch.model.SearchHistoryEntity
import com.baidu.hatch.model.SearchHotQueryEntity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.kvDao
import com.baidu.upup.core.base.reqSearchHotQuery
import com.baidu.upup.databinding.FragmentSearchInitBinding
import com.baidu.upup.ui.search.SearchActivity
import com.baidu.upup.ui.search.adapter.SearchHistoryAdapter
import com.baidu.upup.ui.search.adapter.SearchHotAdapter
import com.baidu.upup.ui.search.adapter.SearchSugAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * KV store key whose value is the history as a JSON array string.
 */
const val DAO_KEY_SEARCH_HISTORY = "dao_key_search_history"
/**
 * Limits the wrapping history layout to this many rows, while up to MAX_SEARCH_HISTORY_COUNT
 * entries stay in historyList.
 */
private const val MAX_SEARCH_HISTORY_LINES = 2
private const val MAX_SEARCH_HISTORY_COUNT = 10

/**
 * The search page before a search: the history kept in the KV store (newest first), the hot
 * queries, and while typing the history and hot queries that contain the typed text. A tap on any
 * of them searches it.
 */
class SearchInitFragment : UPFragment() {

    /**
     * Cleared in onDestroyView, so late callbacks reach views only through null checks.
     */
    private var binding: FragmentSearchInitBinding? = null
    private val historyList = mutableListOf<SearchHistoryEntity>()
    private val hotList = mutableListOf<SearchHotQueryEntity>()
    private var historyAdapter: SearchHistoryAdapter? = null
    private var hotAdapter: SearchHotAdapter? = null
    private var sugAdapter: SearchSugAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentSearchInitBinding.inflate(inflater, container, false)
        binding = viewBinding
        // All three adapters share this handler; if the host activity is not a SearchActivity, the
        // cast yields null and a tap does nothing.
        val onItemClick: (String?) -> Unit = { (activity as? SearchActivity)?.doSearch(it) }
        // The history adapter gets historyList itself, while the hot and suggestion adapters start
        // empty and are filled through setData.
        historyAdapter = SearchHistoryAdapter(context, historyList).apply { onOnItemClickCallback = onItemClick }
        hotAdapter = SearchHotAdapter(requireContext(), mutableListOf()).apply { onOnItemClickCallback = onItemClick }
        sugAdapter = SearchSugAdapter(context, mutableListOf()).apply { onOnItemClickCallback = onItemClick }
        viewBinding.rvSearchHistory.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            maxLine = MAX_SEARCH_HISTORY_LINES
        }
        viewBinding.rvSearchHistory.adapter = historyAdapter
        viewBinding.rvSearchHot.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSearchHot.adapter = hotAdapter
        viewBinding.rvSearchSug.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSearchSug.adapter = sugAdapter
        viewBinding.ivSearchDelete.setOnClickListener(ClearSearchHistoryClickListener(this))
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHistory()
        // The hot queries are also kept in hotList for requestSug; if the view is already gone,
        // only the views are skipped.
        UPHttpRequestUtility.reqSearchHotQuery({ data ->
            hotList.clear()
            // A null response or list leaves hotList empty, which hides the hot section below.
            data?.list?.filter { it.isValid() }?.let { hotList.addAll(it) }
            // A copy is passed so the adapter never holds hotList itself.
            hotAdapter?.setData(hotList.toMutableList())
            binding?.llSearchHot?.visibility = if (hotList.isEmpty()) View.GONE else View.VISIBLE
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun loadHistory() {
        // The store is read off the main thread, but historyList is only mutated back on the main
        // loop.
        dispatchSerialWork {
            val list = readHistory()
            dispatchMainLoopWork {
                historyList.clear()
                historyList.addAll(list)
                showHistory()
            }
        }
    }

    private fun readHistory(): List<SearchHistoryEntity> {
        val list = mutableListOf<SearchHistoryEntity>()
        try {
            // A missing key parses as an empty array; a parse failure is caught and returns
            // whatever entries were built before it.
            val array = JSONArray(kvDao.getValueByKey(DAO_KEY_SEARCH_HISTORY) ?: "[]")
            for (i in 0 until array.length()) {
                // Elements that are not JSON objects are skipped.
                array.optJSONObject(i)?.let { list.add(SearchHistoryEntity(it)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun saveHistory() {
        // The array is serialized on the calling thread before dispatch, so later edits to
        // historyList do not change what this write stores.
        val array = JSONArray()
        // A null keyword gives an empty object, since org.json removes a key when put is given
        // null.
        historyList.forEach { array.put(JSONObject().put("keyword", it.keyword)) }
        val text = array.toString()
        dispatchSerialWork {
            kvDao.saveValueByKey(DAO_KEY_SEARCH_HISTORY to text)
        }
    }

    private fun showHistory() {
        historyAdapter?.notifyDataSetChanged()
        binding?.llSearchHistory?.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Puts the keyword first; an earlier entry of the same keyword is dropped, and the oldest ones
     * past MAX_SEARCH_HISTORY_COUNT.
     */
    fun insertHistoryData(keyword: String) {
        // For history [a, b, c], inserting b gives [b, a, c].
        historyList.removeAll { it.keyword == keyword }
        historyList.add(0, SearchHistoryEntity(keyword))
        // With ten entries and a new keyword the list reaches eleven, so the last, oldest entry is
        // dropped.
        while (historyList.size > MAX_SEARCH_HISTORY_COUNT) {
            historyList.removeAt(historyList.size - 1)
        }
        saveHistory()
        showHistory()
    }

    fun clearHistoryData() {
        historyList.clear()
        saveHistory()
        showHistory()
    }

    /**
     * An empty key shows history and hot queries again; otherwise the history and hot queries that
     * contain the key are listed.
     */
    fun requestSug(key: String?) {
        // Does nothing when no view exists, before onCreateView or after onDestroyView.
        val viewBinding = binding ?: return
        if (key.isNullOrEmpty()) {
            sugAdapter?.clear()
            viewBinding.rvSearchSug.visibility = View.GONE
            return
        }
        // History words come before hot words, and distinct keeps the first copy; with history
        // [cat], hot [cat, catalog] and key "cat", the result is [cat, catalog]. Matching is
        // case-sensitive.
        val words = (historyList.mapNotNull { it.keyword } + hotList.mapNotNull { it.hotQuery })
            .filter { it.contains(key) }
            .distinct()
        sugAdapter?.setKeyWord(key)
        sugAdapter?.setData(words.map { SearchHotQueryEntity().apply { hotQuery = it } }.toMutableList())
        viewBinding.rvSearchSug.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
    }
}
