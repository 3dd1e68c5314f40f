// Stand-in for the maker's emotion-panel SDK (spswitch, not served by any registry). The SDK's
// emoticon pictures are not in this repository, so the panel offers a few emoticon names as text
// ("[微笑]" ...); a tap inserts the name at the cursor of the edit box, unless the click listener
// returns true (it took the click itself).
package com.baidu.spswitch.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class BDEmotionPanelManager {
    private static final String[] EMOTIONS = {
            "[微笑]", "[大笑]", "[汗]", "[滑稽]", "[坏笑]", "[大哭]", "[心]", "[赞同]", "[祈福]", "[惊讶]"
    };
    private static final int COLUMNS = 5;
    private static final BDEmotionPanelManager INSTANCE = new BDEmotionPanelManager();

    public interface OnEmotionClickListener {
        boolean onEmotionClick(View view, int position, String key, boolean pangu);
    }

    private OnEmotionClickListener listener;
    private WeakReference<ViewGroup> panel;

    public static BDEmotionPanelManager getInstance() {
        return INSTANCE;
    }

    public void setOnEmotionClickListener(OnEmotionClickListener listener) {
        this.listener = listener;
    }

    public void loadInnerEmotionPanel(Context context, ViewGroup panelRoot, EditText editText, boolean pangu) {
        if (context == null || panelRoot == null) {
            return;
        }
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        for (int i = 0; i < EMOTIONS.length; i++) {
            int position = i;
            String key = EMOTIONS[i];
            TextView item = new TextView(context);
            item.setText(key);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            item.setPadding(16, 24, 16, 24);
            item.setOnClickListener(v -> {
                if (listener != null && listener.onEmotionClick(v, position, key, pangu)) {
                    return;
                }
                if (editText != null) {
                    int start = Math.max(editText.getSelectionStart(), 0);
                    int end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), key);
                }
            });
            grid.addView(item);
        }
        panelRoot.removeAllViews();
        panelRoot.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel = new WeakReference<>(panelRoot);
    }

    /** Releases the panel and the click listener. */
    public void dismiss() {
        ViewGroup panelRoot = panel != null ? panel.get() : null;
        if (panelRoot != null) {
            panelRoot.removeAllViews();
        }
        panel = null;
        listener = null;
    }
}
