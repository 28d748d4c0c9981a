// Stand-in for XPopup (com.lxj.xpopup): a full-screen black popup showing images one at a time
// through an XPopupImageLoader (showPage), with a spinner the loader hides once the image is in.
// S is the long-press listener the loader's views report to.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    public OnImageViewerLongPressListener S;
    public XPopupImageLoader imageLoader;
    public final List<Object> urls = new ArrayList<>();
    public int position;
    public final FrameLayout pager;

    public ImageViewerPopupView(Context context) {
        super(context);
        pager = new FrameLayout(context);
        pager.setBackgroundColor(Color.BLACK);
        addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the image at position. */
    public void showPage(int position) {
        if (imageLoader == null || position < 0 || position >= urls.size()) return;
        this.position = position;
        pager.removeAllViews();
        ProgressBar progressBar = new ProgressBar(getContext());
        View view = imageLoader.loadImage(position, urls.get(position), this, (PhotoView) null, progressBar);
        pager.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showPage(position);
    }
}
