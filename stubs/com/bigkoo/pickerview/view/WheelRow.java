/* Stand-in for Android-PickerView (not served by any registry): a row of NumberPicker wheels with two divider lines around the centre item. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class WheelRow extends LinearLayout {
    private final Paint dividerPaint = new Paint();
    private int textColor = 0xff2a2a2a;
    private float textSizePx;
    private float lineSpacingMultiplier = 1.6f;

    public WheelRow(Context context, int gravity, int textSizeSp) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(gravity);
        setWillNotDraw(false);
        dividerPaint.setColor(0xffd5d5d5);
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
    }

    /** A wheel styled like the others, taking an equal share of the width. */
    public NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setSelectionDividerHeight(0);
        wheel.setTextColor(textColor);
        wheel.setTextSize(textSizePx);
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return wheel;
    }

    /** Three items are shown; their spacing follows the text size and the multiplier. */
    public int rowHeight() {
        return (int) (3 * textSizePx * (1 + lineSpacingMultiplier));
    }

    public void setTextColorCenter(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((NumberPicker) getChildAt(i)).setTextColor(color);
        }
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        if (getLayoutParams() != null) {
            getLayoutParams().height = rowHeight();
            requestLayout();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float h = getHeight();
        canvas.drawLine(0, h / 3f, getWidth(), h / 3f, dividerPaint);
        canvas.drawLine(0, 2 * h / 3f, getWidth(), 2 * h / 3f, dividerPaint);
    }
}
