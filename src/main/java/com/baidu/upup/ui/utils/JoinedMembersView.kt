/*
 * Shows a challenge's joined-member avatars and member count by inflating a layout into itself and
 * pushing values into its child views. updateWithChallengeEntity decides visibility, then sets
 * avatars and joinedNumber. Their setters look up the child views by id on every assignment, so
 * the layout must already be inflated, which the constructor does.
 */
package com.baidu.upup.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.utils.extensions.toWanCharacterUnit
import com.baidu.upup.R

class JoinedMembersView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.view_joined_members, this)
    }

    fun updateWithChallengeEntity(challengeEntity: ChallengeEntity?) {
        challengeEntity?.apply {
            // The view is shown only for a positive count, at least one join user and a
            // challengeType other than 2; a null entity leaves visibility unchanged.
            if (joinNum > 0 && !joinUsers.isNullOrEmpty() && challengeType != 2) {
                visibility = View.VISIBLE
                // Users without an icon URL are dropped, so fewer avatars than joinUsers can
                // appear.
                avatars = joinUsers?.mapNotNull { it.iconUrl }
                joinedNumber = joinNum
            } else {
                visibility = View.GONE
            }
        }
    }

    var avatars: List<String>? = null
        set(new) {
            field = new
            findViewById<OverlappedImagesView>(R.id.overlappedImages)?.apply {
                images = new
            }
        }

    var joinedNumber: Long = 0L
        set(new) {
            field = new
            findViewById<TextView>(R.id.tvNembers)?.apply {
                // The count is formatted with toWanCharacterUnit before being placed into the
                // string resource.
                text = resources.getString(R.string.challenge_members, new.toWanCharacterUnit())
            }
        }
}
