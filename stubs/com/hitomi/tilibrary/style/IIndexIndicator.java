/* Stand-in for transferee (not served by any registry): shows which image of how many the viewer is on. */
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface IIndexIndicator {
    /** Adds the indicator's view to the viewer. */
    void attach(FrameLayout parent);

    /** The viewer is shown with this pager. */
    void onShow(ViewPager viewPager);

    void onHide();

    void onRemove();
}
