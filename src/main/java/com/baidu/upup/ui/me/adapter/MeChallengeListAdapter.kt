/*
 * Binds a mutable list of CardEntity challenge cards to PostChallengeItemTemplate rows in
 * user-center style, all with one view type. The button on each row opens
 * ChildPostChallengeListDialog for cards whose challengeType is 1 and the publisher for any other
 * card. A tap elsewhere on the row opens the card's detail page.
 */
package com.baidu.upup.ui.me.adapter

import android.content.Context
import android.view.ViewGroup
import com.baidu.hatch.baseui.adapter.RecyclerAdapter
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.ui.publisher.challenges.ChildPostChallengeListDialog
import com.baidu.upup.ui.templates.PostChallengeItemTemplate
import com.baidu.upup.ui.utils.redirectDetailByCard
import com.baidu.upup.ui.utils.redirectPublishActivity

class MeChallengeListAdapter(
    var data: MutableList<CardEntity>,
    var context: Context,
    var showActionBtn: Boolean = true
) : RecyclerAdapter() {
    override fun getInnerViewType(position: Int): Int {
        return 0
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val templater = PostChallengeItemTemplate(parent.context)
        val left = templater.paddingLeft
        val right = templater.paddingRight
        val bottom = templater.paddingBottom
        // Only the top padding is replaced, with 9 dp; left, right and bottom keep the template's
        // own values.
        templater.setPadding(left, 9.dp2px(), right, bottom)
        templater.isUserCenterStyle = true
        return RecyclerViewHolder(templater)
    }

    override fun getInnerItemCount() = data.size

    override fun onBindInnerViewHolder(holder: RecyclerViewHolder, position: Int) {
        // A holder whose view is not a PostChallengeItemTemplate is left unbound.
        val template: PostChallengeItemTemplate? = holder.view as? PostChallengeItemTemplate
        if (template != null) {
            val cardEntity = data[position]
            template.cardEntity = cardEntity
            // showActionBtn is read on every bind, so a change to the field shows only on rows
            // bound after it.
            template.showActionBtn(showActionBtn)
            template.onButtonClickCallBack = label@{
                // challenge type 1 opens the child challenge list instead of the publisher
                if (it?.challengeInfo != null && it.challengeInfo?.challengeType == 1) {
                    val dialog = ChildPostChallengeListDialog(
                        template.context,
                        it
                    )
                    dialog.show()
                    // Returns so that type 1 challenges do not also open the publisher.
                    return@label
                }
                template.context.redirectPublishActivity(it)
            }
            template.onClickCallBack = {
                template.context.redirectDetailByCard(it)
            }
        }
    }
}
