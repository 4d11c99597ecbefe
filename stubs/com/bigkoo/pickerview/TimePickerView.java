/*
 * Stand-in for TimePickerView (com.bigkoo.pickerview): a dialog with one wheel per field that
 * setType shows (year, month, day, hour, minute, second); submit hands the listener the Date,
 * the fields not shown kept from the set date, the day kept inside the range date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Builder builder;
    private Calendar date;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        this.date = builder.date;
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : date;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i])
                continue;
            NumberPicker p = new NumberPicker(context);
            // Only the year wheel is narrowed by the range; month and day keep their full spans,
            // and a day outside the range is pulled back on submit by keepDay. The library's
            // wheels stop at the range instead.
            p.setMinValue(i == 0 && builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : MIN[i]);
            p.setMaxValue(i == 0 && builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : MAX[i]);
            // Calendar months start at 0, the wheel at 1
            p.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels.addView(p);
            pickers[i] = p;
        }
        builder.dialog.show(context, wheels, new Runnable() {
            @Override
            public void run() {
                builder.listener.onTimeSelect(picked(pickers).getTime(), null);
            }
        });
    }

    private Calendar picked(NumberPicker[] pickers) {
        Calendar c = (Calendar) date.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++)
            if (i != 2 && pickers[i] != null)
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        // The day wheel always offers 1 to 31, so 31 picked in April becomes 30 here, where the
        // library's day wheel shrinks to the month's length.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (builder.type[0] || builder.type[1] || builder.type[2]) {
            keepDay(c, builder.startDate, false);
            keepDay(c, builder.endDate, true);
        }
        return c;
    }

    // moves c to the bound's day when its day lies after (or before) it
    private static void keepDay(Calendar c, Calendar bound, boolean after) {
        if (bound == null)
            return;
        Calendar day = (Calendar) c.clone();
        day.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
        if (after ? c.after(day) : c.before(day))
            c.setTimeInMillis(day.getTimeInMillis());
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date = Calendar.getInstance();
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        // title text
        public Builder setTitleText(String title) {
            dialog.title = title;
            return this;
        }

        // cancel button colour
        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        // submit button colour
        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        // background colour
        public Builder setBgColor(int color) {
            dialog.bgColor = color;
            return this;
        }

        // button text size (sp)
        public Builder setSubCalSize(int size) {
            dialog.buttonSize = size;
            return this;
        }

        // title colour
        public Builder setTitleColor(int color) {
            dialog.titleColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date == null ? Calendar.getInstance() : date;
            return this;
        }

        /** Limits the day that can be picked; null leaves that side open. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
