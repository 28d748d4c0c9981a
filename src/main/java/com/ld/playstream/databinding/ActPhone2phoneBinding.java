/*
 * Binds the act_phone2phone layout: a ConstraintLayout root holding a bar of back, home and menu
 * RTextViews, a float-setting image, a QR-code view, a state view, a plain View named touchView
 * and a video view. inflate produces the tree and bind collects the children by id. bind returns a
 * binding only when all nine looked-up views exist, and otherwise throws NullPointerException with
 * the first missing id's name. showLayout is not looked up at all but taken from the root.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.prinono.cloud.core.phone2phone.view.AcQrCodeView;
import com.prinono.cloud.core.phone2phone.view.Phone2PhoneStateView;
import com.prinono.cloud.view.preview.MyVideoView;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding, so generic code reaches the root through getRoot, which returns the
 * rootView field.
 */
public final class ActPhone2phoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAndroidBar;

    @NonNull
    public final RTextView ivBack;

    @NonNull
    public final ImageView ivFloatSetting;

    @NonNull
    public final RTextView ivHome;

    @NonNull
    public final RTextView ivMenu;

    @NonNull
    public final AcQrCodeView qrCodeView;

    /**
     * Same object as rootView: bind assigns the root itself here rather than searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout showLayout;

    @NonNull
    public final Phone2PhoneStateView stateView;

    @NonNull
    public final View touchView;

    @NonNull
    public final MyVideoView videoView;

    /**
     * Fields are assigned in parameter order; bind passes the root twice, as rootView and as
     * showLayout.
     */
    public ActPhone2phoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAndroidBar, @NonNull RTextView ivBack,
            @NonNull ImageView ivFloatSetting, @NonNull RTextView ivHome,
            @NonNull RTextView ivMenu, @NonNull AcQrCodeView qrCodeView,
            @NonNull ConstraintLayout showLayout, @NonNull Phone2PhoneStateView stateView,
            @NonNull View touchView, @NonNull MyVideoView videoView) {
        this.rootView = rootView;
        this.clAndroidBar = clAndroidBar;
        this.ivBack = ivBack;
        this.ivFloatSetting = ivFloatSetting;
        this.ivHome = ivHome;
        this.ivMenu = ivMenu;
        this.qrCodeView = qrCodeView;
        this.showLayout = showLayout;
        this.stateView = stateView;
        this.touchView = touchView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPhone2phoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPhone2phoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached; parent only informs the layout params, and attaching happens
        // below.
        View root = inflater.inflate(R.layout.act_phone2phone, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPhone2phoneBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it names the failing view when control leaves the block
        // early.
        int id;
        // Breaking out skips the constructor call and lands on the throw after the block.
        missingId: {
            id = R.id.cl_android_bar;
            ConstraintLayout clAndroidBar = ViewBindings.findChildViewById(rootView, id);
            if (clAndroidBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            RTextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_float_setting;
            ImageView ivFloatSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatSetting == null) {
                break missingId;
            }

            id = R.id.iv_home;
            RTextView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            RTextView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.qr_code_view;
            AcQrCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeView == null) {
                break missingId;
            }

            // The root itself is used as showLayout without a lookup, so this entry can never be
            // reported missing; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout showLayout = (ConstraintLayout) rootView;

            id = R.id.state_view;
            Phone2PhoneStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.touchView;
            View touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            id = R.id.videoView;
            MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ActPhone2phoneBinding((ConstraintLayout) rootView, clAndroidBar, ivBack,
                    ivFloatSetting, ivHome, ivMenu, qrCodeView, showLayout, stateView, touchView,
                    videoView);
        }
        // For example, if touchView is the first absent view, id was set to R.id.touchView just
        // before the break and the message ends in id/touchView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
