/*
 * Dialog that asks the user to type the text shown in a captcha image. The captcha arrives as a
 * Serializable argument, which onViewCreated reads before initView runs. bindCaptcha picks the
 * small or large layout by image width and draws the image. Tapping the text beside the image
 * fetches a new captcha with the same id; CaptchaCallback then stores it through setCaptcha and
 * redraws it through refreshCaptcha. Every exit passes a String to the answer listener: the typed
 * text from the left button, or an empty string from the close or right button.
 */
package com.ld.smile.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.model.CaptchaRepository;
import com.ld.smile.util.LDUtil;

import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图形验证码输入弹窗
 */
public final class LDNormalVerifyFragment extends LDBaseDialogFragment {
    /**
     * The current captcha; replaced whenever a refresh succeeds.
     */
    @Nullable
    private CaptchaBean captchaBean;

    private ImageView closeButton;
    private TextView leftButton;
    private TextView rightButton;

    private TextView tipsText;

    private RelativeLayout smallContainer;
    private EditText smallInput;
    private TextView smallText;
    private ImageView smallImage;

    private RelativeLayout largeContainer;
    private TextView largeText;
    private ImageView largeImage;
    private EditText largeInput;

    /**
     * Set in bindCaptcha and read by the left button to choose which input holds the answer.
     */
    private boolean smallMode;

    /**
     * Static entry points that CaptchaCallback uses to replace and redraw the captcha.
     */
    public static final void refreshCaptcha(LDNormalVerifyFragment fragment) {
        fragment.bindCaptcha();
    }

    public static final void setCaptcha(LDNormalVerifyFragment fragment, CaptchaBean captchaBean) {
        fragment.captchaBean = captchaBean;
    }

    @Nullable
    @Override
    public final View createRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.ld_dialog_normal_verify, container, false);
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        if (captchaBean == null) return;
        View closeButton = requireView().findViewById(R.id.ld_base_iv_close);
        this.closeButton = (ImageView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_btn_left);
        this.leftButton = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_btn_right);
        this.rightButton = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_tv_tips);
        this.tipsText = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_rl_small);
        this.smallContainer = (RelativeLayout) closeButton;
        closeButton = requireView().findViewById(R.id.ld_base_et_small);
        this.smallInput = (EditText) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_tv_small);
        this.smallText = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_iv_small);
        this.smallImage = (ImageView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_rl_large);
        this.largeContainer = (RelativeLayout) closeButton;
        closeButton = requireView().findViewById(R.id.ld_base_tv_large);
        this.largeText = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_iv_large);
        this.largeImage = (ImageView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_et_large);
        this.largeInput = (EditText) closeButton;

        bindCaptcha();
        // Both refresh taps use the id of the current bean, which an earlier successful refresh
        // may have replaced.
        smallText.setOnClickListener(v -> {
            CaptchaRepository.Companion.getInstance()
                    .fetchCaptcha(captchaBean.getCaptchaId(), new CaptchaCallback(LDNormalVerifyFragment.this));
        });
        largeText.setOnClickListener(v -> {
            CaptchaRepository.Companion.getInstance()
                    .fetchCaptcha(captchaBean.getCaptchaId(), new CaptchaCallback(LDNormalVerifyFragment.this));
        });
        // Closing counts as no answer, so the listener receives an empty string.
        this.closeButton.setOnClickListener(v -> {
            kotlin.jvm.functions.Function1<String, Unit> answerListener = getMAnswerListener();
            if (answerListener != null) {
                answerListener.invoke("");
            }
            dismissAllowingStateLoss();
        });
        this.leftButton.setOnClickListener(v -> {
            String answer = smallMode ?
                    this.smallInput.getText().toString() :
                    this.largeInput.getText().toString();

            // An empty answer shows a toast and keeps the dialog open without calling the
            // listener.
            if (answer == null || answer.length() == 0) {
                LDUtil.toast(getString(R.string.ld_dialog_tip));
                return;
            }

            kotlin.jvm.functions.Function1<String, Unit> answerListener = getMAnswerListener();
            if (answerListener != null) {
                answerListener.invoke(answer);
            }
            dismissAllowingStateLoss();
        });
        this.rightButton.setOnClickListener(v -> {
            kotlin.jvm.functions.Function1<String, Unit> answerListener = getMAnswerListener();
            if (answerListener != null) {
                answerListener.invoke("");
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Must run before super, because super calls initView; a missing argument throws here.
        captchaBean = (CaptchaBean) Objects.requireNonNull(arguments != null ? arguments.getSerializable("key_captcha") : null);
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindCaptcha() {
        // Widths under 200 use the small layout. For example, width 150 gives the small layout
        // with a 10 dp hint, and width 200 gives the large layout with a 12 dp hint.
        smallMode = captchaBean.getWidth() < 200;

        this.smallContainer.setVisibility(smallMode ? View.VISIBLE : View.GONE);
        this.largeContainer.setVisibility(!smallMode ? View.VISIBLE : View.GONE);

        Bitmap bitmap = LDUtil.stringToBitmap(captchaBean.getCaptchaData());
        // If the image data does not decode, the containers are still switched, but the tips, hint
        // and image keep their previous values.
        if (bitmap == null) return;
        tipsText.setText(captchaBean.getCaptchaTips() == null ? "" : captchaBean.getCaptchaTips());

        SpannableString hint = new SpannableString(getString(R.string.ld_dialog_hint));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(smallMode ? 10 : 12, true);
        // The size span covers the whole hint; the true argument makes the size count in dp.
        hint.setSpan(absoluteSizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bitmap = LDUtil.getRoundedCornerBitmap(bitmap);

        if (smallMode) {
            smallInput.setHint(hint);
            smallImage.setImageBitmap(bitmap);
        } else {
            largeInput.setHint(hint);
            largeImage.setImageBitmap(bitmap);
        }
    }

    public static final class Companion {

        @NotNull
        public static LDNormalVerifyFragment newInstance(@NotNull CaptchaBean captchaBean) {
            LDNormalVerifyFragment f = new LDNormalVerifyFragment();
            Bundle arguments = new Bundle();
            // Stored under the same key that onViewCreated reads.
            arguments.putSerializable("key_captcha", captchaBean);
            f.setArguments(arguments);
            return f;
        }

        private Companion() {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();
}
