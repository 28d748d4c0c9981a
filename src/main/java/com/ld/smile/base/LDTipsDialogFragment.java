/*
 * Simple message dialog that shows a title and body text, with a close icon and a confirm button
 * that both just dismiss it. newInstance puts the two strings in the arguments, and onViewCreated
 * copies them into fields before calling super. initView, which super runs, then writes them to
 * the views.
 */
package com.ld.smile.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LDTipsDialogFragment extends LDBaseDialogFragment {
    /**
     * Both start empty, but onViewCreated overwrites them from the arguments and sets them to null
     * when there are no arguments.
     */
    @Nullable
    private String titleString = "";
    @Nullable
    private String contentString = "";

    private ImageView closeButton;
    private TextView confirmButton;
    private TextView contentText;
    private TextView titleText;

    @Nullable
    @Override
    public final View createRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.ld_dialog_tips, container, false);
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        View closeButton = requireView().findViewById(R.id.ld_base_tips_close);
        this.closeButton = (ImageView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_tips_confirm);
        this.confirmButton = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_tips);
        this.contentText = (TextView) closeButton;

        closeButton = requireView().findViewById(R.id.ld_base_tips_title);
        this.titleText = (TextView) closeButton;

        // A null string, from missing arguments, shows as empty text.
        titleText.setText(titleString);
        contentText.setText(contentString);
        // Neither button calls the answer listener, so the caller gets no result from this dialog.
        this.closeButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        confirmButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Read before super.onViewCreated, because that call runs initView, which displays these
        // fields.
        titleString = arguments != null ? arguments.getString("key_title") : null;
        arguments = getArguments();
        contentString = arguments != null ? arguments.getString("key_content") : null;
        super.onViewCreated(view, savedInstanceState);
    }

    public static final class Companion {
        @NotNull
        public static LDTipsDialogFragment newInstance(@NotNull String title, @NotNull String content) {
            LDTipsDialogFragment f = new LDTipsDialogFragment();
            Bundle arguments = new Bundle();
            // The keys must match those read in onViewCreated.
            arguments.putString("key_title", title);
            arguments.putString("key_content", content);
            f.setArguments(arguments);
            return f;
        }

        private Companion() {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();
}
