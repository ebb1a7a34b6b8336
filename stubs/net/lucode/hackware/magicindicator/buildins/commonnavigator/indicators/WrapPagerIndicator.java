/* Stand-in for MagicIndicator (not served by any registry): a filled rounded box around the selected title's text that slides with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The paddings are fixed at 10 dp and 6 dp here, with no setters. MagicIndicator's
 * WrapPagerIndicator offers setHorizontalPadding and setVerticalPadding.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int fillColor;
    private final int horizontalPadding;
    private final int verticalPadding;
    private int position;
    private float positionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (10 * density);
        verticalPadding = (int) (6 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        int i = Math.min(Math.max(position, 0), last);
        PositionData current = positions.get(i);
        PositionData target = positions.get(Math.min(i + 1, last));
        float f = position > last ? 0f : positionOffset;
        float left = current.contentLeft + (target.contentLeft - current.contentLeft) * f - horizontalPadding;
        float right = current.contentRight + (target.contentRight - current.contentRight) * f + horizontalPadding;
        float top = current.contentTop - verticalPadding;
        float bottom = current.contentBottom + verticalPadding;
        rect.set(left, top, right, bottom);
        paint.setColor(fillColor);
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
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
