/* Stand-in for MPAndroidChart (not served by any registry): a View that draws its PieData as slices in the data set's colours, optionally with a hole, labels, values, legend and description, and turns by drag while rotation is enabled. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private final float density;
    private Description description = new Description();
    private PieData data;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private boolean dragDeceleration = true;
    private float rotationAngle = 270f;
    private float lastTouchAngle;
    private float angularVelocity;
    private long lastMoveTime;
    private ValueAnimator decelerator;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Redraws after the data changed (call the data's notifyDataChanged first). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Null draws no description. */
    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Whether the pie keeps turning, slowing down, after a drag is released. */
    public void setDragDecelerationEnabled(boolean enabled) {
        dragDeceleration = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float legendHeight = legend.isEnabled() ? 20 * density : 0f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet set = data == null ? null : data.getDataSet();
        float sum = data == null ? 0f : data.getYValueSum();
        // With null data or a zero sum, no slices, hole, legend or text are drawn here, unlike
        // MPAndroidChart, which draws its no-data text ("No chart data available." by default) in
        // that case.
        if (set != null && sum > 0f) {
            List<PieEntry> entries = set.getValues();
            float angle = rotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                float value = e == null ? 0f : Math.max(0f, e.getValue());
                float sweep = value / sum * 360f;
                if (sweep > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    canvas.drawArc(oval, angle, sweep, true, slicePaint);
                    drawSliceTexts(canvas, set, e, angle + sweep / 2f, cx, cy, radius);
                }
                angle += sweep;
            }
            // Only the white hole at 50% of the radius is drawn; MPAndroidChart by default also
            // draws a half-transparent circle at 55% of the radius around the hole, which this
            // stub leaves out.
            if (drawHole) {
                slicePaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius * 0.5f, slicePaint);
            }
            if (legend.isEnabled()) {
                drawLegend(canvas, set);
            }
        }
        if (description != null && description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 5 * density,
                    getHeight() - getPaddingBottom() - 5 * density, textPaint);
        }
    }

    /**
     * MPAndroidChart draws the value and the entry label as separate texts, formats the value
     * through a value formatter and colours it with the data set's value colour (black by
     * default); here label and raw String.valueOf value are joined on one line and both drawn
     * white.
     */
    private void drawSliceTexts(Canvas canvas, PieDataSet set, PieEntry e, float midAngle, float cx, float cy, float radius) {
        String text = null;
        if (drawEntryLabels && e.getLabel() != null) {
            text = e.getLabel();
        }
        if (set.isDrawValuesEnabled()) {
            String value = String.valueOf(e.getValue());
            text = text == null ? value : text + " " + value;
        }
        if (text == null) {
            return;
        }
        float r = drawHole ? radius * 0.75f : radius * 0.6f;
        double rad = Math.toRadians(midAngle);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)) - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float box = 8 * density;
        float x = getPaddingLeft() + 5 * density;
        float y = getHeight() - getPaddingBottom() - 6 * density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        List<PieEntry> entries = set.getValues();
        boolean labelled = false;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) != null && entries.get(i).getLabel() != null) {
                labelled = true;
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - box, x + box, y, slicePaint);
                x += box + 4 * density;
                canvas.drawText(entries.get(i).getLabel(), x, y, textPaint);
                x += textPaint.measureText(entries.get(i).getLabel()) + 10 * density;
            }
        }
        if (!labelled && set.getLabel() != null) {
            slicePaint.setColor(set.getColor(0));
            canvas.drawRect(x, y - box, x + box, y, slicePaint);
            canvas.drawText(set.getLabel(), x + box + 4 * density, y, textPaint);
        }
    }

    private float touchAngle(float x, float y) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps never highlight a slice here, whereas MPAndroidChart has highlight-per-tap on by
        // default and marks the touched slice.
        if (!rotationEnabled) {
            return super.onTouchEvent(event);
        }
        float angle = touchAngle(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (decelerator != null) {
                    decelerator.cancel();
                }
                lastTouchAngle = angle;
                angularVelocity = 0f;
                lastMoveTime = event.getEventTime();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = angle - lastTouchAngle;
                if (delta > 180f) {
                    delta -= 360f;
                } else if (delta < -180f) {
                    delta += 360f;
                }
                long dt = Math.max(1, event.getEventTime() - lastMoveTime);
                angularVelocity = delta / dt;
                lastMoveTime = event.getEventTime();
                lastTouchAngle = angle;
                rotationAngle = (rotationAngle + delta) % 360f;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDeceleration && Math.abs(angularVelocity) > 0.05f) {
                    final float start = rotationAngle;
                    final float travel = angularVelocity * 400f;
                    decelerator = ValueAnimator.ofFloat(0f, 1f);
                    decelerator.setDuration(800);
                    decelerator.setInterpolator(new DecelerateInterpolator());
                    decelerator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            rotationAngle = (start + travel * (Float) animation.getAnimatedValue()) % 360f;
                            invalidate();
                        }
                    });
                    decelerator.start();
                }
                return true;
            default:
                return true;
        }
    }
}
