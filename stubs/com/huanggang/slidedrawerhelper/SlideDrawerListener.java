/* Stand-in for SlideDrawerHelper (not served by any registry): told about a drawer's drags and its animated moves between heights. */
package com.huanggang.slidedrawerhelper;

import android.animation.Animator;
import android.animation.ValueAnimator;

public interface SlideDrawerListener {
    /** The helper starts in this state. */
    void init(SlideDrawerHelper.SlideParentHeight height);

    /** The finger moved the handle by this much since the drag began. */
    void onDragUpdate(int offsetX, int offsetY);

    /** An animated move to the height position (pixels; percent of the available height) starts. */
    void onSlideStart(int position, float percent, Animator animator);

    void onSlideUpdate(int position, float percent, ValueAnimator animator);

    /** The move ended; getSlideParentHeight() now tells the new state. */
    void onSlideEnd(int position, float percent, Animator animator);

    /** An extra animation to run with the move, or null. */
    Animator slideAttachAnim(int position, float percent, long duration);
}
