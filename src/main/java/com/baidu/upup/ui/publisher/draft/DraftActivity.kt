/*
 * Keeps drafts and selected as lists handed to DraftAdapter when it is created, and calls
 * notifyDataSetChanged after reloading or changing the selection. Drafts are read again from
 * getDraftDao() for the current uid on every onResume and after a delete, so changes made in
 * CreateChallengeActivity show on return. The title's right text toggles select mode, which clears
 * the selection and shows or hides the delete bar; delete removes the selected drafts, leaves
 * select mode and reloads.
 */
package com.baidu.upup.ui.publisher.draft

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.internalStartActivity
import com.baidu.upup.core.base.getDraftDao
import com.baidu.upup.databinding.ActivityDraftBinding
import com.baidu.upup.ui.publisher.createchallenge.CreateChallengeActivity

/**
 * The signed-in user's saved challenge drafts, newest first. A tap opens the draft for editing;
 * "管理" switches to select mode, where the chosen drafts can be deleted.
 */
class DraftActivity : UPActivity() {

    /**
     * Lazy without synchronisation; it is only used from UI callbacks here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDraftBinding.inflate(layoutInflater) }

    private val drafts = ArrayList<DraftEntity>()
    private val selected = ArrayList<DraftEntity>()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { DraftAdapter(drafts, selected, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.setTitle("草稿箱")
        binding.titleBar.setOnClickLeftIconCallback { finish() }
        binding.titleBar.setOnClickRightTextCallback { setSelectMode(!adapter.selectMode) }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        // The tapped draft goes to CreateChallengeActivity as the extra "entity".
        adapter.onEditClickCallback = {
            internalStartActivity<CreateChallengeActivity>("entity" to it)
        }
        adapter.onSelectClickCallBack = { select, draft ->
            if (select) selected.add(draft) else selected.remove(draft)
            adapter.notifyDataSetChanged()
        }
        binding.tvDel.setOnClickListener {
            // A null uid is passed as an empty string, as it is in loadDrafts.
            getDraftDao().deleteMultiDraft(PassportManager.getUid() ?: "", selected)
            // Select mode is left before reloading, so loadDrafts sets the right text to 管理 and
            // not 完成.
            setSelectMode(false)
            loadDrafts()
        }
    }

    override fun onResume() {
        super.onResume()
        loadDrafts()
    }

    private fun loadDrafts() {
        drafts.clear()
        drafts.addAll(getDraftDao().getDraftList(PassportManager.getUid() ?: ""))
        binding.loadingLayout.state = if (drafts.isEmpty()) LoadDataState.EMPTY else LoadDataState.SUCCESS
        // With no drafts the right text is empty; otherwise it names the action a tap takes in the
        // current mode.
        binding.titleBar.setRightText(if (drafts.isEmpty()) "" else if (adapter.selectMode) "完成" else "管理")
        adapter.notifyDataSetChanged()
    }

    private fun setSelectMode(selectMode: Boolean) {
        // Every switch starts with an empty selection, so no picks carry over between entering and
        // leaving.
        selected.clear()
        adapter.selectMode = selectMode
        binding.titleBar.setRightText(if (selectMode) "完成" else "管理")
        // The delete bar shows only in select mode.
        binding.tvDel.visibility = if (selectMode) View.VISIBLE else View.GONE
    }
}
