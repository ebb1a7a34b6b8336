/* Stand-in for transferee (not served by any registry): a full-screen image viewer: a pager of zoomable images from the configured URLs, starting at the given index; a tap closes it. */
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.hitomi.tilibrary.loader.ImageLoader;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Unlike the real transferee, which animates each image out of its thumbnail and back into it
     * on close, this stub just opens and closes a full-screen dialog with no transition.
     */
    public void show() {
        if (config == null || isShown()) {
            return;
        }
        final TransferConfig shown = config;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.sourceUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(shown, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int count = shown.sourceUrlList.size();
        pager.setCurrentItem(Math.max(0, Math.min(shown.nowThumbnailIndex, count - 1)), false);
        if (shown.indexIndicator != null) {
            shown.indexIndicator.attach(root);
            shown.indexIndicator.onShow(pager);
        }
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (shown.indexIndicator != null) {
                shown.indexIndicator.onRemove();
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private View createPage(TransferConfig shown, int position) {
        FrameLayout page = new FrameLayout(context);
        PhotoView photo = new PhotoView(context);
        photo.enable();
        photo.setOnClickListener(v -> dismiss());
        page.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        String url = shown.sourceUrlList.get(position);
        Drawable placeholder = thumbnail(shown, position);
        if (shown.imageLoader != null) {
            shown.imageLoader.showImage(url, photo, placeholder, new ImageLoader.SourceCallback() {
                @Override
                public void onStart() {
                    progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDelivered(int status) {
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            Glide.with(context).load(url).placeholder(placeholder).into(photo);
        }
        return page;
    }

    /** A copy of the thumbnail shown for this index in the bound list, if it is on screen. */
    private Drawable thumbnail(TransferConfig shown, int position) {
        if (shown.recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = shown.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        View image = holder.itemView.findViewById(shown.imageId);
        if (!(image instanceof ImageView)) {
            return null;
        }
        Drawable d = ((ImageView) image).getDrawable();
        if (d == null || d.getConstantState() == null) {
            return null;
        }
        return d.getConstantState().newDrawable().mutate();
    }
}
