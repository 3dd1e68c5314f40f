/*
 * Shows a three-column grid of interest tabs fetched from the server, keeps the user's picks in
 * selectList, and hands them on as a comma-joined id string when the next-step button is tapped.
 * The view is built in onViewCreated: initView sets up the grid and button, then
 * requestInterestData fetches the tabs and attaches a new InterestAdapter. Each tap on a tile goes
 * from InterestTemplate through InterestAdapter.onItemCallBack into selectList, and checkCanNext
 * then restyles the button. myBinding is non-null only between onCreateView and onDestroyView, and
 * every view access and the retry loop check it first.
 */
package com.baidu.upup.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.bean.InterestListResult
import com.baidu.hatch.model.InterestTabEntity
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.hatch.utils.extensions.setTextColorResource
import com.baidu.upup.R
import com.baidu.upup.core.base.ErrorInfo
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqUserInterestList
import com.baidu.upup.databinding.FragmentFillUserInfo3Binding
import com.baidu.upup.ui.templates.InterestTemplate

class FillUserInfoFragment3 : UPFragment() {

    private var myBinding: FragmentFillUserInfo3Binding? = null

    private var adapter: InterestAdapter? = null

    //最终选中的列表
    var selectList: MutableList<InterestTabEntity> = mutableListOf()

    /**
     * Receives the joined id string from handleInterests, or null when nothing is selected.
     */
    var onSubmitCallback: ((String?) -> Unit)? = null

    /**
     * Styles and enables the button from the current selection; does nothing when the view is
     * gone.
     */
    private fun checkCanNext() {
        myBinding?.let {
            if (selectList.size > 0) {
                it.tvNextStep.setBackgroundResource(R.drawable.bg_fill_user_info_22_bg)
                it.tvNextStep.setTextColorResource(R.color.color_white)
                it.tvNextStep.isClickable = true
            } else {
                it.tvNextStep.setBackgroundResource(R.drawable.bg_fill_user_info_f8_bg)
                it.tvNextStep.setTextColorResource(R.color.color_9CA0AE)
                it.tvNextStep.isClickable = false
            }
        }
    }

    /**
     * Builds the submit value, for example selected ids 3, 7 and 9 give "3,7,9"; an empty
     * selection gives null rather than an empty string.
     */
    private fun handleInterests(): String? {
        var interests: String? = null
        if (selectList.size == 0) {
            return null
        }
        val sb = StringBuilder("")
        for (it in selectList) {
            sb.append(it.id)
            // A comma goes after every entry except the last, so the string has no trailing
            // separator.
            if (selectList.indexOf(it) < selectList.size - 1) {
                sb.append(",")
            }
        }
        interests = sb.toString()
        return interests
    }

    private fun initView() {
        val layoutManager =
            GridLayoutManager(activity, 3)
        myBinding?.let {
            it.recyclerView.layoutManager = layoutManager
            //next按钮点击事件
            it.tvNextStep.setOnClickListener {
                onSubmitCallback?.invoke(handleInterests())
            }
        }
        // setOnClickListener makes the view clickable, so this call has to come after it to
        // disable the button again while nothing is selected.
        checkCanNext()
    }

    private fun requestInterestData() {
        // On failure the same request is issued again after 3 s while the view exists; a successful
        // response or a destroyed view stops the cycle.
        UPHttpRequestUtility.reqUserInterestList(
            { data: InterestListResult.Data? ->
                data?.let { interestData ->
                    val interestList = interestData.tabList?.toMutableList() ?: mutableListOf()

                    // The adapter is rebuilt from each successful response; the tile callback maps
                    // the tapped position back to an entity in this adapter's list.
                    adapter = InterestAdapter(interestList)
                    adapter?.let { adapter ->
                        adapter.onItemCallBack = { isSelect, position ->
                            if (isSelect) {
                                selectList.add(adapter.mDataList[position])
                            } else {
                                selectList.remove(adapter.mDataList[position])
                            }
                            checkCanNext()
                        }
                    }

                    myBinding?.let {
                        it.recyclerView.adapter = adapter
                    }


                }
            }) { errorInfo: ErrorInfo ->
            //失败重试
            dispatchMainLoopWork({
                if (myBinding != null) {
                    requestInterestData()
                }
            }, 3000L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myBinding = FragmentFillUserInfo3Binding.inflate(inflater, container, false)
        return myBinding!!.root
    }

    override fun onDestroyView() {
        myBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        requestInterestData()
    }

    /**
     * Feeds the tab list into InterestTemplate views and passes their select toggles up with the
     * bound position.
     */
    inner class InterestAdapter(var mDataList: MutableList<InterestTabEntity>) :
        RecyclerAdapter() {
        var onItemCallBack: ((isSelect: Boolean, position: Int) -> Unit)? = null

        override fun getInnerItemCount(): Int {
            return mDataList.size
        }

        override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
            val template = holder.itemView as? InterestTemplate

            template?.let {
                it.entity = mDataList[position]
                // The position captured at bind time is the index reported to onItemCallBack, and
                // it is later used to look up mDataList.
                it.onClickCallBack = { isSelect ->
                    onItemCallBack?.invoke(isSelect, position)
                }
            }

        }

        override fun onCreateInnerViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerViewHolder {
            return RecyclerViewHolder(InterestTemplate(parent.context))
        }

        /**
         * All tiles share a single view type.
         */
        override fun getInnerViewType(position: Int): Int {
            return 0
        }
    }
}
