/*
 * Shows a two-page setup guide inside a ViewPager2 whose swiping is disabled, so pages change only
 * through button handlers. Page 0 shows an image, the website from AppConfig and a copy action,
 * and its button moves on to page 1. Page 1 offers camera scanning and a finish button. Every exit
 * path (finish, exit, or back on page 0) calls hide, which also rewinds to page 0, and then
 * notifies stateListener with (false, 1000) if one is set. EnvState.isEnabled picks the image set
 * and whether the website line is shown.
 */
package com.prinono.cloud.view.home.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.EnvState;
import app.misc.ScanUtils;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GuideItem2Binding;
import com.ld.playstream.databinding.HomeGuideViewBinding;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.view.home.view.HomeStateView;

import com.blankj.utilcode.util.ClipboardUtils;

public class HomeGuideView2 extends FrameLayout {
    /**
     * Inflated once in initView; the adapter and click handlers all reach the pager through this
     * field.
     */
    public HomeGuideViewBinding binding;
    /**
     * May be null; every close path checks it before notifying.
     */
    public HomeStateView.StateChangeListener stateListener;

    public HomeGuideView2(@NonNull Context context) {
        super(context);
        this.initView();
    }

    public HomeGuideView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public HomeGuideView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public HomeGuideView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView();
    }

    /**
     * Every constructor calls this. The inflate attaches the layout as this view's child because
     * attachToRoot is true.
     */
    public final void initView() {
        binding = HomeGuideViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // With swiping off, only setCurrentItem calls from onNextClick, onPrevClick and hide move
        // the pager.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });

        binding.viewPager.setAdapter(new RecyclerView.Adapter<GuideViewHolder>() {
            @NonNull
            @Override
            public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the item view itself.
                GuideItem2Binding binding = GuideItem2Binding.inflate(LayoutInflater.from(getContext()), parent,
                        false);
                return new GuideViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
                if (position ==0) {
                    // Both pages choose the global_ image when EnvState.isEnabled() is true, and
                    // the regular image otherwise.
                    int icon = EnvState.isEnabled() ? R.drawable.global_guide_1 : R.drawable.guide_1;
                    holder.binding.guideImg.setImageResource(icon);
                    holder.binding.guideBtn.setText(R.string.i_have_installed_it);
                    // When enabled, the website text is still set but both it and the copy button
                    // are hidden.
                    if (EnvState.isEnabled()) {
                        holder.binding.guideDesc2.setVisibility(GONE);
                        holder.binding.guideDesc2.setText(AppConfig.configInfo.website);
                        holder.binding.copyText.setVisibility(GONE);
                    } else {
                        holder.binding.guideDesc2.setText(AppConfig.configInfo.website);
                        holder.binding.copyText.setVisibility(VISIBLE);
                    }
                    // The copy listener is attached even while copyText is hidden, so it only
                    // fires in the non-enabled case.
                    holder.binding.copyText.setOnClickListener(this::onCopyClick);
                    holder.binding.guideBtn.setOnClickListener(this::onNextClick);
                    // INVISIBLE keeps the scan button's space in the layout, whereas GONE would
                    // remove it.
                    holder.binding.scanLogin.setVisibility(INVISIBLE);
                } else if (position ==1) {
                    holder.binding.copyText.setVisibility(GONE);
                    // On page 1 the main button is rebound to close the guide instead of
                    // advancing.
                    holder.binding.guideBtn.setOnClickListener(this::onExitClick);
                    holder.binding.scanLogin.setVisibility(VISIBLE);
                    holder.binding.scanLogin.setOnClickListener(HomeGuideView2::onScanClick);
                    int icon = EnvState.isEnabled() ? R.drawable.global_guide_2 : R.drawable.guide_2;
                    holder.binding.guideImg.setImageResource(icon);
                    holder.binding.guideBtn.setText(R.string.finish);
                    // The string resource is formatted with an empty string as its single
                    // argument.
                    holder.binding.guideDesc1.setText(ResourceUtils.getString(R.string.start_ldplayer_click_obrinor, ""));
                    holder.binding.guideDesc2Container.setVisibility(View.GONE);
                    holder.binding.guideDesc3.setText(R.string.login_app_and_pc_same_account);
                    holder.binding.guideDesc3.setTypeface(Typeface.DEFAULT);
                    // The color is ARGB: alpha 0x80 gives about 50% opacity over the dark base
                    // color.
                    holder.binding.guideDesc3.setTextColor(Color.parseColor("#80020614"));
                    holder.binding.guideDesc3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
            }

            @Override
            public int getItemCount() {
                // The page count is fixed at two, which matches the two branches in
                // onBindViewHolder.
                return 2;
            }

            private void onNextClick(View view) {
                // Uses the default smooth scroll, unlike hide, which jumps without animation.
                binding.viewPager.setCurrentItem(1);
            }

            // Behaves the same as onFinishClick: hide first, then notify the listener.
            private void onExitClick(View view) {
                hide();
                if (HomeGuideView2.this.stateListener !=null) {
                    HomeGuideView2.this.stateListener.onStateChanged(false,
                            1000);
                }
            }

            private void onCopyClick(View view) {
                // The toast is shown before the website is copied to the clipboard.
                ToastUtils.show(getContext().getString(R.string.copy_success));
                ClipboardUtils.copyText(AppConfig.configInfo.website);
            }
        });
        binding.header.setOnClickListener(HomeGuideView2::onCloseClick);
        binding.back.setOnClickListener(this::onPrevClick);
        binding.exit.setOnClickListener(this::onFinishClick);
    }

    public static void onScanClick(View view) {
        // The view's context must be an Activity, or the cast throws ClassCastException.
        ScanUtils.checkCameraAndScan((Activity) view.getContext());
    }

    public static void onCloseClick(View view) {
    }

    /**
     * On page 0 (index below 1), back closes the guide exactly like finish; on page 1 it steps
     * back one page.
     */
    private void onPrevClick(View view) {
        if (binding.viewPager.getCurrentItem() < 1) {
            hide();
            if (HomeGuideView2.this.stateListener != null) {
                HomeGuideView2.this.stateListener.onStateChanged(false,
                        1000);
            }
        } else {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
        }
    }

    private void onFinishClick(View view) {
        hide();
        if (HomeGuideView2.this.stateListener != null) {
            HomeGuideView2.this.stateListener.onStateChanged(false,
                    1000);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * The jump to page 0 has no animation, so the next show starts at the first page.
     */
    public void hide() {
        setVisibility(GONE);
        binding.viewPager.setCurrentItem(0, false);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnStateChangeListener(HomeStateView.StateChangeListener listener) {
        stateListener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean animate, int status);
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder {
        public GuideItem2Binding binding;

        public GuideViewHolder(GuideItem2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
