/* Stand-in for SlideDrawerHelper (not served by any registry): dragging a handle view resizes its drawer (the parent view, anchored at the bottom); on release the drawer animates to the nearest of its heights (min, medium, max: fractions of the space around it). */
package com.huanggang.slidedrawerhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlideDrawerHelper {
    public enum SlideParentHeight {
        MIN_HEIGHT, MEDIUM_HEIGHT, MAX_HEIGHT
    }

    private static final long DURATION = 250;

    private final View dragView;
    private final View slideParent;
    private final float[] percents;
    private final boolean removeMedium;
    private SlideParentHeight state;
    private SlideDrawerListener listener;
    private AnimatorSet running;
    private float downX;
    private float downY;
    private int downHeight;

    private SlideDrawerHelper(Builder builder) {
        dragView = builder.dragView;
        slideParent = builder.slideParent;
        percents = builder.percents;
        removeMedium = builder.removeMedium;
        state = builder.initState;
        dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDrag(event);
            }
        });
        slideParent.post(new Runnable() {
            @Override
            public void run() {
                setHeight(heightOf(state));
            }
        });
    }

    public void setSlideDrawerListener(SlideDrawerListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.init(state);
        }
    }

    public SlideParentHeight getSlideParentHeight() {
        return state;
    }

    /** Animates the drawer to this state. */
    public void setSlideParentHeightState(SlideParentHeight target) {
        if (target == SlideParentHeight.MEDIUM_HEIGHT && removeMedium) {
            target = SlideParentHeight.MAX_HEIGHT;
        }
        slideTo(target);
    }

    /** The space the drawer can take: its parent's height, else the screen's. */
    private int available() {
        if (slideParent.getParent() instanceof View) {
            int h = ((View) slideParent.getParent()).getHeight();
            if (h > 0) {
                return h;
            }
        }
        return slideParent.getResources().getDisplayMetrics().heightPixels;
    }

    private int heightOf(SlideParentHeight s) {
        return Math.round(available() * percents[s.ordinal()]);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = slideParent.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = height;
        slideParent.setLayoutParams(lp);
    }

    private int currentHeight() {
        ViewGroup.LayoutParams lp = slideParent.getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : slideParent.getHeight();
    }

    private boolean onDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (running != null) {
                    running.cancel();
                }
                downX = event.getRawX();
                downY = event.getRawY();
                downHeight = currentHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.round(event.getRawX() - downX);
                int dy = Math.round(event.getRawY() - downY);
                // Up makes the drawer taller.
                int height = downHeight - dy;
                height = Math.max(heightOf(SlideParentHeight.MIN_HEIGHT), Math.min(heightOf(SlideParentHeight.MAX_HEIGHT), height));
                setHeight(height);
                if (listener != null) {
                    listener.onDragUpdate(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slideTo(nearest(currentHeight()));
                return true;
            default:
                return true;
        }
    }

    private SlideParentHeight nearest(int height) {
        SlideParentHeight best = SlideParentHeight.MIN_HEIGHT;
        for (SlideParentHeight s : SlideParentHeight.values()) {
            if (s == SlideParentHeight.MEDIUM_HEIGHT && removeMedium) {
                continue;
            }
            if (Math.abs(heightOf(s) - height) < Math.abs(heightOf(best) - height)) {
                best = s;
            }
        }
        return best;
    }

    private void slideTo(final SlideParentHeight target) {
        if (running != null) {
            running.cancel();
        }
        final int to = heightOf(target);
        final float percent = percents[target.ordinal()];
        final ValueAnimator move = ValueAnimator.ofInt(currentHeight(), to);
        move.setDuration(DURATION);
        move.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
                if (listener != null) {
                    listener.onSlideUpdate(to, percent, animation);
                }
            }
        });
        final AnimatorSet set = new AnimatorSet();
        Animator extra = listener == null ? null : listener.slideAttachAnim(to, percent, DURATION);
        if (extra != null) {
            set.playTogether(move, extra);
        } else {
            set.play(move);
        }
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onSlideStart(to, percent, animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                state = target;
                if (listener != null) {
                    listener.onSlideEnd(to, percent, animation);
                }
            }
        });
        running = set;
        set.start();
    }

    public static class Builder {
        private final View dragView;
        private final View slideParent;
        private float[] percents = {0.1f, 0.5f, 0.9f};
        private SlideParentHeight initState = SlideParentHeight.MIN_HEIGHT;
        private boolean removeMedium;

        /** dragView is the handle; slideParent is the drawer whose height changes. */
        public Builder(View dragView, View slideParent) {
            this.dragView = dragView;
            this.slideParent = slideParent;
        }

        /** The min, medium and max heights, as fractions of the space the drawer sits in. */
        public Builder slidePercentThreshold(float min, float medium, float max) {
            percents = new float[]{min, medium, max};
            return this;
        }

        public Builder initHeightState(SlideParentHeight state) {
            initState = state;
            return this;
        }

        /** Leaves out the medium height: the drawer is either at min or at max. */
        public Builder removeMediumHeightState(boolean remove) {
            removeMedium = remove;
            return this;
        }

        public SlideDrawerHelper build() {
            return new SlideDrawerHelper(this);
        }
    }
}
