/* Stand-in for Android-PickerView (not served by any registry): a date/time picker; OK hands the picked Date to the OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheelTime = new WheelTime(wheelParent, options.type, options.textGravity, options.textSizeContent);
        String[] l = options.labels;
        wheelTime.setLabels(l[0], l[1], l[2], l[3], l[4], l[5]);
        wheelTime.setRangDate(options.startDate, options.endDate);
        wheelTime.setTextColorCenter(options.textColorCenter);
        wheelTime.setDividerColor(options.dividerColor);
        wheelTime.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        setDate(options.date);
    }

    @Override
    protected String wheelContainerIdName() {
        return "timepicker";
    }

    /** Shows this date (now when null). */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /** Hands the date the wheels show to the listener, as OK does. */
    public void returnData() {
        returnData(rootView);
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(wheelTime.getDate(), v);
        }
    }
}
