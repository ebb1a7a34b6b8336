/*
 * Floats a two-button bar over the activity as an application-level window, lets the user drag it
 * and snaps it to the nearer side on release, and reports taps to an OnChangeClick callback as
 * last() or next(). The button touch listeners record the press position in firstX/firstY and mark
 * which button was pressed in leftRight. onTouchEvent moves the window with raw screen coordinates
 * and, on release, compares against that recorded press to choose last() or next(). The
 * constructor adds the view to the window hidden, show/hide only toggle visibility, and destory
 * removes it. callBack is called without a null check, so it must be set before any button is
 * touched.
 */
package com.quavaren.ajzxdoc.customview.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavaren.ajzxdoc.R;
import com.quavaren.ajzxdoc.utils.Utils;

/**
 * 漂浮窗，切换上一个/下一个
 */
public class ChangeRemoteView extends RelativeLayout {

    private WindowManager wm;
    public TextView btNext, btLast;
    private boolean isScroll;
    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    private WindowManager.LayoutParams wmParams;
    private float firstX, firstY, secX, secY;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;
    private int screenWidth, screenHeight;
    private int dpi;
    /**
     * Starts as RIGHT, so a release before either button has been pressed is routed to last().
     */
    private int leftRight = RIGHT;

    private OnChangeClick callBack;

    public OnChangeClick getCallBack() {
        return callBack;
    }

    public void setCallBack(OnChangeClick callBack) {
        this.callBack = callBack;
    }

    public ChangeRemoteView(final Activity context) {
        super(context);
        View lo = LayoutInflater.from(context).inflate(R.layout.lo_change_remote, this);
        btNext = lo.findViewById(R.id.btNext);
        btLast = lo.findViewById(R.id.btLast);

        btNext.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is recorded here; returning false leaves the rest of the gesture
                // to the button and to onTouchEvent.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    firstX = event.getX() + 174;
                    firstY = event.getY();
                    Log.e("fhp", "--" + firstX);
                    // Any value other than RIGHT makes the release in onTouchEvent call next().
                    leftRight = 2;
                }
                return false;
            }
        });
        btLast.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        firstX = event.getX();
                        firstY = event.getY();
                        Log.e("fhp", "--" + firstX);
                        // 1 equals RIGHT, which onTouchEvent routes to last().
                        leftRight = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                        secX = event.getX();
                        secY = event.getY();
                        // The release counts as a tap on this button when it ends less than 10 px
                        // to the right of where it started.
                        if (secX - firstX < 10) {
                            callBack.last();
                        }
                    default:
                        break;
                }
                return false;
            }
        });
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Maps the screen density bucket to a fixed pixel size that serves as the window height,
        // the drag threshold and the right-edge offset; for example a densityDpi of 480 gives 108.
        dpi = dpi(metrics.densityDpi);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = dpi;
        // Places the window 145 dp left of the right edge and 300 px plus one window height above
        // the bottom; with screenHeight 1920 and dpi 108, y becomes 1512.
        wmParams.x = screenWidth - Utils.INSTANCE.dp2px(145.0f);
        wmParams.y = screenHeight - dpi - 300;
        // The view is attached once here and kept hidden, so later show() calls only need to
        // change visibility.
        wm.addView(this, wmParams);
        hide();
    }

    public void show() {
        // isShown() is true only when this view and all its ancestors are visible, in which case
        // nothing changes.
        if (this.isShown()) {
            return;
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void destory() {
        hide();
        wm.removeViewImmediate(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are relative to the screen, so the window follows the finger wherever it
        // sits, while getX/getY give the grab offset inside the view.
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //移動的時候判斷停止滑動無彈窗
                if (isScroll) {
                    updateViewPosition();
                } else {
                    float x = Math.abs(mTouchStartX - event.getX());
                    float y = Math.abs(mTouchStartY - event.getY());
                    // Movement smaller than a third of dpi in both directions is not yet treated
                    // as a drag; with dpi 96 the threshold is 32 px.
                    if (x > dpi / 3 || y > dpi / 3) {
                        updateViewPosition();
                    } else {
                        return false;
                    }
                }
                // Once set, later moves skip the threshold check and track the finger directly.
                isScroll = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isScroll) {
                    // After a drag, the window is snapped horizontally to the nearer edge.
                    autoView();
                }
                isScroll = false;
                mTouchStartX = mTouchStartY = 0;
                secX = event.getX();
                secY = event.getY();
                // The release is a tap only when it lies less than 50 px right of the recorded
                // press and at exactly the same height.
                if (secX - firstX < 50 && (secY - firstY) == 0) {

                    if (leftRight == RIGHT) {
                        Log.e("fhp", "1");
                        callBack.last();
                    } else {
                        Log.e("fhp", "2");
                        callBack.next();
                    }
                }
                break;
        }

        return false;
    }

    private void autoView() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Comparing the left edge with the screen centre minus half the width compares the two
        // centres; with screenWidth 1080 and width 300 the window snaps left when its left edge is
        // below 390.
        if (location[0] < (screenWidth / 2 - getWidth() / 2)) {
            updateViewPosition(LEFT);
        } else {
            updateViewPosition(RIGHT);
        }
    }

    private void updateViewPosition(int type) {
        switch (type) {
            case LEFT:
                wmParams.x = 0;
                break;
            case RIGHT:
                // The window's left edge is placed dpi pixels from the screen's right edge.
                wmParams.x = screenWidth - dpi;
                break;
            case TOP:
                wmParams.y = 0;
                break;
            case BUTTOM:
                wmParams.y = screenHeight - dpi;
                break;
            default:
                break;
        }
        wm.updateViewLayout(this, wmParams);  //刷新
    }

    private void updateViewPosition() {
        //更新浮动窗口位置参数
        wmParams.x = (int) (x - mTouchStartX);
        // The grab offset is subtracted so the point touched stays under the finger, and y is
        // raised a further twenty-fifth of the screen height, 76 px on a 1920 px screen.
        wmParams.y = (int) (y - mTouchStartY - (screenHeight / 25));
        wm.updateViewLayout(this, wmParams);  //刷新
    }


    /**
     * Buckets are inclusive upper bounds: 160 gives 48, 161 gives 72, and anything above 320 gives
     * 108.
     */
    private int dpi(int dpi) {
        if (dpi <= 120) {
            return 36;
        } else if (dpi <= 160) {
            return 48;
        } else if (dpi <= 240) {
            return 72;
        } else if (dpi <= 320) {
            return 96;
        } else {
            return 108;
        }
    }

    /**
     * Receives taps on the floating bar: last() for the previous item and next() for the following
     * one.
     */
    public interface OnChangeClick {
        void last();

        void next();
    }

}
