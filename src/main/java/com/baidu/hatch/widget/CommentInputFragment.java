/*
 * Shows a full-screen, bottom-aligned comment or reply dialog with a text box, a row of shortcut
 * emotions, and an emotion panel that switches with the soft keyboard. The static show method
 * passes the user, the draft, the type and the panel flag as arguments, which onCreate reads.
 * onCreateView sets up the window and views, onViewCreated wires the keyboard/panel switching, and
 * onResume opens either the keyboard or the panel and reveals the root view after a delay.
 * mSwitchToPanel is shared between the switch callback, the keyboard callback and onResume, so
 * hiding the keyboard closes the dialog only when it was not swapping to the panel. Publishing
 * passes the trimmed text to onSure, and every dismissal reports the trimmed draft to onCancel.
 */
package com.baidu.hatch.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.hatch.comment.R;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.hatch.passport.PassportManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.spswitch.emotion.EmotionLoader;
import com.baidu.spswitch.emotion.EmotionType;
import com.baidu.spswitch.utils.BDEmotionPanelManager;
import com.baidu.spswitch.utils.SPSwitchConflictUtil;
import com.baidu.spswitch.utils.SoftInputUtil;
import com.baidu.spswitch.view.SPSwitchPanelLinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

public class CommentInputFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by show and read back in onCreate.
     */
    public static final String KEY_COMMENT_CONTENT = "key_comment_content";
    public static final String KEY_COMMENT_TYPE = "key_comment_type";
    public static final String KEY_COMMENT_USER = "key_comment_user";
    public static final String KEY_IS_SHOW_PANEL = "key_is_show_panel";

    public static final int TYPE_COMMENT = 0;
    /**
     * A reply replaces the random hint with the reply prefix followed by the user name.
     */
    public static final int TYPE_REPLY = 1;

    private static final String TAG = "CommentInputFragment";

    /**
     * Hard cap applied by the TextWatcher in setupViews, which truncates longer text.
     */
    private static final int MAX_COMMENT_COUNT = 300;

    /**
     * Each token becomes one tappable cell in the shortcut row and is appended to the box as a
     * parsed span.
     */
    private final String[] defaultEmojis = {
            "[汗]", "[滑稽]", "[坏笑]", "[祈福]", "[大哭]", "[赞同]", "[心]"
    };

    /**
     * Text size of a shortcut cell in dip. The scale goes to the emotion parser, and the equal
     * weight splits the row evenly among the cells.
     */
    private final float EMOJI_TEXT_SIZE = 30;
    private final float EMOJI_SCALE = 1.5f;
    private final float EMOJI_WEIGHT = 1f;

    /**
     * Static, so one loader serves every instance. When it is null the avatar is not loaded.
     */
    private static LoadImageInterface sImageLoader;

    private ImageView mEmotionButton;
    private TextView mPublishBtn;
    private CommentEditText mContentTxt;
    private LinearLayout mDefaultEmojiLayout = null;
    private String mUser;
    private String mContent;
    private OnCommentListener mOnCommentListener;
    private int mType;
    private NetImgView mAvatarImageView;
    /**
     * True while the emotion panel stands in for the keyboard. It stops onSoftInputStateChanged
     * from dismissing and makes onResume reopen the keyboard at once.
     */
    private boolean mSwitchToPanel;
    /**
     * In onResume, true opens the soft keyboard and false opens the emotion panel.
     */
    private boolean isShowPanel;
    private SpannableString contentWithEmotion;
    private String content;

    // 弹窗根视图
    public ViewGroup mViewGroup;
    private View mLayout = null; // 给整个布局的view
    private SPSwitchPanelLinearLayout mPanelRoot; // 底部panel的根布局
    private View mPlaceHolderView; // 占位的蒙层

    /**
     * Appends at the end of the text, whatever the cursor position. The view argument is ignored.
     */
    private void appendEmotion(String text, View view) {
        // 目前内部表情直接插入到输入框
        SpannableString span = EmotionLoader.getInstance()
                .parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, getContext(), text, mContentTxt);
        mContentTxt.append(span);
    }

    /**
     * When the keyboard appears, the button returns to the emotion icon and the root is made
     * visible on the next frame. When it hides and no swap to the panel is under way, the dialog
     * is dismissed.
     */
    private void onSoftInputStateChanged(ViewGroup contentView, boolean isSoftInputShown) {
        if (isSoftInputShown) {
            Drawable emotionDrawable = AppRuntime.getAppContext().getResources().
                    getDrawable(R.drawable.comment_emotion_ic);
            mEmotionButton.setImageDrawable(emotionDrawable);
            contentView.post(this::showMenuView);
        } else {
            if (!mSwitchToPanel) {
                dismiss();
            }
        }
    }

    /**
     * The icon shows the other mode: a keyboard icon while the panel is showing, and an emotion
     * icon while it is not.
     */
    private void updateEmotionButton(View v, boolean switchToPanel) {
        mSwitchToPanel = switchToPanel;

        if (switchToPanel) {
            Drawable emotionDrawable = AppRuntime.getAppContext().getResources().
                    getDrawable(R.drawable.comment_keyboard_ic);
            mEmotionButton.setImageDrawable(emotionDrawable);
        } else {
            Drawable emotionDrawable = AppRuntime.getAppContext().getResources().
                    getDrawable(R.drawable.comment_emotion_ic);
            mEmotionButton.setImageDrawable(emotionDrawable);
        }
    }

    /**
     * Looks up a ProgressBar method by name that takes a Drawable and a boolean, and calls it on
     * object with obj as the arguments. Any exception is printed and null is returned.
     */
    private static Drawable getMethod(String method, Object object, Object[] obj) {
        Drawable result = null;
        try {
            Method method1 = ProgressBar.class.getDeclaredMethod(method, Drawable.class,
                    boolean.class);
            method1.setAccessible(true);
            result = (Drawable) method1.invoke(object, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void goAuthBaiduAccount() {
        UniversalToast.makeText(AppRuntime.getApplication(),
                getString(R.string.comment_login)).showToast();

        // The current untrimmed draft goes to toLogin.
        if (mOnCommentListener != null) {
            mOnCommentListener.toLogin(getContent());
        }
    }

    /**
     * Touching the placeholder overlay closes the dialog. Returning false leaves the touch
     * unconsumed.
     */
    private boolean onPlaceHolderTouch(View v, MotionEvent event) {
        dismiss();
        return false;
    }

    /**
     * mDefaultEmojiLayout must already be found by setupViews, which onCreateView runs first.
     */
    private void initDefaultEmoji() {
        for (String text : defaultEmojis) {
            TextView emotion = new TextView(getContext());
            SpannableString span = EmotionLoader.getInstance()
                    .parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, getContext(), text,
                            emotion, EMOJI_SCALE);
            emotion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, EMOJI_TEXT_SIZE);
            emotion.setText(span);
            emotion.setOnClickListener(v -> {
                appendEmotion(text, v);
            });
            emotion.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, EMOJI_WEIGHT);
            emotion.setLayoutParams(layoutParams);
            mDefaultEmojiLayout.addView(emotion);
        }

    }

    /**
     * Needs the dialog window and the views found in onCreateView, so it runs from onViewCreated.
     * SoftInputUtil reports keyboard visibility, and SPSwitchConflictUtil toggles between keyboard
     * and panel through mEmotionButton, reporting each switch to updateEmotionButton.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initEmotionPanel() {
        ViewGroup contentView = (ViewGroup) getDialog().getWindow().getDecorView().
                findViewById(android.R.id.content);
        SoftInputUtil.attach(getActivity(), contentView, mPanelRoot,
                isSoftInputShown -> onSoftInputStateChanged(contentView, isSoftInputShown));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 表情面板与输入法切换
        SPSwitchConflictUtil.attach(getDialog().getWindow(), mPanelRoot, mEmotionButton,
                mContentTxt, (v, switchToPanel) -> updateEmotionButton(v, switchToPanel));
        // 加载内部表情面板
        BDEmotionPanelManager.getInstance()
                .loadInnerEmotionPanel(getActivity(), mPanelRoot, mContentTxt, false);
        // 监听键盘删除点击键
        BDEmotionPanelManager.getInstance().setOnEmotionClickListener((view, position, key, pangu) -> {
            // 如果是删除按钮，交给底层处理
            return TextUtils.isEmpty(key);
        });
        mPlaceHolderView.setOnTouchListener((v, event) -> onPlaceHolderTouch(v, event));

        mViewGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化表情按钮与面板
     */
    private void initEmotionView(View contentView) {
        Drawable emotionDrawable = AppRuntime.getAppContext().getResources().
                getDrawable(R.drawable.comment_emotion_ic);
        mEmotionButton.setImageDrawable(emotionDrawable);
        mEmotionButton.setVisibility(View.VISIBLE);

        mPanelRoot = contentView.findViewById(R.id.panel_root);
        mPlaceHolderView = contentView.findViewById(R.id.place_holder);
    }

    private void showMenuView() {
        mViewGroup.setVisibility(View.VISIBLE);
    }

    private void showMenuViewDelayed() {
        mViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The draft is reported once, by onDismiss through onCancel.
     */
    private void onEditBack(EditText edittext) {
        if (getDialog().isShowing()) {
            dismiss();
        }
    }

    /**
     * Checks in order: network, text empty after trimming, then length of the untrimmed text. Only
     * then does onSure get the trimmed text. Example: "  hi  " sends "hi". With no listener set,
     * nothing happens and the dialog stays open.
     */
    private void onPublishClick(String content) {
        String content1 = content.trim();
        if (!NetWorkUtils.isNetworkConnected()) {
            UniversalToast.makeText(AppRuntime.getApplication(),
                    getString(R.string.comment_network_failed)).showToast();
            return;
        }

        if (TextUtils.isEmpty(content1)) {
            UniversalToast.makeText(AppRuntime.getApplication(), getString(R.string.comment_content_empty_tip)).showToast();
            return;
        }

        if (content != null && content.length() > 300) {
            UniversalToast.makeText(AppRuntime.getApplication(), getString(R.string.comment_exceed_tip)).showToast();
            return;
        }

        if (mOnCommentListener != null && !TextUtils.isEmpty(content1)) {
            mOnCommentListener.onSure(content1);
            // The box is cleared before dismissing, so the onCancel that follows from onDismiss
            // receives an empty string after a publish.
            mContentTxt.setText("");
            dismissAllowingStateLoss();
        }
    }

    public static void setImageLoader(LoadImageInterface load) {
        sImageLoader = load;
    }

    private void setPublishBtnState(CharSequence c) {
        // Whitespace-only text still enables the button; onPublishClick rejects it with a toast.
        boolean enabled = c != null && c.length() != 0;
        mPublishBtn.setEnabled(enabled);
    }

    /**
     * Sets a private TextView cursor field by reflection. Any failure is swallowed, which leaves
     * the default cursor in place.
     */
    private void setTextCursorDrawable(EditText view, int resId) {
        try {
            Field sCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            sCursorDrawableRes.setAccessible(true);
            sCursorDrawableRes.set(view, resId);
        } catch (Exception e) {

        }
    }

    private void setupViewMode() {
        // ARGB black at alpha 0x4D (about 30%), which paints the dim behind the sheet since the
        // window dim is set to zero.
        mViewGroup.setBackgroundColor(0x4D000000);
        mLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        mContentTxt.setTextColor(getResources().getColor(R.color.color_000000));
        mContentTxt.setHintTextColor(getResources().getColor(R.color.color_BFBFBF));
        setTextCursorDrawable(mContentTxt, R.drawable.text_cursor_drawable);
    }

    private void setupViews() {
        mLayout = mViewGroup.findViewById(R.id.comment_layout);
        mDefaultEmojiLayout = mViewGroup.findViewById(R.id.ll_default_emoji);
        mContentTxt = mViewGroup.findViewById(R.id.content);
        mEmotionButton = mViewGroup.findViewById(R.id.comment_emotion_button);
        // The hint array must not be empty, or nextInt throws.
        String[] strings = getResources().getStringArray(R.array.comment_hints);
        Random random = new Random();
        mContentTxt.setHint(strings[random.nextInt(strings.length)]);
        // The initial draft from the arguments is shown with its emotion tokens as spans.
        contentWithEmotion = EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE,
                getContext(), mContent, mContentTxt);
        mContentTxt.setText(contentWithEmotion);
        if (mType == TYPE_COMMENT) {
        } else if (mType == TYPE_REPLY) {
            String hint =
                    getActivity().getResources().getString(R.string.comment_reply) + mUser;
            mContentTxt.setHint(hint);
        }

        // Puts the cursor after the draft.
        mContentTxt.setSelection(mContentTxt.getText().length());

        mPublishBtn = mViewGroup.findViewById(R.id.publish);
        mPublishBtn.setOnClickListener(this);
        setPublishBtnState(mContentTxt.getText());
        mContentTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a paste that brings the text to 305 shows a toast and keeps the first
                // 300 characters with the cursor at 300. That setText fires this method again with
                // 300, which takes the else branch and updates the button.
                if (s.length() > MAX_COMMENT_COUNT) {
                    UniversalToast.makeText(AppRuntime.getApplication(),
                            getString(R.string.comment_exceed_tip)).showToast();
                    mContentTxt.setText(s.subSequence(0, MAX_COMMENT_COUNT));
                    Selection.setSelection(mContentTxt.getText(), MAX_COMMENT_COUNT);
                } else {
                    setPublishBtnState(s);
                }
            }
        });

        // The back key is routed through onEditBack to dismiss the dialog.
        mContentTxt.setBackListener((edittext) -> onEditBack(edittext));
        mAvatarImageView = mViewGroup.findViewById(R.id.iv_avatar);

        setupViewMode();
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so this may be called after state is saved.
     * The listener lives only in a field, not in the arguments, so an instance restored from saved
     * state has no listener.
     */
    public static void show(FragmentActivity activity, int type, String user,
                            String content, boolean isShowPanel, OnCommentListener onCommentListener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        CommentInputFragment editFragemnt = new CommentInputFragment();
        final String tag = "CommentInputFragment";

        Bundle bundle = new Bundle();
        bundle.putString(KEY_COMMENT_USER, user);
        bundle.putString(KEY_COMMENT_CONTENT, content);
        bundle.putBoolean(KEY_IS_SHOW_PANEL, isShowPanel);
        bundle.putInt(KEY_COMMENT_TYPE, type);
        editFragemnt.setArguments(bundle);
        editFragemnt.setOnCommentListener(onCommentListener);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(editFragemnt, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every internal dismissal comes here. It allows state loss and prints and swallows any
     * exception.
     */
    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw, untrimmed text.
     */
    public String getContent() {
        return mContentTxt.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String content = mContentTxt.getText().toString();
        if (id == R.id.publish) {
            onPublishClick(content);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUser = args.getString(KEY_COMMENT_USER);
            mContent = args.getString(KEY_COMMENT_CONTENT);
            mType = args.getInt(KEY_COMMENT_TYPE, TYPE_COMMENT);
            isShowPanel = args.getBoolean(KEY_IS_SHOW_PANEL);
            if (mUser == null) {
                mUser = "";
            }

            if (mContent == null) {
                mContent = "";
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The window is made transparent, unpadded, full screen, bottom-gravity and undimmed, so
        // the layout itself draws the sheet and its dim. The calls that follow must keep their
        // order: setupViews finds the views that initEmotionView and initDefaultEmoji use.
        getDialog().setCanceledOnTouchOutside(true);
        // 加载 layout
        mViewGroup = (LinearLayout) inflater.inflate(R.layout.comment_menu, container, false);

        // 以下设置均是为了去掉dialog之间固定的边距
        ViewGroup contentView = mViewGroup;
        contentView.setFocusableInTouchMode(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.0f;// 防止背景颜色加深
        window.setAttributes(lp);

        setupViews();

        setupViewMode();

        initEmotionView(contentView);

        initDefaultEmoji();

        return contentView;
    }

    @Override
    public void onDestroy() {
        // The emotion panel manager is a shared singleton; its dismiss is tried on every destroy,
        // and errors are printed.
        super.onDestroy();
        try {
            BDEmotionPanelManager.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The draft is read after the dialog has closed, and every dismissal path, including a
        // publish and the back key, passes through here.
        Editable text = mContentTxt.getText();
        String content = "";
        if (text != null) {
            content = text.toString().trim();
        }
        // Fires on every dismissal with the trimmed draft, which may be empty. Nothing is
        // reported when no listener is set.
        if (mOnCommentListener != null) {
            mOnCommentListener.onCancel(content);
        }
    }

    @Override
    public void onResume() {
        // If not in panel mode, isShowPanel chooses the keyboard (after 160 ms) or the emotion
        // panel, sets the matching icon, and reveals the root after 280 ms. If in panel mode, the
        // keyboard opens at once.
        super.onResume();
        if (!mSwitchToPanel) {
            if (isShowPanel) {
                SoftInputUtil.showSoftInputDelay(mContentTxt, 160);
                Drawable emotionDrawable = AppRuntime.getAppContext().getResources().
                        getDrawable(R.drawable.comment_emotion_ic);
                mEmotionButton.setImageDrawable(emotionDrawable);
            } else {
                SPSwitchConflictUtil.showPanel(mPanelRoot, mContentTxt);
                Drawable emotionDrawable = AppRuntime.getAppContext().getResources().
                        getDrawable(R.drawable.comment_keyboard_ic);
                mEmotionButton.setImageDrawable(emotionDrawable);
            }
            ViewGroup contentView = (ViewGroup) getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.postDelayed(() -> showMenuViewDelayed(), 280);
        } else {
            SoftInputUtil.showSoftInputDelay(mContentTxt, 0);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewGroup = (ViewGroup) view;
        getDialog().setCanceledOnTouchOutside(true);
        initEmotionPanel();

        if (sImageLoader != null) {
            sImageLoader.loadImage(PassportManager.INSTANCE.getPortraitUrl(), mAvatarImageView);
        }
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        mOnCommentListener = onCommentListener;
    }

    /**
     * onSure gets the published trimmed text, onCancel gets the trimmed draft on every dismissal,
     * and toLogin gets the untrimmed draft.
     */
    public interface OnCommentListener {
        void onSure(String content);

        void onCancel(String content);

        void toLogin(String content);
    }

    /**
     * Set once through setImageLoader; it fills the avatar view from the portrait URL.
     */
    public interface LoadImageInterface {
        void loadImage(String url, NetImgView imageView);
    }
}
