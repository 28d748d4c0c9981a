package com.prinono.cloud.view.upload.select;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ActivityUploadFileBinding;
import com.ld.playstream.databinding.FragYunFileBinding;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.core.file.UploadController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.files.AppItem;
import app.files.FileItem;
import app.files.FileUtils;
import app.upload.SelectableApp;
import app.upload.UploadAppSelector;

/**
 * Picks files to upload to the cloud drive (UploadFileFragment opens it). Two pages: the apps
 * (installed apps and APK files on the phone) and a folder browser of the phone's storage. The
 * ticked items of a page go to UploadController.syncTasks, which uploads them.
 */
public class FileExplorerActivity extends LDActivity<ActivityUploadFileBinding> {
    public static final String TAG = "Upload--FileExplorerActivity:";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public UploadController uploadController;
    public final List<View> pages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public FragYunFileBinding appPage;
    public FragYunFileBinding filePage;
    public UploadAppSelector appSelector;
    public UploadAppSelector fileSelector;
    public SelectAdapter appAdapter;
    public SelectAdapter fileAdapter;
    public String currentDir;

    @Override
    public ActivityUploadFileBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityUploadFileBinding.inflate(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadController = AppContext.getInstance().getFileManager();
        binding.tvSpace.setText(FileUtils.formatSize(uploadController.totalSize).trim());

        appPage = FragYunFileBinding.inflate(getLayoutInflater(), binding.viewpager, false);
        appPage.path.setVisibility(View.GONE);
        appSelector = new UploadAppSelector(appPage.uploadFile, getString(R.string.upload_app));
        appAdapter = new SelectAdapter(appSelector);
        setupPage(appPage, appAdapter, appSelector);
        addPage(appPage.getRoot(), getString(R.string.upload_app));

        filePage = FragYunFileBinding.inflate(getLayoutInflater(), binding.viewpager, false);
        fileSelector = new UploadAppSelector(filePage.uploadFile, getString(R.string.upload_file));
        fileAdapter = new SelectAdapter(fileSelector);
        setupPage(filePage, fileAdapter, fileSelector);
        filePage.path.setOnClickListener(v -> openParent());
        addPage(filePage.getRoot(), getString(R.string.upload_file));

        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.tab.setupWithViewPager(binding.viewpager);

        loadApps();
        openDir(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    private void addPage(View page, String title) {
        pages.add(page);
        titles.add(title);
    }

    private void setupPage(FragYunFileBinding page, SelectAdapter adapter, UploadAppSelector selector) {
        page.rcyFile.setLayoutManager(new LinearLayoutManager(this));
        page.rcyFile.setAdapter(adapter);
        page.uploadFile.setText(getString(R.string.upload_type, selector.typeName));
        adapter.setOnItemClickListener((a, view, position) -> {
            SelectableApp item = adapter.getData().get(position);
            if (item.appInfo.type == 0) {
                openDir(item.appInfo.path);
            } else {
                selector.toggleApp(adapter, item, position);
            }
        });
        page.uploadFile.setOnClickListener(v -> upload(selector));
    }

    public final void loadApps() {
        String iconDir = getCacheDir().getAbsolutePath() + File.separator + "icons" + File.separator;
        new File(iconDir).mkdirs();
        FileUtils.loadAppsAsync(this, handler, iconDir, (apps, apks) -> {
            List<SelectableApp> items = new ArrayList<>();
            addAll(items, apps);
            addAll(items, apks);
            appAdapter.setNewData(items);
        });
    }

    private static void addAll(List<SelectableApp> items, List<AppItem> list) {
        if (list == null) {
            return;
        }
        for (AppItem app : list) {
            SelectableApp item = new SelectableApp();
            item.appInfo = app;
            items.add(item);
        }
    }

    /** Lists a folder: sub-folders open on tap, files are ticked for upload. */
    public final void openDir(String dir) {
        currentDir = dir;
        filePage.path.setText(dir);
        List<FileItem> files = FileUtils.listDirectory(dir);
        List<SelectableApp> items = new ArrayList<>();
        if (files != null) {
            for (FileItem file : files) {
                SelectableApp item = new SelectableApp();
                item.appInfo = file;
                item.selected = fileSelector.containsApp(file);
                items.add(item);
            }
        }
        CloudLog.infoSafe(TAG, "openDir %s: %s entries", dir, items.size());
        fileAdapter.setNewData(items);
    }

    private void openParent() {
        File parent = new File(currentDir).getParentFile();
        if (parent != null && parent.canRead()) {
            openDir(parent.getAbsolutePath());
        }
    }

    private void upload(UploadAppSelector selector) {
        List<FileItem> selected = selector.getSelectedApps();
        if (selected.isEmpty()) {
            return;
        }
        uploadController.syncTasks(new ArrayList<>(selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (binding.viewpager.getCurrentItem() == 1 && currentDir != null
                && !currentDir.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            openParent();
            return;
        }
        super.onBackPressed();
    }

    /** One row: an app (icon, name, size) or a file or folder, with its tick. */
    public static class SelectAdapter extends BaseQuickAdapter<SelectableApp, BaseViewHolder> {
        public final UploadAppSelector selector;

        public SelectAdapter(UploadAppSelector selector) {
            super(R.layout.item_new_apk_upload);
            this.selector = selector;
        }

        @Override
        public void convert(BaseViewHolder helper, SelectableApp item) {
            FileItem info = item.appInfo;
            ImageView icon = helper.getView(R.id.icon);
            if (info instanceof AppItem && ((AppItem) info).icon != null) {
                icon.setImageDrawable(((AppItem) info).icon);
            } else {
                icon.setImageResource(R.drawable.ic_upload_file);
            }
            String name = info instanceof AppItem && ((AppItem) info).label != null ? ((AppItem) info).label : info.name;
            helper.setText(R.id.fileName, name);
            helper.setText(R.id.size, info.type == 0 ? "" : FileUtils.formatSize(info.size).trim());
            ImageView check = helper.getView(R.id.check);
            check.setVisibility(info.type == 0 ? View.GONE : View.VISIBLE);
            check.setImageResource(item.selected ? R.drawable.radio_check : R.drawable.radio_unckeck);
        }
    }
}
