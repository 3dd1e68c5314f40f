// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central):
// the settings a TimePickerView is built from; a builder fills them in before building.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second are shown; only the date part is picked. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Initially selected date, and the selectable range (null: no limit). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String textContentTitle = "";
    public String textContentConfirm;
    public String textContentCancel;
    /** Colours; 0 keeps the layout's own. */
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle;
    /** Title text size in sp; 0 keeps the layout's own. */
    public int textSizeTitle;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
