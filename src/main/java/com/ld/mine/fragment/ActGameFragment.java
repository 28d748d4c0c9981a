/*
 * Shows one promotional game event taken from AppConfig's VIP event info: a rank banner refreshed
 * every 10 seconds, a button that opens or downloads the game, and a screenshot upload that is
 * submitted for review. The chosen image path lives in selectedPath, which the picker callback,
 * the clear button and the submit flow all share. Submitting runs in a fixed order: loading
 * indicator, confirmation dialog, image upload through ObsUploader, then checkActivity with the
 * download, install and launch timestamps that ActGameHelper stores per package. The open/download
 * button writes those timestamps, and picking an image is refused until a download time exists.
 */
package com.ld.mine.fragment;

import account.UserSession;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.permissions.XXPermissions;
import com.ld.mine.R;
import com.ld.mine.databinding.ActGameLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.server.bean.EventGameInfo;
import com.prinono.cloud.core.utils.ActGameHelper;
import com.prinono.cloud.view.dialog.DialogActGameSubmitView;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogPermissionView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.cloud.CloudLog;
import app.prefs.ImageEngineProvider;
import app.prefs.ImageLoader;
import app.prefs.JumpUtils;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;
import app.prefs.StorageUtils;
import app.prefs.ToastUtils;

import api.BaseObserver;
import api.CloudApiClient;

import app.sdk.ObsUploader;

import rx.RxSchedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ActGameFragment extends LDFragment<ActGameLayoutBinding> {

    /**
     * Set from AppConfig in onViewCreated; every click handler reads gamepagename and gameactivid
     * from it, so they rely on onViewCreated having passed its early finish.
     */
    public EventGameInfo gameInfo;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment;
     * rankRefreshTask is posted on it and removed in onDestroyView.
     */
    public Handler handler = new Handler();
    /**
     * Reposts itself after each run, so it keeps firing until onDestroyView removes it.
     */
    public Runnable rankRefreshTask;
    /**
     * Null before any pick and "" after a clear; onSubmitClick treats both as no image because it
     * tests with TextUtils.isEmpty.
     */
    public String selectedPath;
    /**
     * Only changes whether the download branch of onOpenOrDownloadClick sends a log report.
     */
    public boolean fromMineTab = false;

    // -----------------------------------------------------------------------
    // ViewBinding factory
    // -----------------------------------------------------------------------
    @NonNull
    @Override
    public ActGameLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        return ActGameLayoutBinding.inflate(inflater, container, false);
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without event or game info there is nothing to show, so the host activity is closed and
        // the return keeps initViews from dereferencing a null gameInfo.
        if (AppConfig.getVipEventInfo() == null
                || AppConfig.getVipEventInfo().gameinfo == null) {
            activity.finish();
            return;
        }

        Bundle args = getArguments();
        if (args != null) {
            // A missing key keeps the default false.
            fromMineTab = args.getBoolean("fromMineTab", false);
        }

        gameInfo = AppConfig.getVipEventInfo().gameinfo;
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the self-reposting rank poll so it does not keep running after the view is gone.
        handler.removeCallbacks(rankRefreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // gameInfo is still null if onViewCreated finished the activity early. Refreshing on
        // resume picks up an install or uninstall done while the user was in another app.
        if (gameInfo != null) {
            refreshButtonText();
        }
    }

    // -----------------------------------------------------------------------
    // Toolbar
    // -----------------------------------------------------------------------
    @Override
    public void setupToolbar(WJToolbar wjToolbar) {
        super.setupToolbar(wjToolbar);
    }

    // -----------------------------------------------------------------------
    // View binding
    // -----------------------------------------------------------------------
    public void initViews() {
        // Shows the rank shipped in gameInfo right away; the poll only replaces it from the first
        // tick onward.
        setRankText(binding.title, gameInfo.rank);

        ImageLoader.loadUrl(activity, binding.icon, gameInfo.gameicon);
        binding.name.setText(gameInfo.gamename);

        binding.addContainer.setOnClickListener(v -> onPickImageClick(v));
        binding.imgRemove.setOnClickListener(v -> onClearImageClick(v));
        binding.confirm.setOnClickListener(v -> onSubmitClick(v));
        binding.statusButton.setOnClickListener(v -> onOpenOrDownloadClick(v));

        // Poll rank every 10 s
        rankRefreshTask = new Runnable() {
            @Override
            public void run() {
                // Asks the server for this event's current info; the banner changes only when the
                // response succeeds and its "rank" entry is an Integer, so a missing key or
                // another type leaves the old text.
                CloudApiClient.getInstance()
                        .getActivityInfo(gameInfo.gameactivid)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<ApiResponse<Map<String, Object>>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse<Map<String, Object>> response) {
                                super.onNext(response);
                                if (response.isSuccess()) {
                                    Object rankObj = response.data.get("rank");
                                    if (rankObj instanceof Integer) {
                                        setRankText(binding.title, (Integer) rankObj);
                                    }
                                }
                            }
                        });
                // Reposted right after subscribing rather than when the response arrives, so the
                // 10-second cadence holds even if a request fails or is slow.
                handler.postDelayed(this, 10_000L);
            }
        };
        // The first poll waits 10 seconds because initViews has just drawn the rank from gameInfo.
        handler.postDelayed(rankRefreshTask, 10_000L);

        // Observe install events
        EventDefineOfHomeEventBus.onActGameInstall()
                .j(ActGameFragment.this, pkg -> onGameInstalled(pkg));
    }

    /**
     * The label depends only on whether gamepagename is installed right now; onResume and install
     * events call this to keep it current.
     */
    public final void refreshButtonText() {
        if (AppUtils.isAppInstalled(gameInfo.gamepagename)) {
            binding.statusButton.setText(ResourceUtils.getString(R.string.act_game_open));
        } else {
            binding.statusButton.setText(ResourceUtils.getString(R.string.act_game_download_now));
        }
    }

    /**
     * The package argument is not compared, so any install event re-checks this game's own
     * package.
     */
    private void onGameInstalled(String gamePackage) {
        refreshButtonText();
    }

    /**
     * Builds the banner from gameInfo.wordtext: literal backslash-n pairs become newlines first,
     * so the "%s" index found afterwards matches the final string. For "Rank %s now" and rank 12,
     * start is 5 and end is 7, the text becomes "Rank 12 now" and the spans cover "12". Every "%s"
     * is replaced but only the first is styled; with no "%s", start and end stay 0 and the spans
     * are empty.
     */
    public final void setRankText(TextView textView, int rank) {
        int start = 0;
        int end = 0;
        String str = this.gameInfo.wordtext;
        if (str.contains("\\n")) {
            str = str.replace("\\n", "\n");
        }
        if (str.contains("%s")) {
            String rankStr = "" + rank;
            start = str.indexOf("%s");
            end = start + rankStr.length();
            str = str.replace("%s", "" + rank);
        }

        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF6301"));
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
            // take on the highlight.
            ssb.setSpan(colorSpan, start, end, 33);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, 33);
            ssb.setSpan(new RelativeSizeSpan(1.5f), start, end, 33);
            textView.setText(ssb);
        } catch (Throwable th) {
            // If building or applying the spans throws, the same text is shown without styling.
            textView.setText(str);
        }
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    public final void jumpToGame(EventGameInfo gameInfo) {
        // Type 1 and every type other than 3 both open jumppath; only type 3 opens the app by its
        // package.
        if (gameInfo.jumptype == 1) {
            JumpUtils.openPath(getContext(), gameInfo.jumppath);
        } else if (gameInfo.jumptype == 3) {
            // getContext() must be an Activity here. This opens the package in gamepagename.
            JumpUtils.openByPackage((Activity) getContext(), gameInfo.gamepagename);
        } else {
            JumpUtils.openPath(getContext(), gameInfo.jumppath);
        }
    }

    private void onPickImageClick(View v) {
        // Upload needs the game installed and a stored download time above 0, which
        // onOpenOrDownloadClick records through setDownloadTime when it starts a download.
        if (!AppUtils.isAppInstalled(gameInfo.gamepagename)) {
            ToastUtils.show(ResourceUtils.getString(R.string.act_game_download_upload_tips));
            return;
        }
        if (ActGameHelper.getInstallTimeInfo(gameInfo.gamepagename).downloadTime <= 0L) {
            ToastUtils.show(ResourceUtils.getString(R.string.act_game_download_upload_tips));
            return;
        }
        checkPermissionAndPick(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // The picker allows at most one item, so only the first entry is used.
                if (result == null || result.isEmpty())
                    return;
                LocalMedia firstImg = result.get(0);
                String path;
                // Videos use the real path and images the compressed one; when that is null the
                // code falls back to the available path and then to the raw path.
                if (firstImg.getMimeType().startsWith("video")) {
                    path = firstImg.getRealPath();
                } else {
                    path = firstImg.getCompressPath();
                }
                if (path == null) {
                    path = firstImg.getAvailablePath();
                }
                if (path == null) {
                    path = firstImg.getPath();
                }
                // Stored for onSubmitClick, then previewed, and the add area is swapped for the
                // remove button.
                ActGameFragment.this.selectedPath = path;
                ImageLoader.loadFile(
                        ActGameFragment.this.activity,
                        binding.img,
                        new File(path));
                binding.imgRemove.setVisibility(View.VISIBLE);
                binding.addContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void onClearImageClick(View v) {
        binding.addContainer.setVisibility(View.VISIBLE);
        binding.imgRemove.setVisibility(View.GONE);
        // Only the path and button visibility are reset here; binding.img is not changed by this
        // method.
        selectedPath = "";
    }

    private void onSubmitClick(View v) {
        // Rejects the submit before any loading or dialog appears if no image is chosen or the
        // game has been uninstalled since.
        if (TextUtils.isEmpty(selectedPath)) {
            ToastUtils.show(ResourceUtils.getString(R.string.act_game_upload));
            return;
        }
        if (!AppUtils.isAppInstalled(gameInfo.gamepagename)) {
            ToastUtils.show(ResourceUtils.getString(R.string.act_game_download_upload_tips));
            return;
        }
        // Loading is shown before the dialog, so every exit below must call hideLoading: a
        // declined dialog, both upload failures, and either check outcome.
        activity.showLoading(ResourceUtils.getString(R.string.act_game_uploading));
        DialogHelper.showActGameSubmitDialog(activity,
                (dlg, confirmed) -> onSubmitConfirmed(dlg, confirmed));
    }

    private void onSubmitConfirmed(DialogActGameSubmitView dlg, Boolean confirmed) {
        if (!confirmed) {
            activity.hideLoading();
            return;
        }
        // The image is uploaded first; a non-empty URL is then sent to checkActivity with the
        // stored timestamps, and an empty URL counts as an upload failure.
        ObsUploader.getInstance().uploadChatImageAsync(UserSession.getUserId(), selectedPath)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String url) {
                        if (!TextUtils.isEmpty(url)) {
                            ActGameHelper.ActGameInstallTimeInfo times = ActGameHelper
                                    .getInstallTimeInfo(gameInfo.gamepagename);
                            CloudApiClient.getInstance()
                                    .checkActivity(gameInfo.gameactivid, gameInfo.gamepagename,
                                            times.downloadTime, times.installTime,
                                            times.launchTime, url)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new BaseObserver<ApiResponse<Boolean>>() {
                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            super.onError(e);
                                            ToastUtils.showError(getString(R.string.upload_fail));
                                            activity.hideLoading();
                                        }

                                        @Override
                                        public void onNext(ApiResponse<Boolean> response) {
                                            super.onNext(response);
                                            // On success the success dialog closes the activity
                                            // from its callback, and the submit time is stored in
                                            // seconds since the epoch; hideLoading runs on both
                                            // branches.
                                            if (response.isSuccess()) {
                                                DialogHelper.showActGameSubmitSuccessDialog(
                                                        activity,
                                                        (d, c) -> activity.finish());
                                                ActGameHelper.setUpdateTime(
                                                        gameInfo.gamepagename,
                                                        System.currentTimeMillis() / 1000L);
                                            } else {
                                                ToastUtils.showError(response.message);
                                            }
                                            activity.hideLoading();
                                        }
                                    });
                        } else {
                            ToastUtils.showError(getString(R.string.upload_fail));
                            activity.hideLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An upload error never reaches checkActivity and only reports failure.
                        ToastUtils.showError(getString(R.string.upload_fail));
                        activity.hideLoading();
                    }
                });
    }

    private void onOpenOrDownloadClick(View v) {
        // Launch and download each record their time in epoch seconds. Download time is written
        // when the jump starts, not when any download completes.
        if (AppUtils.isAppInstalled(gameInfo.gamepagename)) {
            AppUtils.launchApp(gameInfo.gamepagename);
            ActGameHelper.setLaunchTime(gameInfo.gamepagename, System.currentTimeMillis() / 1000L);
        } else {
            if (fromMineTab) {
                // Sent only when the screen was opened from the Mine tab.
                LogManager.reportVipActLogExtra(2, gameInfo.gameactivid, 5, 2);
            }
            jumpToGame(gameInfo);
            ActGameHelper.setDownloadTime(gameInfo.gamepagename, System.currentTimeMillis() / 1000L);
        }
    }

    // -----------------------------------------------------------------------
    // Permission / image-picker helpers
    // -----------------------------------------------------------------------

    public final void checkPermissionAndPick(OnResultCallbackListener<LocalMedia> callback) {
        // Below target SDK 33 the legacy READ_EXTERNAL_STORAGE permission is checked, otherwise
        // READ_MEDIA_IMAGES. When it is granted the gallery opens at once, otherwise a permission
        // dialog is shown first.
        if (!StorageUtils.isTargetSdk33()) {
            if (!XXPermissions.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DialogHelper.showPermissionDialog(activity,
                        (confirmed, dlg) -> onLegacyPermissionResult(callback, confirmed, dlg));
            } else {
                openGallery3(callback);
            }
        } else {
            if (!XXPermissions.isGranted(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                DialogHelper.showPermissionDialog(activity,
                        (confirmed, dlg) -> onMediaPermissionResult(callback, confirmed, dlg));
            } else {
                openGallery3(callback);
            }
        }
    }

    private void onLegacyPermissionResult(OnResultCallbackListener<LocalMedia> callback,
            Boolean confirmed, DialogPermissionView dlg) {
        // Opens the gallery whatever confirmed holds.
        openGallery3(callback);
    }

    private void onMediaPermissionResult(OnResultCallbackListener<LocalMedia> callback,
            Boolean confirmed, DialogPermissionView dlg) {
        // Also opens the gallery without reading confirmed.
        openGallery3(callback);
    }

    public final void openGallery3(final OnResultCallbackListener<LocalMedia> callback) {
        // Allows one image of at most 524288000 bytes (500 × 1024 × 1024, 500 MiB); the picker
        // compresses through compressImages before the result callback receives the items.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.get())
                .setMaxSelectNum(1)
                .isPreviewImage(true)
                .setLanguage(LocaleUtils.getLanguageIndex())
                .isPreviewVideo(true)
                .setSelectMaxFileSize(524288000L)
                .setSelectionMode(1)
                .setCompressEngine((CompressFileEngine) (ctx, list, callback2) -> {
                    compressImages(ctx, list, callback2);
                })
                .forResult(callback);
    }

    private void compressImages(Context context,
            ArrayList<Uri> source,
            OnKeyValueResultCallbackListener callback) {
        // Luban leaves files under 100 KB uncompressed. Each item is reported as a source-path to
        // output-path pair; on error the value is null, so onPickImageClick falls back to another
        // path.
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String path, File result) {
                        CloudLog.infoSafe("Log-->LogManager:", "onSuccess compressFile: %s",
                                result.getAbsolutePath());
                        if (callback != null) {
                            callback.onCallback(path, result.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String path, Throwable e) {
                        CloudLog.infoSafe("Log-->LogManager:", "onError e: %s", e);
                        if (callback != null) {
                            callback.onCallback(path, null);
                        }
                    }
                }).launch();
    }
}
