package com.baidu.hatch.utils.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hatch.utils.R
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getScreenWidth

/**
 * A dialog built only through Builder.create. Its width is 80% of the screen, and it can show
 * either a single button or a left/right pair.
 */
class AppDialog : Dialog {
    private constructor(context: Context) : super(context)

    private constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * The width is applied after super.show(). For example, a screen width of 1080 gives 864;
     * toInt truncates any fraction.
     */
    override fun show() {
        super.show()
        val layoutParams = window?.attributes
        layoutParams?.width = (getScreenWidth() * 0.8).toInt()
        window?.attributes = layoutParams
    }

    class Builder {
        internal var context: Context
        private var theme = 0
        constructor(context: Context) {
            this.context = context
        }

        /**
         * The context must be an Activity, or the ownerActivity cast throws ClassCastException.
         */
        private fun init(dialog: AppDialog, params: AppDialogParams) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null)
            val titleView = view.findViewById<TextView>(R.id.dialog_title)
            val contentView = view.findViewById<TextView>(R.id.dialog_content)
            val customLayout = view.findViewById<LinearLayout>(R.id.dialog_custom_content)
            val selectBar = view.findViewById<LinearLayout>(R.id.dialog_select_bar)
            val leftView = view.findViewById<TextView>(R.id.left_select)
            val rightView = view.findViewById<TextView>(R.id.right_select)
            val singleView = view.findViewById<TextView>(R.id.single_select)
            // These are the default labels. The empty-text checks below keep them unless
            // replacement text is given.
            leftView.setText(R.string.dialog_operate_cancel)
            rightView.setText(R.string.dialog_operate_ok)
            singleView.setText(R.string.dialog_operate_ok)
            dialog.addContentView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
            dialog.ownerActivity = context as Activity
            // A count of 1 shows only singleView, 2 shows only the left/right bar, and any other
            // value leaves both visible.
            when (params.btnCount) {
                1 -> {
                    selectBar.visibility = View.GONE
                    dialog.isSingleButton = singleView
                }

                2 -> {
                    singleView.visibility = View.GONE
                    dialog.isSingleButton = leftView
                }

                else -> {}
            }
            // A color of 0 means "not set" throughout, so a fully transparent color (0) cannot be
            // applied this way.
            if (params.contentTextColor != 0) {
                contentView.setTextColor(params.contentTextColor)
            }
            if (params.customContentView == null) {
                contentView.visibility = View.VISIBLE
                customLayout.visibility = View.GONE
                if (!TextUtils.isEmpty(params.content) || params.contentSpannableStr != null) {
                    contentView.visibility = View.VISIBLE
                    contentView.gravity = params.contentGravity
                    // -1 is the "not set" default. Any value from 0 up is added as extra spacing,
                    // with multiplier 1.
                    if (params.contentLineSpacingExtra > -1) {
                        contentView.setLineSpacing(params.contentLineSpacingExtra.toFloat(), 1f)
                    }
                    // The spannable wins over plain content when both are set. LinkMovementMethod
                    // makes its ClickableSpans respond to taps, and the transparent highlight
                    // hides the tap background.
                    if (params.contentSpannableStr != null) {
                        contentView.setMovementMethod(LinkMovementMethod.getInstance())
                        contentView.setText(params.contentSpannableStr)
                        contentView.highlightColor = Color.TRANSPARENT

                    } else {
                        contentView.setText(params.content)
                    }
                }
            } else {
                titleView.visibility = View.GONE
                contentView.visibility = View.GONE
                customLayout.visibility = View.VISIBLE
                // The custom view must not already have a parent, or addView throws
                // IllegalStateException.
                customLayout.removeAllViews()
                customLayout.addView(params.customContentView)
            }
            // This runs after the branch above and sets contentView's visibility from content
            // alone. With no content, the title gets 34/34 margins; with content, it gets 31/10.
            val layoutParams = titleView.layoutParams as LinearLayout.LayoutParams
            if (TextUtils.isEmpty(params.content) && params.contentSpannableStr == null) {
                contentView.visibility = View.GONE
                layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dimens_34dp)
                layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dimens_34dp)
            } else {
                contentView.visibility = View.VISIBLE
                layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dimens_31dp)
                layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dimens_10dp)
            }
            val contentLayParams = contentView.layoutParams as LinearLayout.LayoutParams
            // With no title, the content gets 36 top and 15 bottom margins instead of the
            // layout's.
            if (TextUtils.isEmpty(params.title)) {
                contentLayParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dimens_36dp)
                contentLayParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dimens_15dp)
            }
            if (!TextUtils.isEmpty(params.title)) {
                titleView.text = params.title
                // The size is in pixels and only applies with a plain title. A non-empty
                // titleSpannableString then replaces the text but keeps this size.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.titleTextSizePx)
            }
            if (!TextUtils.isEmpty(params.titleSpannableString)) {
                titleView.text = params.titleSpannableString
            }
            if (!TextUtils.isEmpty(params.singleText)) {
                singleView.text = params.singleText
            }
            if (params.singleTextColor != 0) {
                singleView.setTextColor(params.singleTextColor)
            }
            // When isAutoDismiss is set, the dialog closes before the listener runs.
            singleView.setOnClickListener { v ->
                if (params.isAutoDismiss) {
                    dialog.dismiss()
                }
                if (params.singleListener != null) {
                    params.singleListener!!.onClick(v)
                }
            }
            if (params.backgroundColor != 0) {
                view.setBackgroundColor(params.backgroundColor)
                rightView.setBackgroundColor(params.backgroundColor)
                leftView.setBackgroundColor(params.backgroundColor)
            }
             if (!TextUtils.isEmpty(params.leftText)) {
                leftView.text = params.leftText
            }

            if (params.leftTextColor != 0) {
                leftView.setTextColor(params.leftTextColor)
            }
             leftView.setOnClickListener { v ->
                 if (params.isAutoDismiss) {
                     dialog.dismiss()
                 }
                 if (params.leftListener != null) {
                     params.leftListener!!.onClick(v)
                 }
            }

            if (!TextUtils.isEmpty(params.rightText)) {
                rightView.text = params.rightText
            }
            if (params.rightTextColor != 0) {
                rightView.setTextColor(params.rightTextColor)
            }
            // Unlike the single and left buttons, the right button always dismisses, whatever
            // isAutoDismiss is.
            rightView.setOnClickListener { v ->
                dialog.dismiss()
                if (params.rightListener != null) {
                    params.rightListener!!.onClick(v)
                }
            }
        }

        /**
         * Passing null throws on params!!.
         */
        fun create(params: AppDialogParams?): AppDialog {
            if (params != null) {
                theme = R.style.AppDialogStyle
            }
            val dialog = AppDialog(context, theme)
            init(dialog, params!!)
            return dialog
        }

    }

    /**
     * Zero colors and empty strings leave the layout's own values. contentLineSpacingExtra -1
     * means the layout spacing is kept.
     */
    class AppDialogParams {
        var titleSpannableString: SpannableStringBuilder? = null
        var titleTextSizePx: Float = dp2px(18).toFloat()
        var contentGravity = Gravity.CENTER_HORIZONTAL
        var contentSpannableStr: SpannableString? = null
        var contentLineSpacingExtra = -1
        var btnCount = 1
        var isAutoDismiss = true
        var customContentView: View? = null
        var title: String? = null
        var content: String? = null
        var singleText: String? = null
        var singleTextColor = 0
        var singleListener: View.OnClickListener? = null
        var rightText: String? = null
        var leftText: String? = null
        var rightListener: View.OnClickListener? = null
        var leftListener: View.OnClickListener? = null
        var backgroundColor = 0
        var titleMarginLeftAndRight = 0
        var leftTextColor = 0
        var rightTextColor = 0
        var contentTextColor = 0
    }

    var isSingleButton: TextView? = null
}
