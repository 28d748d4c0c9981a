package com.bralavan.connect.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.projectcore.R;
import com.ld.projectcore.entity.AppUpdateBean;
import com.ld.projectcore.databinding.AppUpdateDialogLayoutBinding;

import app.prefs.ToastUtils;

/**
 * The app-update dialog: the new version's notes and "Update now", which opens the download link.
 * A forced update cannot be put off or cancelled; otherwise "Later" closes it. It shows itself once
 * setUpdateData is given the update.
 */
public class AppTipsDialog extends Dialog {
    private final Activity activity;
    private final AppUpdateDialogLayoutBinding binding;
    private AppUpdateBean data;

    public AppTipsDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        binding = AppUpdateDialogLayoutBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.updateButton.setText(R.string.update_now);
        binding.noUpdateText.setText(R.string.update_later);
        binding.downloadProgress.setVisibility(View.GONE);
        binding.updateButton.setOnClickListener(v -> onUpdateClick());
        binding.noUpdateText.setOnClickListener(v -> dismiss());
    }

    /**
     * @param isCheckVersion true when the user asked for the check (About page), so the dialog is
     *                       shown even for a "check"-mode update that is otherwise only hinted at.
     */
    public void setUpdateData(AppUpdateBean data, boolean isCheckVersion) {
        this.data = data;
        if (data == null) {
            return;
        }
        binding.updateContentText.setText(data.update_content == null ? "" : data.update_content);
        boolean forced = data.app_update_mode != null && data.isForcedUpdate();
        setCancelable(!forced);
        setCanceledOnTouchOutside(!forced);
        binding.noUpdateText.setVisibility(forced ? View.GONE : View.VISIBLE);
        boolean checkOnly = data.app_update_mode != null && data.isCheckUpdate();
        if (checkOnly && !isCheckVersion) {
            return;
        }
        if (!activity.isFinishing()) {
            show();
        }
    }

    private void onUpdateClick() {
        String url = data == null ? null : (TextUtils.isEmpty(data.download_url) ? data.download_url_origin : data.download_url);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(activity.getString(R.string.update_fail));
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            ToastUtils.show(activity.getString(R.string.update_fail));
            return;
        }
        if (data == null || data.app_update_mode == null || !data.isForcedUpdate()) {
            dismiss();
        }
    }
}
