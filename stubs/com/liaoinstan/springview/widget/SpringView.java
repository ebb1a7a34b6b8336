/* Stand-in for SpringView (not served by any registry): wraps its one child; pulling down at the top refreshes, pulling up at the end loads more, with an optional header and footer view. */
package com.liaoinstan.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

import java.util.ArrayDeque;

/**
 * This stub always moves the content together with the header and footer and allows both pulls;
 * SpringView itself also has setType and setGive to choose overlap or follow and which pulls are
 * allowed.
 */
public class SpringView extends FrameLayout {
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer does: give its view and follow the drag. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** How far the content must be pulled for a release to refresh or load. */
        default int getDragLimitHeight(View rootView) {
            return rootView.getMeasuredHeight();
        }

        /** A drag starts. */
        default void onPreDrag(View rootView) {
        }

        /** The content moved; dy is the current pull distance in pixels. */
        default void onDropAnim(View rootView, int dy) {
        }

        /** The drag crossed the limit: upORdown is false when it went past it, true when it came back under it. */
        default void onLimitDes(View rootView, boolean upORdown) {
        }

        /** Refreshing or loading starts. */
        default void onStartAnim() {
        }

        /** Refreshing or loading ended and the view springs back. */
        default void onFinishAnim() {
        }
    }

    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    private final int touchSlop;
    private final int defaultLimit;
    private View contentView;
    private BaseHeader header;
    private View headerView;
    private BaseFooter footer;
    private View footerView;
    private OnFreshListener listener;
    private boolean enable = true;
    private int state = IDLE;
    /** Pull distance: positive when pulled down, negative when pulled up. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean pastLimit;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultLimit = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                return;
            }
        }
    }

    public OnFreshListener getListener() {
        return listener;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header == null ? null : header.getView(LayoutInflater.from(getContext()), this);
        if (headerView != null) {
            addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        requestLayout();
    }

    public BaseFooter getFooter() {
        return footer;
    }

    public void setFooter(BaseFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer == null ? null : footer.getView(LayoutInflater.from(getContext()), this);
        if (footerView != null) {
            addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        requestLayout();
    }

    public boolean getEnable() {
        return enable;
    }

    /** When false, pulling does nothing. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && child != headerView && child != footerView) {
            contentView = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private int headerLimit() {
        if (header != null && headerView != null && headerView.getMeasuredHeight() > 0) {
            return Math.max(1, header.getDragLimitHeight(headerView));
        }
        return defaultLimit;
    }

    private int footerLimit() {
        if (footer != null && footerView != null && footerView.getMeasuredHeight() > 0) {
            return Math.max(1, footer.getDragLimitHeight(footerView));
        }
        return defaultLimit;
    }

    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset - headerView.getHeight());
        }
        if (footerView != null) {
            footerView.setTranslationY(offset + footerView.getHeight());
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        applyOffset();
        if (offset > 0 && header != null && headerView != null) {
            header.onDropAnim(headerView, offset);
        } else if (offset < 0 && footer != null && footerView != null) {
            footer.onDropAnim(footerView, -offset);
        }
    }

    /** The view that decides whether the content is at its top or end: the first scrolling view inside. */
    private View scrollTarget() {
        if (contentView == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(contentView);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() == View.VISIBLE && (v instanceof RecyclerView || v instanceof AbsListView
                    || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof WebView)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return contentView;
    }

    private boolean canPullDown() {
        View target = scrollTarget();
        return target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = scrollTarget();
        return target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || state == REFRESHING || state == LOADING || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop / 2f && canPullDown()) || (dy < -touchSlop / 2f && canPullUp())) {
                    startDrag(ev.getY());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(float y) {
        cancelAnimation();
        state = DRAGGING;
        lastY = y;
        pastLimit = false;
        if (header != null && headerView != null) {
            header.onPreDrag(headerView);
        }
        if (footer != null && footerView != null) {
            footer.onPreDrag(footerView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != DRAGGING) {
            // Let a touch on empty space start a pull as well.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && enable && state == IDLE && contentView != null) {
                downY = ev.getY();
                lastY = downY;
                return true;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && enable && state == IDLE) {
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    startDrag(ev.getY());
                }
            }
            return state == DRAGGING || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Half of the finger's travel, so the pull feels springy.
                int next = offset + (int) ((y - lastY) / 2);
                lastY = y;
                if (offset >= 0 && next < 0 && !canPullUp()) {
                    next = 0;
                }
                if (offset <= 0 && next > 0 && !canPullDown()) {
                    next = 0;
                }
                moveTo(next);
                checkLimit();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void checkLimit() {
        boolean past = offset > 0 ? offset >= headerLimit() : offset < 0 && -offset >= footerLimit();
        if (past == pastLimit) {
            return;
        }
        pastLimit = past;
        if (offset > 0 && header != null && headerView != null) {
            header.onLimitDes(headerView, !past);
        } else if (offset < 0 && footer != null && footerView != null) {
            footer.onLimitDes(footerView, !past);
        }
    }

    private void release() {
        if (offset > 0 && offset >= headerLimit()) {
            startRefresh();
        } else if (offset < 0 && -offset >= footerLimit()) {
            state = LOADING;
            animateTo(-footerLimit(), null);
            if (footer != null) {
                footer.onStartAnim();
            }
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            state = IDLE;
            animateTo(0, null);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        animateTo(headerLimit(), null);
        if (header != null) {
            header.onStartAnim();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Shows the header as if pulled and calls onRefresh. */
    public void callFresh() {
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        if (header != null && headerView != null) {
            header.onPreDrag(headerView);
        }
        startRefresh();
    }

    /** Ends refreshing or loading: the content springs back. */
    public void onFinishFreshAndLoad() {
        final int ended = state;
        state = IDLE;
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ended == REFRESHING && header != null) {
                    header.onFinishAnim();
                } else if (ended == LOADING && footer != null) {
                    footer.onFinishAnim();
                }
            }
        });
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(int target, Animator.AnimatorListener endListener) {
        cancelAnimation();
        if (offset == target) {
            if (endListener != null) {
                endListener.onAnimationEnd(null);
            }
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        if (endListener != null) {
            animator.addListener(endListener);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
