/*
 * Gives typed access to the views of the ad list screen, a layout rooted in a FrameLayout that
 * holds a header with back and right buttons, ad list titles and an item row with game, coin,
 * status and timing labels. inflate builds the tree from R.layout.global_ad_list_layout and passes
 * its root to bind. bind looks up each of the layout's required children by ID in a fixed order,
 * then either builds an instance holding all of them or throws with the first missing ID. Some
 * fields use the R-prefixed widget classes from the com.ruffian library, so the matching layout
 * elements must be of those classes.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Each field is final and set once, so a binding refers to only the one tree it was built from.
 */
public final class GlobalAdListLayoutBinding implements ViewBinding {
    /**
     * Layout root; bind casts the view it receives to FrameLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RLinearLayout adAdmodItem;

    @NonNull
    public final RTextView adAdmodItemBtn;

    @NonNull
    public final ImageView admodItemImg;

    @NonNull
    public final TextView admodItemSubtitle;

    @NonNull
    public final FrameLayout appAdContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView expiredTime;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final ImageView ldIvCoin;

    /**
     * Declared as RImageView, not ImageView; the layout element with ID ld_iv_game must be that
     * class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RImageView ldIvGame;

    @NonNull
    public final LinearLayout ldLlItem;

    @NonNull
    public final LinearLayout ldLlSub;

    @NonNull
    public final TextView ldTvCoin;

    @NonNull
    public final TextView ldTvExtra;

    @NonNull
    public final TextView ldTvGame;

    @NonNull
    public final TextView ldTvStatus;

    @NonNull
    public final TextView leftTime;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvAdListSubtitle;

    @NonNull
    public final TextView tvAdListSubtitleTips;

    @NonNull
    public final TextView tvAdListTitle;

    @NonNull
    public final TextView tvAdListTitleFlag;

    /**
     * Assigns each argument to its field without any checks; bind is the path that guarantees none
     * of them is null.
     */
    public GlobalAdListLayoutBinding(@NonNull FrameLayout rootView, @NonNull RLinearLayout adAdmodItem,
                                     @NonNull RTextView adAdmodItemBtn, @NonNull ImageView admodItemImg,
                                     @NonNull TextView admodItemSubtitle,
                                     @NonNull FrameLayout appAdContainer, @NonNull ImageButton backButton,
                                     @NonNull TextView expiredTime, @NonNull FrameLayout header,
                                     @NonNull ImageView ldIvCoin, @NonNull RImageView ldIvGame,
                                     @NonNull LinearLayout ldLlItem, @NonNull LinearLayout ldLlSub,
                                     @NonNull TextView ldTvCoin, @NonNull TextView ldTvExtra,
                                     @NonNull TextView ldTvGame, @NonNull TextView ldTvStatus,
                                     @NonNull TextView leftTime, @NonNull ImageButton rightButton,
                                     @NonNull TextView titleText, @NonNull TextView tvAdListSubtitle,
                                     @NonNull TextView tvAdListSubtitleTips,
                                     @NonNull TextView tvAdListTitle, @NonNull TextView tvAdListTitleFlag) {
        this.rootView = rootView;
        this.adAdmodItem = adAdmodItem;
        this.adAdmodItemBtn = adAdmodItemBtn;
        this.admodItemImg = admodItemImg;
        this.admodItemSubtitle = admodItemSubtitle;
        this.appAdContainer = appAdContainer;
        this.backButton = backButton;
        this.expiredTime = expiredTime;
        this.header = header;
        this.ldIvCoin = ldIvCoin;
        this.ldIvGame = ldIvGame;
        this.ldLlItem = ldLlItem;
        this.ldLlSub = ldLlSub;
        this.ldTvCoin = ldTvCoin;
        this.ldTvExtra = ldTvExtra;
        this.ldTvGame = ldTvGame;
        this.ldTvStatus = ldTvStatus;
        this.leftTime = leftTime;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.tvAdListSubtitle = tvAdListSubtitle;
        this.tvAdListSubtitleTips = tvAdListSubtitleTips;
        this.tvAdListTitle = tvAdListTitle;
        this.tvAdListTitleFlag = tvAdListTitleFlag;
    }

    /**
     * Returns the FrameLayout bind received, which is the view to add to the screen or to a
     * container.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout attributes have no
     * container to build LayoutParams from.
     */
    @NonNull
    public static GlobalAdListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalAdListLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed through because inflating with true returns parent rather
        // than the new layout, which would make bind search the container instead. parent is still
        // passed so the root gets LayoutParams matching it.
        View root = inflater.inflate(R.layout.global_ad_list_layout, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalAdListLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the ID that was not found.
        int id;
        // Each null result breaks out of this labelled block, which skips the return and falls
        // through to the throw. Since checks run top to bottom, only the first missing view is
        // reported.
        missingId: {
            id = R.id.ad_admod_item;
            // findChildViewById looks only among the descendants of rootView and returns null when
            // none has the ID. Its result is cast to the declared type, so a view of the wrong
            // class under this ID throws ClassCastException here instead of breaking out.
            RLinearLayout adAdmodItem = ViewBindings.findChildViewById(rootView, id);
            if (adAdmodItem == null) {
                break missingId;
            }

            id = R.id.ad_admod_item_btn;
            RTextView adAdmodItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (adAdmodItemBtn == null) {
                break missingId;
            }

            id = R.id.admod_item_img;
            ImageView admodItemImg = ViewBindings.findChildViewById(rootView, id);
            if (admodItemImg == null) {
                break missingId;
            }

            id = R.id.admod_item_subtitle;
            TextView admodItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (admodItemSubtitle == null) {
                break missingId;
            }

            id = R.id.appAdContainer;
            FrameLayout appAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (appAdContainer == null) {
                break missingId;
            }

            // Layout IDs use underscores while fields use camelCase, so an error that names
            // back_button refers to the field backButton.
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.expiredTime;
            TextView expiredTime = ViewBindings.findChildViewById(rootView, id);
            if (expiredTime == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ld_iv_coin;
            ImageView ldIvCoin = ViewBindings.findChildViewById(rootView, id);
            if (ldIvCoin == null) {
                break missingId;
            }

            id = R.id.ld_iv_game;
            RImageView ldIvGame = ViewBindings.findChildViewById(rootView, id);
            if (ldIvGame == null) {
                break missingId;
            }

            id = R.id.ld_ll_item;
            LinearLayout ldLlItem = ViewBindings.findChildViewById(rootView, id);
            if (ldLlItem == null) {
                break missingId;
            }

            id = R.id.ld_ll_sub;
            LinearLayout ldLlSub = ViewBindings.findChildViewById(rootView, id);
            if (ldLlSub == null) {
                break missingId;
            }

            id = R.id.ld_tv_coin;
            TextView ldTvCoin = ViewBindings.findChildViewById(rootView, id);
            if (ldTvCoin == null) {
                break missingId;
            }

            id = R.id.ld_tv_extra;
            TextView ldTvExtra = ViewBindings.findChildViewById(rootView, id);
            if (ldTvExtra == null) {
                break missingId;
            }

            id = R.id.ld_tv_game;
            TextView ldTvGame = ViewBindings.findChildViewById(rootView, id);
            if (ldTvGame == null) {
                break missingId;
            }

            id = R.id.ld_tv_status;
            TextView ldTvStatus = ViewBindings.findChildViewById(rootView, id);
            if (ldTvStatus == null) {
                break missingId;
            }

            id = R.id.leftTime;
            TextView leftTime = ViewBindings.findChildViewById(rootView, id);
            if (leftTime == null) {
                break missingId;
            }

            id = R.id.right_button;
            ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_ad_list_subtitle;
            TextView tvAdListSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdListSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_ad_list_subtitle_tips;
            TextView tvAdListSubtitleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAdListSubtitleTips == null) {
                break missingId;
            }

            id = R.id.tv_ad_list_title;
            TextView tvAdListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdListTitle == null) {
                break missingId;
            }

            id = R.id.tv_ad_list_title_flag;
            TextView tvAdListTitleFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvAdListTitleFlag == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups have succeeded; the cast throws
            // ClassCastException if rootView is not a FrameLayout.
            return new GlobalAdListLayoutBinding((FrameLayout) rootView, adAdmodItem, adAdmodItemBtn,
                admodItemImg, admodItemSubtitle, appAdContainer, backButton, expiredTime, header,
                ldIvCoin, ldIvGame, ldLlItem, ldLlSub, ldTvCoin, ldTvExtra, ldTvGame, ldTvStatus,
                leftTime, rightButton, titleText, tvAdListSubtitle, tvAdListSubtitleTips,
                tvAdListTitle, tvAdListTitleFlag);
        }
        // getResourceName gives package:type/entry text. For example, if back_button is missing,
        // the first five lookups pass, id holds R.id.back_button, and the message ends in
        // id/back_button.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the rule that a binding never exists with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
