/* Stand-in for Android-PickerView (not served by any registry): told each time the date shown by the time wheels changes. */
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
