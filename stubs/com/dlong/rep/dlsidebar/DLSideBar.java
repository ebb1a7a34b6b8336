/* Stand-in for DLSideBar (not served by any registry): letters down the side (A-Z and #); touching one reports it to the listener. Subclasses may replace the letters. */
package com.dlong.rep.dlsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DLSideBar extends View {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    protected String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    protected int textColor = 0xff666666;
    protected int selectedColor = 0xff009aff;
    protected int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private OnTouchingLetterChangedListener listener;

    public DLSideBar(Context context) {
        this(context, null);
    }

    public DLSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String[] getLetters() {
        return letters;
    }

    /** Replaces the letters shown. */
    public void setLetters(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        choose = -1;
        requestLayout();
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = letters.length;
        if (n == 0) {
            return;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
        paint.setTextSize(Math.min(maxTextSize, cell * 0.8f));
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == choose ? selectedColor : textColor);
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(letters[i], x, centerY - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = letters.length;
        if (n == 0) {
            return false;
        }
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(n - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                if (index != choose) {
                    choose = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                }
                return true;
        }
    }
}
