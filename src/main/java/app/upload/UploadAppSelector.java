/*
 * Tracks which files a user picks for upload and keeps a summary TextView in step. toggleApp
 * drives everything. It recomputes the total size from the current selection, then either removes
 * the tapped item or, once canAddApp approves the new count and size, adds it. In both cases it
 * rewrites the summary text and refreshes that adapter row. Entries are matched by path, so the
 * list holds at most one entry per path.
 */
package app.upload;

import android.widget.TextView;

import app.core.ServiceDelegate;
import app.files.FileUtils;
import app.files.FileItem;
import app.prefs.AppHolder;
import app.prefs.ToastUtils;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.projectcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传APP选择器
 */
public class UploadAppSelector {
    public static final int MAX_COUNT = 5;
    // 已经选择的app
    public List<FileItem> selectedApps = new ArrayList<>();
    public TextView infoView;
    public String typeName;

    /**
     * count is the selection size after adding, so with MAX_COUNT 5 a sixth pick gives 6 and is
     * refused. The size limit of 4294967296 bytes is checked against size plus getServerTime's
     * value. Each refusal shows a toast and returns false.
     */
    public static boolean canAddApp(long size, int count, String typeName) {
        if (count > MAX_COUNT) {
            ToastUtils.show(Utils.getApp().getString(R.string.upload_limit_tips, String.valueOf(MAX_COUNT), typeName));
            return false;
        }
        long max = 4L * 1024 * 1024 * 1024;
        if ((ServiceDelegate.instance.getServerTime() + size) > max) {
            ToastUtils.show(AppHolder.appContext.getString(R.string.space_is_not_enough));
            return false;
        }
        return true;
    }

    public UploadAppSelector(TextView infoView, String typeName) {
        this.infoView = infoView;
        this.typeName = typeName;
    }

    public List<FileItem> getSelectedApps() {
        return selectedApps;
    }

    /**
     * Matches by path, not identity, the same way toggleApp finds entries.
     */
    public boolean containsApp(FileItem fileItem) {
        for (FileItem fileItemItem : selectedApps) {
            if (fileItem.path.equals(fileItemItem.path)) {
                return true;
            }
        }
        return false;
    }

    public void toggleApp(BaseQuickAdapter adapter, SelectableApp item, int i) {
        try {
            // 所有被选中文件的总大小，要重新计算
            long sum = 0;
            // Sums from the list on every toggle rather than keeping a running total.
            for (FileItem selectedApp : selectedApps) {
                sum += selectedApp.size;
            }
            // In the deselect branch, sum2 is clamped at 0 so an item missing from the list cannot
            // drive the shown total negative.
            if (item.selected) {
                // 重新计算总大小，要剔除已经选中的文件
                long sum2 = Math.max(0, sum - item.appInfo.size);
                item.selected = false;
                FileItem findResult = null;
                for (FileItem fileItem : selectedApps) {
                    if (item.appInfo.path.equals(fileItem.path)) {
                        findResult = fileItem;
                        break;
                    }
                }
                if (findResult != null) {
                    selectedApps.remove(findResult);
                }
                // An empty selection shows the plain type label instead of a count and size.
                if (selectedApps.isEmpty()) {
                    infoView.setText(AppHolder.appContext.getString(R.string.upload_type, typeName));
                } else {
                    infoView.setText(
                        AppHolder.appContext.getString(
                            R.string.upload_type_info, typeName, "" + selectedApps.size(), FileUtils.formatSize(sum2)
                        )
                    );
                }
                adapter.notifyItemChanged(i);
            } else {
                sum += item.appInfo.size;
                if (canAddApp(sum, selectedApps.size() + 1, typeName)) {
                    FileItem findResult = null;
                    for (FileItem fileItem : selectedApps) {
                        if (item.appInfo.path.equals(fileItem.path)) {
                            findResult = fileItem;
                            break;
                        }
                    }
                    // Any entry with the same path is removed before adding, so re-selecting never
                    // duplicates it.
                    if (findResult != null) {
                        selectedApps.remove(findResult);
                    }
                    selectedApps.add(item.appInfo);
                    item.selected = true;
                    // The summary after adding uses a different string from the deselect path and
                    // leaves out typeName.
                    infoView.setText(
                        AppHolder.appContext.getString(
                            R.string.upload_app_info,
                            "" + selectedApps.size(), FileUtils.formatSize(sum)
                        )
                    );
                    adapter.notifyItemChanged(i);
                }

            }
        } catch (Exception e) {
            // Exceptions are only printed; changes made before the failure, such as a flipped
            // selected flag, stay in place.
            e.printStackTrace();
        }
    }

}
