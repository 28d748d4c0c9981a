package com.prinono.cloud.view.upload.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

import app.files.FileUtils;
import upload.UploadTask;

/**
 * Rows of the upload list (upload_task_item2): icon, name, size, progress bar and a state text.
 * Statuses below 200 are preparation, 200-202 the upload itself (201 carries progress), 203 and
 * 205 done, 101/103/104/204/206 failures; a tap on a failed row starts it again.
 */
public class UploadTaskAdapter extends BaseQuickAdapter<UploadTask, BaseViewHolder> {

    public UploadTaskAdapter() {
        super(R.layout.upload_task_item2);
    }

    @Override
    public void convert(BaseViewHolder helper, UploadTask task) {
        helper.setText(R.id.task_name, task.fileName);
        helper.setText(R.id.task_size, FileUtils.formatSize(task.size).trim());
        ImageView icon = helper.getView(R.id.task_icon);
        // An app's icon is its saved icon file; an app's thumbnailPath holds its size text, not a picture.
        String iconPath = task.type == 1 || task.type == 2 ? task.iconPath : task.thumbnailPath;
        Bitmap bitmap = iconPath == null ? null : BitmapFactory.decodeFile(iconPath);
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        } else {
            icon.setImageResource(R.drawable.ic_upload_file);
        }
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        progressBar.setMax(100);
        progressBar.setProgress(task.progress);
        helper.setText(R.id.task_btn, stateText(task));
    }

    public String stateText(UploadTask task) {
        switch (task.status) {
            case 101:
            case 103:
            case 104:
            case 204:
            case 206:
                return mContext.getString(R.string.upload_fail);
            case 203:
            case 205:
                return mContext.getString(R.string.upload_servier_success);
            default:
                if (task.status >= 200) {
                    return task.progress + "%";
                }
                return mContext.getString(R.string.loading);
        }
    }
}
