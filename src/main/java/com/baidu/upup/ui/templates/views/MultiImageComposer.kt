/*
 * Precomputes pixel rectangles for single images and for square grids of two to nine images, in
 * feed cards, indented cards and detail pages. Sizes come from the screen width minus dimension
 * resources, mostly computed once on first read by lazy delegates and kept afterwards. Each layout
 * is a LayoutInfo that holds the per-image Rects, the overall width and height, and a BOS suffix
 * policy. initCardRectData, initIndentRectData and initDetailRectData fill three SparseArrays
 * keyed by image count, using IMAGE_COUNT for the row shape and getPicRectOfNum for each row.
 * cardRectData, indentRectData and detailRectData stay empty until the matching init call has run.
 */
package com.baidu.upup.ui.templates.views

import android.graphics.Rect
import android.util.SparseArray
import com.baidu.hatch.model.BOSSuffixPolicy
import com.baidu.hatch.model.UPBOSSuffixType
import com.baidu.hatch.utils.extensions.dimen
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getScreenWidth
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.R
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.lazy

/**
 * 多图布局计算
 */
object MultiImageComposer {

    val ENABLE_BOSS_SUFFIX_DEBUG = false

    /**
     * 左右间距
     */
    private const val LEFT_RIGHT_MARGIN = 0
    /**
     * 多图布局宽度
     */
    private val LAYOUT_WIDTH by lazy(NONE) { getScreenWidth() - AppRuntime.getAppContext().dimen(R.dimen.template_padding_start_end) * 2 }
    /**
     * 分割线的宽度
     */
    internal val DIVIDER_WIDTH by lazy(NONE) { AppRuntime.getAppContext().dimen(R.dimen.multi_image_internal_size) }

    /**
     * 卡片缩进的宽度
     */
    private val INDENT_WIDTH by lazy { AppRuntime.getAppContext().dimen(R.dimen.feed_focus_card_content_indent) }

    /**
     * 1:1方图尺寸
     */
    private val REC_FEED_ONE_SQU_WIDTH = 193.dp2px()

    /**
     * 横图尺寸
     */
    private val REC_FEED_SQUARE_H_WIDTH by lazy {
        // Full feed width is the screen width minus the horizontal list margin on both sides. The
        // single horizontal image and the series cover use it, and the card grid splits it into
        // three cells.
        getScreenWidth() - AppRuntime.getAppContext().dimen(R.dimen.feed_list_horizontal_margin) * 2
    }
    /**
     * Height follows width through FEED_SQUARE_H_RATIO and is truncated to whole pixels by
     * toInt().
     */
    private val REC_FEED_SQUARE_H_HEIGHT by lazy {
        (REC_FEED_SQUARE_H_WIDTH * FEED_SQUARE_H_RATIO).toInt()
    }

    /**
     * 竖图尺寸
     */
    private val REC_FEED_SQUARE_V_WIDTH = REC_FEED_ONE_SQU_WIDTH
    /**
     * The vertical single image reuses the 193dp square width with a fixed 258dp height, so it is
     * taller than it is wide.
     */
    private val REC_FEED_SQUARE_V_HEIGHT = 258.dp2px()

    /**
     * 卡片样式下多图中每张图片的尺寸
     */
    private val CARD_REC_NINE_PIC_WIDTH by lazy(NONE) {
        (REC_FEED_SQUARE_H_WIDTH - DIVIDER_WIDTH * 2) / 3
    }

    /**
     * Indented width is the screen width minus the left indent and the focus card's right margin.
     * The indented grid and the indented horizontal layouts derive from it.
     */
    private val REC_FEED_FOCUS_H_WIDTH by lazy {
        getScreenWidth() - INDENT_WIDTH - AppRuntime.getAppContext().dimen(R.dimen.feed_focus_card_right_margin)
    }

    private val REC_FEED_FOCUS_H_HEIGHT by lazy {
        (REC_FEED_FOCUS_H_WIDTH * FEED_SQUARE_H_RATIO).toInt()
    }

    /**
     * 缩进样式下多图中每张图片的尺寸
     */
    private val INDENT_REC_NINE_PIC_WIDTH by lazy(NONE) {
        (REC_FEED_FOCUS_H_WIDTH - DIVIDER_WIDTH * 2) / 3
    }

    /**
     * Two dividers are removed, then the rest is split in three with integer division, so a row of
     * three cells can fall up to 2px short. Example: 1001px available and 5px dividers give 330px
     * cells and a 1000px row.
     */
    private val DETAIL_REC_NINE_PIC_WIDTH by lazy(NONE) {
        (getScreenWidth() - AppRuntime.getAppContext().dimen(R.dimen.post_detail_h_margin) * 2 - DIVIDER_WIDTH * 2) / 3
    }

    /**
     * Width of one of two columns: screen width minus the start margin, the end margin and the gap
     * between the columns, halved.
     */
    val SMALL_POST_CARD_WIDTH by lazy {
        (getScreenWidth() -
            AppRuntime.getAppContext().dimen(R.dimen.user_center_like_start_margin) -
            AppRuntime.getAppContext().dimen(R.dimen.user_center_like_end_margin) -
            AppRuntime.getAppContext().dimen(R.dimen.user_center_like_mid_interval)) / 2
    }

    /**
     * Entry i describes i + 1 images, and each number is how many cells that row holds. For
     * example, entry 6 is 3, 3, 1 for seven images. The init functions read only entries 1 to 8,
     * because count 1 uses the single square layout.
     */
    val IMAGE_COUNT = arrayOf(
        intArrayOf(1), intArrayOf(2), intArrayOf(3),
        intArrayOf(2, 2), intArrayOf(3, 2),
        intArrayOf(3, 3), intArrayOf(3, 3, 1),
        intArrayOf(3, 3, 2), intArrayOf(3, 3, 3)
    )

    val VIDEO_ICON_SIZE by lazy(NONE) {
        35.dp2px()
    }

    /**
     * 多图布局信息
     *
     * sumWidth ： 全部多图拼接成一个，总的宽度
     * sumHeight : 全部多图拼接成一个，总的高度
     * imageRects : 每个图片的尺寸信息
     */
    data class LayoutInfo(
        var sumHeight: Int = 0,
        var sumWidth: Int = LAYOUT_WIDTH,
        var imageRects: List<Rect>? = null,
        var policy: BOSSuffixPolicy? = null
    )

    /**
     * This single square is 193dp on each side. The same instance is entry 1 of all three grid
     * arrays and is also returned by LAYOUT_INFO_DYN_SINGLE_SQUARE_INDENT. Its fields are var, so
     * a change made through any of these references is seen by all of them.
     */
    val LAYOUT_INFO_DYN_SINGLE_SQUARE by lazy(NONE) {
        return@lazy LayoutInfo().apply {
            val singleWidth = REC_FEED_ONE_SQU_WIDTH
            val height = singleWidth
            imageRects = mutableListOf(Rect(LEFT_RIGHT_MARGIN, 0, LEFT_RIGHT_MARGIN + REC_FEED_ONE_SQU_WIDTH, height))
            sumHeight = height
            sumWidth = imageRects?.last()?.right ?: REC_FEED_ONE_SQU_WIDTH
            policy = UPBOSSuffixType.SQUARE.policy
        }
    }

    val LAYOUT_INFO_DYN_SINGLE_VERTICAL by lazy(NONE) {
        val singleVerticalWidth = REC_FEED_SQUARE_V_WIDTH
        val height = REC_FEED_SQUARE_V_HEIGHT

        // Positional arguments follow the constructor order: sumHeight first, then sumWidth, then
        // the Rect list.
        return@lazy LayoutInfo(height, singleVerticalWidth,
            listOf(Rect(LEFT_RIGHT_MARGIN, 0, LEFT_RIGHT_MARGIN + singleVerticalWidth, height)),
            policy = UPBOSSuffixType.VERTICAL.policy
        )
    }

    val LAYOUT_INFO_DYN_SINGLE_HORIZONTAL by lazy(NONE) {
        val singleHorizontalWidth = REC_FEED_SQUARE_H_WIDTH
        val height = REC_FEED_SQUARE_H_HEIGHT

        return@lazy LayoutInfo(height, singleHorizontalWidth,
            listOf(Rect(LEFT_RIGHT_MARGIN, 0, LEFT_RIGHT_MARGIN + singleHorizontalWidth, height)),
            policy = UPBOSSuffixType.HORIZONTAL.policy
        )
    }

    /**
     * This yields the very same LayoutInfo instance as LAYOUT_INFO_DYN_SINGLE_HORIZONTAL, not a
     * copy.
     */
    val LAYOUT_INFO_CHA_SINGLE_HORIZONTAL by lazy(NONE) {
        LAYOUT_INFO_DYN_SINGLE_HORIZONTAL
    }

    /**
     * The indented square and vertical variants are the same instances as the plain ones, because
     * neither size uses the indent.
     */
    val LAYOUT_INFO_DYN_SINGLE_SQUARE_INDENT by lazy(NONE) {
        LAYOUT_INFO_DYN_SINGLE_SQUARE
    }
    val LAYOUT_INFO_DYN_SINGLE_VERTICAL_INDENT by lazy(NONE) {
        LAYOUT_INFO_DYN_SINGLE_VERTICAL
    }
    /**
     * Unlike the square and vertical variants, the indented horizontal layout has its own size,
     * built on the narrower REC_FEED_FOCUS_H_WIDTH.
     */
    val LAYOUT_INFO_DYN_SINGLE_HORIZONTAL_INDENT by lazy(NONE) {
        val singleHorizontalWidth = REC_FEED_FOCUS_H_WIDTH
        val height = REC_FEED_FOCUS_H_HEIGHT

        return@lazy LayoutInfo(height, singleHorizontalWidth,
            listOf(Rect(LEFT_RIGHT_MARGIN, 0, LEFT_RIGHT_MARGIN + singleHorizontalWidth, height)),
            policy = UPBOSSuffixType.HORIZONTAL.policy
        )
    }
    val LAYOUT_INFO_CHA_SINGLE_HORIZONTAL_INDENT by lazy(NONE) {
        LAYOUT_INFO_DYN_SINGLE_HORIZONTAL_INDENT
    }

    /**
     * The series cover spans the full feed width, with its height scaled by
     * FEED_SERIES_CHA_COVER_RATIO and truncated. The indented version below does the same on the
     * indented width.
     */
    val LAYOUT_INFO_CHA_SERIES_COVER by lazy(NONE) {
        val singleHorizontalWidth = REC_FEED_SQUARE_H_WIDTH
        val height = (REC_FEED_SQUARE_H_WIDTH * FEED_SERIES_CHA_COVER_RATIO).toInt()

        return@lazy LayoutInfo(height, singleHorizontalWidth,
            listOf(Rect(LEFT_RIGHT_MARGIN, 0, LEFT_RIGHT_MARGIN + singleHorizontalWidth, height)),
            policy = UPBOSSuffixType.SERIES_COVER.policy
        )
    }

    val LAYOUT_INFO_CHA_SERIES_COVER_INDENT by lazy(NONE) {
        val singleHorizontalWidth = REC_FEED_FOCUS_H_WIDTH
        val height = (REC_FEED_FOCUS_H_WIDTH * FEED_SERIES_CHA_COVER_RATIO).toInt()

        return@lazy LayoutInfo(height, singleHorizontalWidth,
            listOf(Rect(LEFT_RIGHT_MARGIN, 0, LEFT_RIGHT_MARGIN + singleHorizontalWidth, height)),
            policy = UPBOSSuffixType.SERIES_COVER.policy
        )
    }

    private val CHALLENGE_LAYOUT_WIDTH by lazy(NONE) {
        getScreenWidth() - AppRuntime.getAppContext().dimen(R.dimen.challenge_tab_horizontal_margin) * 2
    }

    /**
     * These getters return the backing arrays themselves, so any change a caller makes is seen by
     * every other reader.
     */
    val cardRectData: SparseArray<LayoutInfo> get() = CARD_RECT_DATA_NINE
    val indentRectData: SparseArray<LayoutInfo> get() = INDENT_RECT_DATA_NINE
    val detailRectData: SparseArray<LayoutInfo> get() = DETAIL_RECT_DATA_NINE

    /**
     * Once filled, the keys are image counts 1 to 9.
     */
    private val CARD_RECT_DATA_NINE = SparseArray<LayoutInfo>() // <图片数目,多图布局信息>
    private val INDENT_RECT_DATA_NINE = SparseArray<LayoutInfo>() // <图片数目,多图布局信息>

    private val DETAIL_RECT_DATA_NINE = SparseArray<LayoutInfo>() // <图片数目,多图布局信息>

    /**
     * Places num square cells of side rectWidth in one row at top y = verticalMargin, starting
     * from x = LEFT_RIGHT_MARGIN with DIVIDER_WIDTH between cells. With rectWidth 100, divider 4
     * and num 3, the x ranges are 0–100, 104–204 and 208–308. A num of 0 gives an empty list.
     */
    private fun getPicRectOfNum(num: Int, verticalMargin: Int, rectWidth: Int): List<Rect> {
        val rectList = mutableListOf<Rect>()
        var startX = LEFT_RIGHT_MARGIN
        var endX = startX + rectWidth
        val endY = verticalMargin + rectWidth
        for (index in 0 until num) {
            rectList.add(Rect(startX, verticalMargin, endX, endY))
            startX = endX + DIVIDER_WIDTH
            endX = startX + rectWidth
        }
        return rectList
    }

    /**
     * Returns the same start/end padding that LAYOUT_WIDTH subtracts on both sides.
     */
    fun getLeftAndRightMargin(): Int {
        return AppRuntime.getAppContext().dimen(R.dimen.template_padding_start_end)
    }


    fun initCardRectData(callback: (() -> Unit)? = null) {
        // Once all nine counts are stored, this returns without invoking the callback. A partly
        // filled array is filled again, and put overwrites the same keys, so entries never pile
        // up.
        if (CARD_RECT_DATA_NINE.size() == 9) return
        CARD_RECT_DATA_NINE.put(1, LAYOUT_INFO_DYN_SINGLE_SQUARE)

        // index selects the IMAGE_COUNT entry, so the stored key is index + 1, the image count.
        for (index in 1..8) {
            val rectList = mutableListOf<Rect>()
            var verticalMargin = 0              // 当前行在y方向的起点
            for (idx in IMAGE_COUNT[index].indices) {
                rectList.addAll(
                    getPicRectOfNum(IMAGE_COUNT[index][idx], verticalMargin, CARD_REC_NINE_PIC_WIDTH)
                )
                verticalMargin += CARD_REC_NINE_PIC_WIDTH
                // Dividers go only between rows, so the last row adds none and sumHeight ends at
                // its bottom edge.
                if (idx != IMAGE_COUNT[index].size - 1) {
                    verticalMargin += DIVIDER_WIDTH // 分割线间隙：可视化的分割线
                }
            }

            CARD_RECT_DATA_NINE.put(index + 1,
                LayoutInfo().apply {
                    imageRects = rectList
                    // The first row is never shorter than a later one, so the right edge of its
                    // last Rect, at position first() - 1, is the grid width. For five images with
                    // 100px cells and 4px dividers, the rows of 3 and 2 give a sumWidth of 308 and
                    // a sumHeight of 204.
                    sumWidth = imageRects!![IMAGE_COUNT[index].first() - 1].right
                    sumHeight = imageRects!!.last().bottom
                    policy = UPBOSSuffixType.NINE_SINGLE.policy
                }
            )
        }

        // The callback runs synchronously, and only after a fill pass has completed.
        callback?.invoke()
    }

    /**
     * Same fill as initCardRectData, but with DETAIL_REC_NINE_PIC_WIDTH cells. Entries 2 to 9 set
     * no policy, so theirs stays null, while entry 1 keeps the square policy.
     */
    fun initDetailRectData(callback: (() -> Unit)? = null) {
        if (DETAIL_RECT_DATA_NINE.size() == 9) return
        DETAIL_RECT_DATA_NINE.put(1, LAYOUT_INFO_DYN_SINGLE_SQUARE)

        for (index in 1..8) {
            val rectList = mutableListOf<Rect>()
            var verticalMargin = 0              // 当前行在y方向的起点
            for (idx in IMAGE_COUNT[index].indices) {
                rectList.addAll(
                    getPicRectOfNum(IMAGE_COUNT[index][idx], verticalMargin, DETAIL_REC_NINE_PIC_WIDTH)
                )
                verticalMargin += DETAIL_REC_NINE_PIC_WIDTH
                if (idx != IMAGE_COUNT[index].size - 1) {
                    verticalMargin += DIVIDER_WIDTH // 分割线间隙：可视化的分割线
                }
            }

            DETAIL_RECT_DATA_NINE.put(index + 1,
                LayoutInfo().apply {
                    imageRects = rectList
                    sumWidth = imageRects!![IMAGE_COUNT[index].first() - 1].right
                    sumHeight = imageRects!!.last().bottom
                }
            )
        }

        callback?.invoke()
    }

    /**
     * Same fill again, using INDENT_REC_NINE_PIC_WIDTH cells and the NINE_SINGLE policy on entries
     * 2 to 9.
     */
    fun initIndentRectData(callback: (() -> Unit)? = null) {
        if (INDENT_RECT_DATA_NINE.size() == 9) return
        INDENT_RECT_DATA_NINE.put(1, LAYOUT_INFO_DYN_SINGLE_SQUARE)

        for (index in 1..8) {
            val rectList = mutableListOf<Rect>()
            var verticalMargin = 0
            for (idx in IMAGE_COUNT[index].indices) {
                rectList.addAll(getPicRectOfNum(IMAGE_COUNT[index][idx], verticalMargin, INDENT_REC_NINE_PIC_WIDTH))
                verticalMargin += INDENT_REC_NINE_PIC_WIDTH
                if (idx != IMAGE_COUNT[index].size - 1) {
                    verticalMargin += DIVIDER_WIDTH
                }
            }

            INDENT_RECT_DATA_NINE.put(index + 1, LayoutInfo().apply {
                imageRects = rectList
                sumWidth = imageRects!![IMAGE_COUNT[index].first() - 1].right
                sumHeight = imageRects!!.last().bottom
                policy = UPBOSSuffixType.NINE_SINGLE.policy
            })
        }

        callback?.invoke()
    }
}
