/* Stand-in for AndRatingBar (not served by any registry): draws numStars stars, filled up to the rating; touching sets the rating unless it is an indicator. Reads android:numStars, android:rating, android:stepSize and android:isIndicator from the layout. */
package per.wsj.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extends View, not RatingBar as AndRatingBar does, so it has no OnRatingBarChangeListener or
 * other RatingBar methods. Only getRating, setRating, getNumStars and setNumStars are offered.
 */
public class AndRatingBar extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean indicator;
    /**
     * The star colours are fixed here, while AndRatingBar reads them from its own layout
     * attributes.
     */
    private int starColor = 0xffffbc00;
    private int emptyColor = 0xffdddddd;

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            numStars = attrs.getAttributeIntValue(ANDROID_NS, "numStars", numStars);
            rating = attrs.getAttributeFloatValue(ANDROID_NS, "rating", rating);
            stepSize = attrs.getAttributeFloatValue(ANDROID_NS, "stepSize", stepSize);
            indicator = attrs.getAttributeBooleanValue(ANDROID_NS, "isIndicator", indicator);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numStars));
        invalidate();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(0, numStars);
        rating = Math.min(rating, this.numStars);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (18 * density);
        int gap = (int) (4 * density);
        int w = getPaddingLeft() + getPaddingRight() + numStars * starSize + Math.max(0, numStars - 1) * gap;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Size of one star and the gap after it, fitted to the view. */
    private float cellWidth() {
        return numStars == 0 ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) numStars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float size = Math.min(cell * 0.85f, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < numStars; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, size / 2f);
            paint.setColor(emptyColor);
            canvas.drawPath(star, paint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * fill, cy + size / 2f);
                paint.setColor(starColor);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.45f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || numStars == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float raw = (event.getX() - getPaddingLeft()) / cellWidth();
                float step = stepSize > 0 ? stepSize : 1f;
                setRating((float) Math.ceil(raw / step) * step);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return true;
        }
    }
}
