/*
 * Shows text in which bracketed emotion tags are replaced by images from
 * EmotionUtils.EMPTY_GIF_MAP, and animates tags that have several frames. setSpanText cancels any
 * pending animation, parses the tags into SpanInfo entries, then parseMessage builds a
 * SpannableString showing each entry's current frame and advances it. When at least one entry has
 * several frames, startPost hands a TextRunnable to the caller's Handler, which reruns
 * parseMessage every DELAYED ms until no animated entry is left or the view is collected.
 */
package com.quavaren.ajzxdoc.customview.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavaren.ajzxdoc.utils.Utils;
import com.quavaren.ajzxdoc.utils.chat.EmotionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTextView extends AppCompatTextView {

    /**
     * Frames for one tag, the index of the frame to draw next, and the start/end character range
     * the image covers in the text.
     */
    private class SpanInfo {
        ArrayList<Bitmap> mapList = new ArrayList<Bitmap>();
        int delay = 0;
        int currentFrameIndex = 0;
        int frameCount = 0;
        int end = 0;
        int start = 0;
    }

    /**
     * 两张表情跳动的延迟时间
     */
    private static final int DELAYED = 600;
    private boolean isGif;
    private ArrayList<SpanInfo> spanInfoList = null;
    private Handler handler;
    private String myText;

    public TextRunnable rTextRunnable;

    public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setFocusableInTouchMode(false);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusableInTouchMode(false);
    }

    public GifTextView(Context context) {
        super(context);
        this.setFocusableInTouchMode(false);
    }

    private boolean parseText(Spanned s) {
        myText = s.toString();
        boolean isShowGif = false;
        // Matches square brackets around one or more CJK ideographs or word characters, such as
        // "[smile]".
        Pattern check = Pattern.compile("\\[([\u4E00-\u9FA5\\w])+\\]");
        Matcher matcher = check.matcher(s);
        while (matcher.find()) {
            String tempText = matcher.group();
            Integer resId = EmotionUtils.EMPTY_GIF_MAP.get(tempText);
            if (resId != null) {
                if (isGif) {
                    parseGif(resId, matcher.start(), matcher.end());
                } else {
                    parseBmp(resId, matcher.start(), matcher.end());
                }
            }
            // Set for every match, even one with no image, so any bracketed tag sends the text
            // through parseMessage instead of plain setText.
            isShowGif = true;
        }
        return isShowGif;
    }

    // 解析普通图片
    private void parseBmp(int imgId, int start, int end) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), imgId);
        ImageSpan imgSpan = new ImageSpan(this.getContext(), bitmap);
        SpanInfo tempSpanInfo = new SpanInfo();
        tempSpanInfo.currentFrameIndex = 0;
        // A still image is stored as a single frame so parseMessage can treat it exactly like a
        // GIF.
        tempSpanInfo.frameCount = 1;
        tempSpanInfo.start = start;
        tempSpanInfo.end = end;
        tempSpanInfo.delay = 100;
        tempSpanInfo.mapList.add(bitmap);
        spanInfoList.add(tempSpanInfo);
    }

    // 解析GIF图片
    private void parseGif(int imgId, int start, int end) {
        GifOpenHelper helper = new GifOpenHelper();
        helper.read(this.getContext().getResources().openRawResource(imgId));
        // 将该图片所有资源都放在这里
        SpanInfo tempSpanInfo = new SpanInfo();
        tempSpanInfo.currentFrameIndex = 0;
        tempSpanInfo.frameCount = helper.getFrameCount();
        tempSpanInfo.start = start;
        tempSpanInfo.end = end;
        // The first frame comes from getImage and the rest from nextBitmap, so mapList holds
        // frameCount bitmaps.
        tempSpanInfo.mapList.add(helper.getImage());
        for (int i = 1; i < helper.getFrameCount(); i++) {
            tempSpanInfo.mapList.add(helper.nextBitmap());
        }
        tempSpanInfo.delay = helper.nextDelay();
        spanInfoList.add(tempSpanInfo);
    }

    public void setSpanText(Handler handler, Spanned text, boolean isGif) {
        // Stops the previous animation loop so a reused view does not keep redrawing old text.
        if (this.handler != null && rTextRunnable != null) {
            this.handler.removeCallbacks(rTextRunnable);
        }
        this.handler = handler;
        this.isGif = isGif;
        spanInfoList = new ArrayList<SpanInfo>();
        // 如果返回true，则说明text中有表情标记
        if (parseText(text)) {
            if (parseMessage(this)) {
                startPost();
            }
        } else {
            setText(myText);
        }
    }

    public boolean parseMessage(GifTextView textView) {
        if (textView.myText == null || textView.myText.equals("")) {
            return false;
        }
        SpannableString spannableString = new SpannableString("" + textView.myText);

        int count = 0;
        for (int i = 0; i < textView.spanInfoList.size(); i++) {
            SpanInfo tempSpanInfo = textView.spanInfoList.get(i);
            // 大于1，说明此图片是GIF图，因为上面GIF和bmp图片加入都一样，这里就可以判断了
            if (tempSpanInfo.mapList.size() > 1) {
                count++;
            }
            Bitmap bitmap = tempSpanInfo.mapList.get(tempSpanInfo.currentFrameIndex);
            // 帧序号循环递增，到达最后一帧后从0重新开始
            tempSpanInfo.currentFrameIndex = (tempSpanInfo.currentFrameIndex + 1) % tempSpanInfo.frameCount;
            // Every image, still or animated, is scaled to a 30 dp square.
            int width = Utils.INSTANCE.dp2px(textView.getContext(), 30.0f);
            int height = width;
            Bitmap b;
            // 通过GIF资源帧的增多来改变图像
            if (count != 0) {
                b = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } else {
                b = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            ImageSpan imageSpan = new ImageSpan(textView.getContext(), b);

            // Entries are stored in match order, so the first one past the end of the text stops
            // the loop.
            if (tempSpanInfo.end > spannableString.length()) {
                break;
            }
            spannableString.setSpan(imageSpan, tempSpanInfo.start, tempSpanInfo.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);

        // True only when an animated entry exists, which is what makes TextRunnable post itself
        // again.
        return count == 0 ? false : true;
    }

    public void startPost() {
        rTextRunnable = new TextRunnable(this);
        handler.post(rTextRunnable);
    }

    public final static class TextRunnable implements Runnable {

        /**
         * Held weakly so a pending message does not keep the view alive; once it is collected, run
         * returns and the loop ends.
         */
        private final WeakReference<GifTextView> mWeakReference;

        public TextRunnable(GifTextView t) {
            mWeakReference = new WeakReference<GifTextView>(t);
        }

        @Override
        public void run() {
            GifTextView textView = mWeakReference.get();
            if (textView == null) {
                return;
            }

            // 如果返回真，则说明text中有gif的，就继续让handler递归运行
            if (textView.parseMessage(textView)) {
                // Each run advances every animated entry by one frame and then schedules the next
                // run 600 ms later.
                textView.handler.postDelayed(this, DELAYED);
            }
        }
    }

}
