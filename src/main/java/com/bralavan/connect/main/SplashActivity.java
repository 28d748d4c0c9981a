/*
 * Launch screen that decides what the user sees first: the agreement dialog, a three-page
 * first-run image carousel, or a direct jump to the main or login screen. Both onCreate and
 * onNewIntent route through handleIntent, which passes whether the intent is a repeat so that the
 * update dialog appears only for the first one. Accepting the agreement continues into the same
 * carousel setup, while declining finishes every activity. The shared-preference flag oneStart,
 * set by the carousel's button, makes later launches skip the carousel and go straight to
 * navigateToNextPage.
 */
package com.bralavan.connect.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.banner.LocalImageSize;
import app.cloud.CloudLog;
import app.core.EnvState;
import app.core.ServiceDelegate;
import app.core3.AppContext;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.prefs.SharedPrefUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.ld.mian.R;
import com.ld.mian.databinding.ActSplashBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.login.LoginInterface;
import com.prinono.cloud.view.dialog.DialogHelper;

public class SplashActivity extends LDActivity<ActSplashBinding> {
    public static final String TAG = "Launch--SplashActivity:";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudLog.log(TAG, "onCreate");
        handleIntent(getIntent(), false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, true);
    }

    public final void handleIntent(Intent intent, boolean newIntent) {
        // When EnvState is enabled, the agreement, the update dialog and the carousel are all
        // bypassed.
        if (EnvState.isEnabled()) {
            navigateToNextPage();
        } else if (!BaseApplication.getInstance().isAgree()) {
            // The dialog is delayed by 500 ms through the root view. The newIntent flag is carried
            // along so finishAgreement can apply the same update-dialog rule as the branch below.
            binding.getRoot().postDelayed(() -> showAgreementDialog(newIntent), 500);
        } else {
            if (!newIntent) {
                ServiceDelegate.instance.showUpdateDialog(this);
            }
            setupSplashImages();
        }
    }

    private void showAgreementDialog(boolean newIntent) {
        // Accepting runs finishAgreement through onAgreementAccepted; cancelling runs
        // dismissDialog, which finishes all activities.
        showAgreement(() -> finishAgreement(newIntent), SplashActivity::dismissDialog);
    }

    private void finishAgreement(boolean newIntent) {
        if (!newIntent) {
            ServiceDelegate.instance.showUpdateDialog(this);
        }
        setupSplashImages();
    }

    public static void dismissDialog() {
        ActivityUtils.finishAllActivities();
    }

    @Override
    public ActSplashBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActSplashBinding.inflate(inflater);
    }

    public void setupSplashImages() {
        // Once the try-it-now button has been pressed, the stored flag is true and the carousel is
        // skipped on every later launch.
        if (SharedPrefUtil.getBoolean2(this, "oneStart", false)) {
            navigateToNextPage();
            return;
        }

        //判断是否方形屏
        if (ScreenUtils2.isNearSquareScreen(this)) {

            // Near-square screens get the ggg image set, and both the dots and the button are
            // lifted to 24 dp above the bottom edge.
            LocalImageSize imageSize = new LocalImageSize(1600, 1600, 720f, 720f);

            binding.banner.z(imageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.ggg1, R.drawable.ggg2, R.drawable.ggg3);

            ((RelativeLayout.LayoutParams) (binding.dotsIndicator.getLayoutParams())).bottomMargin = (int) DpUtil.dpToPx(24f);
            ((RelativeLayout.LayoutParams) (binding.btn.getLayoutParams())).bottomMargin = (int) DpUtil.dpToPx(24f);
        } else {

            LocalImageSize imageSize = new LocalImageSize(1600, 1600, 720f, 720f);
            int screenWidth = ScreenUtils.getScreenWidth(this);
            // Height is divided by width in int arithmetic before the comparison. For example,
            // 2340 by 1080 gives 2, which exceeds 1.9444444 and selects the gg set, while 1920 by
            // 1080 gives 1 and selects the g set.
            if (ScreenUtils.getScreenHeight(this) / screenWidth > 1.9444444f) {
                binding.banner.z(imageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.gg1, R.drawable.gg2, R.drawable.gg3);
            } else {
                binding.banner.z(imageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.g1, R.drawable.g2, R.drawable.g3);
            }
        }

        getBinding().getRoot().setBackgroundResource(R.color.white);

        // The indicator is bound to the banner's inner ViewPager so the dots follow page swipes.
        binding.dotsIndicator.setViewPager(binding.banner.getViewPager());

        binding.dotsIndicator.setVisibility(View.VISIBLE);
        binding.btn.setVisibility(View.GONE);

        binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the third and last image passed to the banner. The button therefore
                // replaces the dots only on the final page, and swiping back restores the dots.
                if (i == 2) {
                    binding.dotsIndicator.setVisibility(View.GONE);
                    binding.btn.setVisibility(View.VISIBLE);
                } else {
                    binding.dotsIndicator.setVisibility(View.VISIBLE);
                    binding.btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.btn.setOnClickListener(this::onTryItNowClick);
    }

    private void onTryItNowClick(View view) {
        // Persisting oneStart here is what makes setupSplashImages skip the carousel on later
        // launches.
        SharedPrefUtil.putBoolean(this, "oneStart", true);
        navigateToNextPage();
        Analysis.newEvent("tryItNow").send();
    }

    public final void showAgreement(OnConfirmListener result, OnCancelListener cancel) {
        Analysis.newEvent("showAgreement").send();
        DialogHelper.showAgreementDialog(this, () -> onAgreementAccepted(
                result), cancel);
    }

    /**
     * The caller's confirm action runs before the app records the agreement and sends the
     * onAgreement event.
     */
    public static void onAgreementAccepted(OnConfirmListener result) {
        result.onConfirm();
        BaseApplication.getInstance().onAgree();
        Analysis.newEvent("onAgreement").send();
    }

    public void navigateToNextPage() {
        // A logged-in account goes to MainActivity and this screen finishes; otherwise the account
        // manager opens the login flow with the ONK_KEY type.
        if (AppContext.getInstance().getAccountManager().isLoggedIn()) {
            CloudLog.log(TAG, "goto MainActivity");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            CloudLog.log(TAG, "goto OneKeyLogin");
            AppContext.getInstance().getAccountManager().startLoginActivity(this, LoginInterface.LoginType.ONK_KEY);
        }
    }
}
