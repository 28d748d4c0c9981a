/*
 * Base class for the library's dialogs. Subclasses supply the root view and initView, and may
 * override hooks for cancelability, gravity, size and dimming. Calls run in this order: onCreate
 * sets an untitled style and theme, onCreateView calls createRootView, onViewCreated calls
 * initView then initObserver, and onStart applies the hooks to the window. One String answer
 * listener is kept here for subclasses to call, and showDialog adds the fragment through its own
 * transaction.
 */
package com.ld.smile.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LDBaseDialogFragment extends DialogFragment {
    @Nullable
    private kotlin.jvm.functions.Function1<? super String, Unit> mAnswerListener;

    @Nullable
    public final kotlin.jvm.functions.Function1<String, Unit> getMAnswerListener() {
        return (kotlin.jvm.functions.Function1<String, Unit>) mAnswerListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LD_DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createRootView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Both outside-touch cancelling and back-key cancelling follow the single
        // setCancelableDialog hook.
        dialog.setCanceledOnTouchOutside(setCancelableDialog());
        dialog.setCancelable(setCancelableDialog());
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Width, height and gravity come from overridable hooks; by default the dialog fills the
        // screen and is centred.
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) {
            params.width = getWidth();
            params.height = getHeight();
            params.gravity = gravity();
            // Transparent mode keeps the dim flag but sets its amount to zero, so the content
            // behind is not darkened.
            if (transparent()) {
                params.dimAmount = 0f;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
        }
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView(savedInstanceState);
        this.initObserver();
    }

    @NotNull
    public final LDBaseDialogFragment setAnswerListener(@NotNull kotlin.jvm.functions.Function1<? super String, Unit> l) {
        this.mAnswerListener = l;
        return this;
    }

    public final void setMAnswerListener(@Nullable kotlin.jvm.functions.Function1<? super String, Unit> function1) {
        this.mAnswerListener = function1;
    }

    /**
     * 创建根视图
     */
    @Nullable
    public abstract View createRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 是否可以手动取消默认true
     *
     * @return true可以手动取消，false不可
     */
    public boolean setCancelableDialog() {
        return true;
    }

    /**
     * 初始化
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化观察者, 子类按需重写
     */
    public void initObserver() {

    }

    /**
     * 对话框位置及宽高,子类按需重写
     */
    public int gravity() {
        return Gravity.CENTER;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 是否完全透明,默认不透明
     * true:透明
     * false:不透明
     *
     * @return true透明
     */
    public boolean transparent() {
        return false;
    }

    /**
     * 展示弹窗
     *
     * @param manager fm
     */
    public final void showDialog(@NotNull FragmentManager manager) {
        // If the fragment is already added or showing, a second add would duplicate it, so the
        // call is ignored.
        if (isAdded() || isVisible()) return;
        try {
            // 通过反射重置 DialogFragment 的显示状态
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (Throwable ignored) {
        }
        FragmentTransaction ft = manager.beginTransaction().setReorderingAllowed(true);
        // The tag is the runtime class's simple name, for example LDTipsDialogFragment, so each
        // dialog type gets its own tag.
        ft.add(this, Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName());
        // Commits even after the host state is saved, so this does not throw, but the add may not
        // survive a restore.
        ft.commitAllowingStateLoss();
    }
}
