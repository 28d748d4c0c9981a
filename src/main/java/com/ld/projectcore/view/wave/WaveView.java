/*
 * Draws one or more animated waves, optionally clipped to a frame shape and backed by a bitmap or
 * a plain color. Styled attributes and setConfig fill the fields, and setConfig also builds one
 * Path per WaveItem and picks a WaveRenderer. Two looping animators drive the motion: waveAnimator
 * moves waveOffset from 0 to the width and posts a redraw on each tick, while riseAnimator moves
 * riseOffset from the height to 0 without redrawing. onLayout sets both animator ranges, and
 * onDraw rebuilds every wave path from the two offsets on each frame.
 */
package com.ld.projectcore.view.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ld.projectcore.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import wave.BitmapWaveRenderer;
import wave.ColorWaveRenderer;
import wave.FrameRenderer;
import wave.WaveConfig;
import wave.WaveItem;
import wave.WaveRenderer;

public class WaveView extends View {
    //用于显示的位图，如果为null，将使用画笔颜色
    public Bitmap sourceBitmap;
    //通过画笔绘制波浪
    public Paint paint;
    //背景框裁剪用的路径
    public Path wavePath;
    //每条波浪都有一个独立的路径
    public HashMap<WaveItem, Path> wavePaths = new HashMap<>();
    //波浪的高度倍数,Y轴
    public float waveHeightMultiple = 1f;
    //重新启动波浪动画
    public Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            // Cancelling first lets the range be reset to the current width, 0 to getWidth(), so
            // one loop always spans one view width; because the task runs through post(),
            // getWidth() is read later on the UI thread.
            waveAnimator.cancel();
            waveAnimator.setIntValues(0, getWidth());
            waveAnimator.start();
        }
    };
    //用于绘制波形的波项
    public List<WaveItem> waves = new ArrayList<>();
    /**
     * Neither animator has values until onLayout or restartTask calls setIntValues, which is why
     * onAttachedToWindow checks getValues() before starting.
     */
    public ValueAnimator waveAnimator;
    public ValueAnimator riseAnimator;
    //波浪的X轴位移
    public int waveOffset;
    //上升高度
    public int riseOffset;
    //波浪周期时间
    public int waveDuration = 1000;
    //上升完整周期时间
    public int riseDuration = 2000;
    //边框裁剪渲染
    public FrameRenderer backgroundRenderer;
    public WaveRenderer waveRenderer;
    /**
     * Cached size used by onDraw; onSizeChanged and onLayout both refresh it, so it is 0 before
     * the first layout.
     */
    public int width;
    public int height;
    // 如果为真，线被描边，否则填充
    public boolean stroke;
    //自动上升
    public boolean autoRise;
    /**
     * 0 means onDraw skips the full-view fill.
     */
    public int backgroundColor;

    /**
     * 初始化配置
     */
    public final void initialize(TypedArray t) {
        //初始化笔刷
        initPaint();
        //读取配置
        readAttributes(t);
        //初始化动画
        initAnimators();
        //创建裁剪路径
        wavePath = new Path();
    }

    /**
     * Both animators loop forever with a linear interpolator; durations are read here and applied
     * again by applyConfig when a config changes waveDuration or riseDuration.
     */
    public final void initAnimators() {
        waveAnimator = new ValueAnimator();
        waveAnimator.setDuration(waveDuration);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is an int pixel offset in 0..width, and the postInvalidate here is
                // what redraws every frame.
                waveOffset = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        riseAnimator = new ValueAnimator();
        riseAnimator.setDuration(riseDuration);
        riseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        riseAnimator.setInterpolator(new LinearInterpolator());
        riseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // No invalidate here: a new riseOffset shows on the next frame that waveAnimator
                // triggers.
                riseOffset = (int) animation.getAnimatedValue();
            }
        });
    }

    //通过自定义属性设置视图属性
    public final void readAttributes(TypedArray t) {
        stroke = t.getBoolean(R.styleable.WaveView_is_stroke, true);
        autoRise = t.getBoolean(R.styleable.WaveView_auto_rise, false);

        // Defaults to 0 when the attribute is absent; applyConfig replaces sourceBitmap again when
        // setConfig runs.
        int id = t.getResourceId(R.styleable.WaveView_transform_src, 0);
        sourceBitmap = BitmapFactory.decodeResource(getResources(), id);
    }

    /**
     * The style set here is overwritten in onLayout from the stroke flag.
     */
    public final void initPaint() {
        paint = new Paint();
        //绘制样式填充加描边
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
    }


    /**
     * 设置配置、重置波和请求重新布局。
     */
    public void setConfig(WaveConfig config) {
        // applyConfig must run first because it replaces sourceBitmap, which decides the renderer
        // below, and waves, which resetWaves builds paths for.
        applyConfig(config);
        resetWaves();
        if (sourceBitmap == null) {
            waveRenderer = new ColorWaveRenderer();
        } else {
            waveRenderer = new BitmapWaveRenderer();
        }
        // Triggers onLayout, which applies the paint style from stroke again and resets both
        // animator ranges to the current size.
        requestLayout();
    }

    /**
     * 应用配置
     */
    public final void applyConfig(WaveConfig config) {
        // A zero duration keeps the current value: getWaveDuration() of 0 leaves 1000 ms in place,
        // while 1500 becomes the new loop time.
        if (config.getWaveDuration() != 0) {
            waveDuration = config.getWaveDuration();
            waveAnimator.setDuration(waveDuration);
        }
        if (config.getRiseDuration() != 0) {
            riseDuration = config.getRiseDuration();
            riseAnimator.setDuration(riseDuration);
        }
        // Unlike the durations, these fields are copied even when zero, false or null, so a config
        // with no frame renderer removes clipping.
        backgroundColor = config.getBackgroundColor();
        stroke = config.isStroke();
        autoRise = config.isAutoRise();
        backgroundRenderer = config.getFrameRenderer();
        sourceBitmap = config.getSourceBitmap();
        waves = config.getWaves();
    }

    /**
     * 重置波浪路径
     * 清空集合并重新启动波浪动画
     */
    public final void resetWaves() {
        // Every WaveItem in waves needs an entry here, since onDraw calls reset on the path it
        // looks up; waves added without this method have none.
        wavePaths.clear();
        for (WaveItem wave : waves) {
            wavePaths.put(wave, new Path());
        }
        // Sorting needs WaveItem to be Comparable and sets draw order: onDraw paints in list
        // order, so later items cover earlier ones.
        Collections.sort(waves);
        postInvalidate();
        removeCallbacks(null);
        post(restartTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first layout the animator has no values, so start is skipped; onLayout starts
        // riseAnimator itself when autoRise is set.
        if (waveAnimator != null && waveAnimator.getValues() != null && waveAnimator.getValues().length != 0) {
            waveAnimator.start();
        }
        if (autoRise && riseAnimator != null && riseAnimator.getValues() != null && riseAnimator.getValues().length != 0) {
            riseAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the per-tick postInvalidate calls; onAttachedToWindow starts
        // them again.
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        if (riseAnimator != null) {
            riseAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn before save and clipping, so this color fills the whole view, not just the frame.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        canvas.save();
        int sc = 0;
        if (backgroundRenderer != null) {
            wavePath.reset();
            // The renderer fills wavePath with the frame outline and returns a fill color, where 0
            // means no fill; the clip stays active until the final restore.
            int color = backgroundRenderer.clipFrame(canvas, wavePath, width, height);
            canvas.clipPath(wavePath);
            if (color != 0) {
                canvas.drawColor(color);
            }
        }
        if (waveRenderer != null) {
            // sc is a save count the renderer may return; it is restored after all waves are
            // drawn, and only when a bitmap is in use and sc is non-zero.
            sc = waveRenderer.drawBackground(canvas, sourceBitmap, paint, width, height);
        }
        int i;
        for (WaveItem wave : waves) {
            Path path = wavePaths.get(wave);
            path.reset();
            // Each path restarts left of the view at y = riseOffset; with width 300, waveOffset
            // 200 and speed 2, (200 * 2) % 300 = 100, so x = -200, and for non-negative values the
            // modulo keeps x in -width..0.
            path.moveTo(
                    -width + (waveOffset * wave.speed) % width, riseOffset
            );
        }
        // Three passes, i = -width, 0 and width, each call updatePath once per wave; shade below
        // is given width * 3, the span of these passes.
        for (i = -width; i <= width; i += width) {
            for (WaveItem wave : waves) {
                Path path = wavePaths.get(wave);
                if (waveRenderer != null) {
                    waveRenderer.updatePath(path, wave, width, waveHeightMultiple);
                }
            }
        }
        for (WaveItem wave : waves) {
            canvas.save();
            Path path = wavePaths.get(wave);
            if (waveRenderer != null) {
                waveRenderer.shade(paint, path, wave, width * 3, height, width, height);
            }
            // Each wave is shifted left by ratio times the width inside its own save/restore, so
            // the shifts do not add up across waves.
            canvas.translate(-width * wave.ratio, 0);
            canvas.drawPath(wavePaths.get(wave), paint);
            canvas.restore();
        }
        if (sourceBitmap != null) {
            // Clears any transfer mode the renderer set on the shared paint before the layer count
            // is restored.
            paint.setXfermode(null);
            if (sc != 0) canvas.restoreToCount(sc);
        }
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Paint style is decided here, so a stroke value from attributes or setConfig takes effect
        // at each layout.
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        width = getWidth();
        height = getHeight();
        // riseOffset falls from height to 0, moving the wave start from the bottom edge to the
        // top.
        riseAnimator.setIntValues(height, 0);
        waveAnimator.setIntValues(0, width);
        if (autoRise) {
            riseAnimator.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mw = MeasureSpec.getMode(widthMeasureSpec);
        int mh = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST (wrap_content) gives a fixed 300 px side; EXACTLY and UNSPECIFIED use the spec
        // size as given.
        setMeasuredDimension(
                mw == MeasureSpec.AT_MOST ? 300 : w,
                mh == MeasureSpec.AT_MOST ? 300 : h
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * 设置波浪动画关联的视图的高度。
     * 总高度为100%，即视图的高度。
     *
     * @param percent 介于 0 和 1 之间的百分比值。
     */
    public void setHeightPercent(float percent) {
        // Applies only when autoRise is off and percent is strictly between 0 and 1, so 0, 1 and
        // values outside are ignored; with height 400 and percent 0.25, riseOffset = 400 * 0.75 =
        // 300, shown on the next waveAnimator tick.
        if (!autoRise && percent > 0 && percent < 1f) {
            riseOffset = (int) (height * (1 - percent));
            return;
        }
    }

    //设置波浪高度倍数
    public void setWaveHeightMultiple(float multiple) {
        // Passed to updatePath by onDraw on each frame; no redraw is requested here.
        this.waveHeightMultiple = multiple;
    }


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //得到自定义属性
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        initialize(t);
        // recycle comes after initialize because readAttributes reads from t.
        t.recycle();
    }
}
