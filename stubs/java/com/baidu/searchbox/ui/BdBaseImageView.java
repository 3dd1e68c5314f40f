// Stand-in for the maker's searchbox UI library (not served by any registry): its base image view.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BdBaseImageView extends ImageView {

    public BdBaseImageView(Context context) {
        super(context);
    }

    public BdBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
