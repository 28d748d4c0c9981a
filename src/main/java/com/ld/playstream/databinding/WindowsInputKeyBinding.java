/*
 * Holds direct references to the views of the windows_input_key layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.windows_input_key, adds it
 * to a parent if asked, and hands the root to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first required ID it cannot find; otherwise it passes every view
 * into the constructor. The constructor only stores references, so the binding does not change
 * after bind returns. The root must be a FrameLayout, and it is stored twice, as rootLayout and
 * rootFrame.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * One instance wraps one inflated tree, and every field is final and set once by the constructor.
 */
public final class WindowsInputKeyBinding implements ViewBinding {

    /** 内容容器（keyboard_content_container） */
    @NonNull
    public final View keyboardContentContainer;
    /**
     * This field is nullable because bind does not null-check this lookup, so it stays null when
     * keyboard_left is not in the inflated tree; keyboardPort and keyboardPortMore follow the same
     * rule.
     */
    @Nullable
    public final LinearLayout keyboardLeft;
    @Nullable
    public final LinearLayout keyboardPort;
    @Nullable
    public final LinearLayout keyboardPortMore;
    @NonNull
    public final TextView keyboardTipView;
    @NonNull
    public final RTextView keyboardView;
    /**
     * line1 to line6 are required: bind checks them in order right after keyboardView and throws
     * on the first one it cannot find.
     */
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final LinearLayout line2;
    @NonNull
    public final LinearLayout line3;
    @NonNull
    public final LinearLayout line4;
    @NonNull
    public final LinearLayout line5;
    @NonNull
    public final LinearLayout line6;
    /** 组合键容器（ll_combination_key） */
    @NonNull
    public final LinearLayout combinationKeyLayout;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RFrameLayout closeView;
    @NonNull
    public final RTextView inputMethodView;
    @NonNull
    public final LinearLayout rootContainer;
    /**
     * moreLine1 to moreLine6 are never checked by bind, so each may be null and code using them
     * must test for null before every use.
     */
    @Nullable
    public final LinearLayout moreLine1;
    @Nullable
    public final LinearLayout moreLine2;
    @Nullable
    public final LinearLayout moreLine3;
    @Nullable
    public final LinearLayout moreLine4;
    @Nullable
    public final LinearLayout moreLine5;
    @Nullable
    public final LinearLayout moreLine6;
    @NonNull
    public final RecyclerView rcyUserKey;
    /**
     * rightLine1 to rightLine6 are required and are checked in order right after rcyUserKey.
     */
    @NonNull
    public final LinearLayout rightLine1;
    @NonNull
    public final LinearLayout rightLine2;
    @NonNull
    public final LinearLayout rightLine3;
    @NonNull
    public final LinearLayout rightLine4;
    @NonNull
    public final LinearLayout rightLine5;
    @NonNull
    public final LinearLayout rightLine6;
    @NonNull
    public final RTextView shortcutView;
    /** 组合键描述（tv_combination_des） */
    @NonNull
    public final RTextView combinationDesView;
    /** 组合键标题（tv_combination_title） */
    @NonNull
    public final TextView combinationTitleView;
    /**
     * Returned by getRoot; bind passes the same cast rootView here and to rootFrame, so the two
     * fields always reference one view object.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Stores each argument without checks. The parameter order differs from the field declaration
     * order, and bind passes arguments by position, so any change to this order must be matched in
     * the call inside bind.
     */
    public WindowsInputKeyBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView closeIcon,
            @NonNull RFrameLayout closeView,
            @NonNull RTextView inputMethodView,
            @NonNull View keyboardContentContainer,
            @Nullable LinearLayout keyboardLeft,
            @Nullable LinearLayout keyboardPort,
            @Nullable LinearLayout keyboardPortMore,
            @NonNull TextView keyboardTipView,
            @NonNull RTextView keyboardView,
            @NonNull LinearLayout line1,
            @NonNull LinearLayout line2,
            @NonNull LinearLayout line3,
            @NonNull LinearLayout line4,
            @NonNull LinearLayout line5,
            @NonNull LinearLayout line6,
            @NonNull LinearLayout combinationKeyLayout,
            @NonNull LinearLayout rootContainer,
            @Nullable LinearLayout moreLine1,
            @Nullable LinearLayout moreLine2,
            @Nullable LinearLayout moreLine3,
            @Nullable LinearLayout moreLine4,
            @Nullable LinearLayout moreLine5,
            @Nullable LinearLayout moreLine6,
            @NonNull RecyclerView rcyUserKey,
            @NonNull LinearLayout rightLine1,
            @NonNull LinearLayout rightLine2,
            @NonNull LinearLayout rightLine3,
            @NonNull LinearLayout rightLine4,
            @NonNull LinearLayout rightLine5,
            @NonNull LinearLayout rightLine6,
            @NonNull RTextView shortcutView,
            @NonNull RTextView combinationDesView,
            @NonNull TextView combinationTitleView, @NonNull FrameLayout rootFrame) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.closeView = closeView;
        this.inputMethodView = inputMethodView;
        this.keyboardContentContainer = keyboardContentContainer;
        this.keyboardLeft = keyboardLeft;
        this.keyboardPort = keyboardPort;
        this.keyboardPortMore = keyboardPortMore;
        this.keyboardTipView = keyboardTipView;
        this.keyboardView = keyboardView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.combinationKeyLayout = combinationKeyLayout;
        this.rootContainer = rootContainer;
        this.moreLine1 = moreLine1;
        this.moreLine2 = moreLine2;
        this.moreLine3 = moreLine3;
        this.moreLine4 = moreLine4;
        this.moreLine5 = moreLine5;
        this.moreLine6 = moreLine6;
        this.rcyUserKey = rcyUserKey;
        this.rightLine1 = rightLine1;
        this.rightLine2 = rightLine2;
        this.rightLine3 = rightLine3;
        this.rightLine4 = rightLine4;
        this.rightLine5 = rightLine5;
        this.rightLine6 = rightLine6;
        this.shortcutView = shortcutView;
        this.combinationDesView = combinationDesView;
        this.combinationTitleView = combinationTitleView;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The outermost FrameLayout of the inflated layout, which is the view to add to a window
        // or parent.
        return rootLayout;
    }

    @NonNull
    public static WindowsInputKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout parameters from a parent and
        // the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowsInputKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so a non-null parent can still supply layout
        // parameters, then adds the view explicitly; if attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.windows_input_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups and the required-view checks all happen in bind, so inflate and direct bind
        // calls behave the same on a bad layout.
        return bind(root);
    }

    @NonNull
    public static WindowsInputKeyBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a break leaves the labeled
        // block it still names the view that was not found.
        int id;
        // Every path through this block either returns a binding or breaks out; a break skips the
        // return and falls through to the exception after the block.
        missingId: {
            id = R.id.closeIcon;
            // findChildViewById searches the descendants of rootView for the given ID and yields
            // null when none matches.
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.closeView;
            RFrameLayout closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.inputMethodView;
            RTextView inputMethodView = ViewBindings.findChildViewById(rootView, id);
            if (inputMethodView == null) {
                break missingId;
            }

            id = R.id.keyboard_content_container;
            View keyboardContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (keyboardContentContainer == null) {
                break missingId;
            }

            // No null check here: keyboardLeft, keyboardPort and keyboardPortMore may be null and
            // are passed to the constructor as they are.
            id = R.id.keyboard_left;
            LinearLayout keyboardLeft = ViewBindings.findChildViewById(rootView, id);

            id = R.id.keyboard_port;
            LinearLayout keyboardPort = ViewBindings.findChildViewById(rootView, id);

            id = R.id.keyboard_port_more;
            LinearLayout keyboardPortMore = ViewBindings.findChildViewById(rootView, id);

            // Example: if keyboard_left is absent but keyboardTipView is present, binding goes on;
            // if keyboardTipView is absent, id is R.id.keyboardTipView when the break fires, and
            // the exception names that ID.
            id = R.id.keyboardTipView;
            TextView keyboardTipView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardTipView == null) {
                break missingId;
            }

            id = R.id.keyboardView;
            RTextView keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.line1;
            LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            LinearLayout line6 = ViewBindings.findChildViewById(rootView, id);
            if (line6 == null) {
                break missingId;
            }

            // The Java names differ from the IDs here (ll_combination_key becomes
            // combinationKeyLayout, ll_root becomes rootContainer), so search the layout by the
            // ID, not by the field name.
            id = R.id.ll_combination_key;
            LinearLayout combinationKeyLayout = ViewBindings.findChildViewById(rootView, id);
            if (combinationKeyLayout == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            // The six more_line lookups are all unchecked, so any or all of them can reach the
            // constructor as null.
            id = R.id.more_line1;
            LinearLayout moreLine1 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.more_line2;
            LinearLayout moreLine2 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.more_line3;
            LinearLayout moreLine3 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.more_line4;
            LinearLayout moreLine4 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.more_line5;
            LinearLayout moreLine5 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.more_line6;
            LinearLayout moreLine6 = ViewBindings.findChildViewById(rootView, id);

            // Required: a tree without rcy_user_key fails here before any of the right_line
            // lookups run.
            id = R.id.rcy_user_key;
            RecyclerView rcyUserKey = ViewBindings.findChildViewById(rootView, id);
            if (rcyUserKey == null) {
                break missingId;
            }

            id = R.id.right_line1;
            LinearLayout rightLine1 = ViewBindings.findChildViewById(rootView, id);
            if (rightLine1 == null) {
                break missingId;
            }

            id = R.id.right_line2;
            LinearLayout rightLine2 = ViewBindings.findChildViewById(rootView, id);
            if (rightLine2 == null) {
                break missingId;
            }

            id = R.id.right_line3;
            LinearLayout rightLine3 = ViewBindings.findChildViewById(rootView, id);
            if (rightLine3 == null) {
                break missingId;
            }

            id = R.id.right_line4;
            LinearLayout rightLine4 = ViewBindings.findChildViewById(rootView, id);
            if (rightLine4 == null) {
                break missingId;
            }

            id = R.id.right_line5;
            LinearLayout rightLine5 = ViewBindings.findChildViewById(rootView, id);
            if (rightLine5 == null) {
                break missingId;
            }

            id = R.id.right_line6;
            LinearLayout rightLine6 = ViewBindings.findChildViewById(rootView, id);
            if (rightLine6 == null) {
                break missingId;
            }

            id = R.id.shortcutView;
            RTextView shortcutView = ViewBindings.findChildViewById(rootView, id);
            if (shortcutView == null) {
                break missingId;
            }

            id = R.id.tv_combination_des;
            RTextView combinationDesView = ViewBindings.findChildViewById(rootView, id);
            if (combinationDesView == null) {
                break missingId;
            }

            id = R.id.tv_combination_title;
            TextView combinationTitleView = ViewBindings.findChildViewById(rootView, id);
            if (combinationTitleView == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a FrameLayout,
            // before any binding is built.
            FrameLayout rootFrame = (FrameLayout) rootView;

            // rootView is cast again for the first argument, so rootLayout and rootFrame end up as
            // the same object.
            return new WindowsInputKeyBinding((FrameLayout) rootView, closeIcon, closeView,
                    inputMethodView, keyboardContentContainer, keyboardLeft, keyboardPort,
                    keyboardPortMore, keyboardTipView, keyboardView, line1, line2, line3, line4, line5, line6,
                    combinationKeyLayout, rootContainer, moreLine1, moreLine2, moreLine3, moreLine4, moreLine5, moreLine6, rcyUserKey, rightLine1,
                    rightLine2, rightLine3, rightLine4, rightLine5, rightLine6, shortcutView, combinationDesView, combinationTitleView, rootFrame);
        }
        // Turns the numeric ID left in id into its full resource name (package:type/entry); for
        // example, a missing line3 gives a message ending in the entry line3.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a binding with a missing
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
