// Stand-in for the maker's activity framework (not served by any registry): the title bar of an
// ActionBarBaseActivity, with a back button, a centred title (id title_text_center) and a right menu
// button (id titlebar_right_menu).
package com.baidu.searchbox.appframework;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.upup.R;

public class BdActionBar extends FrameLayout {
    private final ImageView back;
    private final TextView title;
    private final ImageView rightMenu;

    public BdActionBar(Context context, Runnable onBack) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        back = new ImageView(context);
        back.setImageResource(R.drawable.ic_black_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> onBack.run());
        addView(back, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setId(R.id.title_text_center);
        title.setTextColor(0xFF000000);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightMenu = new ImageView(context);
        rightMenu.setId(R.id.titlebar_right_menu);
        rightMenu.setScaleType(ImageView.ScaleType.CENTER);
        rightMenu.setVisibility(GONE);
        addView(rightMenu, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(height);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleBarTitleSize(int px) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLeftFirstViewVisibility(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightMenuVisibility(int visibility) {
        rightMenu.setVisibility(visibility);
    }

    public void setRightMenuImageSrc(int resId) {
        rightMenu.setImageResource(resId);
    }
}
