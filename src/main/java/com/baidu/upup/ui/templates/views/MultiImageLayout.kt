/*
 * Shows one card's images in a CardView as a grid of up to nine image cells, optionally with a
 * video play icon and a "+N" tag for hidden images. The public show methods read the images from a
 * card, pick a MultiImageComposer.LayoutInfo into rectInfoForCurrentImageCount, and hand off to
 * private helpers. Those helpers call setImageCount, which sizes each cell and the layout itself
 * from that layout info. They then load an image into each cell using the layout info's policy.
 * Cell views are cached in imageViews and reused across calls. A click on a cell reports the
 * screen rects of all shown cells to onImageItemClickCallback.
 */
package com.baidu.upup.ui.templates.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.imageResource
import com.baidu.hatch.utils.extensions.wrapContent
import com.baidu.upup.R

import kotlin.math.min

/**
 * Rendering is driven only by the show methods below; each one sets the layout info before calling
 * setImageCount, which depends on it.
 */
class MultiImageLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {
    /**
     * Layout infos for the plain grid, looked up by image count; showNineImages and the fallback
     * in setImageCount index it with the count.
     */
    private val cardRectData = MultiImageComposer.cardRectData

    /**
     * Same lookup as cardRectData but for indented cards, chosen when indent is true.
     */
    private val indentRectData = MultiImageComposer.indentRectData

    private val detailRectData = MultiImageComposer.detailRectData

    /**
     * Cache of cell views whose list index is the cell's grid position; views removed from the
     * layout stay here so a later call can re-add them instead of creating new ones.
     */
    internal val imageViews = mutableListOf<WrappedImageView>()
    /**
     * Number of cells currently shown, clamped to 0..9 by setImageCount; the click listener only
     * collects rects for this many cells.
     */
    internal var _imageCount = 0;
    /**
     * Receives the global visible rect of every shown cell, the clicked cell's index in
     * imageViews, and the URL that cell is showing.
     */
    var onImageItemClickCallback: ((rects: List<Rect>, index: Int, url: String?) -> Unit)? = null

    /**
     * Layout info for the current render: each image rect, the total width and height, and the
     * image policy passed to setImage.
     */
    private var rectInfoForCurrentImageCount: MultiImageComposer.LayoutInfo? = null


    private var imageCountView: TextView? = null
    private var playIconView: ImageView? = null

    /**
     * Drops the CardView elevation so the card casts no shadow.
     */
    init {
        elevation = 0f
    }

    private val onImageItemClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Copied to a local so Kotlin can smart-cast it to non-null; a mutable property cannot
            // be smart-cast.
            val onImageItemClickCallback = onImageItemClickCallback
            if (null != onImageItemClickCallback) {
                val rects: ArrayList<Rect> = arrayListOf()
                // Rects are read at click time with getGlobalVisibleRect, so they are on-screen
                // positions and reflect any scrolling.
                for (i in 0.._imageCount - 1) {
                    val rect = Rect()
                    imageViews[i].getGlobalVisibleRect(rect)
                    rects.add(rect)
                }
                onImageItemClickCallback(rects, imageViews.indexOf(view),
                        (view as? WrappedImageView)?.getDisplayedImageUrl()
                )
            }
        }
    }

    /**
     * Picks which images a card shows: a video's cover; a forum challenge of type 1 gives its
     * cover plus the non-null covers of its related cards; any other challenge gives just its
     * cover; a plain forum card gives its image list. Any other card type gives an empty list.
     * Only the related covers are filtered, so a null cover still takes a slot.
     */
    private fun getDspImages(card: CardEntity): List<ImageEntity?> {
        val images = mutableListOf<ImageEntity?>()
        val isCha = card.isChallenge
        when (card) {
            is VideoCardEntity -> {
                images.add(card.coverImage)
            }
            is ForumCardEntity -> {
                when (isCha) {
                    true -> {
                        if (card.challengeInfo?.challengeType == 1) {
                            images.add(card.coverImage)
                            images.addAll(((card.challengeInfo?.relatedCards?.map { related ->
                                related.coverImage
                            })?.filterNotNull() ?: listOf()))
                        } else {
                            images.add(card.coverImage)
                        }
                    }
                    else -> {
                        images.addAll(card.images ?: listOf())
                    }
                }
            }
        }
        return images
    }

    /**
     * Shows the first count cells, clamped to 0..9, and hides the rest. Each shown cell is created
     * or re-attached and placed from the matching image rect. Non-zero side margins shrink the
     * grid and the layout by the margin beyond the composer's default.
     */
    private fun setImageCount(count: Int, leftMargin: Int = 0, rightMargin: Int = 0) {
        _imageCount = when {
            count < 0 -> 0
            count > 9 -> 9
            else -> count
        }
        // Only a fallback: every show method sets the layout info before calling here.
        if (rectInfoForCurrentImageCount == null) {
            rectInfoForCurrentImageCount = cardRectData[_imageCount]
        }
        // A zero margin means no extra inset. Otherwise only the amount beyond
        // MultiImageComposer.getLeftAndRightMargin() is taken out of the grid.
        val leftDisplaceMargin = if (leftMargin == 0) 0 else leftMargin - MultiImageComposer.getLeftAndRightMargin()
        val rightDisplaceMargin = if (rightMargin == 0) 0 else rightMargin - MultiImageComposer.getLeftAndRightMargin()
        // Walks every cached view as well as any still to be created, so a drop from 5 to 2 images
        // detaches cells 2..4.
        val length = Math.max(imageViews.size, _imageCount)
        (0..(length - 1)).forEach {
            val currentCount = it + 1;
            if (currentCount > _imageCount) {
                // Detached but kept in imageViews, so a later larger count re-adds the same view.
                removeView(imageViews[it])
            } else {
                // Cells are visited in index order, so a new view is always appended at position
                // it and list index stays equal to grid position.
                val imageView = (imageViews.getOrNull(it) ?: WrappedImageView(context).also { view ->
                    view.setOnClickListener(onImageItemClickListener)
                    imageViews.add(view)
                }).also { view ->
                    if (view.parent == null) {
                        addView(view)
                    }
                }
                // Falls back to new params when a freshly created view has none.
                val lp = (imageView.layoutParams as? LayoutParams)
                        ?: LayoutParams(context, null)

                // With both margins zero the rect is copied as is: width, height and its left/top
                // offsets.
                rectInfoForCurrentImageCount?.imageRects?.get(it)?.let { rect ->
                    if (leftMargin == 0 && rightMargin == 0) {
                        lp.width = rect.width()
                        lp.height = rect.height()
                        lp.marginStart = rect.left
                        lp.topMargin = rect.top
                    } else {
                        // Shrink each cell and shift it so the grid absorbs the extra side margins
                        MultiImageComposer.IMAGE_COUNT[(Math.max(0, count - 1))]?.let { column ->
                            val dspWidth = when (count) {
                                // Example for count 3: a total displacement of 20 gives dspWidth
                                // 10, so every cell shrinks by 10 each way, cells 1 and 2 move
                                // left by 10 and cell 2 also moves up by 10.
                                3 -> leftDisplaceMargin.plus(rightDisplaceMargin) / 2
                                6 -> leftDisplaceMargin.plus(rightDisplaceMargin) / 3
                                else -> leftDisplaceMargin.plus(rightDisplaceMargin) / (column.maxOrNull()?.let { max ->
                                    Math.max(max, column.size)
                                } ?: column.size)
                            }
                            // Cells shrink equally in width and height, so square cells stay
                            // square.
                            lp.width = rect.width() - dspWidth
                            lp.height = rect.height() - dspWidth
                            when (count) {
                                3 -> {
                                    lp.marginStart = when (it) {
                                        1, 2 -> rect.left - dspWidth

                                        else -> rect.left
                                    }
                                    lp.topMargin = when (it) {
                                        2 -> rect.top - dspWidth

                                        else -> rect.top
                                    }
                                }
                                else -> {
                                    // The column entries act as the number of cells in each row,
                                    // going by the index tests below: cells in row r move up by r
                                    // times dspWidth and left by their position in the row times
                                    // dspWidth. For a column of [3, 3, 3] and a displacement of
                                    // 30, dspWidth is 10, and cell 4 moves up 10 and left 10.
                                    when (column.size) {
                                        1 -> {
                                            lp.topMargin = rect.top
                                            lp.marginStart = rect.left - it * dspWidth
                                        }
                                        2 -> {
                                            if (it < column[0]) {
                                                lp.topMargin = rect.top
                                                lp.marginStart = rect.left - it * dspWidth
                                            } else {
                                                lp.topMargin = rect.top - dspWidth
                                                lp.marginStart = rect.left - (it - column[0]) * dspWidth
                                            }
                                        }
                                        3 -> {
                                            val tempCount = column[0] + column[1]
                                            when {
                                                it < column[0] -> {
                                                    lp.topMargin = rect.top
                                                    lp.marginStart = rect.left - it * dspWidth
                                                }
                                                it < tempCount -> {
                                                    lp.topMargin = rect.top - dspWidth
                                                    lp.marginStart = rect.left - (it - column[0]) * dspWidth
                                                }
                                                else -> {
                                                    lp.topMargin = rect.top - 2 * dspWidth
                                                    lp.marginStart = rect.left - (it - tempCount) * dspWidth
                                                }
                                            }
                                        }
                                        else -> {
                                            lp.topMargin = rect.top
                                            lp.marginStart = rect.left
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only cells with a rect get new params; assigning them requests a relayout.
                    imageView.layoutParams = lp
                }
            }
        }

        // The layout shrinks by the whole displacement in both directions, matching the shrunk
        // cells. It needs a layout info by this point, or the !! throws. Nothing changes while
        // this view has no layoutParams yet.
        layoutParams?.apply {
            height = rectInfoForCurrentImageCount?.run {
                sumHeight.minus(leftDisplaceMargin.plus(rightDisplaceMargin))
            }!!
        }
        layoutParams?.apply {
            width = rectInfoForCurrentImageCount?.run {
                sumWidth.minus(leftDisplaceMargin.plus(rightDisplaceMargin))
            }!!
        }
    }

    /**
     * Lays out totalCount cells from the first totalCount images. With showTag, a "+N" tag counts
     * the images left out.
     */
    private fun showNineImages(
            images: List<ImageEntity?>,
            totalCount: Int = images.size,
            showTag: Boolean = false,
            indent: Boolean = false,
            needResize: Boolean = true,
            leftMargin: Int = 0,
            rightMargin: Int = 0,
    ) {
        visibility = VISIBLE
        // One image uses the square single layout whatever indent is; any other count indexes the
        // plain or indented grid data.
        rectInfoForCurrentImageCount = when (totalCount) {
            1 -> MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_SQUARE
            else -> when (indent) {
                false -> cardRectData
                true -> indentRectData
            }[totalCount]
        }
        when {
            // Views are resized whenever there is an image or the count changes, so a reused view
            // takes the sizes and positions of the new layout info.
            _imageCount != totalCount || totalCount > 0 -> setImageCount(totalCount, leftMargin, rightMargin)
        }
        // getOrNull guards against a totalCount above nine, since setImageCount creates at most
        // nine cells.
        repeat(totalCount) {
            imageViews.getOrNull(it)?.setImage(images.getOrNull(it), rectInfoForCurrentImageCount?.policy, needResize)
        }
        // The tag is hidden first and only shown again when showTag is set, so a reused layout
        // never keeps an old count.
        imageCountView?.visibility = GONE
        showTag.takeIf { it }?.let {
            showTotalImagesNumber(totalCount, images.size)
        }
        playIconView?.visibility = GONE
    }

    /**
     * Uses the series-challenge cover layout for one image, loaded without resizing.
     */
    private fun showSeriesChaCover(image: ImageEntity?, indent: Boolean = false) {
        visibility = VISIBLE
        imageCountView?.visibility = GONE
        rectInfoForCurrentImageCount = when (indent) {
            false -> MultiImageComposer.LAYOUT_INFO_CHA_SERIES_COVER
            true -> MultiImageComposer.LAYOUT_INFO_CHA_SERIES_COVER_INDENT
        }
        setImageCount(1)
        imageViews[0].setImage(image, rectInfoForCurrentImageCount?.policy, false)
        playIconView?.visibility = GONE
    }

    /**
     * Shows one image. A challenge always uses the horizontal challenge layout; otherwise the
     * image's width and height choose the square, horizontal or vertical layout, with indented
     * variants.
     */
    private fun showSingleImage(
            isChallenge: Boolean,
            image: ImageEntity?,
            loadVideoIcon: Boolean,
            indent: Boolean = false,
            needResize: Boolean = false
    ) {
        visibility = VISIBLE
        imageCountView?.visibility = GONE
        when (indent) {
            false -> MultiImageComposer.LAYOUT_INFO_CHA_SINGLE_HORIZONTAL
            true -> MultiImageComposer.LAYOUT_INFO_CHA_SINGLE_HORIZONTAL_INDENT
        }.let {
            rectInfoForCurrentImageCount = when {
                isChallenge -> it
                else -> {
                    // A missing width or height counts as 1: no image gives 1 == 1 and the square
                    // layout, 800x600 gives horizontal, and a null width with height 600 gives
                    // vertical.
                    when {
                        (image?.width ?: 1) == (image?.height ?: 1) ->
                            if (indent) MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_SQUARE_INDENT
                            else MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_SQUARE
                        (image?.width ?: 1) > (image?.height ?: 1) ->
                            if (indent) MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL_INDENT
                            else MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_HORIZONTAL
                        else ->
                            if (indent) MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL_INDENT
                            else MultiImageComposer.LAYOUT_INFO_DYN_SINGLE_VERTICAL
                    }
                }
            }

        }
        setImageCount(1)
        imageViews[0].setImage(image, rectInfoForCurrentImageCount?.policy, needResize)
        if (loadVideoIcon) {
            // The play icon is created once and reused; with no first rect it is left untouched.
            rectInfoForCurrentImageCount?.imageRects?.firstOrNull()?.let { rect ->
                if (null == playIconView) {
                    val iconLayoutParams = LayoutParams(MultiImageComposer.VIDEO_ICON_SIZE, MultiImageComposer.VIDEO_ICON_SIZE)
                    playIconView = ImageView(context).also {
                        it.scaleType = ImageView.ScaleType.CENTER
                        it.imageResource = R.mipmap.ic_video_play
                        addView(it, iconLayoutParams)
                    }
                }
                val lp = playIconView?.layoutParams.takeIf { it is LayoutParams } as? LayoutParams
                        ?: LayoutParams(MultiImageComposer.VIDEO_ICON_SIZE, MultiImageComposer.VIDEO_ICON_SIZE)
                // Centres the icon within a box the size of the first rect, measured from the
                // layout's top-left corner: a 300x200 rect with a 40 px icon gives margins 130 and
                // 80.
                lp.topMargin = (rect.height() - MultiImageComposer.VIDEO_ICON_SIZE) / 2
                lp.leftMargin = (rect.width() - MultiImageComposer.VIDEO_ICON_SIZE) / 2
                playIconView?.let {
                    it.layoutParams = lp
                    it.visibility = VISIBLE
                    // Moves the icon to the end of the child list so it draws above cells added
                    // after it.
                    it.bringToFront()
                }
            }
        } else {
            playIconView?.visibility = GONE
        }
    }

    /**
     * Shows "+N" in the bottom-end corner when fewer images are shown than exist, e.g. 3 of 5
     * gives "+2"; otherwise hides the tag. The tag is created lazily once.
     */
    private fun showTotalImagesNumber(targetCount: Int, imagesCount: Int) {
        when (targetCount < imagesCount) {
            true -> {
                if (null == imageCountView) {
                    imageCountView = TextView(context).also { tv ->
                        tv.gravity = Gravity.CENTER
                        tv.includeFontPadding = false
                        tv.minWidth = 30.dp2px()
                        tv.setTextColor(Color.WHITE)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        tv.setPadding(7.dp2px(), 3.dp2px(), 7.dp2px(), 3.dp2px())
                        tv.backgroundResource = R.drawable.bg_multi_image_count_tag
                        addView(tv, FrameLayout.LayoutParams(
                                wrapContent, wrapContent)
                                .also { lp ->
                                    lp.gravity = Gravity.BOTTOM or Gravity.END
                                }
                        )
                    }
                }
                // Brought to front because cells re-added by setImageCount would otherwise draw
                // over it.
                imageCountView?.bringToFront()
                imageCountView?.visibility = VISIBLE
                imageCountView?.text = "+${imagesCount - targetCount}"
            }
            false -> {
                imageCountView?.visibility = GONE
            }
        }
    }

    /**
     * Entry point for forum cards; challenges use their cover layouts, and plain cards go by image
     * count.
     */
    fun showForumImage(
            forumCard: ForumCardEntity, indent: Boolean = false,
            reduce: Boolean = false,
    ) {
        getDspImages(forumCard).let { images ->
            when (forumCard.isChallenge) {
                true -> {
                    when (forumCard.challengeInfo?.challengeType) {
                        1 -> {
                            showSeriesChaCover(images.firstOrNull(), indent)
                        }
                        else -> {
                            showSingleImage(true, images.firstOrNull(), false, indent)
                        }
                    }
                }
                else -> {
                    // No images hides the layout; one image uses the size-based single layout;
                    // more use the grid. With reduce, at most three are shown with a "+N" tag.
                    when (images.size) {
                        0 -> visibility = GONE
                        1 -> showSingleImage(false, images.firstOrNull(), false, indent)
                        else -> if (reduce) {
                            showNineImages(images,
                                    showTag = true,
                                    totalCount = min(images.size, 3), indent = indent)
                        } else {
                            showNineImages(images, indent = indent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the plain, non-indented grid with resizing and no tag; nulls are not possible in this
     * list.
     */
    fun showPostDetailNineImages(images: List<ImageEntity>) {
        visibility = VISIBLE
        showNineImages(images)
    }

    /**
     * Shows the video's cover with a centred play icon; the fourth argument is indent, so videos
     * always use the indented single layouts.
     */
    fun showVideoImage(videoCard: VideoCardEntity) {
        getDspImages(videoCard).firstOrNull().let {
            showSingleImage(videoCard.isChallenge, it, true, true)
        }
    }
}
