package app.floating;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

import mp.f0;

import sg.c_2;

import ys.k_2;
import ys.l;

/**
 * Builds enter and exit animators for a floating view from the animator set in its FloatConfig.
 */
public final class FloatAnimationHelper {
    @k_2
    public final View view;

    @k_2
    public final WindowManager.LayoutParams params;

    @k_2
    public final WindowManager windowManager;

    @k_2
    public final FloatConfig config;

    public FloatAnimationHelper(@k_2 View view, @k_2 WindowManager.LayoutParams params, @k_2 WindowManager windowManager, @k_2 FloatConfig config) {
        f0.p(view, "view");
        f0.p(params, "params");
        f0.p(windowManager, "windowManager");
        f0.p(config, "config");
        this.view = view;
        this.params = params;
        this.windowManager = windowManager;
        this.config = config;
    }

    @l
    public final Animator getEnterAnimator() {
        c_2 floatAnimator = this.config.getFloatAnimator();
        // Null when the config has no animator, so callers must cope with no animation. The
        // animator is read on each call, so later config changes apply.
        return floatAnimator == null ? null : floatAnimator.b(this.view, this.params, this.windowManager, this.config.getSidePattern());
    }

    @l
    public final Animator getExitAnimator() {
        c_2 floatAnimator = this.config.getFloatAnimator();
        return floatAnimator == null ? null : floatAnimator.a(this.view, this.params, this.windowManager, this.config.getSidePattern());
    }

}
