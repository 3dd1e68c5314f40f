/*
 * Routes clicks on the feedback dialog's buttons by view id: confirm passes the typed text to the
 * dialog's listener, and cancel calls its onCancel.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.R;

/** 按钮监听器 */
public final class ButtonClickListener implements View.OnClickListener
{
	public final FeedbackDialog dialog;

	private ButtonClickListener(FeedbackDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * The byte argument is unused; the dialog passes 0.
	 */
	public ButtonClickListener(FeedbackDialog dialog, byte b)
	{
		this(dialog);
	}

	@Override
	public void onClick(View v)
	{
		// The ids match cancelId and confirmId in FeedbackDialog, and setListener must have been
		// called on the dialog before any click.
		switch (v.getId())
		{
			case R.dimen.abc_action_bar_icon_vertical_padding_material:
				FeedbackDialog.getListener(dialog).onConfirm(FeedbackDialog.getInputView(dialog).getText().toString());
				break;
			case R.dimen.abc_action_bar_elevation_material:
				FeedbackListener listener = FeedbackDialog.getListener(dialog);
				String content = FeedbackDialog.getInputView(dialog).getText().toString();
				listener.onCancel();
				break;
		}
	}

}
