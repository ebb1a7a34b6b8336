/* Stand-in for MagicIndicator (not served by any registry): a line under the selected title that slides with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth long, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** One colour, or one per title (blended while the pager moves between them). */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    private float lineLeft(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.contentLeft + xOffset;
            case MODE_EXACTLY:
                return p.left + (p.width() - lineWidth) / 2f;
            default:
                return p.left + xOffset;
        }
    }

    private float lineRight(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.contentRight - xOffset;
            case MODE_EXACTLY:
                return p.left + (p.width() + lineWidth) / 2f;
            default:
                return p.right - xOffset;
        }
    }

    private int colorAt(int index) {
        // The index is clamped to the last colour, so with colours {A, B} and three titles the
        // third title gets B, whereas the library cycles by Math.abs(index) % colors.size() and
        // would give it A.
        return colors.get(Math.min(Math.max(index, 0), colors.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || colors.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        int i = Math.min(Math.max(position, 0), last);
        int next = Math.min(i + 1, last);
        PositionData current = positions.get(i);
        PositionData target = positions.get(next);
        float f = position > last ? 0f : positionOffset;
        // Both ends of the line move linearly with the offset here; the library also lets start
        // and end interpolators shape this motion, which defaults to linear.
        float left = lineLeft(current) + (lineLeft(target) - lineLeft(current)) * f;
        float right = lineRight(current) + (lineRight(target) - lineRight(current)) * f;
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        paint.setColor((Integer) evaluator.evaluate(f, colorAt(i), colorAt(next)));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
