/*
 * Shows how many users have joined a challenge, plus an overlapping row of their avatars, using a
 * layout inflated into this LinearLayout. updateWithChallengeEntity stores the card's challenge
 * info. Unless a join animation is running, it then refreshes the view through
 * updateAvatarsAndNumber, which chooses between two text views and builds the avatar list.
 * playJoinAnim cross-fades from the plain count to the "with you" text and updates the first
 * avatar with the cached user's icon. While the fade runs, isDoingAnim blocks refreshes so they
 * cannot overwrite it. isInCard changes both the wording and whether avatar slot 0 is reserved for
 * the current user.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ChallengeEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.utils.extensions.toWanCharacterUnit
import com.baidu.upup.R
import com.baidu.upup.ui.passport.getCachedUserInfo
import com.baidu.upup.ui.view.OverlappedImagesView

class JoinedMembersView : LinearLayout {
    var joinedNumber: Long = 0
    /**
     * Defaults to true; when true, the joined text counts the other members and slot 0 of the
     * avatar list is kept for the current user.
     */
    var isInCard = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setupView()
    }

    /**
     * Keeps the list and pushes it to the overlapped images child; if that child is absent, only
     * the field changes.
     */
    private fun setAvatars(value: List<String>) {
        avatars = value
        findViewById<OverlappedImagesView>(R.id.overlappedImages)?.images = value
    }

    private var avatars: List<String>? = null
    private var challengeInfo: ChallengeEntity? = null
    private fun setupView() {
        // Passing this as the root attaches the inflated children to this view, so every
        // findViewById below searches them.
        View.inflate(context, R.layout.view_joined_members, this)
    }

    /**
     * Set by playJoinAnim and cleared only when its fade-in ends; while it is true,
     * updateWithChallengeEntity skips redrawing.
     */
    private var isDoingAnim = false

    private fun updateAvatarsAndNumber(isJoined: Boolean, joinedNum: Long) {
        // A count of zero or below hides the whole view.
        if (joinedNum <= 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        if (isJoined) {
            findViewById<TextView>(R.id.joinNumbers)?.visibility = View.GONE
            findViewById<TextView>(R.id.joinNumberWithYou)?.visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.joinNumberWithYou)?.text =
                if (isInCard) {
                    // In a card, joinNum 1 gives the already-joined text; joinNum 5 formats the
                    // with-you string with 4.
                    if (joinedNum <= 1) {
                        resources.getString(R.string.you_have_already_joined)
                    } else {
                        resources.getString(
                            R.string.challenge_members_join_with_you,
                            (joinedNum - 1).toWanCharacterUnit()
                        )
                    }
                } else {
                    // Outside a card, the full total is shown even when the user has joined.
                    resources.getString(R.string.challenge_members, joinedNum.toWanCharacterUnit())
                }
        } else {
            findViewById<TextView>(R.id.joinNumberWithYou)?.visibility = View.GONE
            findViewById<TextView>(R.id.joinNumbers)?.visibility =
                View.VISIBLE

            findViewById<TextView>(R.id.joinNumbers)?.text =
                resources.getString(R.string.challenge_members, joinedNum.toWanCharacterUnit())
        }

        // Users without an iconUrl are skipped, e.g. [A(no icon), me(m), B(b)] gives [m, b].
        var imagesList = ArrayList<String>()
        if (isInCard) {
            var userAdded = false
            challengeInfo?.joinUsers?.run {
                forEach { userEntity ->
                    userEntity.iconUrl?.let { v ->
                        // the current user's avatar always goes first
                        if (PassportManager.isOwnUid(userEntity.userID)) {
                            userAdded = true
                            imagesList.add(0, v)
                        } else {
                            imagesList.add(v)
                        }
                    }
                }
            }
            // reserve the first slot for the current user
            if (!userAdded) {
                // A literal string fills slot 0, so the first position exists for playJoinAnim's
                // updateFirstImage call.
                imagesList.add(0, "PlaceHolder")
            }
        } else {
            challengeInfo?.joinUsers?.run {
                // Outside a card, icons keep list order and no slot is reserved.
                imagesList.addAll(mapNotNull { it.iconUrl })
            }
        }
        this.setAvatars(imagesList)
    }

    /**
     * Joining animation: the plain count fades out and the with-you text fades in over 500 ms.
     */
    fun playJoinAnim() {
        this.visibility = View.VISIBLE
        isDoingAnim = true
        findViewById<TextView>(R.id.joinNumberWithYou)?.visibility =
            View.VISIBLE
        var joinNum = 0L
        // Falls back to 0 when no challenge info is stored. This count is used without subtracting
        // one, so joinNum 3 formats the with-you string with 3.
        challengeInfo?.run { joinNum = this.joinNum }
        if (joinNum <= 0) {
            findViewById<TextView>(R.id.joinNumberWithYou)?.text =
                resources.getString(R.string.you_have_already_joined)
            findViewById<TextView>(R.id.joinNumbers)?.visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.joinNumberWithYou)?.text =
                resources.getString(
                    R.string.challenge_members_join_with_you,
                    joinNum.toWanCharacterUnit()
                )
            findViewById<TextView>(R.id.joinNumbers)?.visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.joinNumbers)?.run {
                // The alpha animation alone leaves the view visible afterwards; onAnimationEnd
                // sets it to GONE.
                AlphaAnimation(1f, 0f).apply {
                    duration = 500
                    startAnimation(this)
                }
            }
        }
        findViewById<TextView>(R.id.joinNumberWithYou)?.run {
            AlphaAnimation(0f, 1f).apply {
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    // Runs only for the fade-in; it hides the old count and lets updates through
                    // again.
                    override fun onAnimationEnd(animation: Animation?) {
                        this@JoinedMembersView.findViewById<TextView>(R.id.joinNumbers)?.visibility =
                            View.GONE
                        isDoingAnim = false
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                })
                startAnimation(this)
            }
        }
        // Uses the cached user's icon, which is null when no user info is cached.
        findViewById<OverlappedImagesView>(R.id.overlappedImages)?.updateFirstImage(
            getCachedUserInfo()?.iconUrl
        )
    }

    fun updateWithChallengeEntity(cardEntity: CardEntity?) {
        // A null card clears the stored challenge info.
        challengeInfo = if (cardEntity != null) cardEntity.challengeInfo else null
        val isJoined = challengeInfo?.isJoin == true
        val joinedNumber = challengeInfo?.joinNum ?: 0L
        // The info is stored before this early return, so playJoinAnim reads the latest count even
        // while animating.
        if (isDoingAnim) return
        updateAvatarsAndNumber(isJoined, joinedNumber)
    }
}
