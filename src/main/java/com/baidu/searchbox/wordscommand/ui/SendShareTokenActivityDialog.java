/*
 * Specializes the activity dialog for sending a share token: its Builder inflates a custom content
 * view that shows a title and a message, and the activity recolors its buttons and reports a
 * cancel statistic on back press. The Builder's constructor makes show launch this activity class,
 * and setDialogMessageAndTitle must come before setCustomContentView, because the texts are copied
 * into the views when they are inflated.
 */
package com.baidu.searchbox.wordscommand.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.wordscommand.R;
import com.baidu.searchbox.wordscommand.WordCommandManager;
import com.baidu.searchbox.wordscommand.util.CommandUBCHelper;

public class SendShareTokenActivityDialog extends ExtensibleActivityDialog {

    @Override
    public void onBackPressed() {
        // super fires the dismiss listener and runs the default back handling first; then the
        // statistic is sent with the share command activity id.
        super.onBackPressed();
        CommandUBCHelper.executeWordCommandUbcStatistics("620", "click", "cancel",
                WordCommandManager.sShareCommandActivityId, null);
    }

    @Override
    public void show() {
        super.show();
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        // Replaces the button colors set by the base show, so a positiveTextColor from the builder
        // has no effect in this dialog.
        mNegativeButton.setTextColor(resources.getColor(R.color.word_command_negative_bt_text_color));
        mPositiveButton.setTextColor(resources.getColor(R.color.word_command_positive_bt_text_color));
    }

    public static class Builder extends ExtensibleActivityDialog.Builder {

        private String mDialogMessage;
        private String mDialogTitle;
        /**
         * Separate from the base Builder's mContext; both hold the application context, used here
         * for inflation and resources.
         */
        private Context mContext = AppRuntime.getAppContext();
        private BdBaseImageView mWaterMarkImageView;
        private TextView mDialogMessageTextView;
        private TextView mDalogTitleTextView;

        public Builder() {
            super(SendShareTokenActivityDialog.class);
        }

        public Builder setDialogMessageAndTitle(String message, String title) {
            mDialogMessage = message;
            mDialogTitle = title;
            return this;
        }

        public Builder setCustomContentView() {
            View contentView = initDialogContentView();
            // Stored as the builder's contentView, which setupViews places in the dialog in place
            // of the default message block.
            this.setView(contentView);
            return this;
        }

        private View initDialogContentView() {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.build_box_word_command_dialog, null);
            mWaterMarkImageView = (BdBaseImageView) contentView.findViewById(R.id.word_command_content_water_mark);
            mDialogMessageTextView = (TextView) contentView.findViewById(R.id.word_command_content_message);
            mDalogTitleTextView = (TextView) contentView.findViewById(R.id.word_command_content_title);

            mDialogMessageTextView.setText(mDialogMessage);
            mDialogMessageTextView.setTextColor(mContext.getResources()
                    .getColor(R.color.word_command_message_tv_build_text_color));
            mDialogMessageTextView.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.word_command_message_textview_bg));

            mDalogTitleTextView.setBackgroundColor(mContext.getResources().getColor(R.color.word_command_title_bg_color));
            mDalogTitleTextView.setTextColor(mContext.getResources().getColor(R.color.word_command_title_text_color));
            mDalogTitleTextView.setText(mDialogTitle);
            return contentView;
        }
    }
}
