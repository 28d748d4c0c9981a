// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. The popup is a full-screen layer
// holding its content view: shown in a full-screen Dialog, or added over the activity's own views
// when the builder asks for view mode. It dims the background, closes on back press or a touch
// outside (as its PopupInfo allows), animates its content in and out and reports its lifecycle to
// the subclass and to the XPopupCallback.
// Callers use both the plain names and short ones for the same steps: E() is onCreate(), H() is
// onShow(), F() is onDismiss(), o() is dismiss(), K() is show(), C() is isShow(), B() and D() are
// isDismiss(), P() is addInnerContent(), v() is doShowAnimation(), A() readies the content on each
// show (before onCreate() the first time), z() prepares the animators, s() finishes showing, i()
// runs as dismissing starts, u() when the popup's size changes while shown, and q(r) sets what
// runs after the next dismiss. a_5 and PopupConfig are other names of popupInfo; b, c and d of
// popupContentAnimator, shadowBgAnimator and blurAnimator. The popup's own closing (back press,
// touch outside, delayDismiss) goes through o(), so overriding either o() or dismiss() sees it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.ShadowBgAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

public class BasePopupView extends FrameLayout {
    private static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;

    public PopupInfo popupInfo;
    public PopupInfo a_5;
    public PopupInfo PopupConfig;

    public PopupAnimator popupContentAnimator;
    public PopupAnimator b;
    public ShadowBgAnimator shadowBgAnimator;
    public ShadowBgAnimator c;
    public PopupAnimator blurAnimator;
    public PopupAnimator d;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Dialog dialog;
    private int status = DISMISS;
    private boolean created;
    private Runnable dismissWithRunnable;
    private final Runnable afterShowTask = this::finishShow;
    private final Runnable afterDismissTask = this::finishDismiss;
    private final Runnable dismissTask = this::o;

    public BasePopupView(Context context) {
        super(context);
        int inner = getInnerLayoutId();
        if (inner != 0) {
            LayoutInflater.from(context).inflate(inner, this, true);
        }
    }

    /** A layout inflated into the popup when it is made; 0 for none. */
    public int getInnerLayoutId() {
        return 0;
    }

    /** The popup's own content layout; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    public void setPopupInfo(PopupInfo info) {
        popupInfo = info;
        a_5 = info;
        PopupConfig = info;
    }

    /** Inflates the content layout into the popup, once. */
    public void addInnerContent() {
        if (getImplLayoutId() != 0 && getPopupImplView() == null) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(impl);
        }
    }

    public void P() {
        addInnerContent();
    }

    /** The view that is shown, sized and animated: the content. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public View getPopupImplView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    public int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    public int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    public int getAnimationDuration() {
        if (popupInfo == null) return 0;
        if (popupInfo.popupAnimation == PopupAnimation.NoAnimation) return 0;
        return popupInfo.animationDuration >= 0 ? popupInfo.animationDuration : 250;
    }

    /** The animation of the content; null for none. A builder's custom animator wins. */
    public PopupAnimator getPopupAnimator() {
        if (popupInfo == null || popupInfo.popupAnimation == PopupAnimation.NoAnimation) return null;
        PopupAnimation animation = popupInfo.popupAnimation == null
                ? PopupAnimation.ScaleAlphaFromCenter : popupInfo.popupAnimation;
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), animation);
    }

    public int getStatusBarHeight() {
        return XPopupUtils.getStatusBarHeight(getContext());
    }

    /** How far the activity's content starts from the left of the screen (e.g. beside a cutout). */
    public int getActivityContentLeft() {
        Activity activity = getActivity();
        if (activity == null) return 0;
        View content = activity.findViewById(android.R.id.content);
        if (content == null) return 0;
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return location[0];
    }

    public Window getHostWindow() {
        if (dialog != null) return dialog.getWindow();
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (popupInfo == null) setPopupInfo(new PopupInfo());
        if (status == SHOWING || status == SHOW) return this;
        handler.removeCallbacks(afterDismissTask);
        status = SHOWING;
        attachToHost();
        post(() -> {
            if (status != SHOWING || popupInfo == null) return;
            addInnerContent();
            A();
            if (!created) {
                created = true;
                onCreate();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onCreated(this);
                    popupInfo.xPopupCallback.a(this);
                }
            }
            beforeShow();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.beforeShow(this);
                popupInfo.xPopupCallback.b(this);
            }
            placeContent();
            z();
            doShowAnimation();
            s();
        });
        return this;
    }

    public BasePopupView K() {
        return show();
    }

    private void attachToHost() {
        Activity activity = getActivity();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isViewMode && activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setFocusableInTouchMode(true);
            requestFocus();
        } else {
            if (dialog == null) {
                dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setCancelable(false);
                dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP && handleBack()
                        || keyCode == KeyEvent.KEYCODE_BACK);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (!popupInfo.hasStatusBar) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (popupInfo.isMoveUpToKeyboard) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
        }
    }

    /** Back press: the callback may consume it, else the popup closes if it may. */
    private boolean handleBack() {
        if (popupInfo == null) return true;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null && (callback.onBackPressed(this) || callback.e(this))) return true;
        if (popupInfo.isDismissOnBackPressed != null && popupInfo.isDismissOnBackPressed) o();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dialog == null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && status != DISMISS) {
            if (event.getAction() == KeyEvent.ACTION_UP) handleBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        Rect rect = new Rect();
        if (content != null) {
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + content.getWidth(), location[1] + content.getHeight());
        }
        boolean outside = content == null || !rect.contains((int) event.getRawX(), (int) event.getRawY());
        if (!outside) return true;
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null) {
            XPopupCallback callback = popupInfo.xPopupCallback;
            if (callback != null) {
                callback.onClickOutside(this);
                callback.i(this);
            }
            if (popupInfo.isDismissOnTouchOutside != null && popupInfo.isDismissOnTouchOutside) o();
        }
        if (popupInfo != null && (popupInfo.isTouchThrough || popupInfo.isClickThrough)) {
            Activity activity = getActivity();
            if (dialog != null && activity != null) activity.dispatchTouchEvent(event);
            return dialog != null;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getPopupContentView();
        if (content != null && popupInfo != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int maxWidth = getMaxWidth(), maxHeight = getMaxHeight();
            if (getPopupWidth() > 0) {
                lp.width = getPopupWidth();
            } else if (maxWidth > 0) {
                content.measure(MeasureSpec.makeMeasureSpec(Math.min(maxWidth, width), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                if (content.getMeasuredWidth() >= maxWidth) lp.width = maxWidth;
            }
            if (getPopupHeight() > 0) {
                lp.height = getPopupHeight();
            } else if (maxHeight > 0) {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(Math.min(maxHeight, height), MeasureSpec.AT_MOST));
                if (content.getMeasuredHeight() >= maxHeight) lp.height = maxHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (status == SHOW && oldw != 0) post(this::u);
    }

    /** Readies the content on each show, before onCreate() the first time. */
    public void A() {
    }

    /** Places the content once it is filled; the popups shown beside an anchor or at a point do. */
    public void placeContent() {
    }

    /** Re-places the content after the popup's size changed. */
    public void u() {
    }

    /** Prepares the background and content animators. */
    public void z() {
        if (popupInfo == null) return;
        shadowBgAnimator = null;
        setBackground(null);
        if (popupInfo.hasShadowBg) {
            shadowBgAnimator = new ShadowBgAnimator(this, getAnimationDuration());
            shadowBgAnimator.resetAlpha();
        }
        c = shadowBgAnimator;
        PopupAnimator animator = popupInfo.customAnimator != null ? popupInfo.customAnimator : getPopupAnimator();
        if (animator != null) {
            if (animator.contentView == null) animator.contentView = getPopupContentView();
            if (animator == popupInfo.customAnimator) animator.animationDuration = getAnimationDuration();
            if (animator.contentView != null) animator.resetAlpha();
        }
        popupContentAnimator = animator;
        b = animator;
    }

    public void doShowAnimation() {
        v();
    }

    public void v() {
        if (popupInfo == null) return;
        if (popupInfo.hasShadowBg && !popupInfo.hasBlurBg && shadowBgAnimator != null) {
            shadowBgAnimator.fadeIn();
        } else if (popupInfo.hasBlurBg && blurAnimator != null) {
            blurAnimator.fadeIn();
        }
        if (popupContentAnimator != null && popupContentAnimator.contentView != null) {
            popupContentAnimator.fadeIn();
        }
    }

    public void doDismissAnimation() {
        if (shadowBgAnimator != null) shadowBgAnimator.fadeOut();
        if (blurAnimator != null) blurAnimator.fadeOut();
        if (popupContentAnimator != null && popupContentAnimator.contentView != null) {
            popupContentAnimator.fadeOut();
        }
    }

    /** Ends showing once the show animation has run. */
    public void s() {
        handler.removeCallbacks(afterShowTask);
        handler.postDelayed(afterShowTask, getAnimationDuration());
    }

    private void finishShow() {
        if (status != SHOWING || popupInfo == null) return;
        status = SHOW;
        onShow();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.onShow(this);
            callback.f(this);
        }
        if (popupInfo.autoFocusEditText) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                KeyboardUtils.showSoftInput(editText);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (status == DISMISSING || status == DISMISS) return;
        status = DISMISSING;
        handler.removeCallbacks(afterShowTask);
        i();
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
            popupInfo.xPopupCallback.h(this);
        }
        doDismissAnimation();
        handler.postDelayed(afterDismissTask, getAnimationDuration());
    }

    public void o() {
        dismiss();
    }

    /** Sets what runs once the popup has been dismissed. */
    public void q(Runnable runnable) {
        dismissWithRunnable = runnable;
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        o();
    }

    public void delayDismiss(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, Math.max(0, delay));
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        dismissWithRunnable = runnable;
        delayDismiss(delay);
    }

    private void finishDismiss() {
        if (status != DISMISSING) return;
        status = DISMISS;
        if (dialog != null) {
            dialog.setContentView(new View(getContext()));
            if (dialog.isShowing()) dialog.dismiss();
        } else if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        PopupInfo info = popupInfo;
        if (info != null && info.xPopupCallback != null) {
            info.xPopupCallback.onDismiss(this);
            info.xPopupCallback.d(this);
        }
        Runnable runnable = dismissWithRunnable;
        dismissWithRunnable = null;
        if (runnable != null) runnable.run();
        if (info != null && info.isDestroyOnDismiss) destroy();
    }

    /** Frees the popup after it has been dismissed. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        dialog = null;
        onDestroy();
        setPopupInfo(null);
        created = false;
    }

    public boolean isShow() {
        return status != DISMISS;
    }

    public boolean C() {
        return isShow();
    }

    public boolean isDismiss() {
        return status == DISMISS;
    }

    public boolean B() {
        return isDismiss();
    }

    public boolean D() {
        return isDismiss();
    }

    public void onCreate() {
        E();
    }

    public void E() {
    }

    public void beforeShow() {
    }

    public void onShow() {
        H();
    }

    public void H() {
    }

    /** Runs as dismissing starts: hides the soft keyboard unless asked to keep it. */
    public void i() {
        if (popupInfo != null && !popupInfo.L) {
            View focus = findFocus();
            if (focus instanceof EditText) KeyboardUtils.hideSoftInput(focus);
        }
    }

    public void beforeDismiss() {
    }

    public void onDismiss() {
        F();
    }

    public void F() {
    }

    public void onDestroy() {
    }
}
