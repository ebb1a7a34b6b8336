/* Stand-in for Android-PickerView (not served by any registry): the frame of a picker: a dimmed layer over the activity (or over decorView) with a bottom panel holding a Cancel/title/OK bar, or the caller's own layout, and the wheels. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected FrameLayout rootView;
    protected LinearLayout contentContainer;
    /** Where the wheels go. */
    protected ViewGroup wheelParent;
    private ViewGroup parent;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        initViews();
    }

    private void initViews() {
        float density = context.getResources().getDisplayMetrics().density;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Taps on the panel must not reach the dimmed layer behind it.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            wheelParent = findWheelParent(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(0xfff5f5f5);
            int pad = (int) (15 * density);
            TextView cancel = barText(options.textContentCancel, options.textColorCancel, pad);
            TextView title = barText(options.textContentTitle, options.textColorTitle, 0);
            title.setGravity(Gravity.CENTER);
            final TextView submit = barText(options.textContentConfirm, options.textColorConfirm, pad);
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData(submit);
                    dismiss();
                }
            });
            wheelParent = new LinearLayout(context);
            ((LinearLayout) wheelParent).setOrientation(LinearLayout.VERTICAL);
            contentContainer.addView(wheelParent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(17);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /** The custom layout's view with id "timepicker" or "optionspicker", else its root. */
    private ViewGroup findWheelParent(View custom) {
        String[] names = {wheelContainerIdName(), "timepicker", "optionspicker"};
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            if (id != 0) {
                View found = custom.findViewById(id);
                if (found instanceof ViewGroup) {
                    return (ViewGroup) found;
                }
            }
        }
        if (custom instanceof ViewGroup) {
            return (ViewGroup) custom;
        }
        return contentContainer;
    }

    /** The id name looked up first in a custom layout. */
    protected abstract String wheelContainerIdName();

    /** Hands the picked value to the listener; v is the view reported as clicked. */
    protected abstract void returnData(View v);

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Attaches the picker at once with no slide-in animation, unlike Android-PickerView, which
     * animates the panel up from the bottom.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        parent = options.decorView;
        if (parent == null) {
            Activity activity = findActivity(context);
            if (activity != null) {
                // Attaches the layer to the activity's content view, unlike Android-PickerView,
                // which adds it to the window's decor view when no decorView is given.
                parent = activity.findViewById(android.R.id.content);
            }
        }
        if (parent != null) {
            parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // With no activity to attach to, the picker opens in a translucent Dialog;
            // Android-PickerView casts the context to Activity here, so it throws for any other
            // context.
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(rootView);
            dialog.setCancelable(options.cancelable);
            dialog.show();
        }
    }

    /**
     * Removes the layer at once, unlike Android-PickerView, which removes it only after its
     * slide-out animation ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        if (parent != null) {
            parent.removeView(rootView);
            parent = null;
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}
