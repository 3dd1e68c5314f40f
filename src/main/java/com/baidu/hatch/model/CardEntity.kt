/*
 * Card model whose fields carry Room column annotations, while the @Ignore fields hold
 * runtime-only state such as the cover, author, share data and UI position. A card counts as a
 * challenge by its contentType alone, and that test decides how the title, main challenge id and
 * related challenge resolve. A non-challenge card links to challenges through
 * relatedSubChallengeCard and relatedChallengeCard, and the sub-challenge is checked first. The
 * cover falls back from the explicit cover to subclass-specific images, and isPureText and
 * getCoverImageURL both build on it.
 */
package com.baidu.hatch.model

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey

open class CardEntity : HAObjectEntity() {

    @PrimaryKey(autoGenerate = true)
    var _id: Long? = null

    @ColumnInfo(name = "cardID")
    var cardID: String? = null

    @ColumnInfo(name = "cardType")
    var cardType = 0

    /**
     * Not persisted, so after loading from the database coverImage must fall back to subclass
     * images.
     */
    @Ignore
    var cover: ImageEntity? = null

    @ColumnInfo(name = "createDate")
    var createDate: Long = 0

    @ColumnInfo(name = "des")
    var des: String? = null

    @ColumnInfo(name = "likeNum")
    var likeNum = 0

    @ColumnInfo(name = "nid")
    var nid: String? = null

    @ColumnInfo(name = "readNum")
    var readNum = 0

    @ColumnInfo(name = "shareNum")
    var shareNum = 0

    @ColumnInfo(name = "author_thumb")
    var authorThumb = 0

    @ColumnInfo(name = "threadId")
    var threadId: String? = null

    @ColumnInfo(name = "exposure_comment")
    var exposureComment = ArrayList<CommentEntity>()

    @ColumnInfo(name = "challengeInfo")
    var challengeInfo: ChallengeEntity? = null

    @ColumnInfo(name = "title")
    var title: String? = null

    @ColumnInfo(name = "updateDate")
    var updateDate: Long = 0

    @ColumnInfo(name = "authorId")
    var authorId: String? = null

    @Ignore
    var isDoingLikeRequest = false

    @Ignore
    var shareData: ShareEntity? = null

    @ColumnInfo(name = "isCollected")
    var isCollected: Boolean? = false

    @ColumnInfo(name = "isLike")
    var isLike: Boolean? = false

    @Ignore
    var author: UserEntity? = null

    @ColumnInfo(name = "relatedComment")
    var relatedComment = ArrayList<CommentEntity>()

    @ColumnInfo(name = "commentNum")
    var commentNum = 0

    @ColumnInfo(name = "collectedNum")
    var collectedNum = 0

    @Ignore
    var isReusedData = false

    /**
     * Starts at -1, so a card never given a verify status is distinct from any status the server
     * sends.
     */
    @ColumnInfo(name = "verifyStatus")
    var verifyStatus = -1

    @ColumnInfo(name = "contentFlag")
    var contentFlag = 0

    @ColumnInfo(name = "detailUrl")
    var detailUrl = ""

    @Ignore
    var draftName = ""

    @ColumnInfo(name = "fromPage")
    var fromPage = -1

    @Ignore
    var ubcFrom = ""

    @ColumnInfo(name = "contentType")
    var contentType = 0

    @ColumnInfo(name = "relatedChallenge")
    var relatedChallengeCard: CardEntity? = null

    @ColumnInfo(name = "relatedSubChallenge")
    var relatedSubChallengeCard: CardEntity? = null

    @ColumnInfo(name = "shareOrder")
    var shareOrder = 0

    @Ignore
    var position = -1

    @Ignore
    var isExpand = false

    // Content types 3, 0 and 1 denote challenge cards
    // Callers also read it as a property.
    val isChallenge: Boolean
        /**
         * The JvmName is needed because the property's default JVM getter would be named
         * isChallenge() and clash with the function below.
         */
        @JvmName("isChallengeCard") get() = isChallenge()

    fun isChallenge(): Boolean {
        // Any other value is not a challenge; for example, contentType 2 gives false.
        return contentType == 3 || contentType == 0 || contentType == 1
    }

    /**
     * An explicit cover always wins; otherwise a VideoCardEntity returns its videoCover and a
     * ForumCardEntity its first image (null if the list is empty); every other card yields null.
     */
    val coverImage: ImageEntity?
        get() {
            var coverImage: ImageEntity? = null
            cover?.let {
                coverImage = it
                return coverImage
            }

            when (this) {
                is VideoCardEntity -> {
                    return this.videoCover
                }
                is ForumCardEntity -> {
                    this.images?.let {
                        return it.firstOrNull()
                    }
                }
            }

            return coverImage
        }

    open fun isCardValid(): Boolean {
        cardID?.let {
            // Valid only when the id is non-empty and not "0"; for example, null, "" and "0" all
            // give false.
            return !TextUtils.isEmpty(cardID) && cardID != "0"
        }
        return false
    }

    /**
     * A card with a null or empty cardID never matches, not even itself; otherwise both the id and
     * the cardType must be equal.
     */
    fun isEqual(card: CardEntity): Boolean {
        cardID?.let {
            if (it.isEmpty())
                return false

            return cardID == card.cardID && cardType == card.cardType
        }

        return false
    }

    /**
     * A challenge uses its own title; otherwise a non-empty sub-challenge title is preferred, and
     * failing that the parent challenge title, which may be null.
     */
    val challengeTitle: String?
        get() = if (isChallenge()) this.title
        else if (this.relatedSubChallengeCard != null && !this.relatedSubChallengeCard?.title.isNullOrEmpty()) this.relatedSubChallengeCard?.title
        else this.relatedChallengeCard?.title

    /**
     * Depends on the coverImage fallback, so a video card with a videoCover is never pure text.
     */
    open fun isPureText(): Boolean {
        return this.coverImage == null
    }

    fun isActive(): Boolean {
        return true
    }

    fun getCoverImageURL(): String? {
        coverImage?.let { return it.imageUrl }
        return null
    }

    // Sub-challenges (challenge type 2) resolve to their parent challenge id
    fun getMainChallengeId(): String? {
        return if (isChallenge()) {
            if (this.challengeInfo?.challengeType == 2) {
                // For example, a sub-challenge with fatherId "a" returns "a" instead of its own
                // cardID.
                this.challengeInfo?.fatherId
            } else {
                this.cardID
            }
        } else {
            // A non-challenge card asks its related challenge, so the sub-challenge link leads to
            // that sub-challenge's father id.
            getRelatedChallenge()?.getMainChallengeId()
        }
    }

    fun getRelatedChallenge(): CardEntity? {
        if (isChallenge()) {
            return this
        } else {
            // The sub-challenge is preferred whenever it is non-null, even if its title is empty;
            // challengeTitle, by contrast, also requires a non-empty title.
            return if (this.relatedSubChallengeCard != null) {
                this.relatedSubChallengeCard
            } else {
                this.relatedChallengeCard
            }
        }
    }
}
