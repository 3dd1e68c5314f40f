/*
 * Shows the subscribed challenges as a horizontal strip of fixed-width cards, preceded by a header
 * view. setChallengeList refills challengeList, the same list handed to the adapter, attaches the
 * header once, gives it the whole data and refreshes. Binding picks one of two card layouts from
 * the challenge type and stores the card in the root view's tag. The click listener, created once
 * per holder, reads the card from that tag to open its detail page and log a click.
 */
package com.baidu.upup.ui.challenge.mychallenge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.baseui.adapter.GenericRecyclerAdapter
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.ChallengeSubscribeListResult
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.core.ubc.UPUbcUtils
import com.baidu.upup.core.ubc.ubcExt
import com.baidu.upup.databinding.ViewMyChallengeHeaderListItemBinding
import com.baidu.upup.ui.utils.redirectDetailByCard

/**
 *  我的计划菜单页面我的挑战tab 页面挑战卡片
 * */
class MyChallengeHeaderList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {


    /**
     * Created in setupViews during init, so it is non-null for the view's lifetime.
     */
    private var listAdapter: MyChallengeListAdapter? = null
    /**
     * Built lazily on the first non-null data so that only one header is ever added to the
     * adapter.
     */
    private var headerView: ChallengeHeaderView? = null
    /**
     * Backing list shared with the adapter: it is mutated in place, never reassigned, so the
     * adapter and onBindInnerViewHolder read the same contents.
     */
    private val challengeList = mutableListOf<CardEntity>()

    init {
        setupViews()
    }

    private fun setupViews() {
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        listAdapter = MyChallengeListAdapter(challengeList)
        adapter = listAdapter
    }

    inner class MyChallengeHolder(val viewBinding: ViewMyChallengeHeaderListItemBinding) :
        RecyclerAdapter.RecyclerViewHolder(viewBinding.root)

    /**
     * A null data leaves the current cards and header untouched. A non-null data whose unify is
     * null empties the list but still updates the header.
     */
    fun setChallengeList(data: ChallengeSubscribeListResult.Data?) {
        data?.let {
            challengeList.clear()
            it.unify?.let { unify ->
                challengeList.addAll(unify)
            }
            // Header creation is guarded so repeated calls don't stack extra headers.
            if (headerView == null) {
                headerView = ChallengeHeaderView(context)
                listAdapter?.addHeaderView(headerView!!)
            }
            headerView?.data = data
            // Full refresh, because the list may have changed size arbitrarily.
            listAdapter?.notifyDataSetChanged()
        }
    }

    inner class MyChallengeListAdapter(dataList: List<CardEntity>) :
        GenericRecyclerAdapter<CardEntity>(dataList) {
        override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val binding =
                ViewMyChallengeHeaderListItemBinding.inflate(LayoutInflater.from(context))

            // Cards are 64dp wide, fill the strip's height and are spaced 6dp apart.
            binding.root.layoutParams = ViewGroup.MarginLayoutParams(
                64.dp2px(),
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                marginEnd = 6.dp2px()
            }
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (v?.tag as? CardEntity)?.let {
                        context.redirectDetailByCard(it)
                        UPUbcUtils.mInstance
                            .clickEvent(
                                eventId = "1934",
                                page = "challenge",
                                value = "planchallenge",
                                ext = it.ubcExt(),
                            )
                    }
                }

            })

            return MyChallengeHolder(binding)
        }

        override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
            // An out-of-range position binds nothing rather than throwing.
            val card = challengeList.getOrNull(position) ?: return

            if (holder !is MyChallengeHolder) return

            NetImgUtils.mInstance
                .displayImage(
                    card.getCoverImageURL(),
                    holder.viewBinding.ivImg, COMMON_IMAGE_PLACEHOLDER_DRAWABLE
                )
            holder.viewBinding.root.tag = card
            holder.viewBinding.tvTitle.text = card.title


            // Type 1 shows a progress arc with "current/total". Every other type shows only the
            // current count plus an optional new-share badge.
            if (card.challengeInfo?.challengeType == 1) {
                holder.viewBinding.tvCheckCount.visibility = View.GONE

                holder.viewBinding.tvSumTitle.visibility = View.GONE
                holder.viewBinding.progressView.visibility = View.VISIBLE
                holder.viewBinding.tvProgressSum.visibility = View.VISIBLE


                // Example: 3 of 10 check-ins gives 0.3. When both are 0, 0/0 is NaN and is
                // replaced by 0. A positive count over a total of 0 gives infinity, which the
                // progress view clamps to a full arc.
                val progress = (card.challengeInfo?.currentCheckNum ?: 0)
                    .toFloat() / (card.challengeInfo?.totalCheckNum ?: 0)
                holder.viewBinding.progressView.progress = if (progress.isNaN()) 0f else progress

                holder.viewBinding.tvProgressCount.text =
                    "${card.challengeInfo?.currentCheckNum ?: 0}"
                holder.viewBinding.tvProgressSum.text =
                    "/${card.challengeInfo?.totalCheckNum ?: 0}"
            } else {


                holder.viewBinding.tvSumTitle.visibility = View.VISIBLE

                holder.viewBinding.progressView.visibility = View.GONE
                holder.viewBinding.tvProgressSum.visibility = View.GONE

                holder.viewBinding.tvProgressCount.text =
                    "${card.challengeInfo?.currentCheckNum ?: 0}"

                // A value that fails to convert yields -1, which hides the badge just as 0 does.
                val newShareNum: Int = try {
                    val newShareNum = card.challengeInfo?.newShareNum
                    newShareNum?.toInt() ?: 0

                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
                // Counts above 99 are capped in the text, so 150 shows "99+", while 7 shows "7".
                if (newShareNum > 0) {
                    holder.viewBinding.tvCheckCount.visibility = View.VISIBLE
                    holder.viewBinding.tvCheckCount.text = resources.getString(
                        R.string.new_check_num,
                        if (newShareNum > 99) "99+" else newShareNum.toString()
                    )
                } else {
                    holder.viewBinding.tvCheckCount.visibility = View.GONE
                }
            }

        }


        /**
         * The count comes from the adapter's own data list, not from the header.
         */
        override fun getInnerItemCount(): Int = mDataList.count()

    }


}
