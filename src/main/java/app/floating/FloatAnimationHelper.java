/*
 * Bundles a floating view with its window layout params, window manager and FloatConfig, and asks
 * the config's OnFloatAnimator for enter and exit Animators. Both getters return null when the
 * config has no animator set. Otherwise they pass the four stored values plus the config's side
 * pattern straight through.
 */
package app.floating;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatAnimationHelper {
    @NotNull
    public final View view;

    @NotNull
    public final WindowManager.LayoutParams params;

    @NotNull
    public final WindowManager windowManager;

    @NotNull
    public final FloatConfig config;

    public FloatAnimationHelper(@NotNull View view, @NotNull WindowManager.LayoutParams params, @NotNull WindowManager windowManager, @NotNull FloatConfig config) {
        // Kotlin null checks throw on a null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(config, "config");
        this.view = view;
        this.params = params;
        this.windowManager = windowManager;
        this.config = config;
    }

    @Nullable
    public final Animator getEnterAnimator() {
        // Animator and side pattern are read from the config at call time, not cached.
        OnFloatAnimator floatAnimator = this.config.getFloatAnimator();
        return floatAnimator == null ? null : floatAnimator.b(this.view, this.params, this.windowManager, this.config.getSidePattern());
    }

    @Nullable
    public final Animator getExitAnimator() {
        OnFloatAnimator floatAnimator = this.config.getFloatAnimator();
        return floatAnimator == null ? null : floatAnimator.a(this.view, this.params, this.windowManager, this.config.getSidePattern());
    }

}
