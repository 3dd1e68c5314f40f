/*
 * Shows a bottom sheet listing the child challenges related to a main challenge. The list is
 * copied from the main card at construction. onCreate inflates the layout, and setupView then
 * fills the count text, wires the close button and builds the adapter with its callbacks, all
 * before the base onCreate runs. Pressing a row's button either opens a nested dialog for that
 * card (type 1) or dismisses this one. In that second case it opens the publisher after 200ms and,
 * when needFinish is set, finishes the hosting activity after 700ms.
 */
package com.baidu.upup.ui.publisher.challenges

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hatch.baseui.UPImageView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectPublishActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChildPostChallengeListDialog(
    var mContext: Context,
    mainChallenge: CardEntity?,
    private var needFinish: Boolean = true,
    private val checkFromMainActivity: Boolean = false
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {
    private var rootView: View? = null
    private var adapter: ChildPostChallengeListAdapter? = null
    /**
     * Filled once in init; a null main card or missing related cards leaves it empty. The adapter
     * reads this same list, and the count text and last-row spacing are derived from its size.
     */
    private val childChallenges = ArrayList<CardEntity>()


    private val heightRatio: Double = 0.85

    init {
        mainChallenge?.challengeInfo?.relatedCards?.let {
            childChallenges.addAll(it)
        }
    }

    private fun setupView() {

        findViewById<TextView>(R.id.tvChildCount)?.text =
            context.resources.getString(R.string.total_child_challenges_number, childChallenges.size)

        findViewById<UPImageView?>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }

        adapter = ChildPostChallengeListAdapter(childChallenges, mContext).apply {
            onButtonClickCallBack = { it ->
                if (it?.challengeInfo?.challengeType == 1) {
                    // The nested dialog is given the same needFinish and checkFromMainActivity, so
                    // the final publish step behaves the same at any depth; this dialog is not
                    // dismissed here.
                    ChildPostChallengeListDialog(mContext, it, needFinish, checkFromMainActivity).show()
                } else {
                    this@ChildPostChallengeListDialog.dismiss()
                    // The publish redirect is posted 200ms after dismissing and the finish at
                    // 700ms, so the redirect is started before the hosting activity is finished.
                    dispatchMainLoopWork({
                        mContext.redirectPublishActivity(it, checkFromMainActivity)
                    }, delayMillis = 200)
                    if (needFinish) {
                        dispatchMainLoopWork({
                            // Finishing only happens when the context is an Activity; any other
                            // context skips it.
                            if (mContext is Activity) {
                                (mContext as Activity).finish()
                            }
                        }, delayMillis = 700)
                    }
                }
            }
            onClickCallBack = {
                mContext.redirectDetailByCard(it)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 18dp of space below the row whose adapter position equals the last item index.
                if (parent.getChildAdapterPosition(view) == childChallenges.size - 1) {
                    outRect.bottom = 18.dp2px()
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        rootView = View.inflate(context, R.layout.dialog_challenge_detail_child_list, null)
        // The content view must be set before setupView so that its findViewById calls can find
        // the views. The sheet's parent container is made transparent so only the layout's own
        // background shows.
        setContentView(rootView!!, null)
        (rootView!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupView()
        super.onCreate(savedInstanceState)
    }

}
