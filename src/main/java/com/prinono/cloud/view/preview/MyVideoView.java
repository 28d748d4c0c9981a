package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface a player's stream is drawn on (home grid, room items, live screen, phone-to-phone).
 * A TextureView, so the last frame can be read back with getBitmap() for the snapshot cache.
 */
public class MyVideoView extends TextureView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
