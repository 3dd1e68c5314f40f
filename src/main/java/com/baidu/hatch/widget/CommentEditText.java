/*
 * Extends the app-compat edit text to count characters with each bracketed emotion token counted
 * as one, to paste clipboard text as emotion spans, and to route the back and delete keys to
 * optional listeners. A paste replaces the selection with spans parsed from the clipboard text,
 * then posts a write of that same text back to the clipboard; release cancels that pending write.
 * Soft-keyboard backspaces reach the delete listener because onCreateInputConnection wraps the
 * input connection in ZanyInputConnection, which turns a one-character delete into a DEL key
 * event.
 */
package com.baidu.hatch.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.WrappedClipboardManager;
import com.baidu.hatch.comment.R;
import com.baidu.spswitch.emotion.EmotionLoader;
import com.baidu.spswitch.emotion.EmotionType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论输入框，支持表情粘贴、删除键监听和返回键监听
 */
public class CommentEditText extends AppCompatEditText {
    private int mMaxSize = 200;
    /**
     * Count kept by onTextChanged, in which every emotion token counts as a single character.
     */
    private int textNumber;
    private BDCommitBackListener listener;
    /**
     * The pending clipboard restore posted by a paste, kept so that release can remove it from the
     * message queue.
     */
    private Runnable mEditRunnable;
    private TextSelectChangedListener selectedListener;
    private int mEmojiconSize;
    private OnPasteKeyEventListener mOnPasteKeyEventListener;
    private OnDelKeyEventListener delKeyEventListener;
    private WrappedClipboardManager mClipboardManager; // 剪贴板服务
    /**
     * Text read at the last handled paste and written back by restoreClipboard; it stays null
     * until a paste has been handled.
     */
    private String mTextInClipboard; // 当前剪贴板中的内容

    /**
     * This constructor does not call init, so no text is re-applied.
     */
    public CommentEditText(Context context) {
        super(context);
        mClipboardManager = WrappedClipboardManager.newInstance(getContext());
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
        mClipboardManager = WrappedClipboardManager.newInstance(getContext());
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
        mClipboardManager = WrappedClipboardManager.newInstance(getContext());
    }

    private void restoreClipboardLater() {
        restoreClipboard();
    }

    /**
     * 内容是否能够垂直滚动
     */
    private boolean canVerticalScroll() {
        // 滚动的距离
        int scrollY = getScrollY();
        // 控件内容的总高度
        int scrollHeight = getLayout().getHeight();
        // 控件实际显示的高度
        int scrollHeight1 = getHeight();
        // 控件内容总高度与实际显示高度的差值
        int scrollHeight2 = scrollHeight - scrollHeight1;
        if (scrollHeight2 == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollHeight2 - 1;
    }

    private void init(AttributeSet attrs, Context context) {
        // Setting the current text again runs it through setText, so onTextChanged recounts
        // textNumber for text that came from the attributes.
        setText(getText());
    }

    		public int getTextNumber() {
		return textNumber;
	}

	@Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        if (conn == null) {
            return null;
        }
        // Returns null whenever the platform gives no connection; otherwise every input-method
        // edit passes through the wrapper below.
        return new ZanyInputConnection(conn, true);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {


        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {

                // Back is caught before the input method sees it. With a listener set, the event
                // is consumed and the listener decides what happens; without one, the default
                // handling runs.
                case KeyEvent.KEYCODE_BACK:

                    if (listener != null) {
                        listener.back(this);
                        return true;
                    }

                    break;

            }

        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selectedListener != null) {
            selectedListener.selectChanged(selStart, selEnd);
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // 每个表情按一个字计数
        String str = text.toString();
        // Matches a "[" then one or more CJK ideographs or word characters, then "]".
        Pattern pattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+]");
        Matcher matcher = pattern.matcher(str);

        int size = 0;

        // The matcher scans the original string while str loses every copy of the found token, so
        // each occurrence is counted once. Example: "hi[心][心]" finds two matches and leaves "hi",
        // so textNumber = 2 + 2 = 4.
        while (matcher.find()) {
            size++;
            str = str.replace(matcher.group(), "");
        }

        textNumber = str.length() + size;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted. With empty clipboard text, or when parsing returns no span,
        // the default paste runs instead.
        if (id == android.R.id.paste) { // 粘贴事件，包括长按和toolbar
            CharSequence text = mClipboardManager.getText();
            if (text != null) {
                mTextInClipboard = text.toString(); // 拷贝内容
                SpannableString ss = EmotionLoader.getInstance()
                        .parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, getContext(), mTextInClipboard, this);

                // Clipboard text longer than 300 characters shows a toast and returns true, so
                // nothing is pasted.
                if (mTextInClipboard.length() > 300) {
                    UniversalToast.makeText(getContext(), R.string.comment_max_length).showToast();
                    return true;
                }

                int index = this.getSelectionStart();//获取光标所在位置
                int selEnd = this.getSelectionEnd();
                Editable edit = this.getEditableText();//获取EditText的文字
                if (ss != null) {
                    // Selection start may lie after its end, so min and max order the range. An
                    // empty selection turns into an insert at the cursor.
                    edit.replace(Math.min(index, selEnd), Math.max(index, selEnd), ss);//替换选中文字或在光标所在位置插入文字
                    // Writes the clipboard text back on the next message-loop pass after the edit.
                    post(mEditRunnable = () -> restoreClipboardLater());
                    return true;
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Call this when the view is torn down so that a pending clipboard write does not run.
        removeCallbacks(mEditRunnable);
        mEditRunnable = null;
    }

    /**
     * 恢复剪贴板内容
     */
    public void restoreClipboard() {
        mClipboardManager.setText(mTextInClipboard);
    }

    public void setBackListener(BDCommitBackListener listener) {
        this.listener = listener;
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public void setEmojiconSize(int emojiconSize) {
        mEmojiconSize = emojiconSize;
    }

    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    public void setPasteKeyEventListener(OnPasteKeyEventListener onPasteKeyEventListener) {
        this.mOnPasteKeyEventListener = onPasteKeyEventListener;
    }

    public void setSelectListener(TextSelectChangedListener listener) {
        this.selectedListener = listener;
    }

    public interface BDCommitBackListener {
        public void back(EditText edittext);
    }

    public interface TextNumbersChangedListener {
        public void back();

        public void addChanged(int textNumbers);

        public void reduceChanged(int textNumbers);
    }

    public interface TextSelectChangedListener {

        public void selectChanged(int selStart, int selEnd);

    }

    public interface OnPasteKeyEventListener {

        void onPasteClick();
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    public class ZanyInputConnection extends InputConnectionWrapper {
        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * 监听退格键，转为删除按键事件发送
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A (1, 0) request is a single backspace. It is replayed as DEL down and up through
            // sendKeyEvent so the delete listener sees it. Because of the short-circuit, the up
            // event is sent only when the down event returned true.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean ret;
            // 监听删除key消息
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null) {
                    delKeyEventListener.onDeleteClick();
                    ret = true;
                } else {
                    ret = super.sendKeyEvent(event);
                }
            } else {
                ret = super.sendKeyEvent(event);
            }
            return ret;
        }
    }
}
