/*
 * Lists the file manager's upload tasks and its already-uploaded server files in two recycler
 * views. Both lists stay current through an UploadListener that initData registers and
 * onDestroyView removes. Tapping a task that has not started marks it started and schedules it.
 * Long-pressing a task or file asks for confirmation before deleting it. Tapping a file opens
 * SyncFileFragment for that file's md5. The toolbar upload action and the empty-state button both
 * call openFilePicker. It checks a storage or media read permission, depending on
 * StorageUtils.isTargetSdk33, and opens FileExplorerActivity once that permission is granted.
 */
package com.prinono.cloud.view.upload;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import upload.DeleteCallback;
import upload.FileRecord;
import upload.UploadListener;
import upload.UploadTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ActivityUploadTaskBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.file.UploadController;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.upload.adapter.UploadFileAdapter;
import com.prinono.cloud.view.upload.adapter.UploadTaskAdapter;
import com.prinono.cloud.view.upload.select.FileExplorerActivity;

import com.lxj.xpopup.XPopup;

import java.util.List;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.StorageUtils;
import app.prefs.ToastUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.core3.AppContext;

public class UploadFileFragment extends LDFragment<ActivityUploadTaskBinding> implements View.OnClickListener {
    public RecyclerView taskList;
    public RecyclerView fileList;
    public UploadTaskAdapter taskAdapter;
    public UploadFileAdapter fileAdapter;
    public View emptyView;
    public TextView uploadingText;
    public View taskDivider;
    public TextView taskEmptyView;
    public TextView fileHeader;

    public UploadController uploadManager;

    public static void launch(Context context) {
        ((LDActivity)context).startFragment(UploadFileFragment.class, null, null);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Assigned before the first list updates and listener registration, which all read it.
        uploadManager = AppContext.getInstance().getFileManager();
        taskEmptyView = binding.noUploadTaskImg;
        uploadingText = binding.uploadingTv;
        taskAdapter = new UploadTaskAdapter();
        taskList = binding.uploadTaskRecycler;
        taskList.setLayoutManager(new LinearLayoutManager(activity));
        taskList.setAdapter(taskAdapter);
        fileAdapter = new UploadFileAdapter();
        fileList = binding.uploadedTaskRecycler;
        fileList.setLayoutManager(new LinearLayoutManager(activity));
        fileList.setAdapter(fileAdapter);
        // Initial fill: files, then tasks, then the empty state, which reads both lists again from
        // the manager.
        updateFileList(uploadManager.getServerFiles());
        updateTaskList(uploadManager.getTasks());
        updateEmptyState(uploadManager.getTasks(), uploadManager.getServerFiles());
        uploadManager.setListener(new UploadListener() {
            @Override
            public void onServerFilesChanged(@NonNull List<FileRecord> files) {
                updateFileList(files);
                // The empty state is computed from the manager's current lists, not from the files
                // passed in alone.
                updateEmptyState(uploadManager.getTasks(), uploadManager.getServerFiles());
            }

            @Override
            public void onTaskChanged(@NonNull UploadTask uploadTask) {
                try {
                    // Tasks not present in the adapter's data are ignored, since indexOf returns
                    // -1.
                    int index = taskAdapter.getData().indexOf(uploadTask);
                    if (index != -1) {
                        // Status 201 notifies with the progress bar id as a payload, so an adapter
                        // that handles payloads can rebind only that part. Any other status
                        // rebinds the whole row.
                        if (uploadTask.status == 201) {
                            taskAdapter.notifyItemChanged(index, R.id.progressBar);
                        } else {
                            taskAdapter.notifyItemChanged(index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTasksChanged(@NonNull List<UploadTask> tasks) {
                updateTaskList(tasks);
                updateEmptyState(uploadManager.getTasks(), uploadManager.getServerFiles());
            }
        });
        taskAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                   UploadTask task = (UploadTask) adapter.getData().get(position);
                   confirmDeleteTask(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    UploadTask fileEntry = (UploadTask) adapter.getData().get(position);
                    if (fileEntry != null) {
                        // The flag is set before scheduling, so a second tap on the same task does
                        // not schedule it again.
                        if (!fileEntry.started) {
                            // 没有上在传
                            // 启动
                            fileEntry.started = true;
                            uploadManager.scheduleTask(fileEntry);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the tapped row shows a generic fetch-error toast.
                    ToastUtils.show(ResourceUtils.getString(R.string.data_fetch_error));
                    e.printStackTrace();
                }
            }
        });
        fileAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                   FileRecord entry = (FileRecord) adapter.getData().get(position);
                    confirmDeleteFile(entry); // 删除文件前确认
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    FileRecord fileEntry = (FileRecord) adapter.getData().get(position);
                    if (fileEntry != null) {
                        Bundle bundle = new Bundle();
                        // SyncFileFragment.initData reads this key to find the server file.
                        bundle.putString("fileMd5", fileEntry.fileMd5);
                        startFragment(SyncFileFragment.class, bundle, null);
                    }
                } catch (Exception e) {
                    ToastUtils.show(ResourceUtils.getString(R.string.data_fetch_error));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        emptyView = binding.empty;
        uploadingText = binding.uploadingTv;
        taskEmptyView = binding.noUploadTaskImg;
        taskList = binding.uploadTaskRecycler;
        fileList = binding.uploadedTaskRecycler;
        taskDivider = binding.uploadingContainer;
        fileHeader = binding.uploadedTv;
        binding.emptyUploadBtn.setOnClickListener(this);
    }

    /**
     * 确认删除文件
     * 询问用户是否要删除选中的文件，如果确认删除，则从服务器删除该文件。
     * @param fileRecord 需要确认删除的文件记录
     */
    public void confirmDeleteFile(FileRecord fileRecord) {
        new XPopup.Builder(activity)
                .confirmDialog("", ResourceUtils.getString(R.string.sure_to_del_file),

                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The name is captured up front so both result toasts can show it.
                                String name = fileRecord.fileName;
                                uploadManager.deleteServerFile(fileRecord, new DeleteCallback() {
                                    @Override
                                    public void onResult(int code) {
                                        // A code of 0 counts as success; any other code shows the
                                        // failure toast.
                                        if (code == 0) {
                                            // 删除成功
                                            ToastUtils.show(name + ResourceUtils.getString(R.string.del_success));
                                        } else {
                                            // 删除失败
                                            ToastUtils.show(name + ResourceUtils.getString(R.string.del_fail));
                                        }
                                    }
                                });
                            }
                        }).show();
    }

    /**
     * 确认删除任务
     * 该方法会弹出一个确认对话框，询问用户是否确定删除指定的上传任务。
     * 如果用户确认删除，则执行删除操作并显示相应的提示信息。
     *
     * @param task 要删除的上传任务
     */
    public void confirmDeleteTask(UploadTask task) {
        new XPopup.Builder(activity)
                .confirmDialog("", ResourceUtils.getString(R.string.sure_to_del_task), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // removeTask returns no result here, so the success toast follows it
                        // directly.
                        uploadManager.removeTask(task);
                        ToastUtils.show(task.fileName + ResourceUtils.getString(R.string.del_success));
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_upload_btn) {
            openFilePicker();
        }
    }

    /**
     在Fragment视图创建完成后调用onViewCreated()方法。
     在此方法中，首先调用initViews()方法来初始化视图控件，然后调用initData()方法来初始化数据。
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the views go away, so manager callbacks stop touching
        // them. The null check covers the case where initData never ran.
        if (uploadManager != null) {
            uploadManager.setListener(null);
        }
        super.onDestroyView();
    }

    /**
     * 创建视图绑定对象
     *
     * @param inflater  LayoutInflater对象
     * @param container ViewGroup容器
     * @return 视图绑定对象
     */
    @Override
    public ActivityUploadTaskBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ActivityUploadTaskBinding.inflate(inflater, container, false);
   }

    /**
     * 请求权限
     * 请求所需的权限，并在权限不足时显示权限说明对话框。
     *
     * @param permission 需要申请的权限
     */
    public final void requestPermission(String permission) {
        XXPermissions.with(this)
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // Reached only when the request is granted; the explorer opens with an
                        // empty bundle.
                        openFileExplorer();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                        // Only a permanent denial leads to the dialog offering the app settings
                        // screen. A plain denial ends with nothing further shown.
                        if (doNotAskAgain) { // 是否勾选不在提醒
                            DialogHelper.showSimpleConfirmDialog(activity,
                                    ResourceUtils.getString(R.string.storage_space_permissions_are_required), ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.goto_authorization), new DialogHelper.DialogCallback() {
                                        /**
                                         *  点击确定 去授权
                                         */
                                        @Override
                                        public void onConfirm() {
                                            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
                                        }

                                        /**
                                         *  cancel 操作
                                         */
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 打开文件浏览器
     */
    public final void openFileExplorer() {
        startActivity(FileExplorerActivity.class, new Bundle(), null);
    }

    /**
     * 更新空状态的UI显示，根据传入的上传任务列表和文件列表是否为空来决定是否显示空布局。
     *
     * @param tasks 上传任务列表
     * @param files 文件列表
     */
    public final void updateEmptyState(List<UploadTask> tasks, List<FileRecord> files) {
        // Both lists must be non-null, since isEmpty is called on each. The empty layout shows
        // only when there are neither tasks nor server files.
        if (tasks.isEmpty() && files.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 在方法中，首先调用父类的setupToolbar方法，然后设置工具栏的标题为“上传应用文件”。
     * 接着，获取右侧文本控件，并设置其可见性为VISIBLE。同时，将图标设置为id为ic_upload_file的drawable，并设置图标的大小为20dp。
     * 然后，设置右侧文本的文本内容为“上传”，并设置文本颜色为#006FFF。
     * 最后，为右侧文本设置点击事件监听器，调用openFilePicker方法打开文件选择器。
     *
     * @param wjToolbar 工具栏
     */
    @Override
    public void setupToolbar(WJToolbar wjToolbar) {
        super.setupToolbar(wjToolbar);
        wjToolbar.setTitle(ResourceUtils.getString(R.string.upload_app_file));
        wjToolbar.getRightText().setVisibility(View.VISIBLE);
        // Converts 20dp to pixels for the icon size; at a density of 3.0 this gives 60px.
        int size = (int) DpUtil.dpToPxWithContext(activity, 20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_upload_file);
        drawable.setBounds(0, 0, size, size);//必须设置图片大小，否则不显示
        wjToolbar.getRightText().setCompoundDrawablePadding((int) DpUtil.dpToPxWithContext(activity, 3.0F));
        // setCompoundDrawables uses the bounds set above; without them the icon is not drawn.
        wjToolbar.getRightText().setCompoundDrawables(drawable, null, null, null);
        wjToolbar.getRightText().setText(R.string.upload);
        wjToolbar.getRightText().setTextColor(Color.parseColor("#006FFF"));
        wjToolbar.getRightText().setOnClickListener(v -> openFilePicker());
    }

    /**
     * 更新文件列表UI。
     *
     * @param files 文件列表
     */
    public final void updateFileList(List<FileRecord> files) {
        // A null or empty list hides the list and its header but leaves the adapter's earlier data
        // in place.
        if (files == null || files.isEmpty()) {
            fileList.setVisibility(View.GONE);
            fileHeader.setVisibility(View.GONE);
        } else {
            fileList.setVisibility(View.VISIBLE);
            fileHeader.setVisibility(View.VISIBLE);
            fileAdapter.setNewData(files);
        }
    }

    /**
     * 更新任务列表，并根据任务列表数据进行界面更新操作，同时显示上传任务数量信息。
     *
     * @param tasks 任务列表
     */
    public final void updateTaskList(List<UploadTask> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            // With no tasks the count is formatted as the string "0".
            uploadingText.setText(ResourceUtils.formatString(R.string.file_uploading_with_size, "0"));
            taskList.setVisibility(View.GONE);
            taskEmptyView.setVisibility(View.VISIBLE);
            taskDivider.setVisibility(View.GONE);
        } else {
            taskList.setVisibility(View.VISIBLE);
            taskEmptyView.setVisibility(View.GONE);
            taskDivider.setVisibility(View.VISIBLE);
            taskAdapter.setNewData(tasks);
            // The count is passed as a string; for example, three tasks format with "3".
            uploadingText.setText(ResourceUtils.formatString(R.string.file_uploading_with_size, tasks.size() + ""));
        }
    }

    /**
     * 在openFilePicker()方法中，首先判断是否拥有存储空间权限，如果没有则请求权限。如果拥有权限则打开文件浏览器。
     */
    public final void openFilePicker() {
        // Below the SDK 33 target, READ_EXTERNAL_STORAGE is checked and an explanation dialog
        // comes before the request. Otherwise READ_MEDIA_IMAGES is requested directly with no
        // dialog.
        if (!StorageUtils.isTargetSdk33()) {
            if (!XXPermissions.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 请求权限
                DialogHelper.showPermissionDialog(activity, (confirmed, dialogView) -> {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                });
            } else {
                openFileExplorer();
            }
        } else {
            // android 13 权限
            if (!XXPermissions.isGranted(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                requestPermission(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                openFileExplorer();
            }
        }
    }
}
