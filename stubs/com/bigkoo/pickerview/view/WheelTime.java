/* Stand-in for Android-PickerView (not served by any registry): NumberPicker wheels for year, month, day, hour, minute and second, kept inside a date range. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Each wheel here is a platform NumberPicker, whereas Android-PickerView draws its wheels with its
 * own WheelView widget, so wheel look and scrolling differ from the library.
 */
public class WheelTime {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final View view;
    private final boolean[] type;
    private final WheelRow row;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels = {"", "", "", "", "", ""};
    private Calendar start;
    private Calendar end;
    private Calendar current = Calendar.getInstance();
    private boolean cyclic;
    private ISelectTimeCallback callback;

    /**
     * Puts the wheels into view (a ViewGroup). type says which of year, month, day, hour, minute,
     * second get a wheel; gravity places them in their row; textSize is in sp.
     */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.view = view;
        this.type = type;
        row = new WheelRow(view.getContext(), gravity, textSize);
        for (int i = 0; i < 6; i++) {
            if (i < type.length && type[i]) {
                wheels[i] = row.addWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        readWheels();
                    }
                });
            }
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row.rowHeight()));
        }
        start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        end = Calendar.getInstance();
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        end.set(Calendar.MILLISECOND, 999);
        clampAndRefresh();
    }

    public View getView() {
        return view;
    }

    /** Texts put after the numbers, e.g. "年", "月", "日", "时", "分", "秒". */
    public void setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        String[] given = {year, month, day, hours, mins, seconds};
        for (int i = 0; i < 6; i++) {
            labels[i] = given[i] == null ? "" : given[i];
        }
        refresh();
    }

    /** Limits the dates; a null bound keeps the default (1900-01-01 or 2100-12-31). */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start = (Calendar) startDate.clone();
        }
        if (endDate != null) {
            end = (Calendar) endDate.clone();
        }
        if (end.before(start)) {
            end = (Calendar) start.clone();
        }
        clampAndRefresh();
    }

    /** Shows the date; month is 0-based as in Calendar. */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), current.get(Calendar.SECOND));
    }

    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1, hour, minute, second);
        c.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(day, 1), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current = c;
        clampAndRefresh();
        if (callback != null) {
            callback.onTimeSelectChanged();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker wheel : wheels) {
            if (wheel != null) {
                wheel.setWrapSelectorWheel(cyclic);
            }
        }
    }

    public void setTextColorCenter(int color) {
        row.setTextColorCenter(color);
    }

    public void setDividerColor(int color) {
        row.setDividerColor(color);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        row.setLineSpacingMultiplier(multiplier);
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        this.callback = callback;
    }

    public Date getDate() {
        return current.getTime();
    }

    /** The shown date as "yyyy-MM-dd", followed by " HH:mm:ss" when a time wheel is shown. */
    public String getTime() {
        // The library's getTime always appends hour, minute and second and writes the numbers
        // without zero padding, while this stub pads to "yyyy-MM-dd" and adds " HH:mm:ss" only
        // when an hour, minute or second wheel exists.
        String date = String.format(Locale.US, "%04d-%02d-%02d", current.get(Calendar.YEAR),
                current.get(Calendar.MONTH) + 1, current.get(Calendar.DAY_OF_MONTH));
        if (shown(3) || shown(4) || shown(5)) {
            return date + String.format(Locale.US, " %02d:%02d:%02d", current.get(Calendar.HOUR_OF_DAY),
                    current.get(Calendar.MINUTE), current.get(Calendar.SECOND));
        }
        return date;
    }

    private boolean shown(int i) {
        return wheels[i] != null;
    }

    /** Builds the date from the wheels (a day past the month's end becomes its last day). */
    private void readWheels() {
        Calendar c = (Calendar) current.clone();
        int day = shown(2) ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (shown(0)) {
            c.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (shown(1)) {
            c.set(Calendar.MONTH, wheels[1].getValue());
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (shown(i)) {
                c.set(FIELDS[i], wheels[i].getValue());
            }
        }
        current = c;
        clampAndRefresh();
        if (callback != null) {
            callback.onTimeSelectChanged();
        }
    }

    private void clampAndRefresh() {
        if (current.before(start)) {
            current = (Calendar) start.clone();
        } else if (current.after(end)) {
            current = (Calendar) end.clone();
        }
        refresh();
    }

    /** Sets each wheel's range (narrowed at the range's ends) and value from the current date. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (i == 0) {
                min = start.get(field);
                max = end.get(field);
            }
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = current.get(field);
            if (wheels[i] != null) {
                setRange(wheels[i], min, Math.max(min, max), value, labels[i], field == Calendar.MONTH ? 1 : 0);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    private void setRange(NumberPicker wheel, int min, int max, int value, String label, int shownOffset) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        String[] shown = new String[max - min + 1];
        for (int k = 0; k < shown.length; k++) {
            shown[k] = (min + k + shownOffset) + label;
        }
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.min(Math.max(value, min), max));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
