/*
 * Collects a problem report with up to six screenshots and submits it together with the app's
 * logs. Submit validates the two text fields, saves the contact text, writes device info and
 * separator lines to the cloud log, then uploads the logs through LogManager. The log upload
 * callback uploads any picked images, joins their URLs and calls uploadFeedback, which posts
 * everything to the feedback API and closes the screen on success. The image grid, the gallery
 * picker and the upload callbacks all share the imageItems list, which holds the picked images
 * plus a sentinel "add" tile; they also share the submitting flag, which blocks a second submit
 * while one is in flight.
 */
package com.ld.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudLog;
import app.cloud.DeviceInfoUtils;
import app.log.AppLogger;
import app.prefs.AppHolder;
import app.prefs.ImageLoader;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ImageEngineProvider;
import app.prefs.StorageUtils;
import app.prefs.ToastUtils;
import app.prefs.DpUtil;
import app.storage.KvStore;

import api.BaseObserver;
import api.CloudApiClient;

import app.core3.AppContext;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import device.PlayerCommands;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.XXPermissions;
import com.ld.mine.R;
import com.ld.mine.databinding.FeekbackLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observer;

import rx.RxSchedulers;

/**
 * Arguments "title" and "uid" are read in onCreate; views are bound in onViewCreated through
 * initViews.
 */
public class FeedbackFragment extends LDFragment<FeekbackLayoutBinding> {

    public EditText problemEdit;
    public EditText contactEdit;
    public String title;
    public String uid;
    public RecyclerView recyclerView;
    public ImageAdapter imageAdapter;
    public LoadingPopupView loadingPopup;
    /**
     * Set when a submit starts and cleared by whichever callback ends the chain: the log upload
     * failure, the feedback response or the feedback error.
     */
    public boolean submitting = false;
    /**
     * Backing list shared by reference with imageAdapter, so direct edits here only show after a
     * notify call on the adapter.
     */
    public final List<BaseItem> imageItems = new ArrayList<>();
    /**
     * Sentinel tile, marked by id -1024, that convert draws as the "add image" button; it is never
     * sent as an image.
     */
    public final BaseItem addItem = new BaseItem();

    public void initViews() {

        imageAdapter = new ImageAdapter(imageItems);
        problemEdit = binding.issue;
        contactEdit = binding.contact;
        recyclerView = binding.recyclerView;
        // Three columns, matching the screen-width-divided-by-three tile size set in
        // ImageAdapter.convert.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(imageAdapter);
        addItem.id = -1024;
        // The list starts with only the add tile; picked images are later inserted in front of it.
        imageAdapter.addData(addItem);

        // Prefills the contact field with the value saved by the last submit attempt.
        String contact = KvStore.getString("contact_information", "");
        if (!TextUtils.isEmpty(contact)) {
            binding.contact.setText(contact);
        }
        binding.issueButton.setOnClickListener(this::onSubmitClick);
        AppLogger.flushAppender();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            uid = bundle.getString("uid");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @NonNull
    @Override
    public FeekbackLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FeekbackLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        if (title == null) {
            title = ResourceUtils.getString(R.string.problem_feedback);
        }
        toolbar.setTitle(title);
    }

    /**
     * Checks run in this order: description, contact, then in-flight submit. Each failure shows a
     * toast and stops before any state changes.
     */
    private void onSubmitClick(View view) {
        String reason = problemEdit.getText().toString();
        String contactInformation = contactEdit.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show(getString(R.string.describ_problem));
            return;
        }
        if (TextUtils.isEmpty(contactInformation)) {
            ToastUtils.show(getString(R.string.contact_information));
            return;
        }
        if (submitting) {
            ToastUtils.show(getString(R.string.reporting));
            return;
        }
        // The contact is saved before the upload starts, so it is kept even if the upload later
        // fails.
        KvStore.putString("contact_information", contactInformation);
        // The popup is dismissed in uploadFeedback when its request ends, or in
        // LogUploadListener.onFailure when the log upload fails.
        loadingPopup = DialogHelper.showLoadingDialog(activity, getString(R.string.reporting), true);
        submitting = true;
        CloudLog.info(DeviceInfoUtils.getDeviceInfo());
        // 分隔符集
        for (int i = 0; i < 50; i++) {
            CloudLog.info("---------------------------------------------");
        }

        // Flushed before uploadLogs so that the entries just written are included in the uploaded
        // logs.
        AppLogger.flushAppender();
        LogManager.getInstance().uploadLogs(new LogUploadListener(this, reason, contactInformation));
    }

    public final void openGallery(OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // Single-image picker limited to 100 * 1024 * 1024 = 104857600 bytes per file; the
        // picker's compression is routed through compressImages.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.get())
                .setMaxSelectNum(1)
                .isPreviewImage(true)
                .setLanguage(LocaleUtils.getLanguageIndex())
                .isPreviewVideo(true)
                .setSelectMaxFileSize(100 * 1024 * 1024)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine((CompressFileEngine) (context, compressFileData, originCallBackListener) ->
                        compressImages(context, compressFileData, originCallBackListener))
                .forResult(resultCallbackListener);
    }

    /**
     * Below target SDK 33 it checks READ_EXTERNAL_STORAGE, otherwise READ_MEDIA_IMAGES. When the
     * permission is missing, the gallery opens from the permission dialog's callback; when it is
     * granted, the gallery opens at once.
     */
    public final void checkPermissionAndOpen(OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        if (!StorageUtils.isTargetSdk33()) {
            if (!XXPermissions.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                DialogHelper.showPermissionDialog(activity, (result, permissionView) -> {
                    openGallery(resultCallbackListener);
                });
            } else {
                openGallery(resultCallbackListener);
            }
        } else {
            if (!XXPermissions.isGranted(activity, "android.permission.READ_MEDIA_IMAGES")) {
                DialogHelper.showPermissionDialog(activity, (result, permissionView) -> {
                    openGallery(resultCallbackListener);
                });
            } else {
                openGallery(resultCallbackListener);
            }
        }
    }

    /**
     * Luban skips files of 100 KB or less (ignoreBy is in KB); each result goes back to the picker
     * through CompressCallback.
     */
    private void compressImages(Context context, ArrayList compressFileData, OnKeyValueResultCallbackListener originCallBackListener) {
        Luban.with(context)
                .load(compressFileData)
                .ignoreBy(100)
                .setCompressListener(new CompressCallback(this, originCallBackListener))
                .launch();
    }

    /**
     * Reached only from the log upload chain. images is a comma-joined URL list, or "" when no
     * images were picked or their upload failed.
     */
    public final void uploadFeedback(String logUrl, String text, String images, String contactInformation) {
        if (uid != null) {
            // For example, uid "42" and text "lag" become "[beAccused:42]lag".
            text = "[beAccused:" + uid + "]" + text;
        }
        // The online device IDs are captured before the request, so the log requests sent later go
        // to the devices that were online at submit time.
        Set<String> set = AppContext.getInstance().getDeviceManager().getOnlineDeviceIds();

        CloudApiClient.getInstance().submitFeedback(logUrl, true, text, images, contactInformation)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<Object>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Object> response) {
                        if (loadingPopup != null) {
                            loadingPopup.o();
                        }
                        submitting = false;
                        ToastUtils.show(AppHolder.appContext.getString(R.string.feedback_submitted));
                        // After the feedback is accepted, each device in the captured set is asked
                        // to upload its log file.
                        for (String uid : set) {
                            PlayerCommands.uploadLogFile(uid, false);
                        }
                        // The screen closes only after the server accepts the feedback.
                        activity.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (loadingPopup != null) {
                            loadingPopup.o();
                        }
                        submitting = false;
                        // The popup and the flag are handled first, so the base observer's error
                        // handling runs with the form already re-enabled.
                        super.onError(e);
                    }
                });
    }

    /**
     * Renders the image tiles and the add tile from imageItems; its clicks open the picker or
     * remove an image.
     */
    public class ImageAdapter extends BaseQuickAdapter<BaseItem, BaseViewHolder> {
        public ImageAdapter(List<BaseItem> data) {
            super(R.layout.item_feedback, data);
        }

        private void onRemoveClick(final BaseItem item, View clickView) {
            // After removal the add tile is appended at the end if it is absent, so the tile
            // returns once the count drops below six.
            imageItems.remove(item);
            if (!imageItems.contains(addItem)) {
                imageItems.add(addItem);
            }
            notifyDataSetChanged();
        }

        private void onPreviewClick(View view) {

        }

        private void onAddClick(final BaseViewHolder helper, final BaseItem item, View view) {
            // Passes the add tile's item and holder so the listener can insert before it and
            // remove it when the grid is full.
            checkPermissionAndOpen(new MediaSelectListener(this, helper, item));
        }

        @Override
        public void convert(BaseViewHolder helper, final BaseItem item) {
            View removeView = helper.getView(R.id.close);
            View container = helper.getView(R.id.item_container);
            View addContainer = helper.getView(R.id.addContainer);
            // Tile side = (screen width − 16dp) / 3. For example, at 1080 px width and density 3:
            // (1080 − 48) / 3 = 344 px.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(container.getContext()) - DpUtil.dp2px(container.getContext(), 16)) / 3f);
            container.getLayoutParams().width = itemWidth;
            container.getLayoutParams().height = itemWidth;
            addContainer.getLayoutParams().width = itemWidth;
            addContainer.getLayoutParams().height = itemWidth;

            ImageView imageView = helper.itemView.findViewById(R.id.image);
            // Compared as a long against the sentinel id set in initViews; only the add tile takes
            // this branch.
            if (item.id == -1024L) {
                container.setVisibility(View.GONE);
                addContainer.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.item_feedback_add);
                removeView.setVisibility(View.GONE);
                helper.itemView.setOnClickListener((view -> onAddClick(helper, item, view)));
            } else {
                container.setVisibility(View.VISIBLE);
                addContainer.setVisibility(View.GONE);
                // Picked items hold a local file path in icon, which is loaded from disk here.
                if (item.icon != null) {
                    ImageLoader.loadFile(FeedbackFragment.this.activity, imageView, new File(item.icon));
                }
                removeView.setVisibility(View.VISIBLE);
                helper.itemView.setOnClickListener(this::onPreviewClick);
                removeView.setOnClickListener(view -> onRemoveClick(item, view));
            }
        }
    }


    /**
     * Receives the uploaded image URLs and then finishes the submit by calling uploadFeedback with
     * the values held by the LogUploadListener.
     */
    private static class UploadedImagesObserver implements Observer<List<String>> {
        private final LogUploadListener listener;
        private final String logUrl;

        public UploadedImagesObserver(LogUploadListener listener, String logUrl) {
            this.listener = listener;
            this.logUrl = logUrl;
        }

        @Override
        public void onNext(@NonNull List<String> value) {
            // Joins the URLs with commas: ["a", "b"] gives "a,b", and an empty list gives "".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < value.size(); i++) {
                stringBuilder.append(value.get(i));
                if (i != value.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            listener.fragment.uploadFeedback(logUrl, listener.problemText, stringBuilder.toString(), listener.contactText);
            CloudLog.infoSafe("Log-->LogManager:", "send logUrl: %s text: %s images: %s contact: %s ", logUrl, listener.problemText, stringBuilder, listener.contactText);
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // An image upload failure does not stop the submit; the feedback is sent with no
            // images.
            listener.fragment.uploadFeedback(logUrl, listener.problemText, "", listener.contactText);
        }

        @Override
        public void onComplete() {

        }
    }


    /**
     * Holds the form text captured at submit time and drives the next step once the log upload
     * ends.
     */
    private static class LogUploadListener implements LogManager.UploadCallback {
        private final FeedbackFragment fragment;
        private final String problemText;
        private final String contactText;

        public LogUploadListener(FeedbackFragment fragment, String problemText, String contactText) {
            this.fragment = fragment;
            this.problemText = problemText;
            this.contactText = contactText;
        }

        @Override
        public void onFailure(LogManager.LogUploadException e) {
            // Ends the submit here: the log URL is required, so the feedback API is never called
            // without it.
            if (fragment.loadingPopup != null) {
                fragment.loadingPopup.o();
            }
            ToastUtils.show(e.getMessage());
            fragment.submitting = false;
        }

        @Override
        public void onSuccess(String logUrl) {
            // Removes the add tile so that only picked images are passed to buildIconUploads.
            fragment.imageItems.remove(fragment.addItem);
            if (fragment.imageItems.size() > 0) {
                // Images are uploaded first; their URLs then reach uploadFeedback through
                // UploadedImagesObserver.
                LogManager.getInstance().buildIconUploads(fragment.imageItems)
                        .subscribe(new UploadedImagesObserver(this, logUrl));
            } else {
                fragment.uploadFeedback(logUrl, problemText, "", contactText);
            }
        }
    }


    /**
     * Connects Luban's per-file result back to the picker's key/value callback, keyed by the
     * source path.
     */
    private static class CompressCallback implements OnNewCompressListener {
        private final FeedbackFragment fragment;
        private final OnKeyValueResultCallbackListener listener;

        public CompressCallback(FeedbackFragment fragment, OnKeyValueResultCallbackListener listener) {

            this.fragment = fragment;
            this.listener = listener;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String path, File compressFile) {
            // Reports the compressed file's absolute path for the source path.
            CloudLog.infoSafe("Log-->LogManager:", "onSuccess compressFile: %s", compressFile.getAbsolutePath());
            if (listener != null) {
                listener.onCallback(path, compressFile.getAbsolutePath());
            }
        }

        @Override
        public void onError(String path, Throwable e) {
            CloudLog.infoSafe("Log-->LogManager:", "onError e: %s", e);
            if (listener != null) {
                // On failure the callback receives null as the result for this source path.
                listener.onCallback(path, null);
            }
        }
    }

    /**
     * Turns the picker result into a grid item; item is the add tile that was clicked.
     */
    private class MediaSelectListener implements OnResultCallbackListener<LocalMedia> {
        private final ImageAdapter adapter;
        private final BaseViewHolder helper;
        private final BaseItem item;

        public MediaSelectListener(ImageAdapter adapter, BaseViewHolder helper, BaseItem item) {
            this.adapter = adapter;
            this.helper = helper;
            this.item = item;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // An empty or null result adds nothing, but the adapter is still refreshed below.
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                BaseItem item = new BaseItem();
                item.id = helper.getLayoutPosition();
                String path;
                // Videos use the real path and images use the compressed path; a null path then
                // falls back to the available path and then to the raw path.
                if (media.getMimeType().startsWith("video")) {
                    path = media.getRealPath();
                    item.name = "video";
                } else {
                    path = media.getCompressPath();
                    item.name = "image";
                }
                if (path == null) {
                    path = media.getAvailablePath();
                }
                if (path == null) {
                    path = media.getPath();
                }
                item.icon = path;
                // Inserted at index 0, so new images go in front of the add tile and the newest
                // comes first.
                imageItems.add(0, item);
                // With the add tile counted, a size of 7 means six images. For example, [add] plus
                // six picks gives size 7, the add tile is removed, and six images remain.
                if (imageItems.size() == 7) {
                    imageItems.remove(this.item);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {
        }
    }
}
