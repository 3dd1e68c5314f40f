/*
 * Builds a dialog with an optional image, one or two tip lines, either text or a custom content
 * view, and either a single button or a two-button bar. Builder.create picks the theme and makes
 * the dialog. It then lets init inflate the layout and wire every view from an AppDialogParams,
 * and sizes the window to three quarters of the screen width. AppDialogParams is a plain holder of
 * public fields that init reads once for text and visibility. The click listeners read
 * isAutoDismiss and the listener fields only when clicked.
 */
package com.baidu.hatch.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hatch.utils.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 带有引导图片的弹窗
 */
public class AppDialogWithPicture extends Dialog {


    /**
     * init sets this to the single button when btnCount is 1 and to the left button of the bar
     * when it is 2; any other count leaves it null.
     */
    private TextView mOKButton;

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private AppDialogWithPicture(Context context) {
        super(context);
    }

    private AppDialogWithPicture(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TextView getOkButton() {
        return mOKButton;
    }

    public static class Builder {

        public Context mContext;
        /**
         * Stays 0 until create is called with non-null params, then holds the picture dialog
         * style.
         */
        public int mTheme;

        public Builder(Context context) {
            this.mContext = context;
        }

        @SuppressLint("InflateParams")
        private void init(final AppDialogWithPicture dialog, final AppDialogParams params) {
            View mDialogView = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialog_with_picture_layout, null);
            TextView mContentView = (TextView) mDialogView.findViewById(R.id.dialog_content);
            mContentView.getPaint().setFakeBoldText(true);
            View topView = mDialogView.findViewById(R.id.view_top);
            TextView tvTitle = (TextView) mDialogView.findViewById(R.id.title);
            View mSelectLayout = mDialogView.findViewById(R.id.dialog_select_bar);
            TextView tvOK = (TextView) mDialogView.findViewById(R.id.left_select);
            tvOK.getPaint().setFakeBoldText(true);
            tvOK.setText(R.string.dialog_operate_ok);
            TextView tvCancel = (TextView) mDialogView.findViewById(R.id.right_select);
            tvCancel.setText(R.string.dialog_operate_cancel);
            TextView singleButton = (TextView) mDialogView.findViewById(R.id.single_select);
            singleButton.getPaint().setFakeBoldText(true);
            singleButton.setText(R.string.dialog_operate_cancel);
            TextView tipsOneText = (TextView) mDialogView.findViewById(R.id.content_tips_one_text_view);
            TextView tipsTwoText = (TextView) mDialogView.findViewById(R.id.content_tips_two_text_view);
            ImageView showPictureView = (ImageView) mDialogView.findViewById(R.id.dialog_image_view);
            LinearLayout mCustomView = (LinearLayout) mDialogView.findViewById(R.id.dialog_custom_content);
            dialog.addContentView(mDialogView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            // mContext must be an Activity, or this cast throws ClassCastException.
            dialog.setOwnerActivity((Activity) mContext);

            // A resId of 0 keeps whatever image the layout declares.
            if (params.resId != 0) {
                showPictureView.setImageResource(params.resId);
            }

            // btnCount 1 hides the two-button bar and 2 hides the single button; other values
            // leave both visible.
            if (params.btnCount == 1) {
                mSelectLayout.setVisibility(View.GONE);
                dialog.mOKButton = singleButton;
            } else if (params.btnCount == 2) {
                singleButton.setVisibility(View.GONE);
                dialog.mOKButton = tvOK;
            }

            // The count only sets the starting visibility: a non-empty mTipsTwoText below shows
            // the second tip even when mTipsCount is 1.
            if (1 == params.mTipsCount) {
                tipsTwoText.setVisibility(View.GONE);
            } else if (2 == params.mTipsCount) {
                tipsTwoText.setVisibility(View.VISIBLE);
            }
            mContentView.setTextColor(mContext.getApplicationContext()
                    .getResources().getColor(R.color.color_000000));
            singleButton.setTextColor(mContext.getApplicationContext().getResources()
                    .getColor(R.color.color_000000));
            singleButton.setBackgroundResource(R.drawable.dialog_double_corner_btn_bg_yellow);
            tvOK.setBackgroundResource(R.drawable.dialog_right_corner_btn_bg_yellow_selector);
            tvCancel.setBackgroundResource(R.drawable.dialog_left_corner_btn_bg_selector);
            if (!TextUtils.isEmpty(params.mTipsOneText)) {
                tipsOneText.setText(params.mTipsOneText);
            }
            if(!TextUtils.isEmpty(params.mTipsTwoText)){
                tipsTwoText.setVisibility(View.VISIBLE);
                tipsTwoText.setText(params.mTipsTwoText);
            }
            if (!TextUtils.isEmpty(params.mContent)) {
                mContentView.setText(params.mContent);
            }
            // mOkText relabels only the single button; the left bar button keeps its default label
            // unless mCancelText is set.
            if (!TextUtils.isEmpty(params.mOkText)) {
                singleButton.setText(params.mOkText);
            }
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, and only when isAutoDismiss is true.
                    if (params.isAutoDismiss) {
                        dialog.dismiss();
                    }
                    if (params.mOkListener != null) {
                        params.mOkListener.onClick(v);
                    }
                }
            });

            // The left button tvOK takes mCancelText, mCancelTextColor and mCancelListener; a
            // color of 0 keeps the layout's color.
            if (!TextUtils.isEmpty(params.mCancelText)) {
                tvOK.setText(params.mCancelText);
            }
            if (params.mCancelTextColor != 0) {
                tvOK.setTextColor(params.mCancelTextColor);
            }
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.isAutoDismiss) {
                        dialog.dismiss();
                    }
                    if (params.mCancelListener != null) {
                        params.mCancelListener.onClick(v);
                    }
                }
            });
            if (!TextUtils.isEmpty(params.mDoNowText)) {
                tvCancel.setText(params.mDoNowText);
            }
            if (params.mDoNowTextColor != 0) {
                tvCancel.setTextColor(params.mDoNowTextColor);
            }
            // Without a custom view the text content shows, and mContentGravity applies only when
            // mContent is non-empty. With one, the text and the first tip are hidden and the
            // custom view replaces any earlier child.
            if (params.mCustomContentView == null) {
                mContentView.setVisibility(View.VISIBLE);
                mCustomView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(params.mContent)) {
                    mContentView.setText(params.mContent);
                    mContentView.setGravity(params.mContentGravity);
                }
            } else {
                mContentView.setVisibility(View.GONE);
                tipsOneText.setVisibility(View.GONE);
                mCustomView.setVisibility(View.VISIBLE);
                mCustomView.removeAllViews();
                mCustomView.addView(params.mCustomContentView);
            }
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button always dismisses before calling mDoNowListener, whatever
                    // isAutoDismiss says.
                    dialog.dismiss();
                    if (params.mDoNowListener != null) {
                        params.mDoNowListener.onClick(v);
                    }
                }
            });
            // isMarginTOP false hides the top spacer view.
            if(!params.isMarginTOP){
                topView.setVisibility(View.GONE);
            }
        }

        public AppDialogWithPicture create(AppDialogParams params) {
            if (params != null) {
                // The picture style is applied only for non-null params; otherwise mTheme keeps
                // its current value.
                mTheme = R.style.DialogStyleWithPicture;
            }

            AppDialogWithPicture mDialog = new AppDialogWithPicture(mContext, mTheme);
            init(mDialog, params);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // A screen width of 1080 gives a dialog 810 wide; the int cast drops any fraction.
            lp.width = (int) (UIUtil.getScreenWidth(mContext) * 0.75);
            mDialog.getWindow().setAttributes(lp);
            return mDialog;
        }

    }

    /**
     * Defaults are one button, one tip, horizontally centered content, auto-dismiss on and the top
     * spacer shown.
     */
    public static class AppDialogParams {

        public int resId;
        public View mCustomContentView;
        public View.OnClickListener mCancelListener;
        public View.OnClickListener mOkListener;
        public View.OnClickListener mDoNowListener;
        public String mTipsOneText;
        public String mTipsTwoText;
        public String mContent;
        public String mCancelText;
        public int mCancelTextColor;
        public String mOkText;
        public String mDoNowText;
        public int mDoNowTextColor;
        public int btnCount = 1;
        public int mTipsCount = 1;
        public int mContentGravity = Gravity.CENTER_HORIZONTAL;
        public boolean isAutoDismiss = true;
        public int mPictureHeight = 0;
        public boolean isMarginTOP = true;

    }
}
