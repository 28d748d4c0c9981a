/*
 * Exposes the sixteen views of a settings layout rooted in a LinearLayout. These are back and
 * header controls, text fields for the interval, count, hours, minutes, seconds and reboot time,
 * image views beside them, a spinner and a count label. Both inflate overloads build the tree and
 * pass it to bind. bind looks up fifteen child ids in a fixed order and returns a binding only
 * when every one is found. The class only hands out view references; it neither reads the text
 * fields nor checks their contents.
 */
package com.ld.playstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.playstream.R;

/**
 * Building an instance directly requires the caller to supply every view, and the constructor does
 * no null checks of its own despite the annotations.
 */
public final class LayoutRecordSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final FrameLayout header;

    /**
     * The six EditText fields hold text the user can edit. Parsing it into numbers, including what
     * to do with empty input, is left to whoever reads them.
     */
    @NonNull
    public final EditText loopIntervalEdit;

    @NonNull
    public final ImageView recordBootPlay;

    /**
     * The three loop type image views (counted, infinite and timing) are separate fields with no
     * grouping, and nothing here keeps only one of them selected.
     */
    @NonNull
    public final ImageView recordLoopTypeCounted;

    @NonNull
    public final EditText recordLoopTypeCountedEdit;

    @NonNull
    public final ImageView recordLoopTypeInfinite;

    @NonNull
    public final ImageView recordLoopTypeTiming;

    /**
     * Hours, minutes and seconds are three independent EditTexts. Combining them, for example 1,
     * 30 and 0 into 5400 seconds, has to happen outside this class.
     */
    @NonNull
    public final EditText recordLoopTypeTimingHours;

    @NonNull
    public final EditText recordLoopTypeTimingMinutes;

    @NonNull
    public final EditText recordLoopTypeTimingSeconds;

    @NonNull
    public final ImageView recordRebootPlay;

    @NonNull
    public final EditText recordRebootPlayTime;

    /**
     * Nothing here sets the Spinner's adapter or selection.
     */
    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView tvCount;

    /**
     * After rootView, the argument order matches bind's lookup order. Adding a view therefore
     * means updating the fields, this signature and the call in bind together.
     */
    public LayoutRecordSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView backButton, @NonNull FrameLayout header,
            @NonNull EditText loopIntervalEdit, @NonNull ImageView recordBootPlay,
            @NonNull ImageView recordLoopTypeCounted,
            @NonNull EditText recordLoopTypeCountedEdit,
            @NonNull ImageView recordLoopTypeInfinite,
            @NonNull ImageView recordLoopTypeTiming,
            @NonNull EditText recordLoopTypeTimingHours,
            @NonNull EditText recordLoopTypeTimingMinutes,
            @NonNull EditText recordLoopTypeTimingSeconds, @NonNull ImageView recordRebootPlay,
            @NonNull EditText recordRebootPlayTime, @NonNull Spinner spinner,
            @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.header = header;
        this.loopIntervalEdit = loopIntervalEdit;
        this.recordBootPlay = recordBootPlay;
        this.recordLoopTypeCounted = recordLoopTypeCounted;
        this.recordLoopTypeCountedEdit = recordLoopTypeCountedEdit;
        this.recordLoopTypeInfinite = recordLoopTypeInfinite;
        this.recordLoopTypeTiming = recordLoopTypeTiming;
        this.recordLoopTypeTimingHours = recordLoopTypeTimingHours;
        this.recordLoopTypeTimingMinutes = recordLoopTypeTimingMinutes;
        this.recordLoopTypeTimingSeconds = recordLoopTypeTimingSeconds;
        this.recordRebootPlay = recordRebootPlay;
        this.recordRebootPlayTime = recordRebootPlayTime;
        this.spinner = spinner;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs because it casts that root to LinearLayout.
        View root = inflater.inflate(R.layout.layout_record_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.back_button;
            TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.loop_interval_edit;
            EditText loopIntervalEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (loopIntervalEdit == null) {
                break missingId;
            }

            id = R.id.record_boot_play;
            ImageView recordBootPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordBootPlay == null) {
                break missingId;
            }

            // These ids mix underscores and camel case, as in record_loopType_counted, so renaming
            // them in the layout requires matching the R.id references here.
            id = R.id.record_loopType_counted;
            ImageView recordLoopTypeCounted = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeCounted == null) {
                break missingId;
            }

            id = R.id.record_loopType_counted_edit;
            EditText recordLoopTypeCountedEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeCountedEdit == null) {
                break missingId;
            }

            id = R.id.record_loopType_infinite;
            ImageView recordLoopTypeInfinite = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeInfinite == null) {
                break missingId;
            }

            id = R.id.record_loopType_timing;
            ImageView recordLoopTypeTiming = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeTiming == null) {
                break missingId;
            }

            id = R.id.record_loopType_timing_hours;
            EditText recordLoopTypeTimingHours = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeTimingHours == null) {
                break missingId;
            }

            id = R.id.record_loopType_timing_minutes;
            EditText recordLoopTypeTimingMinutes = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeTimingMinutes == null) {
                break missingId;
            }

            id = R.id.record_loopType_timing_seconds;
            EditText recordLoopTypeTimingSeconds = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (recordLoopTypeTimingSeconds == null) {
                break missingId;
            }

            id = R.id.record_reboot_play;
            ImageView recordRebootPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recordRebootPlay == null) {
                break missingId;
            }

            id = R.id.record_reboot_play_time;
            EditText recordRebootPlayTime = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (recordRebootPlayTime == null) {
                break missingId;
            }

            id = R.id.spinner;
            // The view with id spinner must be a Spinner; a view of another type with that id
            // causes ClassCastException instead of the missing-view message.
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups have passed.
            return new LayoutRecordSettingBinding((LinearLayout) rootView, backButton, header,
                    loopIntervalEdit, recordBootPlay, recordLoopTypeCounted,
                    recordLoopTypeCountedEdit, recordLoopTypeInfinite, recordLoopTypeTiming,
                    recordLoopTypeTimingHours, recordLoopTypeTimingMinutes,
                    recordLoopTypeTimingSeconds, recordRebootPlay, recordRebootPlayTime, spinner,
                    tvCount);
        }
        // With fifteen checks in sequence, only the first absent id is named; once that one is
        // added, the next missing one shows up on the following run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
