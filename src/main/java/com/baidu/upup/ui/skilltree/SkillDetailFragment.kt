/*
 * Shows one skill's challenge list under a header that describes the skill, with a title bar that
 * fades in as the list scrolls. After the activity is created, request reads the "id" argument and
 * calls reqSkillSecondLevelList, passing the base value from the previous response. It then hands
 * the returned list to the base class and fills the header and title from the skill info. The
 * binding exists only between onViewCreated and onDestroyView, so every use of it is a null-safe
 * call.
 */
package com.baidu.upup.ui.skilltree

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.baseui.loadstate.CommonEmptyView
import com.baidu.hatch.baseui.loadstate.LoadDataState
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.withAlpha
import com.baidu.upup.R
import com.baidu.upup.core.base.SupportListFragment
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqSkillSecondLevelList
import com.baidu.upup.databinding.FragmentSkillDetailBinding
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.upup.ui.templates.FeedChallengeTemplate

class SkillDetailFragment : SupportListFragment<CardEntity>() {
    /**
     * Non-null only while the view exists; it is cleared in onDestroyView.
     */
    private var binding: FragmentSkillDetailBinding? = null
    override fun supportListRefresh(): Boolean = false
    override fun getLayoutId(): Int = R.layout.fragment_skill_detail

    /**
     * Created on first access, which is addHeaderView in onViewCreated; requireContext needs the
     * fragment to be attached.
     */
    private val headerView by lazy(LazyThreadSafetyMode.NONE) { SkillDetailHeader(requireContext()) }

    /**
     * A 300dp empty-state view, added hidden in onActivityCreated and shown only when no
     * challenges were loaded at all.
     */
    private val footerView by lazy(LazyThreadSafetyMode.NONE) {
        CommonEmptyView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(300)
            )
            setImageId(R.mipmap.ic_empty_challenge)
            setTitle("暂无挑战")
        }
    }

    override fun supportDamping(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        changeLayoutState(LoadDataState.LOADING)
        startRefresh()

        // Kept hidden until request finds both this page and the loaded data empty.
        footerView.isVisible = false
        mAdapter.addFooterView(footerView)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSkillDetailBinding.bind(view)
        mAdapter.addHeaderView(headerView)
        binding?.titleBar?.setOnClickLeftIconCallback {
            requireActivity().finish()
        }
        binding?.btnBackWhite?.setOnClickListener {
            requireActivity().finish()
        }
        binding?.titleBar?.showBottomDivider = false

        binding?.list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //recyclerView.computeVerticalScrollOffset() 是滚动距离
                val verticalOffset =
                    recyclerView.computeVerticalScrollOffset() / (headerView.height / 2f)

                // Scroll distance is divided by half the header height and clamped to 0..1. With a
                // 400px header and 100px scrolled, the value is 0.5, so the title bar and the
                // white back button are both at half opacity. From 200px on, the title bar is
                // fully shown and the back button hidden.
                val percent = when {
                    verticalOffset > 1 -> {
                        1f
                    }
                    verticalOffset < 0 -> {
                        0f
                    }

                    else -> {
                        verticalOffset
                    }
                }
                binding?.titleBar?.alpha = percent
                binding?.btnBackWhite?.alpha = 1 - percent
                // Worked out from the unclamped offset and then clamped to 0..255 on its own; an
                // offset of 0.5 gives 127.
                var alpha = (255 * verticalOffset).toInt()
                when {
                    alpha > 255 -> {
                        alpha = 255
                    }
                    alpha < 0 -> {
                        alpha = 0
                    }
                    else -> {

                    }
                }

                // Tints the container white at that alpha, so it turns opaque together with the
                // title bar.
                binding?.titleBarContainer?.setBackgroundColor(
                    withAlpha(
                        0xFFFFFF,
                        alpha
                    )
                )
            }
        })
        setPaddingStatusBarHeight(binding?.titleBarContainer)
    }

    /**
     * Built over mDataList, and each item is read back from mDataList by its position when bound.
     */
    inner class SkillDetailAdapter() :
        GenericRecyclerAdapter<CardEntity>(mDataList) {
        override fun onBindInnerViewHolder(holder: RecyclerAdapter.RecyclerViewHolder, position: Int) {
            (holder.view as? FeedChallengeTemplate)?.apply {
                val entity = mDataList[position]
                // The entity records its own list position before the template is updated with it.
                entity.position = position
                updateWithCardEntity(entity)
                onBindView()
            }
        }

        /**
         * Every view type gets a FeedChallengeTemplate; at bind time, holders whose view is not a
         * template are skipped by the safe cast.
         */
        override fun onCreateInnerViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerAdapter.RecyclerViewHolder {
            return RecyclerAdapter.RecyclerViewHolder(
                FeedChallengeTemplate(
                    context = parent.context
                )
            )
        }
    }

    override fun provideAdapter(): RecyclerAdapter {
        return SkillDetailAdapter()
    }

    /**
     * Null before the first response; it holds the base from the latest response and is sent with
     * the next request.
     */
    private var currentBase: String? = null
    override fun request(page: Int) {
        arguments?.getString("id")?.apply {
            UPHttpRequestUtility.reqSkillSecondLevelList(this, currentBase, {
                // A response without listData sets this back to null.
                currentBase = it?.listData?.base
                // If the list is null, nothing else runs: no success call, no header update and no
                // title.
                it?.listData?.list?.apply {
                    onSuccessWithNoList(this, it.listData.hasMore)
                    headerView.skillDetail = it.skillInfo
                    binding?.titleBar?.setTitle(it.skillInfo?.name)
                    // The empty state applies only when this page is empty and nothing was loaded
                    // before. It shows the empty footer and calls gone() on mFooterView.
                    if (this.isEmpty() && mDataList.isEmpty()) {
                        footerView.isVisible = true
                        mFooterView?.gone()
                    }
                }
            }, {
                // On failure, the error message goes to the base class's onFailed.
                onFailed(it.errorMsg)
            })
        }
    }
}
