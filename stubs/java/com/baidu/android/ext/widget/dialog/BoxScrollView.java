// Stand-in for the maker's dialog widget library (not served by any registry): the scroll view that
// holds a dialog's message.
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BoxScrollView extends ScrollView {

    public BoxScrollView(Context context) {
        super(context);
    }

    public BoxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
