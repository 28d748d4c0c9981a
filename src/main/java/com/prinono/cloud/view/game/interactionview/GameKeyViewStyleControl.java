/*
 * Provides a slide-in panel that shows key button styles in an eight-column grid and passes the
 * tapped style to a listener. The style catalog is kept in static lists. The built-in drawable
 * styles fill commonKeys and fpsGunKeys, and allKeys joins them with any extra groups found on
 * disk. getServerKeyStyleFile fetches and unpacks a style archive into STYLE_CONFIG_DIR.
 * getServerGameKeyStyleList then rebuilds the lists from that folder, using loadLocalizedNames for
 * group titles and loadKeyImages for image-file styles. Every grid adapter holds the shared
 * allKeys list object itself, so a rebuild is visible after the next data refresh.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.GameKeyViewStyleControlBinding;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.server.bean.GameKeyFileBean;

import app.cloud.CloudLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;
import app.prefs.ResourceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.blankj.utilcode.util.FileUtils;

import api.CloudApiClient;
import api.BaseObserver;
import api.ApiFactory;

import locale.LocaleManager;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.prefs.CallbackHolder.Callback2;

import app.misc.ZipFileUtil;

public class GameKeyViewStyleControl extends FrameLayout {

    public static final String LOG_TAG = "GameKeyViewStyleControl--";

    /**
     * Path of the downloaded archive. Its MD5 digest is compared with the server's configValue to
     * decide whether a new download is needed.
     */
    public static final String STYLE_CONFIG_FILE = BaseApplication.getInstance().getExternalFilesDir(null) + "/pc_game_key_style_config.data";
    /**
     * Extraction target, ending in a slash. Its top-level files are scanned for config.json, and
     * each subdirectory becomes a style group.
     */
    public static final String STYLE_CONFIG_DIR = BaseApplication.getInstance().getExternalFilesDir(null) + "/pc_game_key_style_config/";

    /**
     * One grid cell: either a built-in style drawn from drawable ids (isImageRes true) or a
     * downloaded style drawn from image files (isImageRes false). TitleItem extends it to act as a
     * group header.
     */
    public static class ViewStyle {

        /**
         * Only TitleItem relies on this constructor. Headers keep an empty key, so findKey("")
         * returns the first header in allKeys.
         */
        public ViewStyle() {
            key = "";
        }

        //默认按钮
        public ViewStyle(int normalResId, int pressedResId, int bgNormalRes, int bgPressRes, int centerDarkRes, int centerPressRes, int bgNormal, int bgPressed) {
            // key keeps its empty field default here, so a style built this way cannot be found by
            // a non-empty name.
            this.normalResId = normalResId;
            this.pressedResId = pressedResId;
            this.bgNormalRes = bgNormalRes;
            this.bgPressRes = bgPressRes;
            this.centerDarkRes = centerDarkRes;
            this.centerPressRes = centerPressRes;
            this.bgNormal = bgNormal;
            this.bgPressed = bgPressed;
            isImageRes = true;
        }

        public ViewStyle(String key, int normalResId, int pressedResId) {
            this.key = key;
            this.normalResId = normalResId;
            this.pressedResId = pressedResId;
            // All styles from the three-argument constructors share the same frame drawables; only
            // the center icon pair differs per key.
            bgNormalRes = R.drawable.key_normal;
            bgPressRes = R.drawable.key_press;
            centerDarkRes = R.drawable.key_dark;
            centerPressRes = R.drawable.key_press;
            // The adapter draws the frame from bgNormalRes when binding, from bgPressed while
            // touched and from bgNormal after release, so bgNormalRes and bgNormal must match for
            // the frame to return to its first look.
            bgNormal = R.drawable.key_normal;
            bgPressed = R.drawable.key_bg_press;
            isImageRes = true;
        }

        //下载的按钮
        public ViewStyle(String key, String imagePath, String pressImagePath) {
            // normalResId and pressedResId stay 0 for these styles; the adapter decodes imagePath
            // and pressImagePath instead.
            this.key = key;
            this.imagePath = imagePath;
            this.pressImagePath = pressImagePath;
            bgNormalRes = R.drawable.key_normal;
            bgPressRes = R.drawable.key_press;
            centerDarkRes = R.drawable.key_dark;
            centerPressRes = R.drawable.key_press;
            bgNormal = R.drawable.key_normal;
            bgPressed = R.drawable.key_bg_press;
            isImageRes = false;
        }

        /**
         * Header row. The adapter stretches it across all eight columns and gives it no touch or
         * click handlers.
         */
        public static class TitleItem extends ViewStyle {

            public TitleItem(String title) {
                this.title = title;
            }

            public String title;
        }


        public String key = "";
        public int normalResId = 0;
        public int pressedResId = 0;
        public int bgNormalRes = 0;
        public int bgPressRes = 0;
        public int centerDarkRes = 0;
        public int centerPressRes = 0;
        public int bgNormal = 0;
        public int bgPressed = 0;
        public boolean isImageRes = false; //true为res中的资源，false为下载的文件资源

        /**
         * Absolute file paths, read only when isImageRes is false. loadKeyImages builds
         * pressImagePath without checking that the file exists, and BitmapFactory.decodeFile
         * returns null for a missing file.
         */
        public String imagePath;
        public String pressImagePath;
    }

    public GameKeyViewStyleControlBinding binding;
    /**
     * Changes as soon as show or hide is called, before the slide animation finishes.
     */
    public boolean shown = false;
    /**
     * Replaced on every show call. With a null listener, a pick only closes the panel.
     */
    public GameKeyViewStyleControl.OnKeySelectedListener listener;
    /**
     * Shared by all picker instances and handed to each adapter as the same list object. That is
     * why rebuilds clear and refill it in place rather than assign a new list.
     */
    public static final ArrayList<ViewStyle> allKeys = new ArrayList<>();
    public static final ArrayList<ViewStyle> commonKeys = new ArrayList<>();

    public static final ArrayList<ViewStyle> fpsGunKeys = new ArrayList<>();

    static {
        // Same entries as resetKeyLists builds. The two must stay in step, or the catalog before
        // the first refresh will differ from the one after it.
        commonKeys.add(new ViewStyle.TitleItem(ResourceUtils.getString(R.string.common_key)));
        commonKeys.add(new ViewStyle("ic_game_key_attack", R.drawable.ic_game_key_attack, R.drawable.ic_game_key_attack_press));
        commonKeys.add(new ViewStyle("ic_game_key_menu", R.drawable.ic_game_key_menu, R.drawable.ic_game_key_menu_press));
        commonKeys.add(new ViewStyle("ic_game_key_switch_weapon", R.drawable.ic_game_key_switch_weapon, R.drawable.ic_game_key_switch_weapon_press));
        commonKeys.add(new ViewStyle("ic_game_key_beg", R.drawable.ic_game_key_beg, R.drawable.ic_game_key_beg_press));
        commonKeys.add(new ViewStyle("ic_game_key_info", R.drawable.ic_game_key_info, R.drawable.ic_game_key_info_press));
        commonKeys.add(new ViewStyle("ic_game_key_task", R.drawable.ic_game_key_task, R.drawable.ic_game_key_task_press));
        commonKeys.add(new ViewStyle("ic_game_key_map", R.drawable.ic_game_key_map, R.drawable.ic_game_key_map_press));
        commonKeys.add(new ViewStyle("ic_game_key_return", R.drawable.ic_game_key_return, R.drawable.ic_game_key_return_press));
        commonKeys.add(new ViewStyle("ic_game_key_scoreboard", R.drawable.ic_game_key_scoreboard, R.drawable.ic_game_key_scoreboard_press));

        fpsGunKeys.add(new ViewStyle.TitleItem(ResourceUtils.getString(R.string.fps_gun_game)));
        fpsGunKeys.add(new ViewStyle("ic_game_key_gun_attack", R.drawable.ic_game_key_gun_attack, R.drawable.ic_game_key_gun_attack_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_crosshair", R.drawable.ic_game_key_crosshair, R.drawable.ic_game_key_crosshair_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_walk", R.drawable.ic_game_key_walk, R.drawable.ic_game_key_walk_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_jump", R.drawable.ic_game_key_jump, R.drawable.ic_game_key_jump_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_run", R.drawable.ic_game_key_run, R.drawable.ic_game_key_run_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_squat_down", R.drawable.ic_game_key_squat_down, R.drawable.ic_game_key_squat_down_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_lay_down", R.drawable.ic_game_key_lay_down, R.drawable.ic_game_key_lay_down_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_bullet", R.drawable.ic_game_key_bullet, R.drawable.ic_game_key_bullet_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_missile", R.drawable.ic_game_key_missile, R.drawable.ic_game_key_missile_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_medical", R.drawable.ic_game_key_medical, R.drawable.ic_game_key_medical_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_delete", R.drawable.ic_game_key_delete, R.drawable.ic_game_key_delete_press));

        allKeys.clear();
        allKeys.addAll(commonKeys);
        allKeys.addAll(fpsGunKeys);
    }

    public static String getConfigDir() {
        return STYLE_CONFIG_DIR;
    }


    public static String getConfigFile() {
        return STYLE_CONFIG_FILE;
    }

    /**
     * Linear search over allKeys. A null key gives 0 and no match gives -1. A match gives its
     * normalResId, which is also 0 for downloaded styles and headers, so a return of 0 alone does
     * not mean the key was null.
     */
    public static int getNormalResId(String key) {
        if (key == null) return 0;
        for (ViewStyle k : allKeys) {
            if (k.key.equals(key)) {
                return k.normalResId;
            }
        }
        return -1;
    }

    /**
     * Returns the first style whose key equals the argument, or null if none does. A null argument
     * also returns null, because String.equals(null) is false.
     */
    public static ViewStyle findKey(String key) {
        for (ViewStyle k : allKeys) {
            if (k.key.equals(key)) {
                return k;
            }
        }
        return null;
    }


    /**
     * Rebuilds the catalog from disk in two passes over STYLE_CONFIG_DIR. The first pass loads
     * group names from a top-level config.json. The second turns each subdirectory into styles:
     * folders named common and fps_gun extend the built-in groups, and any other folder becomes a
     * new group after them. An exception before the final rebuild leaves allKeys holding only the
     * built-in styles.
     */
    public static void getServerGameKeyStyleList() {
        // Starting from the built-in lists keeps repeated refreshes from appending the same
        // downloaded images to commonKeys and fpsGunKeys again.
        resetKeyLists();
        ArrayList<ViewStyle> otherKeys = null;
        try {
            otherKeys = new ArrayList<>();
            //加载国际化文本
            List<File> configFiles = FileUtils.listFilesInDir(STYLE_CONFIG_DIR, false);
            for (File f : configFiles) {
                if (f.isDirectory()) {
                    continue;
                }
                f.getName();
                // Only an exact, case-sensitive match is read, and it must be loaded before the
                // second pass looks folders up. If no config.json is present, localizedNames keeps
                // whatever an earlier load put there.
                if (f.getName().equals("config.json")) {
                    loadLocalizedNames(f);
                }
            }
            //加载样式图片
            List<File> files = FileUtils.listFilesInDir(STYLE_CONFIG_DIR, false);
            for (File f : files) {
                if (!f.isDirectory()) {
                    //必须是配置文件夹
                    continue;
                }
                f.getName();
                //加载默认风格
                if (f.getName().equals("common")) {
                    loadKeyImages(f.getPath(), commonKeys);
                    continue;
                }
                //加载fps风格
                if(f.getName().equals("fps_gun")){
                    loadKeyImages(f.getPath(), fpsGunKeys);
                    continue;
                }
                // Lookup is by folder name, then by the locale's country part, and a selected
                // locale overrides the default one. For example, a selected zh_TW locale with
                // names {"TW": "..."} uses the TW title; with no matching country the folder name
                // is kept.
                HashMap<String, String> names = localizedNames.get(f.getName());
                String group_name = f.getName();
                if (names != null) {
                    String languageCode = LocaleManager.getDefaultLocale().getCountry();
                    Locale locale = LocaleManager.getSelectedLocale();
                    if(locale != null){
                        languageCode = locale.getCountry();
                    }
                    if (names.containsKey(languageCode)) {
                        group_name = names.get(languageCode);
                    }
                }
                // Each extra group gets its own header first, so a header always sits directly
                // before its styles in allKeys.
                ArrayList<ViewStyle> folder_style = new ArrayList<>();
                folder_style.add(new ViewStyle.TitleItem(group_name));
                loadKeyImages(f.getPath(), folder_style);
                otherKeys.addAll(folder_style);
            }
            // allKeys is replaced only here, after both passes: built-in groups first, then extra
            // groups in the order the directory listing returned them.
            allKeys.clear();
            allKeys.addAll(commonKeys);
            allKeys.addAll(fpsGunKeys);
            allKeys.addAll(otherKeys);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops every appended style and restores the built-in entries. The header titles are fetched
     * from string resources again on each call.
     */
    public static void resetKeyLists() {
        commonKeys.clear();
        commonKeys.add(new ViewStyle.TitleItem(ResourceUtils.getString(R.string.common_key)));
        commonKeys.add(new ViewStyle("ic_game_key_attack", R.drawable.ic_game_key_attack, R.drawable.ic_game_key_attack_press));
        commonKeys.add(new ViewStyle("ic_game_key_menu", R.drawable.ic_game_key_menu, R.drawable.ic_game_key_menu_press));
        commonKeys.add(new ViewStyle("ic_game_key_switch_weapon", R.drawable.ic_game_key_switch_weapon, R.drawable.ic_game_key_switch_weapon_press));
        commonKeys.add(new ViewStyle("ic_game_key_beg", R.drawable.ic_game_key_beg, R.drawable.ic_game_key_beg_press));
        commonKeys.add(new ViewStyle("ic_game_key_info", R.drawable.ic_game_key_info, R.drawable.ic_game_key_info_press));
        commonKeys.add(new ViewStyle("ic_game_key_task", R.drawable.ic_game_key_task, R.drawable.ic_game_key_task_press));
        commonKeys.add(new ViewStyle("ic_game_key_map", R.drawable.ic_game_key_map, R.drawable.ic_game_key_map_press));
        commonKeys.add(new ViewStyle("ic_game_key_return", R.drawable.ic_game_key_return, R.drawable.ic_game_key_return_press));
        commonKeys.add(new ViewStyle("ic_game_key_scoreboard", R.drawable.ic_game_key_scoreboard, R.drawable.ic_game_key_scoreboard_press));

        fpsGunKeys.clear();
        fpsGunKeys.add(new ViewStyle.TitleItem(ResourceUtils.getString(R.string.fps_gun_game)));
        fpsGunKeys.add(new ViewStyle("ic_game_key_gun_attack", R.drawable.ic_game_key_gun_attack, R.drawable.ic_game_key_gun_attack_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_crosshair", R.drawable.ic_game_key_crosshair, R.drawable.ic_game_key_crosshair_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_walk", R.drawable.ic_game_key_walk, R.drawable.ic_game_key_walk_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_jump", R.drawable.ic_game_key_jump, R.drawable.ic_game_key_jump_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_run", R.drawable.ic_game_key_run, R.drawable.ic_game_key_run_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_squat_down", R.drawable.ic_game_key_squat_down, R.drawable.ic_game_key_squat_down_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_lay_down", R.drawable.ic_game_key_lay_down, R.drawable.ic_game_key_lay_down_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_bullet", R.drawable.ic_game_key_bullet, R.drawable.ic_game_key_bullet_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_missile", R.drawable.ic_game_key_missile, R.drawable.ic_game_key_missile_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_medical", R.drawable.ic_game_key_medical, R.drawable.ic_game_key_medical_press));
        fpsGunKeys.add(new ViewStyle("ic_game_key_delete", R.drawable.ic_game_key_delete, R.drawable.ic_game_key_delete_press));

        allKeys.clear();
        allKeys.addAll(commonKeys);
        allKeys.addAll(fpsGunKeys);
    }

    /**
     * Fetches the style config descriptor, downloads the archive only when its digest differs from
     * the stored one, extracts it into STYLE_CONFIG_DIR and rebuilds the key lists on the main
     * thread, where the pickers' adapters and the key views read them. A failed
     * directory creation or a failed request is only logged, and the current lists stay as they
     * are.
     */
    public static void getServerKeyStyleFile() {
        //获取下载链接
        boolean rs = FileUtils.createOrExistsDir(STYLE_CONFIG_DIR);
        if(!rs){
            CloudLog.error(LOG_TAG, "create config dir failed.");
        }
        // No observeOn is applied, so onNext runs on the emitting thread rather than the main
        // thread. That is why the blocking execute() download sits here and the rebuild is posted
        // with scheduleDirect.
        CloudApiClient.getInstance().getPcGameKeyStyleConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ApiResponse<GameKeyFileBean>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        CloudLog.infoSafe(LOG_TAG, "failure pcGameKeyStyleConfig error: " + e);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<GameKeyFileBean> response) {
                        CloudLog.infoSafe(LOG_TAG, "success pcGameKeyStyleConfig: " + response);
                        //下载并解压
                        if (response.isSuccess()) {
                            //如果没改文件，直接刷新
                            String cur_version = "";
                            // With no stored archive, cur_version stays empty, and a download
                            // follows unless configValue is empty as well.
                            if (FileUtils.isFileExists(STYLE_CONFIG_FILE)) {
                                cur_version = FileUtils.getFileMD5ToString(STYLE_CONFIG_FILE).toString();
                            }
                            // configValue is compared with the archive's MD5 hex digest, ignoring
                            // case; a null configValue never matches. On a match, the lists are
                            // rebuilt from the already-extracted folder with no further network
                            // use.
                            if (cur_version.equalsIgnoreCase(response.data.configValue)) {
                                AndroidSchedulers.mainThread().scheduleDirect(GameKeyViewStyleControl::getServerGameKeyStyleList);
                                return;
                            }
                            // configKey carries the archive's download URL.
                            Request request = new Request.Builder()
                                    .url(response.data.configKey)
                                    .build();
                            //更新配置文件
                            try (Response res = ApiFactory.newHttpClient().newCall(request).execute()){
                                if (res.isSuccessful()) {
                                    InputStream is = Objects.requireNonNull(res.body()).byteStream();
                                    File file = new File(STYLE_CONFIG_FILE);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    FileOutputStream os = new FileOutputStream(file);
                                    // Copies in 2 KB chunks. A read error mid-copy is only
                                    // printed, and the steps below then run on whatever bytes were
                                    // written.
                                    byte[] buf = new byte[2048];
                                    int len;
                                    try {
                                        while ((len = is.read(buf)) != -1) {
                                            os.write(buf, 0, len);
                                        }
                                        os.flush();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    //解压
                                    if (!isZipInsideDir(new File(STYLE_CONFIG_FILE), STYLE_CONFIG_DIR)) {
                                        CloudLog.error(LOG_TAG, "config zip entry outside config dir.");
                                        return;
                                    }
                                    // The old folder is removed first, so image files dropped from
                                    // the new archive are not picked up again by loadKeyImages.
                                    if (FileUtils.isFileExists(STYLE_CONFIG_DIR)) {
                                        FileUtils.delete(STYLE_CONFIG_DIR);
                                    }
                                    ZipFileUtil.unzip(new File(STYLE_CONFIG_FILE), STYLE_CONFIG_DIR);
                                    //刷新列表
                                    AndroidSchedulers.mainThread().scheduleDirect(GameKeyViewStyleControl::getServerGameKeyStyleList);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Returns true only if every entry's canonical path is the base directory itself or lies under
     * it; an empty archive returns true. The separator-terminated prefix matters: with base
     * /data/cfg, an entry resolving to /data/cfg2/a would pass startsWith("/data/cfg") but fails
     * startsWith("/data/cfg/").
     */
    private static boolean isZipInsideDir(File zip, String dir) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String path = new File(dir, entries.nextElement().getName()).getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(basePrefix)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lets the callback in initView read the listener at pick time instead of capturing it at
     * construction, so each show call can supply a new one.
     */
    public static OnKeySelectedListener getListener(GameKeyViewStyleControl gameKeyViewStyleControl) {
        return gameKeyViewStyleControl.listener;
    }

    public GameKeyViewStyleControl(@NonNull Context context) {
        super(context);
        initView();
    }

    public GameKeyViewStyleControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view and binds one adapter to the shared allKeys list. That
     * single adapter serves every later show call.
     */
    public final void initView() {
        binding = GameKeyViewStyleControlBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.back.setOnClickListener(this::onCloseClicked);
        GameKeyViewStyleControl.KeyStyleAdapter adapter = new GameKeyViewStyleControl.KeyStyleAdapter(allKeys, new Callback2<ViewStyle>() {
            @Override
            public void invoke(ViewStyle style) {
                if (getListener(GameKeyViewStyleControl.this) != null) {
                    getListener(GameKeyViewStyleControl.this).onKeySelected(style);
                }
            }
        });
        // Eight columns; convert makes header items span the full row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(8, RecyclerView.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        // The 10 dp spacing is split into 5 dp on each side of every item, so neighbours end up 10
        // dp apart and the outer edges get 5 dp.
        binding.recyclerview.addItemDecoration(new GameKeyViewStyleControl.SpaceItemDecoration((int) DpUtil.dpToPx(10)));
        binding.recyclerview.setAdapter(adapter);
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Stores the listener for the next pick, has the grid read allKeys again (it may have been
     * rebuilt since the grid was last drawn) and slides the panel in from off-screen left to its
     * layout position.
     */
    public void show(OnKeySelectedListener listener) {
        shown = true;
        this.listener = listener;
        binding.recyclerview.getAdapter().notifyDataSetChanged();

        setVisibility(VISIBLE);
        int w = ScreenUtils.getScreenWidth(getContext());
        setX(-DpUtil.dpToPxWithContext(getContext(), w));
        animate().translationX(DpUtil.dpToPxWithContext(getContext(), 0))
                .start();

    }

    /**
     * The view stays VISIBLE until the slide-out ends, and the end action then sets it GONE. If
     * show starts a new translation mid-slide, this animation is cancelled and its end action does
     * not run.
     */
    public void hide() {
        shown = false;

        int w = ScreenUtils.getScreenWidth(getContext());
        animate().translationX(-DpUtil.dpToPxWithContext(getContext(), w))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                })
                .start();
    }

    private void onCloseClicked(View v) {
        hide();
    }

    public interface OnKeySelectedListener {

        void onKeySelected(ViewStyle key);

    }

    /**
     * Binds each ViewStyle to the game_key_style_item layout, switching the cell between header
     * and key form, and reports taps through Callback2 before closing the panel.
     */
    public class KeyStyleAdapter extends BaseQuickAdapter<ViewStyle, BaseViewHolder> {

        public Callback2<ViewStyle> listener;

        public KeyStyleAdapter(List<ViewStyle> data, Callback2<ViewStyle> listener) {
            super(R.layout.game_key_style_item, data);
            this.listener = listener;
        }

        /**
         * Reports before hiding, so the listener runs while shown is still true.
         */
        private void onItemPicked(ViewStyle item, View v) {
            listener.invoke(item);
            GameKeyViewStyleControl.this.hide();
        }

        @Override
        public void convert(BaseViewHolder helper, ViewStyle item) {
            // Cells are recycled between headers and keys. Each branch therefore resets every
            // visibility, span and touch/click handler the other branch changes, or a header's
            // state would carry into a key cell, or the reverse.
            if (item instanceof GameKeyViewStyleControl.ViewStyle.TitleItem) {
                GameKeyViewStyleControl.ViewStyle.TitleItem styleItem = (GameKeyViewStyleControl.ViewStyle.TitleItem) item;
                helper.setGone(R.id.key_image, false);
                helper.setGone(R.id.key_center, false);
                helper.setGone(R.id.title, true);
                helper.setText(R.id.title, styleItem.title);
                // 获取当前 item 的 LayoutParams
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // 设置占满一行
                layoutParams.setFullSpan(true);
                helper.itemView.setOnTouchListener(null);
                helper.itemView.setOnClickListener(null);
            } else {
                helper.setGone(R.id.key_image, true);
                helper.setGone(R.id.key_center, true);
                helper.setGone(R.id.title, false);
                ((StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams()).setFullSpan(false);
                // The frame starts from bgNormalRes, while touch release restores bgNormal; both
                // are key_normal for styles from the three-argument constructors.
                helper.setBackgroundRes(R.id.key_image, item.bgNormalRes);
                if (item.isImageRes) {//选择系统
                    ((ImageView) helper.getView(R.id.key_center)).setImageDrawable(null);
                    helper.setBackgroundRes(R.id.key_center, item.normalResId);
                } else {//使用文件
                    // The resource background is cleared the same way, so a built-in icon does not
                    // show behind the file image. The file is decoded on the main thread on every
                    // bind, and a missing file leaves the center empty.
                    helper.setBackgroundRes(R.id.key_center, 0);
                    ((ImageView) helper.getView(R.id.key_center)).setImageBitmap(BitmapFactory.decodeFile(item.imagePath));
                }
                // Swaps to the pressed images on ACTION_DOWN and back on UP or CANCEL; downloaded
                // styles are decoded from disk on each of these events. Returning false leaves the
                // event unconsumed, so the click listener below still fires on release.
                helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            helper.setBackgroundRes(R.id.key_image, item.bgPressed);
                            if(item.isImageRes){
                                helper.setBackgroundRes(R.id.key_center, item.pressedResId);
                            }else{
                                ((ImageView) helper.getView(R.id.key_center)).setImageBitmap(BitmapFactory.decodeFile(item.pressImagePath));
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            helper.setBackgroundRes(R.id.key_image, item.bgNormal);
                            if(item.isImageRes){
                                helper.setBackgroundRes(R.id.key_center, item.normalResId);
                            }else{
                                ((ImageView) helper.getView(R.id.key_center)).setImageBitmap(BitmapFactory.decodeFile(item.imagePath));
                            }
                        }
                        return false;
                    }
                });
                helper.itemView.setOnClickListener(v -> onItemPicked(item, v));
            }
        }

    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing; // 间隔大小

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Integer division drops a pixel for odd spacing: 11 px gives 5 px per side, so neighbours
         * end up 10 px apart.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置每个 item 的边距
            outRect.left = spacing / 2; // 设置左边距
            outRect.right = spacing / 2; // 设置右边距
            outRect.top = spacing / 2; // 设置上边距
            outRect.bottom = spacing / 2; // 设置下边距
        }

    }

    /**
     * Maps folder name to a map of country code to display title, and getServerGameKeyStyleList
     * reads it when titling extra groups.
     */
    public static HashMap<String, HashMap<String, String>> localizedNames = new HashMap<>(); // 用于存储加载的文本数据

    /**
     * Expects a JSON object whose values are objects of strings. For example,
     * {"racing":{"US":"Racing"}} stores racing -> {US -> Racing}. The map is cleared only after
     * the file is read, so a read failure keeps the old names. A parse failure after clearing
     * leaves the map empty or partly filled.
     */
    public static void loadLocalizedNames(File f) {
        try {
            FileInputStream is = new FileInputStream(f);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            // 将字节数组转换为字符串
            String text = new String(buffer, "UTF-8");
            localizedNames.clear();
            // 解析文本为 JSON 格式
            JSONObject jsonObject = new JSONObject(text);
            // 遍历每个键
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject languages = jsonObject.getJSONObject(key); // 获取每个键对应的语言映射
                HashMap<String, String> languageMap = new HashMap<>();
                // 遍历每种语言
                Iterator<String> langKeys = languages.keys();
                while (langKeys.hasNext()) {
                    String lang = langKeys.next();
                    String value = languages.getString(lang);
                    languageMap.put(lang, value); // 存储语言和文本
                }
                localizedNames.put(key, languageMap); // 将键和语言映射存储到主 HashMap 中
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one downloaded style per non-directory file in configPath, keyed by the file name
     * without its extension. Base names ending in _press are skipped as pressed variants. The
     * pressed path is always <key>_press.png beside the normal file, whatever its extension, so
     * jump.webp pairs with jump_press.png. Styles are appended, so a key already in out_list gets
     * a second entry.
     */
    public static void loadKeyImages(String configPath, ArrayList<ViewStyle> out_list) {
        //所有文件
        try {
            List<File> files = FileUtils.listFilesInDir(configPath, false);
            for (File f : files) {
                if (f.isDirectory()) {
                    //必须是文件
                    continue;
                }
                String name = f.getName();
                // A name with no dot makes lastIndexOf return -1 and substring throw. The outer
                // catch then ends the scan, so later files in the folder are not added.
                String key = name.substring(0, name.lastIndexOf("."));
                if (key.endsWith("_press")) {
                    //不需要单独加载文件，在合并时加入
                    continue;
                }
                boolean is_exist = false;
                for (ViewStyle k : out_list) {
                    if (k.key.equals(key)) {
                        is_exist = true;
                    }
                }
                String press_path = f.getParent() + "/" + key + "_press.png";
                out_list.add(new ViewStyle(key, f.getPath(), press_path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
