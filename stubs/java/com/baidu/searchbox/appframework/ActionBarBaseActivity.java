// Stand-in for the maker's activity framework (not served by any registry): a BaseActivity whose
// content sits under a title bar (BdActionBar); its back button calls onActionBarBackPressed().
package com.baidu.searchbox.appframework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ActionBarBaseActivity extends BaseActivity {
    private BdActionBar actionBar;

    public BdActionBar getBdActionBar() {
        return actionBar;
    }

    public void setActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void onActionBarBackPressed() {
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BdActionBar(this, this::onActionBarBackPressed);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }
}
