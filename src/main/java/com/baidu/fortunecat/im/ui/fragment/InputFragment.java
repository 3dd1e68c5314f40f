/*
 * Runs the chat input bar: a text field, a hold-to-talk voice button, an emoji panel and a "more"
 * panel. The bar switches between five modes kept in the static mMode, and inputSwitchMode lays
 * out each one. Text, audio and image messages are built here and handed to the ISendMsgListener
 * that SendMsgManager holds under mKey. A global-layout listener measures the keyboard height and
 * stores it in preferences, where it sizes the panels and a placeholder view; MyHandler restores
 * adjust-resize mode 600 ms after the keyboard is opened. Drafts are saved in onPause and restored
 * when the view is created.
 */
package com.baidu.fortunecat.im.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.fortunecat.im.R;
import com.baidu.fortunecat.im.common.ChatInfo;
import com.baidu.fortunecat.im.imagechooser.SelectUtil;
import com.baidu.fortunecat.im.net.upload.UploadToBosObject;
import com.baidu.fortunecat.im.ui.fragment.observer.IOnGestureListener;
import com.baidu.fortunecat.im.ui.fragment.observer.ISendMsgListener;
import com.baidu.fortunecat.im.ui.fragment.observer.SendMsgManager;
import com.baidu.fortunecat.im.ui.material.app.ToastDialog;
import com.baidu.fortunecat.im.ui.material.widget.ImageButtonText;
import com.baidu.fortunecat.im.ui.material.widget.emojicon.EmojiconGridFragment;
import com.baidu.fortunecat.im.ui.material.widget.emojicon.emoji.Emojicon;
import com.baidu.fortunecat.im.util.Utils;
import com.baidu.fortunecat.im.util.audio.AudioRecords;
import com.baidu.fortunecat.im.util.image.ImageCompressUtil;
import com.baidu.fortunecat.im.util.image.ImagePathManager;
import com.baidu.fortunecat.im.util.xml.PrefConstants;
import com.baidu.fortunecat.im.util.xml.PrefUtils;
import com.baidu.hatch.eventbean.EditCompleteEvent;
import com.baidu.hatch.utils.UtilsKt;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入栏
 */
public class InputFragment extends AbstractFragment
        implements View.OnTouchListener, View.OnClickListener, TextWatcher,
        IOnGestureListener, AudioRecords.IOnOutTimerListener, EmojiconGridFragment.OnEmojiconClickedListener {
    private static final String TAG = "AbstractFragment";


    private RelativeLayout mInputPan;
    private RelativeLayout mInputLayout;
    private View mShowMoreLayout;
    private View mShowEmojLayout;
    private View mShowKeyBoardLayout;
    private EditText mInputTxt;
    private Button mAudioBtn;
    private Activity mActivity;
    private ImageButton mAudioInputBtn;
    private ImageButtonText mMoreInputBtn;
    private ImageButton mEmojiInputBtn;
    //EMOJI fragment
    private EmojiconsFragment mFragmentEmoji;
    //Show more fragment
    private ShowMoreFragment mFragmentMore;
    /**
     * Set by dimMode; while true, changeViewsStatus draws the dim variants of the icons and of the
     * input background.
     */
    private boolean mDimStatus = false;
    /**
     * Whether the last layout pass counted the navigation bar as part of the gap below the visible
     * frame; checkKeyboardHeight keeps the old value when neither of its tests match.
     */
    private boolean hasNavigationBar = false;

    /**
     * Input modes held in mMode. Normal opens the keyboard, entry shows the text field with the
     * keyboard closed, and audio, show-more and emoji each swap in their own view.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_SHOW_MORE = 1;
    private static final int MODE_AUDIO = 2;
    private static final int MODE_ENTRY = 3;
    private static final int MODE_EMOJI = 4;
    /**
     * Milliseconds normalModeUtil waits before MyHandler hides the keyboard placeholder and
     * returns the window to adjust-resize mode.
     */
    private static final int SWITCH_DELAY_TIME = 600;
    /**
     * Static, so every instance of this fragment in the process shares the same mode and it
     * outlives a single view; it starts in entry mode.
     */
    private static int mMode = MODE_ENTRY;
    /**
     * Last gap computed by the layout listener, after the navigation bar and status bar
     * deductions; used to skip repeated values and to tell a resize from a first appearance.
     */
    private int mPreviousHeight = 0;
    /**
     * Keyboard height read back from preferences; it also sets the placeholder height in
     * displayKeyBoardSpace.
     */
    private int mKeyboardHeight = 0;
    /**
     * Height of the bottom bar from the bd_im_chat_bottom_bar dimension, read in onCreate and
     * added to every toast dialog offset.
     */
    private int mChatBottomBarHeight;
    private int mShowEmojiLayoutHeight;
    private int mShowMoreLayoutHeight;
    /**
     * True while the keyboard placeholder is visible; MyHandler acts only when it is set.
     */
    private boolean mKeyBoardLayoutShowing = false;
    /**
     * True from a granted recording start until the press ends, times out or is cancelled; onTouch
     * and outTimerListener use it to tell whether a recording is live.
     */
    private boolean mIsTouchClick = false;
    /**
     * Set by normalModeUtil when the keyboard is requested; the layout listener clears it once it
     * measures a gap above 100.
     */
    private boolean mKeyBoardShowState;
    private ISendMsgListener mMsgListener;
    //录音
    private AudioRecords mRecord;
    //标志数据是否初始化完成
    private boolean mInitComplete = false;
    /**
     * Key used to find the send listener in SendMsgManager; filled from the arguments by
     * setArguments.
     */
    private String mKey = "";
    private View mMainView;
    //是否显示输入框 默认显示
    private boolean mShowInput = true;
    /**
     * Fallback status bar height in pixels, replaced in onViewCreated before the first keyboard
     * check.
     */
    private int mStatusHeight = 55;
    private final static int HIDE_KEYBOARD = 1;
    private IBackListener backListener;

    /**
     * Receives the delayed HIDE_KEYBOARD message that normalModeUtil posts.
     */
    @SuppressLint("HandlerLeak")
    private MyHandler mHandler = new MyHandler(this);

    public InputFragment() {

    }

    /**
     * 切换成语音模式
     */
    private void audioMode() {
        //隐藏软键盘
        Utils.hideKeyboard(mActivity, mInputTxt);
        //隐藏空白区域
        displayKeyBoardSpace(false);
        //更多本身已经隐藏
        displayEmojiOrMore(false, false);
        // Swaps the text area for the hold-to-talk button. With no panel or keyboard open, the
        // toast dialog sits just above the bottom bar.
        mInputLayout.setVisibility(View.GONE);
        mAudioBtn.setVisibility(View.VISIBLE);
        mAudioInputBtn.setImageResource(R.drawable.bd_im_input_icon_status);
        mEmojiInputBtn.setImageResource(R.drawable.bd_im_emoji_status);
        ToastDialog.getInstance().updateDialogLayout(mChatBottomBarHeight);
    }

    /**
     * 生成语音类消息
     */
    private void audioMsgFactory() {
        AudioMsg audioMsg = new AudioMsg();
        Pair<String, Integer> result;
        // Stopping the recorder returns a pair: its first element becomes the local URL and its
        // Integer second element goes into the content. If the stop throws, the press is marked as
        // in the cancel area and no message is built.
        try {
            // 录音结束，同时获得录音结果
            result = mRecord.audioStop();
        } catch (Exception e) {
            LogUtils.e(TAG, "audio question" + e.getMessage());
            mRecord.audioInCancelArea(true);
            return;
        }
        // 录音失败的情况
        if (result == null) {
            // A null pair means there is no usable recording, so nothing is sent.
            return;
        }
        String audioFid = result.first;
        audioMsg.setContacter(ChatInfo.mContacter);
        // 设置当前用户的用户ID
        audioMsg.setFromUser(ChatInfo.mMyUK);
        audioMsg.setContent("msg", UploadToBosObject.FORMAT_AMR, (Integer) result.second);
        audioMsg.setLocalUrl(audioFid);
        // Falls back to the sender id "0" when no user id is stored.
        audioMsg.setSenderUid(
                Utils.getUserId(mActivity.getApplicationContext()) != null ? Utils.getUserId(
                        mActivity.getApplicationContext()) : "0");
        // 对于C2C场景，设置CHAT_TYPE为0， Category为0
        if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
            // Only C2C chats get a category, chat type and contact uid here; other categories keep
            // the message defaults.
            audioMsg.setCategory(0);
            audioMsg.setChatType(0);
            audioMsg.setContacterBduid(ChatInfo.mUid + "");
        }
        // Message time is in seconds since the epoch.
        audioMsg.setMsgTime(System.currentTimeMillis() / 1000);
        // 通过消息监听机制发送
        mMsgListener = SendMsgManager.getInstance().getListener(mKey);
        if (mMsgListener != null) {
            mMsgListener.onSendMsg(audioMsg);
        }
    }

    /**
     * 切换表情输入布局
     */
    private void changeFragment() {
        // Reached only from the layout listener, when a keyboard that was already taller than 100
        // px changes to another height above 100.
        mFragmentEmoji.resetCurrentPage();
    }

    /**
     * 根据状态修改试图的显示
     */
    private void changeViewsStatus() {
        // 根据状态修改模式
        inputSwitchMode();

        // Runs from onResume: it first re-applies the stored mode, then redraws the icons for the
        // dim state. Any exception from the views is logged and the rest of the redraw is skipped.
        try {
            if (mAudioInputBtn != null) {
                if (mDimStatus) {
                    mAudioInputBtn.setImageResource(R.drawable.bd_im_speech_dim);
                } else {
                    // In audio mode this button shows the input icon, because tapping it returns
                    // to text input.
                    if (mMode == MODE_AUDIO) {
                        mAudioInputBtn.setImageResource(R.drawable.bd_im_input_icon_status);
                    } else {
                        mAudioInputBtn.setImageResource(R.drawable.bd_im_speech_status);
                    }
                }
            }
            if (mEmojiInputBtn != null) {
                if (mDimStatus) {
                    mEmojiInputBtn.setImageResource(R.drawable.bd_im_emoji_dim);
                } else {
                    mEmojiInputBtn.setImageResource(R.drawable.bd_im_emoji_status);
                }
            }

            if (mMoreInputBtn != null) {
                // When text is present, updateInputRightBtnState draws the right button as send,
                // so only the empty case is redrawn here.
                if (TextUtils.isEmpty(mInputTxt.getText().toString().trim())) {
                    if (mDimStatus) {
                        mMoreInputBtn.setImageResource(R.drawable.bd_im_show_more_dim);
                    } else {
                        mMoreInputBtn.setImageResource(R.drawable.bd_im_show_more_status);
                    }
                }
            }
            if (mInputTxt != null) {
                if (mDimStatus) {
                    mInputTxt.setBackgroundResource(R.drawable.bd_im_input_edit_dimbg);
                } else {
                    //恢复默认输入框的背景
                    mInputTxt.setBackgroundResource(R.drawable.bd_im_input_edit_bg);
                }
                mInputTxt.setTextColor(ContextCompat.getColor(mActivity, R.color.bd_im_Chat_txt));
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "changeViewsStatus", e);
        }

    }

    /**
     * checkout The keyboard is pop up and get the keyboard height
     */
    private void checkKeyboardHeight(final View view, final boolean needReduceStatusHeight) {
        // Measures, on every global layout, the gap between the bottom of the visible window frame
        // and the bottom of the root view. Example: root 2000 px, frame bottom 1080, navigation
        // bar 120 counted, status bar 60 with the reduction on: 920 - 120 - 120 = 680, which is
        // above 100 and is stored as the keyboard height.
        final View parentLayout = view;
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = parentLayout.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                int navigationBarHeight = Utils.getBottomBarHeight(mActivity.getApplicationContext());

                // A gap equal to the navigation bar, or a jump of exactly its height, counts as
                // the bar appearing. A zero gap, or a drop of exactly its height, counts as the
                // bar leaving. Any other gap, such as a keyboard opening, keeps the previous
                // answer.
                if (heightDifference == navigationBarHeight
                        || heightDifference - mPreviousHeight == navigationBarHeight) {
                    hasNavigationBar = true;
                } else if (heightDifference == 0 ||
                        heightDifference - mPreviousHeight == -navigationBarHeight) {
                    hasNavigationBar = false;
                }


                if (hasNavigationBar) {
                    heightDifference -= navigationBarHeight;
                }

                // 需要时扣除两倍状态栏高度
                if (needReduceStatusHeight) {
                    heightDifference -= 2 * mStatusHeight;
                }
                // Gaps of 100 px or less count as no keyboard and are never written to
                // preferences.
                if (heightDifference > 100) {
                    // 高度未变化时不重复处理
                    if (mPreviousHeight == heightDifference) {
                        // Returning here also skips the dialog update based on the mode below.
                        return;
                    }
                    PrefUtils.setPrefInt(mActivity.getApplicationContext(),
                            PrefConstants.CURRENT_KEYBOARD_HEIGHT, heightDifference);
                    LogUtils.d(TAG, "difference write to xml:" + heightDifference);

                    // A previous value above 100 means the keyboard was already open, so this is a
                    // resize rather than a first appearance.
                    if (mPreviousHeight > 100) {
                        LogUtils.d(TAG, "resize of Keyboard");
                        changeFragment();
                    }

                }


                // Stored even when the gap is small. After the keyboard closes the value drops to
                // 0, so a reopen at the same height is written again.
                mPreviousHeight = heightDifference;


                // Only normal and entry modes move the toast dialog here; the panel modes place it
                // themselves.
                if (mMode == MODE_NORMAL || mMode == MODE_ENTRY) {
                    // Right after the keyboard is requested it may not be up yet. While the gap is
                    // 100 or less, the stored keyboard height is used instead, so the dialog sits
                    // where the keyboard will be; the flag clears once a real keyboard is
                    // measured.
                    if (mKeyBoardShowState) {
                        mKeyboardHeight = PrefUtils.getPrefInt(mActivity.getApplicationContext(),
                                PrefConstants.CURRENT_KEYBOARD_HEIGHT, 0);
                        mKeyBoardShowState = !(heightDifference > 100);
                        if (heightDifference <= 100) {
                            heightDifference = mKeyboardHeight;
                        }
                        ToastDialog.getInstance()
                                .updateDialogLayout(heightDifference + mChatBottomBarHeight);
                    } else {
                        ToastDialog.getInstance()
                                .updateDialogLayout(heightDifference + mChatBottomBarHeight);
                    }
                }
            }
        });
    }

    /**
     * 输入栏置灰，不可使用
     */
    private void dimMode(boolean status) {
        LogUtils.d(TAG, "dimMode " + status);
        // Passing true disables the field and the audio, more and emoji buttons, and clears any
        // text. Passing false only resets mDimStatus and leaves the views as they are.
        mDimStatus = status;
        if (mDimStatus) {
            // Closes the keyboard and panels first, so nothing stays open under the disabled bar.
            normalModeUtil(false);
            mAudioInputBtn.setImageResource(R.drawable.bd_im_speech_dim);
            mAudioInputBtn.setClickable(false);
            mAudioInputBtn.setFocusable(false);

            mInputTxt.setText("");
            mInputTxt.clearFocus();
            mInputTxt.setEnabled(false);
            mInputTxt.setFocusable(false);
            mInputTxt.setBackgroundResource(R.drawable.bd_im_input_edit_dimbg);

            mMoreInputBtn.setBackgroundResource(0);
            mMoreInputBtn.setText("");
            mMoreInputBtn.setImageResource(R.drawable.bd_im_show_more_dim);
            mMoreInputBtn.setClickable(false);
            mMoreInputBtn.setFocusable(false);

            mEmojiInputBtn.setImageResource(R.drawable.bd_im_emoji_dim);
            mEmojiInputBtn.setClickable(false);
            mEmojiInputBtn.setFocusable(false);
        }
    }

    /**
     * 显示表情或更多操作的页面
     */
    private void displayEmojiOrMore(boolean showEmoji, boolean showMore) {
        // Each panel takes the stored keyboard height when it is above 100 and fixes the window in
        // adjust-nothing mode, so the panel takes the keyboard's place without the layout
        // resizing. Otherwise the bd_im_more_width dimension is used. Example: a stored 680 gives
        // a 680 px emoji panel.
        if (showEmoji && mShowEmojLayout != null) {
            ViewGroup.LayoutParams layoutParams = mShowEmojLayout.getLayoutParams();

            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mKeyboardHeight = PrefUtils.getPrefInt(mActivity.getApplicationContext(),
                    PrefConstants.CURRENT_KEYBOARD_HEIGHT, 0);
            if (mKeyboardHeight > 100) {
                layoutParams.height = mKeyboardHeight;
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            } else {
                layoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.bd_im_more_width);
            }
            // Saved for emojiMode, which offsets the toast dialog by it.
            mShowEmojiLayoutHeight = layoutParams.height;
            mShowEmojLayout.setLayoutParams(layoutParams);
            mShowEmojLayout.setVisibility(View.VISIBLE);
        } else {
            if (mShowEmojLayout != null) {
                mShowEmojLayout.setVisibility(View.GONE);
            }

        }

        if (showMore && mShowMoreLayout != null) {
            ViewGroup.LayoutParams layoutParams = mShowMoreLayout.getLayoutParams();
            mKeyboardHeight = PrefUtils.getPrefInt(mActivity.getApplicationContext(),
                    PrefConstants.CURRENT_KEYBOARD_HEIGHT, 0);
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            if (mKeyboardHeight > 100) {
                layoutParams.height = mKeyboardHeight;
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            } else {
                layoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.bd_im_more_width);
            }
            // The more panel's final height, and the value saved for showMoreMode, come from the
            // bd_im_more_height dimension assigned after the branch above.
            mShowMoreLayoutHeight = layoutParams.height = (int) mActivity.getResources()
                    .getDimension(R.dimen.bd_im_more_height);
            mShowMoreLayout.setLayoutParams(layoutParams);
            mShowMoreLayout.setVisibility(View.VISIBLE);
        } else {
            if (mShowMoreLayout != null) {
                mShowMoreLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 输入法空间上面的占位空间
     */
    private void displayKeyBoardSpace(boolean status) {

        if (mActivity != null) {
            // The placeholder is shown only when the window is not exactly in adjust-resize mode,
            // for example after displayEmojiOrMore set adjust-nothing. It then holds the panel's
            // space at the keyboard height while the keyboard opens; in adjust-resize mode it
            // stays hidden.
            int state = mActivity.getWindow().getAttributes().softInputMode;
            if (status && state != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                if (mShowKeyBoardLayout != null) {
                    ViewGroup.LayoutParams layoutParams = mShowKeyBoardLayout.getLayoutParams();
                    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = mKeyboardHeight;
                    mShowKeyBoardLayout.setLayoutParams(layoutParams);
                    mShowKeyBoardLayout.setVisibility(View.VISIBLE);
                }

                // The flag is set even when the placeholder view is missing, so MyHandler still
                // restores adjust-resize mode.
                mKeyBoardLayoutShowing = true;
            } else {
                if (mShowKeyBoardLayout != null) {
                    mShowKeyBoardLayout.setVisibility(View.GONE);

                }
                mKeyBoardLayoutShowing = false;
            }
        }


    }

    /**
     * 切换成表情输入模式   表情键盘
     */
    private void emojiMode() {
        Utils.hideKeyboard(mActivity, mInputTxt);
        displayKeyBoardSpace(false);
        displayEmojiOrMore(true, false);
        mInputLayout.setVisibility(View.VISIBLE);
        mAudioBtn.setVisibility(View.GONE);
        mAudioInputBtn.setImageResource(R.drawable.bd_im_speech_status);
        mEmojiInputBtn.setImageResource(R.drawable.bd_im_input_icon_status);
        // The dialog sits above the emoji panel height plus the bottom bar.
        ToastDialog.getInstance().updateDialogLayout(mShowEmojiLayoutHeight + mChatBottomBarHeight);
    }

    /**
     * 获取草稿
     */
    private void getDraft() {
        try {
            ChatMsg chatMessage = null;
            // Draft lookups use type 1 for group chats and 0 for every other category; saveDraft
            // and the deletes below follow the same rule.
            if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                chatMessage = ChatMsgManager.getDraftMsg(mActivity.getApplicationContext(),
                        1, ChatInfo.mContacter);
            } else {
                chatMessage = ChatMsgManager.getDraftMsg(mActivity.getApplicationContext(),
                        0, ChatInfo.mContacter);
            }

            if (chatMessage != null) {
                // The draft is read as a TextMsg; any other message type throws, and the catch
                // below ends the load.
                String draftText = ((TextMsg) chatMessage).getText();
                mInputTxt.setText(draftText);
                mInputTxt.setSelection(draftText.length());
                // The stored draft is deleted as soon as it is loaded, so each saved draft is
                // restored at most once.
                if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                    ChatMsgManager.deleteDraftMsg(mActivity.getApplicationContext(),
                            1, ChatInfo.mContacter);
                } else {
                    ChatMsgManager.deleteDraftMsg(mActivity.getApplicationContext(),
                            0, ChatInfo.mContacter);
                }
                // A restored draft puts the bar in entry mode: text shown, keyboard closed.
                mMode = MODE_ENTRY;
                inputSwitchMode();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取真实的路径
     */
    public static String getRealPathFromUri(Context context, Uri contentURI) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Queries the media DATA column for the URI and returns the first row's value. The
            // finally block closes the cursor whether or not the read succeeds.
            cursor = context.getContentResolver().query(contentURI, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void initView(View view) {
        RelativeLayout mEmojiLayout = view.findViewById(R.id.bd_im_chat_emoji_layout);
        mEmojiLayout.setOnClickListener(this);
        mEmojiInputBtn = view.findViewById(R.id.bd_im_chat_emoji_btn);

        mAudioInputBtn = view.findViewById(R.id.bd_im_chat_audio_btn);
        mAudioInputBtn.setVisibility(View.VISIBLE);
        mAudioInputBtn.setOnClickListener(this);

        mMoreInputBtn = view.findViewById(R.id.bd_im_chat_input_right_btn);
        //第一次显示more按钮是 需要显示红点
        if (!PrefUtils.getPrefBoolean(mActivity.getApplicationContext(),
                PrefConstants.KEY_FIRST_SHOWMORE, false)) {
            if (ChatInfo.mChatCategory != ChatInfo.ChatCategory.DUZHAN) {
                mMoreInputBtn.setTipOn(true);
            }
        }
        mMoreInputBtn.setOnClickListener(this);

        // 输入edit
        mInputTxt = view.findViewById(R.id.bd_im_chat_input_txt);
        mInputTxt.clearFocus();
        // Touches on the field go to onTouch, which switches to normal mode on release.
        mInputTxt.setOnTouchListener(this);
        mInputTxt.setBackgroundResource(R.drawable.bd_im_input_edit_bg);
        //语音泡泡
        mAudioBtn = view.findViewById(R.id.bd_im_chat_input_audio);
        mAudioBtn.setOnTouchListener(this);
        //中间布局区域
        mInputLayout = view.findViewById(R.id.bd_im_chat_input_background);
        //更多
        mShowMoreLayout = view.findViewById(R.id.bd_im_chat_showmore_layout);
        //emoj
        mShowEmojLayout = view.findViewById(R.id.bd_im_chat_showemoji_layout);
        //空白键盘
        mShowKeyBoardLayout = view.findViewById(R.id.bd_im_chat_keyborad_layout);

        mInputPan = view.findViewById(R.id.bd_im_chat_input_layout);
        mInputPan.setVisibility(View.VISIBLE);

        // Both panel fragments are added and shown once inside their containers; after that,
        // displayEmojiOrMore controls visibility through the parent layouts.
        // commitAllowingStateLoss lets the commit proceed even after state is saved, and any
        // exception here is ignored.
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mFragmentMore = ShowMoreFragment.newInstance();
            //表情
            mFragmentEmoji = EmojiconsFragment.newInstance();

            ft.add(R.id.bd_im_showmore, mFragmentMore).show(mFragmentMore);
            ft.add(R.id.bd_im_showemoji, mFragmentEmoji).show(mFragmentEmoji);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {

        }

        // From here on, enableVersionUnSupported may dim the bar.
        mInitComplete = true;

        // mShowInput comes from setArguments; false hides the whole inflated view.
        if (!mShowInput) {
            mMainView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据模式确定布局
     */
    private void inputSwitchMode() {
        // No layout change happens unless ChatInfo.mStatus equals 3, the same value that
        // onCreateView uses to leave the bar undimmed.
        if (ChatInfo.mStatus != 3) {
            return;
        }
        switch (mMode) {
            // Normal, show-more, audio and emoji mode each also call onSelectEndMsg on the current
            // send listener; entry and the default case do not.
            case MODE_NORMAL:
                normalModeUtil(true);
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onSelectEndMsg();
                }
                break;
            case MODE_SHOW_MORE:
                showMoreMode();
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onSelectEndMsg();
                }
                break;
            case MODE_AUDIO:
                audioMode();
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onSelectEndMsg();
                }
                break;
            case MODE_EMOJI:
                emojiMode();
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onSelectEndMsg();
                }
                break;
            // Entry mode only closes the keyboard and panels.
            case MODE_ENTRY:
                normalModeUtil(false);
                break;
            default:
                normalModeUtil(true);
                break;
        }
        // Redraws the right button as send or more for the new mode and the current text.
        updateInputRightBtnState(mInputTxt.getText().toString());
    }

    /**
     * 可见区域底部到根布局底部的差值是否恰为两倍状态栏高度
     */
    private boolean isNeedReduceStatusHeight() {

        // Measures the same gap as checkKeyboardHeight once, before any keyboard opens. If the gap
        // equals exactly twice mStatusHeight, that amount is deducted from every later
        // measurement. Example: status bar 60 and a gap of 120 give true.
        if (mMainView != null) {
            Rect rect = new Rect();
            mMainView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = mMainView.getRootView().getHeight();
            int heightDifference = screenHeight - (rect.bottom);
            if (heightDifference == 2 * mStatusHeight) {
                return true;
            }

        }
        return false;
    }

    /**
     * The arguments go through setArguments, which this class overrides to copy the key and the
     * show-input flag into fields straight away.
     */
    public static InputFragment newInstance(String key, boolean showInput) {
        InputFragment inputFragment = new InputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putBoolean("show_input", showInput);
        inputFragment.setArguments(bundle);
        return inputFragment;
    }

    /**
     * 输入框和my input布局的原始状态，并配置键盘状态
     */
    private void normalModeUtil(boolean keyboardState) {
        if (mEmojiInputBtn != null) {
            mEmojiInputBtn.setImageResource(R.drawable.bd_im_emoji_status);
        }

        //强制打开键盘的逻辑
        if (keyboardState) {
            Utils.showKeyboard(mActivity, mInputTxt);
            displayKeyBoardSpace(true);
            mHandler.sendEmptyMessageDelayed(HIDE_KEYBOARD, SWITCH_DELAY_TIME);
        } else {
            Utils.hideKeyboard(mActivity, mInputTxt);
            displayKeyBoardSpace(false);
        }

        //默认显示键盘，肯定是所有都没有显示的
        displayEmojiOrMore(false, false);
        if (mInputLayout != null) {
            mInputLayout.setVisibility(View.VISIBLE);
        }
        if (mAudioBtn != null) {
            mAudioBtn.setVisibility(View.GONE);
        }
        if (mAudioInputBtn != null) {
            mAudioInputBtn.setImageResource(R.drawable.bd_im_speech_status);
        }
        // The layout listener reads this flag and uses the stored keyboard height until a real
        // keyboard is measured.
        mKeyBoardShowState = keyboardState;
    }

    /**
     * 开始录音，没有录音权限时先申请
     */
    private void record() {
        //6.0权限检查
        String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
        // Without the record-audio permission no recording starts and mIsTouchClick stays false,
        // so onTouch ignores the rest of this press.
        boolean mHasPermissions = Utils.isPermissionGroupGranted(mActivity, perms);
        if (!mHasPermissions) {
            mIsTouchClick = false;
            requestPermission();
        } else {
            //开始录音
            mRecord.audioStart();
            // Set after audioStart, so that the MOVE and UP events of this press drive the
            // recording.
            mIsTouchClick = true;
        }
    }

    /**
     * 请求录音权限
     */
    private void requestPermission() {
        // Runtime permission requests exist from API 23; below that, nothing is asked.
        if (Build.VERSION.SDK_INT >= 23) {
            mIsTouchClick = false;
            String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
            mActivity.requestPermissions(perms, 20);
        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        String draft = mInputTxt.getText().toString();
        // A non-empty field is saved as a TextMsg draft; an empty one deletes any stored draft,
        // using type 1 for group chats and 0 otherwise. Whitespace-only text counts as non-empty
        // here.
        if (!TextUtils.isEmpty(draft)) {
            try {
                TextMsg textMsg = new TextMsg();
                // 设置私信单聊的时候需要接收者的ID
                // 当前聊天相关的数据设置
                textMsg.setContacter(ChatInfo.mContacter);
                // 设置当前用户的用户ID
                textMsg.setFromUser(ChatInfo.mMyUK);
                textMsg.setText(draft);
                textMsg.setSenderUid(
                        Utils.getUserId(mActivity) != null ? Utils.getUserId(
                                mActivity.getApplicationContext()) : "0");
                textMsg.setMsgTime(System.currentTimeMillis() / 1000);
                // 对于C2C场景，设置CHAT_TYPE为0， Category为0；对于群聊的场景设置Category为1，CHAT_TYPE为3.

                if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
                    textMsg.setCategory(0);
                    textMsg.setChatType(0);
                    textMsg.setContacterBduid(ChatInfo.mUid + "");
                } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                    textMsg.setCategory(1);
                    textMsg.setChatType(3);
                    textMsg.setContacterBduid(ChatInfo.mUid + "");
                } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN) {
                    textMsg.setCategory(0);
                    textMsg.setChatType(25);
                    textMsg.setContacterBduid(ChatInfo.mUid + "");
                }


                // Any exception while building or saving the draft is ignored.
                ChatMsgManager.saveAsDraftMsg(mActivity.getApplicationContext(), textMsg);
            } catch (Exception e) {

            }
        } else {
            if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                ChatMsgManager.deleteDraftMsg(mActivity.getApplicationContext(),
                        1, ChatInfo.mContacter);
            } else {
                ChatMsgManager.deleteDraftMsg(mActivity.getApplicationContext(),
                        0, ChatInfo.mContacter);
            }
        }
    }

    /**
     * 显示更多
     */
    private void showMoreMode() {
        Utils.hideKeyboard(mActivity, mInputTxt);
        displayKeyBoardSpace(false);
        displayEmojiOrMore(false, true);
        mInputLayout.setVisibility(View.VISIBLE);
        mAudioBtn.setVisibility(View.GONE);
        mAudioInputBtn.setImageResource(R.drawable.bd_im_speech_status);
        mEmojiInputBtn.setImageResource(R.drawable.bd_im_emoji_status);

        // The dialog sits above the more panel's saved height plus the bottom bar.
        ToastDialog.getInstance().updateDialogLayout(mShowMoreLayoutHeight + mChatBottomBarHeight);
    }

    private void updateInputRightBtnState(CharSequence s) {
        if (mMoreInputBtn != null) {
            mMoreInputBtn.setBackgroundResource(0);
            // In show-more and audio modes the button always shows the more icon. Otherwise, text
            // that is not blank after trimming turns it into a white-text send button and removes
            // the red tip; for example, "  " still shows more.
            if (mMode == MODE_SHOW_MORE || mMode == MODE_AUDIO) {
                mMoreInputBtn.setImageResource(R.drawable.bd_im_show_more_status);
                mMoreInputBtn.setText("");
            } else {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mMoreInputBtn.setText("");
                    mMoreInputBtn.setImageResource(R.drawable.bd_im_show_more_status);
                } else {
                    mMoreInputBtn.setTipOn(false);
                    mMoreInputBtn.setImageDrawable(null);
                    mMoreInputBtn.setBackgroundResource(R.drawable.bd_im_send_btn_bg);
                    mMoreInputBtn.setTextSize(getResources().getDimension(R.dimen.bd_im_right_btn_text_size));
                    mMoreInputBtn.setColor(Color.parseColor("#ffffff"));
                    mMoreInputBtn.setText(getString(R.string.bd_im_conversation_send));
                }
            }
        }
    }

    /**
     * 上传图片数据
     */
    private void uploadImgMsg(String filePath) {
        // The message is filled on the calling thread, then compressed and sent from an AsyncTask,
        // so the send listener is called off the main thread.
        final ImageMsg imageMsg = new ImageMsg();
        //获取图片的长和宽
        int[] widthHeight = Utils.getImageWidthHeight(filePath);
        // Width and height are set only when both are positive.
        if (widthHeight != null && widthHeight.length == 2 && widthHeight[0] > 0
                && widthHeight[1] > 0) {
            imageMsg.setImgWH(widthHeight[0], widthHeight[1]);
        }
        // 当前聊天相关的数据设置
        imageMsg.setContacter(ChatInfo.mContacter);
        imageMsg.setFromUser(ChatInfo.mMyUK);
        imageMsg.setProgress(1);
        imageMsg.setLocalUrl(filePath);
        imageMsg.setStatus(1);
        imageMsg.setSenderUid(
                Utils.getUserId(mActivity.getApplicationContext()) != null ? Utils.getUserId(
                        mActivity.getApplicationContext()) : "0");
        // 对于C2C场景，设置CHAT_TYPE为0， Category为0
        if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
            imageMsg.setCategory(0);
            imageMsg.setChatType(0);
            imageMsg.setContacterBduid(ChatInfo.mUid + "");
        }
        imageMsg.setMsgTime(System.currentTimeMillis() / 1000);
        //压缩图片并发送
        new AsyncTask<Integer, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Integer... integers) {
                long startTime = System.currentTimeMillis();
                Bitmap compressedImage = ImageCompressUtil.getBitmapFromPath(
                        mActivity.getApplicationContext(), filePath, 250.0F);
                String newPath = null;
                // 取路径的最后一段作为文件名，如/usr/ImagePath.jpg 取 ImagePath.jpg
                String[] blocks = filePath.split("/");
                // An empty path, or one made only of slashes, leaves no name and stops below
                // without sending.
                if (blocks.length > 0) {
                    newPath = blocks[blocks.length - 1];
                }

                String filename = newPath;
                if (TextUtils.isEmpty(filename)) {
                    return null;
                }

                // Only the part before the first dot is kept. For example, /a/b/photo.edit.jpg
                // becomes photo, and the copy is written to the cache directory as photo with no
                // extension.
                if (filename.contains(".")) {
                    String[] names = filename.split("\\.");
                    filename = names[0];
                }

                //生成path
                String file2 =
                        ImagePathManager.getCacheDir().getAbsolutePath() + File.separator + filename;
                ImageCompressUtil.bitmap2File(compressedImage, new File(file2));
                // If compression produced no bitmap, the message keeps the original path and is
                // still sent.
                if (compressedImage != null) {
                    imageMsg.setLocalUrl(file2);
                }
                LogUtils.d(TAG, "Compress show picture "
                        + (System.currentTimeMillis() - startTime)
                        + " path:" + file2);
                // Assigns the shared mMsgListener field from the background thread.
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onSendMsg(imageMsg);
                }

                return null;
            }
        }.execute(0, 0, 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every edit, including the clear in onClick, while the watcher is registered
        // between onResume and onPause.
        updateInputRightBtnState(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    /**
     * 输入框变为不可使用
     */
    public void enableVersionUnSupported() {
        // Ignored until initView has run.
        if (mInitComplete) {
            dimMode(true);
        }
    }

    /**
     * Called from onStart, onStop, onPause, hidden changes and the gesture callback. It drops
     * focus and, unless the bar is in audio mode, returns to entry mode with the keyboard and
     * panels closed.
     */
    public void hideInputShow() {
        try {
            if (mInputTxt != null) {
                mInputTxt.clearFocus();
            }

            // 语音模式下保持不变
            if (mMode == MODE_AUDIO) {
                return;
            }
            mMode = MODE_ENTRY;
            LogUtils.e(TAG, "mMode : " + mMode);
            inputSwitchMode();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 reads the URI saved in SendMsgManager and resolves it to a file path; code 101
        // sends each image in SelectUtil's selection.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            Uri uri = SendMsgManager.getInstance().getmUri();
            if (uri != null) {
                String filePath = getRealPathFromUri(mActivity, uri);
                uploadImgMsg(filePath);
            }
        } else if (requestCode == 101
                && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mSelectedImages = SelectUtil.getSeletedImages();
            if (mSelectedImages != null && mSelectedImages.size() != 0) {
                for (String s : mSelectedImages) {
                    LogUtils.d(TAG, "select images " + s + "  " + SelectUtil.getThumbPath(s));
                    uploadImgMsg(s);
                }

            } else {
                // An empty selection returns without running the panel toggle below.
                return;
            }
        }
        // Every other outcome, including a cancelled result or an unknown code, runs the
        // right-button tap logic. With the more panel open and empty text, this closes it back to
        // entry mode.
        onClick(mMoreInputBtn);
    }

    /**
     * 指定布局及相应响应时间
     */
    @Override
    public void onClick(View view) {
        if (R.id.bd_im_chat_input_right_btn == view.getId()) {
            // The first tap ever on the right button stores KEY_FIRST_SHOWMORE, so the tip never
            // shows again.
            if (!PrefUtils.getPrefBoolean(mActivity.getApplicationContext(),
                    PrefConstants.KEY_FIRST_SHOWMORE, false)) {
                PrefUtils.setPrefBoolean(mActivity.getApplicationContext(),
                        PrefConstants.KEY_FIRST_SHOWMORE, true);
                mMoreInputBtn.setTipOn(false);
            }
            // 输入框中有东西
            String inputStr = mInputTxt.getEditableText().toString();
            // Audio and show-more modes always toggle the panel, even with text in the field; only
            // the other modes send non-blank text. Example: in audio mode with "hi" typed, a tap
            // opens the more panel.
            if (mMode == MODE_AUDIO || mMode == MODE_SHOW_MORE || TextUtils.isEmpty(inputStr.trim())) {
                if (mMode != MODE_SHOW_MORE) {
                    //点击右侧按钮，在显示更多与普通输入之间切换
                    mMode = MODE_SHOW_MORE;
                } else {
                    mMode = MODE_ENTRY;
                }
                inputSwitchMode();
            } else {
                //输入框不为空的时候发送按钮
                mInputTxt.setText("");
                // 文本类消息工厂
                TextMsg textMsg = new TextMsg();
                // 设置私信单聊的时候需要接收者的ID
                // 当前聊天相关的数据设置
                textMsg.setContacter(ChatInfo.mContacter);
                // 设置当前用户的用户ID
                textMsg.setFromUser(ChatInfo.mMyUK);
                // 设置消息内容（文本）
                textMsg.setText(inputStr);
                // The text was captured in inputStr before the field was cleared above; the clear
                // also redraws the right button through afterTextChanged.
                textMsg.setStatus(1);
                textMsg.setSenderUid(
                        Utils.getUserId(mActivity.getApplicationContext()) != null ? Utils.getUserId(
                                mActivity.getApplicationContext()) : "0");
                // 对于C2C场景，设置CHAT_TYPE为0， Category为0
                if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
                    textMsg.setCategory(0);
                    textMsg.setChatType(0);
                    textMsg.setContacterBduid(ChatInfo.mUid + "");
                }
                textMsg.setMsgTime(System.currentTimeMillis() / 1000);

                // With no listener under mKey, nothing is sent.
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onSendMsg(textMsg);
                }
            }
        } else if (R.id.bd_im_chat_audio_btn == view.getId()) {
            // 点击语音输入按钮
            if (ChatInfo.needLogin(getContext())) {
                // The voice button requires login. The emoji button and text field also accept an
                // account for which enableAccountAuthority is true.
                ToastDialog.getInstance().showToast(getContext(), getContext().getString(R.string.not_account_login));
                return;
            }

            // The voice button toggles between audio and normal mode, so leaving audio opens the
            // keyboard.
            if (mMode != MODE_AUDIO) {
                mMode = MODE_AUDIO;

            } else {
                mMode = MODE_NORMAL;
            }
            inputSwitchMode();
        } else if (R.id.bd_im_chat_emoji_layout == view.getId()) {
            // 点击表情输入按钮
            if (ChatInfo.needLogin(getContext()) && !ChatInfo.enableAccountAuthority(getContext())) {
                ToastDialog.getInstance().showToast(getContext(), getContext().getString(R.string.not_account_login));
                return;
            }
            // Tapping emoji again returns to normal mode with the keyboard open.
            if (mMode != MODE_EMOJI) {
                mMode = MODE_EMOJI;
            } else {
                mMode = MODE_NORMAL;
            }
            inputSwitchMode();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the SendMsgManager singleton, so gesture callbacks reach
        // onGestureListener.
        SendMsgManager.getInstance().setGestureListener(this);
        // mActivity is captured once here and used throughout, so the views must not be touched
        // before onCreate.
        mActivity = getActivity();
        mChatBottomBarHeight = (int) mActivity.getResources()
                .getDimension(R.dimen.bd_im_chat_bottom_bar);

        // The emoji click listener is registered statically and removed in onDestroy.
        EmojiconGridFragment.onRegisterListener(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Order matters: views are bound first, then a draft may switch the mode, then a status
        // other than 3 dims the bar, which also clears the field.
        mMainView = inflater.inflate(R.layout.bd_im_chat_fragment_input, null);
        this.initView(mMainView);
        // 设置草稿
        getDraft();
        // 是否可用
        boolean status = (ChatInfo.mStatus != 3);
        this.dimMode(status);
        // Pairs with the unregister in onDestroyView, so photo results are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return mMainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EmojiconGridFragment.onUnRegisterListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mInputTxt);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mInputTxt, emojicon);
    }

    @Override
    public void onGestureListener() {
        hideInputShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            hideInputShow();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume adds the watcher back, so edits redraw the right button only while the fragment
        // is resumed.
        mInputTxt.removeTextChangedListener(this);
        saveDraft();
        hideInputShow();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume " + mDimStatus);
        mInputTxt.addTextChangedListener(this);
        changeViewsStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        hideInputShow();
    }

    @Override
    public void onStop() {
        hideInputShow();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePhotoResult(EditCompleteEvent editCompleteEvent) {
        // Delivered on the main thread; each edited picture path is sent as its own image message.
        for (String imgPath : editCompleteEvent.getPicList()) {
            uploadImgMsg(imgPath);
        }
    }

    @Override
    @SuppressLint({ "ClickableViewAccessibility", "NewApi" })
    public boolean onTouch(View v, MotionEvent event) {
        // On the voice button, DOWN checks login and shows the pressed look, UP and CANCEL restore
        // the normal look, and CANCEL also cancels the recorder.
        if (v.getId() == R.id.bd_im_chat_input_audio) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (ChatInfo.needLogin(getContext())) {
                        ToastDialog.getInstance().showToast(getContext(), getContext().getString(R.string.not_account_login));
                        // Returning true consumes the press, so no recording starts without login.
                        return true;
                    }
                    mAudioBtn.setBackgroundResource(R.drawable.bd_im_input_edit_edittext_pressed);
                    mAudioBtn.setText(getResources()
                            .getString(R.string.bd_im_audio_recording));
                    break;
                case MotionEvent.ACTION_UP:
                    mAudioBtn.setText(getResources().getString(R.string.bd_im_audio_normal));
                    try {
                        mAudioBtn.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bd_im_chat_audio));
                        mAudioBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.bd_im_Chat_txt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mAudioBtn.setText(getResources().getString(R.string.bd_im_audio_normal));

                    try {
                        mAudioBtn.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bd_im_chat_audio));
                        mAudioBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.bd_im_Chat_txt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mIsTouchClick) {
                        mIsTouchClick = false;
                    }
                    if (mRecord != null) {
                        mRecord.audioCancel();
                    }
                    LogUtils.d(TAG, "audio is cancel!!");
                    break;
                default:
                    break;
            }
            // A recording starts only on a DOWN when none is live. The recorder is created once
            // and reused, and the send listener is told to stop audio first.
            if (!mIsTouchClick && event.getAction() == MotionEvent.ACTION_DOWN) {

                if (mRecord == null) {
                    mRecord = new AudioRecords(mActivity, this);
                }
                mMsgListener = SendMsgManager.getInstance().getListener(mKey);
                if (mMsgListener != null) {
                    mMsgListener.onStopAudio();
                }
                this.record();
            }

        } else if (v.getId() == R.id.bd_im_chat_input_txt) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Activity activity = getActivity();
                    // Touching the field makes the activity opaque and converts it back to
                    // translucent after 500 ms.
                    if (activity != null && UtilsKt.supportConvertActivityTranslucent()) {
                        UtilsKt.convertActivityFromTranslucent(activity);
                        mInputTxt.postDelayed(() -> {
                            UtilsKt.convertActivityToTranslucent(activity);
                        }, 500);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (ChatInfo.needLogin(getContext()) && !ChatInfo.enableAccountAuthority(getContext())) {
                        ToastDialog.getInstance().showToast(getContext(), getContext().getString(R.string.not_account_login));
                        return true;
                    }

                    // Releasing on the field always selects normal mode, which opens the keyboard
                    // and closes the panels.
                    mMode = MODE_NORMAL;
                    inputSwitchMode();
                    break;
                default:
                    break;
            }
        }

        // While a recording is live, UP sends it and MOVE decides whether a release would cancel
        // it; both consume the event.
        if (mIsTouchClick) {
            int x;
            int y;
            int w;
            int h;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    mIsTouchClick = false;
                    // The first switch has already restored the button's normal look before this
                    // UP ends the recording.
                    this.audioMsgFactory();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    int location[] = new int[2];
                    mAudioBtn.getLocationInWindow(location);
                    x = location[0];
                    y = location[1];
                    w = mAudioBtn.getWidth();
                    h = mAudioBtn.getHeight();
                    // The accept zone is the button's horizontal span, with its height widened by
                    // 20 dp above and below. Example: button at y 1800, height 150, margin 60 px:
                    // a Y strictly between 1740 and 2010 keeps the recording, and leaving it marks
                    // cancel.
                    int margin_corner = Utils.dip2px(mActivity, 20);
                    // 在按钮的范围内
                    if (rawX > x && rawX < x + w && rawY > (y - margin_corner)
                            && rawY < y + h + margin_corner) {
                        //取消标志的改变
                        mRecord.audioInCancelArea(false);
                    } else {
                        mRecord.audioInCancelArea(true);
                    }
                    return true;
                default:
                    break;
            }
        }
        // Other events return false, so the views handle them normally.
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The real status bar height must be set before isNeedReduceStatusHeight runs, because
        // that check compares against twice this value.
        mStatusHeight = Utils.getStatusBarHeight(mActivity);
        checkKeyboardHeight(mMainView, isNeedReduceStatusHeight());
    }

    /**
     * 录音达到最长时间之后的回调
     */
    @Override
    public void outTimerListener() {
        // 计时器处理
        if (mIsTouchClick) {
            // Clearing the flag first means the later UP of the same press no longer reaches
            // audioMsgFactory, so the message is built only once.
            mIsTouchClick = false;
            this.audioMsgFactory();
        }
    }

    /**
     * 读取会话key及是否显示输入框
     */
    @Override
    public void setArguments(Bundle args) {
        // Overridden so that mKey and mShowInput are set as soon as the arguments arrive, before
        // onCreate. Missing values default to an empty key and a shown input.
        super.setArguments(args);
        if (args != null) {
            mKey = args.getString("key", "");
            mShowInput = args.getBoolean("show_input", true);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface IBackListener {
        void onBackClick();
    }

    public void setBackListener(IBackListener listener) {
        this.backListener = listener;
    }

    public static class MyHandler extends Handler {
        /**
         * The soft reference lets the fragment be collected while a delayed message is pending;
         * once the reference is cleared, the message does nothing.
         */
        private final SoftReference<InputFragment> inputFragmentSoftReference;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (inputFragmentSoftReference.get() == null) {
                return;
            }
            try {
                switch (msg.what) {
                    case HIDE_KEYBOARD:
                        // Acts only if the placeholder is still up: it hides it, returns the
                        // window to adjust-resize mode and clears the flag. Each field access
                        // calls get() again, and any exception is logged.
                        if (inputFragmentSoftReference.get().mKeyBoardLayoutShowing) {
                            inputFragmentSoftReference.get().displayKeyBoardSpace(false);
                            if (inputFragmentSoftReference.get().mActivity != null
                                    && inputFragmentSoftReference.get().mActivity.getWindow() != null) {
                                inputFragmentSoftReference.get().mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            }
                            inputFragmentSoftReference.get().mKeyBoardLayoutShowing = false;
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("InputFragment", "fragment had destroyed");
            }
        }

        /**
         * Private, so only this class creates the handler, bound to one fragment.
         */
        private MyHandler(InputFragment reference) {
            inputFragmentSoftReference = new SoftReference<>(reference);
        }
    }
}
