/* Stand-in for transferee (not served by any registry): shows "i/n" at the top of the viewer. */
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.style.IIndexIndicator;

public class NumberIndexIndicator implements IIndexIndicator {
    private TextView numberView;

    @Override
    public void attach(FrameLayout parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        numberView = new TextView(parent.getContext());
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = (int) (30 * density);
        parent.addView(numberView, lp);
    }

    @Override
    public void onShow(final ViewPager viewPager) {
        if (numberView == null || viewPager.getAdapter() == null) {
            return;
        }
        numberView.setVisibility(View.VISIBLE);
        final int count = viewPager.getAdapter().getCount();
        numberView.setText((viewPager.getCurrentItem() + 1) + "/" + count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                numberView.setText((position + 1) + "/" + count);
            }
        });
    }

    @Override
    public void onHide() {
        if (numberView != null) {
            numberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemove() {
        if (numberView != null && numberView.getParent() instanceof ViewGroup) {
            ((ViewGroup) numberView.getParent()).removeView(numberView);
        }
        numberView = null;
    }
}
