// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central):
// receives the date chosen in a TimePickerView and the button that confirmed it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
