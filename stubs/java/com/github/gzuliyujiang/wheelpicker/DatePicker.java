// Stand-in for WheelPicker's DatePicker: hands on to android.app.DatePickerDialog within the range given.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DatePicker {
    private final Activity act;
    private final WheelLayout layout = new WheelLayout();
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        act = activity;
    }

    /**
     * Empty here, so no width is applied, whereas the library sets the width of its dialog body.
     */
    public void setBodyWidth(int width) {
    }

    public void setOnDatePickedListener(OnDatePickedListener l) {
        listener = l;
    }

    public WheelLayout getWheelLayout() {
        return layout;
    }

    /** Opens on today; the listener gets the month counted from 1. */
    public void show() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog d = new DatePickerDialog(act, (v, y, m, day) -> {
            if (listener != null) listener.onDatePicked(y, m + 1, day);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (layout.start != null) d.getDatePicker().setMinDate(layout.start.toTimeInMillis());
        if (layout.end != null) d.getDatePicker().setMaxDate(layout.end.toTimeInMillis());
        d.show();
    }

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    /** The picker's settings: only the range is kept, the dialog has its own mode and labels. */
    public static class WheelLayout {
        private DateEntity start, end;

        public void setDateMode(int mode) {
        }

        public void setDateLabel(String year, String month, String day) {
        }

        public void setRange(DateEntity startValue, DateEntity endValue) {
            start = startValue;
            end = endValue;
        }
    }
}
