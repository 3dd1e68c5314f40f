/*
 * Shows up to two comments as stacked TextViews. Each line is a bold, dark author name followed by
 * the content, with classic emotions parsed. Setting comments reuses existing child TextViews,
 * creates only the missing ones, hides extras and fills the rest, and never removes children. The
 * view lays itself out vertically at full width and swallows clicks.
 */
package com.baidu.upup.ui.comment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.model.CommentEntity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType

private const val MAX_COMMENT_SIZE = 2
private const val MAX_COMMENT_LINES = 2

class ExposedListCommentsView : LinearLayout {
    private val userNameColor: Int = Color.parseColor("#222222")
    private val contentColor: Int = Color.parseColor("#7F7F88")

    /**
     * Setting null leaves the children's current text and visibility untouched.
     */
    var comments: List<CommentEntity>? = null
        set(value) {
            field = value
            if (null == value) {
                return
            }
            // Example: with 3 comments and no children, realSize is 2 and two TextViews are
            // created; a later list of 1 hides the second.
            val realSize = minOf(value.size, MAX_COMMENT_SIZE)
            val needCreateTextViewCount = realSize - childCount
            if (needCreateTextViewCount > 0) {
                for (i in 0 until needCreateTextViewCount) {
                    createTextView()
                }
            }

            for (i in 0 until childCount) {
                getChildAt(i).let {
                    if (it is TextView) {
                        if (i > realSize - 1) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                            setComment(it, value.getOrNull(i))
                        }
                    }
                }
            }
        }

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    private fun setComment(textView: TextView, comment: CommentEntity?) {
        comment?.apply {
            // A comment without a user leaves the TextView's previous text in place.
            val author = user ?: return@apply
            // The separator is part of authorName, so the color and bold spans below cover it
            // along with the name.
            val authorName = author.name + "："
            val spanText = authorName + content

            // The spans start at 0 and end at the name's length, so the content after it keeps the
            // TextView's own content color.
            val emotionText = EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE,
                    context, spanText, textView)
            emotionText.setSpan(ForegroundColorSpan(userNameColor), 0, authorName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            emotionText.setSpan(StyleSpan(Typeface.BOLD), 0, authorName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = emotionText
        }
    }

    private fun createTextView() {
        val comment2 = TextView(context)

        // 字体大小和颜色
        comment2.setTextColor(contentColor)
        comment2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        // 字体间距
        comment2.setLineSpacing(dp2px(5).toFloat(), 1.0f)

        // 折叠
        comment2.maxLines = MAX_COMMENT_LINES
        comment2.ellipsize = TextUtils.TruncateAt.END

        // 去除上下padding
        comment2.setIncludeFontPadding(false)

        // 位置
        comment2.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = dp2px(7)
        }

        this.addView(comment2)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {
        // These params are set on the view itself, so a parent that adds it with its own params
        // replaces them.
        this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
        // Consumes clicks on the comment area
        setOnClickListener {
        }
    }
}
