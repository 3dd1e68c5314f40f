package com.baidu.upup.ui.publisher.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.ui.base.UPFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqCreatePostChallengeList

/**
 * The challenges a post can be published to: the ones the user joined, then recommended ones.
 * The cached list shows first and the network's replaces it.
 */
class PostChallengeListFragment : UPFragment() {

    private val adapter = PostChallengeListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UPHttpRequestUtility.reqCreatePostChallengeList(callback = { data, _ ->
            if (isAdded) {
                adapter.data = data
                adapter.notifyDataSetChanged()
            }
        })
    }
}
