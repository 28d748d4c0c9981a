/*
 * Holds typed references to the views of the settings screen layout, so callers reach each switch,
 * row and label without their own ID lookups. inflate builds the tree from
 * R.layout.fragment_setting_layout and passes its root to bind. bind looks up each required child
 * by ID in a fixed order and either builds an instance or throws, naming the first ID it could not
 * find. Three children are included item rows, which are stored as their own ItemLayoutBinding
 * instead of as raw views. Every field is final and set once by the constructor, so an instance
 * stays tied to the one view tree it was bound from.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ld.projectcore.databinding.ItemLayoutBinding;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the layout root
 * through getRoot.
 */
public final class FragmentSettingLayoutBinding implements ViewBinding {
    /**
     * Top element of the layout; bind casts the view it receives to LinearLayout, so the layout's
     * root element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Switch checkNewgamepushwitch;

    @NonNull
    public final ConstraintLayout clAircontrolOneKey;

    @NonNull
    public final TextView langText;

    @NonNull
    public final LinearLayout newgamepushwitch;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView nextAir;

    @NonNull
    public final LinearLayout notificationSetting;

    /**
     * Binding for the included row with ID personalInfo, built by ItemLayoutBinding.bind from the
     * view found under that ID; the raw row view is not kept as a separate field.
     */
    @NonNull
    public final ItemLayoutBinding personalInfo;

    @NonNull
    public final LinearLayout personalInfoDetailContainer;

    /**
     * Built the same way as personalInfo, from the view with ID privacy.
     */
    @NonNull
    public final ItemLayoutBinding privacy;

    @NonNull
    public final Switch pushSwitch;

    @NonNull
    public final Switch ronpushwitch;

    @NonNull
    public final LinearLayout ronpushwitchSetting;

    @NonNull
    public final LinearLayout saveSetting;

    @NonNull
    public final Switch saveTraffic;

    @NonNull
    public final LinearLayout selectLang;

    /**
     * Built the same way as personalInfo, from the view with ID thirdInfo.
     */
    @NonNull
    public final ItemLayoutBinding thirdInfo;

    @NonNull
    public final TextView tvAircontrolPermission;

    @NonNull
    public final TextView tvAircontrolPermissionDes;

    @NonNull
    public final TextView tvAircontrolPermissionState;

    public FragmentSettingLayoutBinding(@NonNull LinearLayout rootView,
                                        @NonNull Switch checkNewgamepushwitch,
                                        @NonNull ConstraintLayout clAircontrolOneKey,
                                        @NonNull TextView langText, @NonNull LinearLayout newgamepushwitch,
                                        @NonNull ImageView next, @NonNull ImageView nextAir,
                                        @NonNull LinearLayout notificationSetting,
                                        @NonNull ItemLayoutBinding personalInfo,
                                        @NonNull LinearLayout personalInfoDetailContainer,
                                        @NonNull ItemLayoutBinding privacy, @NonNull Switch pushSwitch,
                                        @NonNull Switch ronpushwitch,
                                        @NonNull LinearLayout ronpushwitchSetting,
                                        @NonNull LinearLayout saveSetting, @NonNull Switch saveTraffic,
                                        @NonNull LinearLayout selectLang, @NonNull ItemLayoutBinding thirdInfo,
                                        @NonNull TextView tvAircontrolPermission,
                                        @NonNull TextView tvAircontrolPermissionDes,
                                        @NonNull TextView tvAircontrolPermissionState) {
        this.rootView = rootView;
        this.checkNewgamepushwitch = checkNewgamepushwitch;
        this.clAircontrolOneKey = clAircontrolOneKey;
        this.langText = langText;
        this.newgamepushwitch = newgamepushwitch;
        this.next = next;
        this.nextAir = nextAir;
        this.notificationSetting = notificationSetting;
        this.personalInfo = personalInfo;
        this.personalInfoDetailContainer = personalInfoDetailContainer;
        this.privacy = privacy;
        this.pushSwitch = pushSwitch;
        this.ronpushwitch = ronpushwitch;
        this.ronpushwitchSetting = ronpushwitchSetting;
        this.saveSetting = saveSetting;
        this.saveTraffic = saveTraffic;
        this.selectLang = selectLang;
        this.thirdInfo = thirdInfo;
        this.tvAircontrolPermission = tvAircontrolPermission;
        this.tvAircontrolPermissionDes = tvAircontrolPermissionDes;
        this.tvAircontrolPermissionState = tvAircontrolPermissionState;
    }

    /**
     * Returns the exact view that bind received, so a caller displays this object's tree rather
     * than inflating the layout again.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes have no container to turn them into
     * LayoutParams, and nothing is attached.
     */
    @NonNull
    public static FragmentSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root pointing at the inflated layout.
        // With true, the inflater would return parent instead, and bind would search the wrong
        // view. parent is still passed so the root gets LayoutParams suited to that container.
        View root = inflater.inflate(R.layout.fragment_setting_layout, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it still names the view that was
        // not found, and the error message below uses it.
        int id;
        // A failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw. Lookups run in the order written, so only the first missing ID is
        // reported even if several are absent.
        missingId: {
            id = R.id.checkNewgamepushwitch;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // yields null when none has the ID; its result is cast to the declared type, so a view
            // of another class under this ID fails with ClassCastException.
            Switch checkNewgamepushwitch = ViewBindings.findChildViewById(rootView, id);
            if (checkNewgamepushwitch == null) {
                break missingId;
            }

            id = R.id.cl_aircontrol_one_key;
            ConstraintLayout clAircontrolOneKey = ViewBindings.findChildViewById(rootView, id);
            if (clAircontrolOneKey == null) {
                break missingId;
            }

            id = R.id.langText;
            TextView langText = ViewBindings.findChildViewById(rootView, id);
            if (langText == null) {
                break missingId;
            }

            id = R.id.newgamepushwitch;
            LinearLayout newgamepushwitch = ViewBindings.findChildViewById(rootView, id);
            if (newgamepushwitch == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.next_air;
            ImageView nextAir = ViewBindings.findChildViewById(rootView, id);
            if (nextAir == null) {
                break missingId;
            }

            id = R.id.notificationSetting;
            LinearLayout notificationSetting = ViewBindings.findChildViewById(rootView, id);
            if (notificationSetting == null) {
                break missingId;
            }

            id = R.id.personalInfo;
            // Fetched as a plain View because its only use is as the input to
            // ItemLayoutBinding.bind on the next step.
            View personalInfo = ViewBindings.findChildViewById(rootView, id);
            if (personalInfo == null) {
                break missingId;
            }
            ItemLayoutBinding binding_personalInfo = ItemLayoutBinding.bind(personalInfo);

            id = R.id.personalInfoDetailContainer;
            LinearLayout personalInfoDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoDetailContainer == null) {
                break missingId;
            }

            id = R.id.privacy;
            View privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }
            ItemLayoutBinding binding_privacy = ItemLayoutBinding.bind(privacy);

            id = R.id.push_switch;
            Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pushSwitch == null) {
                break missingId;
            }

            id = R.id.ronpushwitch;
            Switch ronpushwitch = ViewBindings.findChildViewById(rootView, id);
            if (ronpushwitch == null) {
                break missingId;
            }

            id = R.id.ronpushwitchSetting;
            LinearLayout ronpushwitchSetting = ViewBindings.findChildViewById(rootView, id);
            if (ronpushwitchSetting == null) {
                break missingId;
            }

            id = R.id.saveSetting;
            LinearLayout saveSetting = ViewBindings.findChildViewById(rootView, id);
            if (saveSetting == null) {
                break missingId;
            }

            id = R.id.saveTraffic;
            Switch saveTraffic = ViewBindings.findChildViewById(rootView, id);
            if (saveTraffic == null) {
                break missingId;
            }

            id = R.id.selectLang;
            LinearLayout selectLang = ViewBindings.findChildViewById(rootView, id);
            if (selectLang == null) {
                break missingId;
            }

            id = R.id.thirdInfo;
            View thirdInfo = ViewBindings.findChildViewById(rootView, id);
            if (thirdInfo == null) {
                break missingId;
            }
            ItemLayoutBinding binding_thirdInfo = ItemLayoutBinding.bind(thirdInfo);

            id = R.id.tv_aircontrol_permission;
            TextView tvAircontrolPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvAircontrolPermission == null) {
                break missingId;
            }

            id = R.id.tv_aircontrol_permission_des;
            TextView tvAircontrolPermissionDes = ViewBindings.findChildViewById(rootView, id);
            if (tvAircontrolPermissionDes == null) {
                break missingId;
            }

            id = R.id.tv_aircontrol_permission_state;
            TextView tvAircontrolPermissionState = ViewBindings.findChildViewById(rootView, id);
            if (tvAircontrolPermissionState == null) {
                break missingId;
            }

            // Reached only when all twenty lookups have succeeded; the cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new FragmentSettingLayoutBinding((LinearLayout) rootView, checkNewgamepushwitch,
                clAircontrolOneKey, langText, newgamepushwitch, next, nextAir, notificationSetting,
                binding_personalInfo, personalInfoDetailContainer, binding_privacy, pushSwitch,
                ronpushwitch, ronpushwitchSetting, saveSetting, saveTraffic, selectLang,
                binding_thirdInfo, tvAircontrolPermission, tvAircontrolPermissionDes,
                tvAircontrolPermissionState);
        }
        // getResourceName turns the int ID into package:type/entry text. For example, if langText
        // is absent, the first two lookups pass, id holds R.id.langText, and the message ends in
        // id/langText.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning an instance with a null field, so the @NonNull fields hold
        // for every binding that exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
