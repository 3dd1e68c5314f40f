// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central):
// a bottom dialog with a title bar (cancel, title, submit) over a platform DatePicker; submit
// hands the picked date (at 00:00 local time) to the options' OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView implements View.OnClickListener {
    protected PickerOptions mPickerOptions;
    private final View mContentView;
    private final DatePicker mDatePicker;
    private final Dialog mDialog;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        Button submit = (Button) findViewById(R.id.btnSubmit);
        Button cancel = (Button) findViewById(R.id.btnCancel);
        title.setText(pickerOptions.textContentTitle);
        if (pickerOptions.textContentConfirm != null) {
            submit.setText(pickerOptions.textContentConfirm);
        }
        if (pickerOptions.textContentCancel != null) {
            cancel.setText(pickerOptions.textContentCancel);
        }
        if (pickerOptions.textColorTitle != 0) {
            title.setTextColor(pickerOptions.textColorTitle);
        }
        if (pickerOptions.textColorConfirm != 0) {
            submit.setTextColor(pickerOptions.textColorConfirm);
        }
        if (pickerOptions.textColorCancel != 0) {
            cancel.setTextColor(pickerOptions.textColorCancel);
        }
        if (pickerOptions.bgColorTitle != 0) {
            findViewById(R.id.rv_topbar).setBackgroundColor(pickerOptions.bgColorTitle);
        }
        if (pickerOptions.textSizeTitle != 0) {
            title.setTextSize(pickerOptions.textSizeTitle);
        }
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // This stub shows a platform DatePicker where Android-PickerView builds its own wheel
        // views, and it does not read pickerOptions.type, so no hour, minute or second column can
        // appear, whatever the options ask for.
        mDatePicker = (DatePicker) findViewById(R.id.timepicker);
        if (pickerOptions.startDate != null) {
            mDatePicker.setMinDate(pickerOptions.startDate.getTimeInMillis());
        }
        if (pickerOptions.endDate != null) {
            mDatePicker.setMaxDate(pickerOptions.endDate.getTimeInMillis());
        }
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        // This stub always opens a Dialog at the bottom of the screen, whereas the library by
        // default adds its view to the activity's decor view and uses a dialog only when asked to.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public Date getSelectedDate() {
        return new GregorianCalendar(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth())
                .getTime();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getSelectedDate(), v);
        }
        dismiss();
    }
}
