/*
 * Stand-in for OptionsPickerView (com.bigkoo.pickerview): a dialog with one wheel of options;
 * submit hands the listener the chosen index (the app uses one level only, so the second and
 * third indexes are 0).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Sets the options; the app passes no second or third level. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items = options1Items == null ? new ArrayList<T>() : options1Items;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker wheel = new NumberPicker(context);
        int n = items.size();
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, n - 1));
        if (n > 0) {
            String[] labels = new String[n];
            for (int i = 0; i < n; i++)
                labels[i] = String.valueOf(items.get(i));
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(builder.selectOption);
        // NumberPicker.setTextSize exists only from API 29, so below that setContentTextSize has
        // no effect here, unlike the library's wheel.
        if (Build.VERSION.SDK_INT >= 29)
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                    context.getResources().getDisplayMetrics()));
        builder.dialog.show(context, wheel, new Runnable() {
            @Override
            public void run() {
                builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private int contentSize = 18;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        // option text size (sp)
        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        // title colour
        public Builder setTitleColor(int color) {
            dialog.titleColor = color;
            return this;
        }

        // index selected when the dialog opens
        public Builder setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }

    }
}
