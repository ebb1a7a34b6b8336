/* Stand-in for SpringView (not served by any registry): a plain pull-up footer with a hint text and a spinner while loading. */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultFooter extends BaseFooter {
    private final Context context;
    private TextView hint;
    private ProgressBar progress;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        Context c = context != null ? context : viewGroup.getContext();
        float density = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(c);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        root.addView(progress, lp);
        progress.setVisibility(View.GONE);
        hint = new TextView(c);
        hint.setTextColor(0xff777777);
        hint.setTextSize(14);
        hint.setText("上拉加载");
        root.addView(hint);
        return root;
    }

    @Override
    public void onPreDrag(View rootView) {
        progress.setVisibility(View.GONE);
        hint.setText("上拉加载");
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        hint.setText(upORdown ? "上拉加载" : "松开加载");
    }

    @Override
    public void onStartAnim() {
        progress.setVisibility(View.VISIBLE);
        hint.setText("正在加载…");
    }

    @Override
    public void onFinishAnim() {
        progress.setVisibility(View.GONE);
        hint.setText("上拉加载");
    }
}
