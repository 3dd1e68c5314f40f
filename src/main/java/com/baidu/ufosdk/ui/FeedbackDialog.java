/*
 * Builds a rounded dialog in code: a title, a prompt, a text box and a cancel/confirm button row,
 * stacked in a RelativeLayout by view ids. The two static getters expose the listener and the text
 * box to ButtonClickListener, which reads the text when a button is clicked. They also serve
 * InputWatcher, which caps the input at 200 characters. setListener must be called before a button
 * is clicked, and the text box exists only after onCreate has run.
 */
package com.baidu.ufosdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ufosdk.R;
import com.baidu.ufosdk.Theme;
import com.baidu.ufosdk.util.StringTable;
import com.baidu.ufosdk.util.ViewUtil;

public final class FeedbackDialog extends Dialog
{
    /**
     * Set through setListener and null until then; ButtonClickListener calls it without a null
     * check.
     */
    private FeedbackListener listener;
    /**
     * Created in onCreate, so getInputView returns null before onCreate runs.
     */
    private EditText inputView;
    /**
     * Replaced by the constructor argument, which must not be null because onCreate calls length()
     * on it.
     */
    private String initialText = "";
    private Context context;
    /**
     * These ids let the RelativeLayout rules place views below one another; cancelId and confirmId
     * are also the values ButtonClickListener switches on.
     */
    private final int layoutId = R.dimen.abc_action_bar_content_inset_with_nav;// 根布局编号
    private final int titleId = R.dimen.abc_action_bar_overflow_padding_end_material;// 标题编号
    private final int promptId = R.dimen.abc_action_bar_default_height_material;// 提示编号
    private final int editId = R.dimen.abc_action_bar_default_padding_end_material;// 编辑框编号
    private final int buttonRowId = R.dimen.abc_action_bar_default_padding_start_material;// 按钮布局编号
    private final int cancelId = R.dimen.abc_action_bar_elevation_material;// 取消按钮编号
    private final int confirmId = R.dimen.abc_action_bar_icon_vertical_padding_material;// 确认按钮编号

    public FeedbackDialog(Context context, String initialText)
    {
        super(context);
        this.context = context;
        this.initialText = initialText;
    }

    /**
     * Static accessor that ButtonClickListener and InputWatcher use to reach the private text box.
     */
    public static EditText getInputView(FeedbackDialog dialog)
    {
        return dialog.inputView;
    }

    public static FeedbackListener getListener(FeedbackDialog dialog)
    {
        return dialog.listener;
    }

    public void setListener(FeedbackListener linstener)
    {
        this.listener = linstener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which comes at the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        // An empty BitmapDrawable replaces the default window background, so only the rounded
        // GradientDrawable below is drawn and its corners show.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // 对话框框，设置背景东西
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Theme.dialogBackgroundColor);
        // Converts 4 dp to pixels with ViewUtil.dip2px; the same helper sizes every margin and
        // padding below.
        int radius = ViewUtil.dip2px(context, 4);
        gd.setCornerRadius(radius);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(layoutId);
        layout.setBackgroundDrawable(gd);

        // 标题
        TextView titleText = new TextView(context);
        titleText.setId(titleId);
        titleText.setTextColor(0xFF000000);
        titleText.setTextSize(18);
        titleText.getPaint().setFakeBoldText(true);
        titleText.setText(StringTable.get("38"));
        titleText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins run left, top, right, bottom: 10 dp at the sides and 20 dp above the title.
        layoutParams.setMargins(ViewUtil.dip2px(context, 10), ViewUtil.dip2px(context, 20),
                ViewUtil.dip2px(context, 10), 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(titleText, layoutParams);

        // 提示文字
        TextView promptText = new TextView(context);
        promptText.setId(promptId);
        promptText.setTextColor(0xff000000);
        promptText.setTextSize(15);
        promptText.setText(StringTable.get("39"));
        promptText.setGravity(Gravity.CENTER);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtil.dip2px(context, 20), ViewUtil.dip2px(context, 20),
                ViewUtil.dip2px(context, 20), 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // BELOW needs the title's id, set earlier; without it the prompt would sit at the top,
        // over the title.
        layoutParams.addRule(RelativeLayout.BELOW, titleText.getId());
        layout.addView(promptText, layoutParams);

        // 编辑框背景
        radius = ViewUtil.dip2px(context, 4);
        // The text box gets a 1 px dark border on a white fill, with 4 dp corners.
        int strokeColor = Color.parseColor("#2E3135");
        int fillColor = Color.parseColor("#FFFFFF");
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(fillColor);
        gd1.setCornerRadius(radius);
        gd1.setStroke(1, strokeColor);

        inputView = new EditText(context);
        inputView.setId(editId);
        inputView.setTextSize(15);
        inputView.setTextColor(0xff333333);
        // Prefills the text and puts the cursor after its last character; for example, an
        // 8-character text gets selection 8.
        if (initialText.length() > 0)
        {
            inputView.setText(initialText);
            inputView.setSelection(initialText.length());
        }
        inputView.setHint(StringTable.get("41"));
        inputView.setBackgroundDrawable(gd1);
        inputView.setPadding(ViewUtil.dip2px(context, 3), ViewUtil.dip2px(context, 3),
                ViewUtil.dip2px(context, 3), ViewUtil.dip2px(context, 3));
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, ViewUtil.dip2px(context, 35));
        layoutParams.addRule(RelativeLayout.BELOW, promptText.getId());
        layoutParams.setMargins(ViewUtil.dip2px(context, 25), ViewUtil.dip2px(context, 10),
                ViewUtil.dip2px(context, 25), ViewUtil.dip2px(context, 5));
        layout.addView(inputView, layoutParams);

        // 按钮布局
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setId(buttonRowId);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setBackgroundColor(0x00000000);
        buttonLayout.setGravity(Gravity.CENTER);

        // 取消按钮
        TextView cancel = new TextView(context);
        cancel.setId(cancelId);
        cancel.setText(StringTable.get("36"));
        // Both buttons build their text colors from the same Theme values, one of which is the
        // pressed color.
        int bgColor = Theme.buttonTextColor;
        int clickedColor = Theme.buttonTextColorPressed;
        int unclickedColor = Theme.buttonTextColor;
        cancel.setTextColor(ViewUtil.createColorStateList(bgColor, clickedColor, unclickedColor,
                unclickedColor));
        cancel.setBackgroundColor(0x00000000);
        cancel.setTextSize(17);
        cancel.setGravity(Gravity.CENTER);
        // Both buttons use the same listener class, which tells them apart by the id given to each
        // button.
        cancel.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal weights, with the divider between the buttons, split the row width evenly between
        // cancel and confirm.
        ll.weight = 1;
        buttonLayout.addView(cancel, ll);

        // 分割线
        View div = new android.view.View(context);
        // Divider 0.8 dp wide and the full row height, starting 10 dp below the top of the row.
        ll = new LinearLayout.LayoutParams(ViewUtil.dip2px(context, 0.8f),
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setMargins(0, ViewUtil.dip2px(context, 10), 0, 0);
        div.setBackgroundColor(0xff999999);
        buttonLayout.addView(div, ll);

        // 确认按钮
        TextView confirm = new TextView(context);
        confirm.setId(confirmId);
        confirm.setText(StringTable.get("37"));
        int color1 = Theme.buttonTextColor;
        int color2 = Theme.buttonTextColorPressed;
        int color3 = Theme.buttonTextColor;
        confirm.setTextColor(ViewUtil.createColorStateList(color1, color2, color3, color3));
        confirm.setBackgroundColor(0x00000000);
        confirm.setTextSize(17);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.weight = 1;
        buttonLayout.addView(confirm, ll);

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, ViewUtil.dip2px(context, 50));
        layoutParams.addRule(RelativeLayout.BELOW, inputView.getId());
        layout.addView(buttonLayout, layoutParams);

        setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The watcher is added after the initial text is set, so a prefill longer than 200
        // characters is not cut until the text next changes.
        inputView.addTextChangedListener(new InputWatcher(this));
    }
}
