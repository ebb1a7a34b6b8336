/* Stand-in for Android-PickerView (not served by any registry): a one-wheel picker over a list; OK hands the picked index to the OnOptionsSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelRow row;
    private final NumberPicker wheel;
    private List<? extends T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        row = new WheelRow(context, Gravity.CENTER, options.textSizeContent);
        wheel = row.addWheel();
        row.setTextColorCenter(options.textColorCenter);
        row.setDividerColor(options.dividerColor);
        row.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheelParent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row.rowHeight()));
        setPicker(items);
    }

    @Override
    protected String wheelContainerIdName() {
        return "optionspicker";
    }

    /** The items to pick from, shown by toString(). */
    public void setPicker(List<? extends T> optionsItems) {
        items = optionsItems != null ? optionsItems : new ArrayList<T>();
        String[] shown = new String[Math.max(1, items.size())];
        shown[0] = "";
        for (int i = 0; i < items.size(); i++) {
            shown[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(false);
        setSelectOptions(options.option1);
    }

    /** Shows the item at this index (a negative or too large index is clamped). */
    public void setSelectOptions(int option1) {
        options.option1 = option1;
        wheel.setValue(Math.min(Math.max(option1, 0), wheel.getMaxValue()));
    }

    /** Hands the index the wheel shows to the listener, as OK does. */
    public void returnData() {
        returnData(rootView);
    }

    @Override
    protected void returnData(View v) {
        // With nothing to pick there is no index to report.
        if (options.optionsSelectListener != null && !items.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
