/* Stand-in for MPAndroidChart (not served by any registry): the key of colours under a chart, shown while enabled. */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
