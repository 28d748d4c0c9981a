/*
 * Collects window insets and view size into one shared ViewInsets object and pushes it to a
 * ViewportMetricsListener. onSizeChanged stores the physical width and height. onApplyWindowInsets
 * fills padding from the system bars and display cutout, plus keyboard and gesture insets, then
 * notifies the listener with that same mutable instance. Touch and key events are first handed to
 * an optional KeyTouchListener and then go through normal dispatch. When a top color is set,
 * onDraw paints the strip above paddingTop.
 */
package com.ld.projectcore.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 计算系统 inset 并通过监听分发出去的父布局视图，同时转发触摸与按键事件。
 */
public class ContentView extends FrameLayout {
  public static final String TAG = "SystemInset::";
  /**
   * Both listeners are optional; every use checks for null first.
   */
  public KeyTouchListener eventListener;
  public ViewportMetricsListener viewportListener;

  /**
   * 系统 inset 及视图尺寸的值
   */
  public static final class ViewInsets {
    /**
     * Marker for an unset id; the id field starts with this value.
     */
    public static final int UNSET = -1;
    public float devicePixelRatio = 1.0f;
    public int physicalWidth = 0;
    public int physicalHeight = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int viewInsetTop = 0;
    public int viewInsetRight = 0;
    public int viewInsetBottom = 0;
    public int viewInsetLeft = 0;
    public int systemGestureTop = 0;
    public int systemGestureRight = 0;
    public int systemGestureBottom = 0;
    public int systemGestureLeft = 0;
    public int id = UNSET;

    /**
     * 确认 viewport metrics 是否有效
     */
    public boolean isValid(){
      // Width and height stay 0 until onSizeChanged runs, so a listener notified earlier gets an
      // object for which this returns false.
      return physicalWidth > 0 && physicalHeight > 0 && devicePixelRatio > 0;
    }
  }

  /**
   * 更新 inset 的接口类型
   */
  public interface ViewportMetricsListener {

    /**
     * 通过 ViewInsets 更新 viewport metrics
     */
    void onViewportMetricsChanged(ViewInsets insets);
  }

  /**
   * 触摸及按键事件回调
   */
  public interface KeyTouchListener {
    /**
     * 处理触摸事件
     */
    boolean dispatchTouchEvent(MotionEvent event);

    /**
     * 处理键盘输入事件
     */
    boolean dispatchKeyEvent(KeyEvent event);
  }

  /**
   * 需要将 inset 置为 0 的侧边
   */
  public enum ZeroSides {
    NONE,
    LEFT,
    RIGHT,
    BOTH
  }

  /**
   * A single instance, overwritten on each insets pass and passed to the listener by reference.
   * Listeners must copy any values they need to keep.
   */
  public final ViewInsets insets = new ViewInsets();

  //设置顶部刘海屏的颜色绘制
  public Paint insetPaint;

  public ContentView(@NonNull Context context) {
    super(context);
    initView();
  }

  public ContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  public final void initView() {
    // A ViewGroup skips onDraw by default. Clearing this flag lets the top-strip painting run.
    setWillNotDraw(false);
  }

  /**
   * 获取需要置 0 的侧边
   * @return 可能取值:
   *           NONE: 非横屏
   *           LEFT: 左侧方向是填充值为 0 inset
   *           RIGHT: 右方方向是填充值为 0 insets
   *           BOTH: 横屏且旋转角度为 0 或 180 时，左右两侧都为 0
   */
  public final ZeroSides getZeroSides() {
    // Only landscape can zero a side. Rotation 90 zeroes the right side, rotation 270 the left,
    // and rotation 0 or 180 both sides. Portrait always gives NONE.
    @SuppressLint("WrongConstant") final Context context = getContext();
    final int currentOrientation = context.getResources().getConfiguration().orientation;
    final int rotation =
      ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    ZeroSides zeroSides = ZeroSides.NONE;
    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (rotation == Surface.ROTATION_90) {
        zeroSides = ZeroSides.RIGHT;
      } else if (rotation == Surface.ROTATION_270) {
        zeroSides = ZeroSides.LEFT;
      } else if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
        zeroSides = ZeroSides.BOTH;
      }
    }
    return zeroSides;
  }

  /**
   * 获取键盘的底部 inset，小于根视图高度的 18% 时返回 0
   */
  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
  public final int getBottomInset(@NonNull WindowInsets insets) {
    int mDefaultTo = getRootView().getHeight();
    // Treats a bottom inset below 18% of the root height as not a keyboard. Example with root
    // 2000: the threshold is 360, so an inset of 126 returns 0 and 800 returns 800.
    if (insets.getSystemWindowInsetBottom() < (mDefaultTo * 0.18)) {
      return 0;
    }
    return insets.getSystemWindowInsetBottom();
  }

  /**
   * 计算 inset 并调用 ViewportMetricsListener 刷新方法
   */
  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  @SuppressLint({"InlinedApi", "NewApi"})
  @NonNull
  @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
  @Override
  public final WindowInsets onApplyWindowInsets(@NonNull WindowInsets insets) {
    // The superclass result is returned unchanged; this method only reads the incoming insets.
    final WindowInsets newInsets = super.onApplyWindowInsets(insets);
    // Gesture insets are read here only on API 29. On API 30 and up they come from
    // Type.systemGestures() below.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
      Insets goodInsets = insets.getSystemGestureInsets();
      this.insets.systemGestureTop = goodInsets.top;
      this.insets.systemGestureRight = goodInsets.right;
      this.insets.systemGestureBottom = goodInsets.bottom;
      this.insets.systemGestureLeft = goodInsets.left;
    }

    // A bar counts as visible unless its hide flag is set in the window's system UI visibility.
    final boolean statusBarVisible = (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    final boolean navigationBarVisible =
      (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Only the visible bars contribute to padding. With both bars hidden the mask is 0, and the
      // padding comes only from the cutout step.
      int mask = 0;
      if (navigationBarVisible) {
        mask = mask | WindowInsets.Type.navigationBars();
      }
      if (statusBarVisible) {
        mask = mask | WindowInsets.Type.statusBars();
      }
      Insets combinedInsets = insets.getInsets(mask);

      this.insets.paddingTop = combinedInsets.top;
      this.insets.paddingRight = combinedInsets.right;
      this.insets.paddingBottom = combinedInsets.bottom;
      this.insets.paddingLeft = combinedInsets.left;

      // Keyboard insets are kept apart from padding so the listener can tell the two kinds apart.
      final Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
      this.insets.viewInsetTop = imeInsets.top;
      this.insets.viewInsetRight = imeInsets.right;
      this.insets.viewInsetBottom = imeInsets.bottom;
      this.insets.viewInsetLeft = imeInsets.left;

      final Insets systemGestureInsets = insets.getInsets(WindowInsets.Type.systemGestures());
      this.insets.systemGestureTop = systemGestureInsets.top;
      this.insets.systemGestureRight = systemGestureInsets.right;
      this.insets.systemGestureBottom = systemGestureInsets.bottom;
      this.insets.systemGestureLeft = systemGestureInsets.left;

      final DisplayCutout cutout = insets.getDisplayCutout();
      // Each side takes the largest of the bar inset, the waterfall inset and the cutout safe
      // inset. Example: bar top 24, waterfall 0, safe top 80 gives paddingTop 80.
      if (cutout != null) {
        final Insets waterfallInsets = cutout.getWaterfallInsets();
        this.insets.paddingTop = Math.max(Math.max(this.insets.paddingTop, waterfallInsets.top),
          cutout.getSafeInsetTop());
        this.insets.paddingRight = Math.max(
          Math.max(this.insets.paddingRight, waterfallInsets.right), cutout.getSafeInsetRight());
        this.insets.paddingBottom = Math.max(
          Math.max(this.insets.paddingBottom, waterfallInsets.bottom), cutout.getSafeInsetBottom());
        this.insets.paddingLeft = Math.max(
          Math.max(this.insets.paddingLeft, waterfallInsets.left), cutout.getSafeInsetLeft());
      }
    } else {
      // A visible navigation bar means no side is zeroed. Otherwise getZeroSides picks the sides
      // by orientation and rotation.
      final ZeroSides zeroSides = navigationBarVisible ? ZeroSides.NONE : getZeroSides();
      this.insets.paddingTop = statusBarVisible ? insets.getSystemWindowInsetTop() : 0;
      this.insets.paddingRight =
        zeroSides == ZeroSides.RIGHT || zeroSides == ZeroSides.BOTH ? 0 : insets.getSystemWindowInsetRight();
      // The system bottom inset counts as padding only while getBottomInset treats it as too small
      // for a keyboard. A larger value goes to viewInsetBottom instead, and padding is 0.
      this.insets.paddingBottom =
        navigationBarVisible && getBottomInset(insets) == 0 ? insets.getSystemWindowInsetBottom() : 0;
      this.insets.paddingLeft =
        zeroSides == ZeroSides.LEFT || zeroSides == ZeroSides.BOTH ? 0 : insets.getSystemWindowInsetLeft();

      this.insets.viewInsetTop = 0;
      this.insets.viewInsetRight = 0;
      this.insets.viewInsetBottom = getBottomInset(insets);
      this.insets.viewInsetLeft = 0;
    }

    Log.v(TAG, "Updating window insets (onApplyWindowInsets()):\n"
      + "Status bar insets: Top: " + this.insets.paddingTop + ", Left: " + this.insets.paddingLeft + ", "
      + "Right: " + this.insets.paddingRight + "\n" + "Keyboard insets: Bottom: " + this.insets.viewInsetBottom
      + ", Left: " + this.insets.viewInsetLeft + ", Right: " + this.insets.viewInsetRight
      + "System Gesture Insets - Left: " + this.insets.systemGestureLeft + ", Top: "
      + this.insets.systemGestureTop + ", " + "Right: " + this.insets.systemGestureRight + ", Bottom: "
      + this.insets.viewInsetBottom);
    // The listener is called only after every field has been updated for this pass.
    if (null != viewportListener) {
      viewportListener.onViewportMetricsChanged(this.insets);
    }
    return newInsets;
  }

  /**
   * 设置了顶部颜色时，绘制顶部 inset 区域
   */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (insetPaint != null) {
      // Fills from y = 0 down to paddingTop across the full width. With zero top padding nothing
      // visible is drawn.
      canvas.drawRect(0, 0, (float) this.getWidth(), this.insets.paddingTop, insetPaint);
    }
  }

  /**
   *  记录视图变化后的宽高
   * @param w Current width of this view
   * @param h Current height of this view
   * @param oldw Old width of this view before changed
   * @param oldh Old height of this view before changed
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    Log.v(TAG, "Size changed. Sending Flutter new viewport metrics. FlutterView was " + oldw + " x " + oldh
      + ", it is now " + w + " x " + h);
    // Stores the size without calling the listener. The new size reaches it with the next
    // onApplyWindowInsets call.
    insets.physicalWidth = w;
    insets.physicalHeight = h;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (null != eventListener) {
      // The listener's return value is ignored, so the event always goes on to normal dispatch.
      eventListener.dispatchTouchEvent(event);
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (null != eventListener) {
      // Same as for touch: the key event still reaches normal dispatch whatever the listener
      // returns.
      eventListener.dispatchKeyEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean fitSystemWindows(@NonNull Rect insets) {
    return super.fitSystemWindows(insets);
  }

  public void setOnEventListener(KeyTouchListener eventListener) {
    this.eventListener = eventListener;
  }

  public void setOnViewportMetricsChangeListener(ViewportMetricsListener viewportListener) {
    this.viewportListener = viewportListener;
  }

  /**
   * 设置顶部绘制颜色
   */
  public void setViewInsetTopColor(int color) {
    // Builds a new Paint on each call and does not invalidate, so the color appears on the next
    // draw.
    insetPaint = new Paint();
    insetPaint.setColor(color);
    insetPaint.setStyle(Paint.Style.FILL);
  }
}
