/*
 * A RelativeLayout that keeps only the bottom system window inset and discards the top, left and
 * right ones when fitting system windows. Both the legacy Rect callback and the WindowInsets
 * callback apply the same rule, so the layout is padded only at the bottom.
 */
package com.quavaren.ajzxdoc.customview.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class CustomRelative extends RelativeLayout {

    public CustomRelative(Context context) {
        super(context);
    }

    public CustomRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomRelative(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Zeroes the left, top and right fields of the Rect in place; the bottom value reaches the
     * default handling unchanged.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // 清除顶部和左右的insets值,只保留底部
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;

        }
        return super.fitSystemWindows(insets);
    }

    @TargetApi(20)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // replaceSystemWindowInsets produces insets with only the bottom side kept; below API
            // 19 the default handling is not called.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        } else {
            return insets;
        }
    }
}
