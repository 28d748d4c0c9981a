// Stand-in for SVGAPlayer (com.opensource.svgaplayer): an ImageView that plays an SVGAVideoEntity - it draws
// each sprite's bitmap with that frame's alpha, box and transform, scaled to fit the view, and steps through
// the frames at the animation's frame rate, looping until stopped.
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;
    private int currentFrame = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        currentFrame = videoItem == null ? -1 : 0;
        invalidate();
    }

    /** Whether the animation is playing. */
    public boolean q() {
        return animator != null && animator.isRunning();
    }

    /** Starts playing the video item from its first frame, looping. */
    public void z() {
        stopAnimator();
        if (videoItem == null || videoItem.frames <= 0) return;
        int fps = videoItem.fps > 0 ? videoItem.fps : 20;
        animator = ValueAnimator.ofInt(0, videoItem.frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(videoItem.frames * 1000L / fps);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            currentFrame = (Integer) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops playing and clears the drawing. */
    public void F() {
        stopAnimator();
        currentFrame = -1;
        invalidate();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SVGAVideoEntity item = videoItem;
        if (item == null || currentFrame < 0 || item.viewBoxWidth <= 0 || item.viewBoxHeight <= 0) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / item.viewBoxWidth, height / item.viewBoxHeight);
        canvas.save();
        canvas.translate(getPaddingLeft() + (width - item.viewBoxWidth * scale) / 2f,
                getPaddingTop() + (height - item.viewBoxHeight * scale) / 2f);
        canvas.scale(scale, scale);
        for (SVGAVideoEntity.Sprite sprite : item.sprites) {
            if (currentFrame >= sprite.frames.size()) continue;
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            Bitmap bitmap = item.images.get(sprite.imageKey);
            if (bitmap == null || frame.alpha <= 0 || frame.layout.isEmpty()) continue;
            canvas.save();
            canvas.concat(frame.transform);
            paint.setAlpha(Math.round(Math.min(1f, frame.alpha) * 255));
            src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, frame.layout, paint);
            canvas.restore();
        }
        canvas.restore();
    }
}
