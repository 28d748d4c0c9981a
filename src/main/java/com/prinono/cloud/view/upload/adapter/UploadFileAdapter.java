package com.prinono.cloud.view.upload.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

import app.files.FileUtils;
import upload.FileRecord;

/**
 * Rows of the files already on the cloud drive (sync_task_item): icon, name, size and the sync
 * button; a tap opens SyncFileFragment to push the file to phones.
 */
public class UploadFileAdapter extends BaseQuickAdapter<FileRecord, BaseViewHolder> {

    public UploadFileAdapter() {
        super(R.layout.sync_task_item);
    }

    @Override
    public void convert(BaseViewHolder helper, FileRecord record) {
        helper.setText(R.id.task_name, record.fileName);
        helper.setText(R.id.task_size, record.sizeText != null ? record.sizeText : FileUtils.formatSize(record.size).trim());
        helper.setImageResource(R.id.task_icon, R.drawable.ic_upload_file);
        helper.setText(R.id.sync_btn, R.string.sync_op);
    }
}
