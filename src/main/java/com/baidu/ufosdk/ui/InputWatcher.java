/*
 * Keeps the dialog's text box at no more than 200 characters by cutting any longer text after each
 * change.
 */
package com.baidu.ufosdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** 输入文字监听器，超过200字时截断 */
public final class InputWatcher implements TextWatcher
{
	public final FeedbackDialog dialog;

	public InputWatcher(FeedbackDialog dialog)
	{
		super();
		this.dialog= dialog;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String content = FeedbackDialog.getInputView(dialog).getText().toString();
		// setText re-enters afterTextChanged, but the second pass sees 200 characters and stops;
		// pasting 250 characters keeps the first 200 and puts the cursor at 200.
		if (content.length() > 200)
		{
			String str = content.substring(0, 200);
			FeedbackDialog.getInputView(dialog).setText(str.substring(0, 200));
			FeedbackDialog.getInputView(dialog).setSelection(str.length());
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
