/*
 * Lists JPEG and PNG images from the media store, APK archives, user-installed apps and directory
 * contents, turning each entry into a FileItem or AppItem. It also copies, deletes and hashes
 * files and formats sizes. The async loaders run the queries on a new thread and post the lists
 * back through the caller's Handler, so callbacks run on that handler's thread. App entries go
 * through buildAppItem, which caches each icon as a PNG named by the MD5 of the package name. The
 * type field marks the source: 0 directory, 1 APK, 2 installed app, 3 image, 4 other file.
 */
package app.files;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /**
     * Byte counts for each unit as powers of 1024; UNIT_GB is 2^30, which still fits in an int.
     */
    public static final int UNIT_B = 1;
    public static final int UNIT_GB = 1073741824;
    public static final int UNIT_KB = 1024;
    public static final int UNIT_MB = 1048576;

    /**
     * Gets installed user apps first and APK archives second; either list can be null when its
     * query gives up.
     */
    public interface AppsCallback {
        void onAppsLoaded(List<AppItem> list, List<AppItem> list2);
    }

    public interface ImagesCallback {
        void onImagesLoaded(List<FileItem> list);
    }

    /**
     * Blocks on the media store query; loadImagesAsync is the way to call it off the caller's
     * thread.
     */
    public static List<FileItem> listImages(Context context) {
        return queryImages(context);
    }

    /**
     * Deletes any existing target, creates it again and copies the whole source with one
     * transferTo call. Returns false when either argument is null or when opening or copying
     * fails. A failure to create the target or to close the channels is only logged.
     */
    public static boolean copyFile(File source, String targetPath) {
        FileChannel fileChannel;
        FileChannel fileChannel2;
        if (source == null || targetPath == null) {
            return false;
        }
        File target = new File(targetPath);
        if (target.exists()) {
            target.delete();
        }
        try {
            target.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileChannel = new FileInputStream(source).getChannel();
            fileChannel2 = new FileOutputStream(target).getChannel();
            fileChannel.transferTo(0L, fileChannel.size(), fileChannel2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            fileChannel.close();
            fileChannel2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Removes a file, or a directory only if it is empty, when the path exists; the result of
     * delete is ignored.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Runs both app queries one after the other on a new thread, then posts a single callback with
     * both lists to the handler. iconPath is the icon directory and is joined to each file name
     * with no separator added, so it must end with one.
     */
    public static void loadAppsAsync(final Context context, final Handler handler, final String iconPath, final AppsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppItem> appList = FileUtils.queryInstalledApps(context, iconPath);
                final List<AppItem> apkList = FileUtils.queryApkFiles(context, iconPath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAppsLoaded(appList, apkList);
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as loadAppsAsync: the image query runs on a new thread and the list arrives
     * through handler.post.
     */
    public static void loadImagesAsync(final Context context, final Handler handler, final ImagesCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FileItem> imageList = FileUtils.listImages(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImagesLoaded(imageList);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns images newest-modified first, and an empty list rather than null when the query
     * throws or gives no cursor.
     */
    public static List<FileItem> queryImages(Context context) {
        List<FileItem> imageList = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_id", "_data", "_size", "_display_name"};
        String selection = "mime_type=? or mime_type=?";
        String[] arg = {"image/jpeg", "image/png"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, arg, "date_modified desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                    // Stored in whole kilobytes, truncated, unlike listDirectory, which stores
                    // bytes: a 3000-byte image gives 2.
                    long size = cursor.getInt(cursor.getColumnIndex(projection[2])) / 1024;
                    String name = cursor.getString(cursor.getColumnIndex(projection[3]));
                    FileItem item = new FileItem();
                    item.name = name;
                    item.path = path;
                    item.size = size;
                    item.type = 3;
                    imageList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when a row read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return imageList;
    }

    /**
     * Fills an AppItem from an ApplicationInfo, taking path from sourceDir and name from the part
     * after the last separator. Size, a display size string and the parent folder are set only
     * when that file exists. type is set to 1 here and callers may overwrite it. iconPath stays
     * null when saveIcon fails.
     */
    public static AppItem buildAppItem(PackageManager packageManager, ApplicationInfo info, String iconDir) {
        AppItem item = new AppItem();
        item.path = info.sourceDir;
        File file = new File(item.path);
        if (file.exists()) {
            item.size = file.length();
            // thumbnailPath holds display text, not a path: 2621440 bytes gives "2.50MB   ".
            item.thumbnailPath = formatSize(item.size);
            item.parentPath = file.getParent();
        }
        // For "/data/app/x/base.apk" the name becomes "base.apk"; a path with no separator is used
        // whole.
        int temp2 = item.path.lastIndexOf(File.separator);
        if (temp2 == -1) {
            item.name = item.path;
        } else {
            item.name = item.path.substring(temp2 + 1);
        }
        item.type = 1;
        item.label = info.loadLabel(packageManager).toString();
        item.packageName = info.packageName;
        item.icon = info.loadIcon(packageManager);
        item.iconFileName = md5(item.packageName) + ".png";
        String iconFilePath = iconDir + item.iconFileName;
        if (saveIcon(iconFilePath, item.icon)) {
            item.iconPath = iconFilePath;
        }
        return item;
    }

    /**
     * Finds media store files whose path ends in .apk and parses each archive with the
     * PackageManager. An archive that gives no info or throws is skipped, and the remaining
     * archives are still listed. Returns null only when there is no ContentResolver.
     */
    public static List<AppItem> queryApkFiles(Context context, String iconDir) {
        List<AppItem> apkList = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return null;
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {"_data", "_id"};
        String select = "_data LIKE '%.apk' ";
        Cursor cursor = cr.query(uri, projection, select, null, null);
        PackageManager pm = context.getPackageManager();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                try {
                    PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 1);
                    if (packageInfo != null) {
                        ApplicationInfo appInfo = packageInfo.applicationInfo;
                        // buildAppItem reads path, name and size from sourceDir, so it must point
                        // at the archive itself.
                        appInfo.sourceDir = path;
                        appInfo.publicSourceDir = path;
                        AppItem item = buildAppItem(pm, appInfo, iconDir);
                        item.type = 1;
                        apkList.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return apkList;
    }

    /**
     * Returns the suffix from the last dot, dot included: "photo.jpg" gives ".jpg". A name with no
     * dot, or whose only dot is first, such as ".bashrc", comes back whole.
     */
    public static String getFileExtension(String fileName) {
        int index = fileName.lastIndexOf(".");
        if (index > 0) {
            return fileName.substring(index);
        }
        return fileName;
    }

    /**
     * Builds a type-2 AppItem for each installed package that isSystemApp rejects. A missing
     * PackageManager returns null. Any exception, even from one package, also discards the whole
     * list and returns null.
     */
    public static List<AppItem> queryInstalledApps(Context context, String iconDir) {
        List<AppItem> appList = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                if (!isSystemApp(info)) {
                    AppItem item = buildAppItem(packageManager, info.applicationInfo, iconDir);
                    item.type = 2;
                    appList.add(item);
                }
            }
            return appList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Skips names starting with a dot. Directories get type 0 and size 0; files get type 4 and
     * their length in bytes. A path that is not a readable directory gives an empty list because
     * listFiles returns null. null is returned only on an exception.
     */
    public static List<FileItem> listDirectory(String directory) {
        try {
            File file = new File(directory);
            List<FileItem> fileList = new ArrayList<>();
            FilenameFilter nameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File file2, String filename) {
                    return !filename.startsWith(".");
                }
            };
            File[] list = file.listFiles(nameFilter);
            if (list != null) {
                for (File child : list) {
                    FileItem item = new FileItem();
                    item.name = child.getName();
                    item.path = child.getAbsolutePath();
                    item.parentPath = child.getParent();
                    if (child.isDirectory()) {
                        item.type = 0;
                        item.size = 0L;
                    } else {
                        item.type = 4;
                        item.size = child.length();
                    }
                    fileList.add(item);
                }
            }
            return fileList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tests units from largest down with integer division and prints two decimals using float
     * division; every result ends in three spaces. For example, 1536 gives 1536 / 1024 = 1, so
     * "1.50KB   ", while 500 gives "500B   ".
     */
    public static String formatSize(long size) {
        long kb = 1024;
        long mb = 1048576;
        long gb = 1073741824;
        NumberFormat nf = new DecimalFormat("0.00");
        if (size / gb >= 1) {
            return nf.format(size / 1.0737418E9f) + "GB   ";
        }
        if (size / mb >= 1) {
            return nf.format(size / 1048576.0f) + "MB   ";
        }
        if (size / kb >= 1) {
            return nf.format(size / 1024.0f) + "KB   ";
        }
        return size + "B   ";
    }

    /**
     * A null PackageInfo gives false. Otherwise the result follows the application's flags, where
     * the value 1 is ApplicationInfo.FLAG_SYSTEM.
     */
    public static boolean isSystemApp(PackageInfo pi) {
        boolean isSysApp = false;
        boolean isSysUpd = false;
        if (pi != null) {
            isSysApp = (pi.applicationInfo.flags & 1) == 1;
            if ((pi.applicationInfo.flags & 128) == 1) {
                isSysUpd = true;
            }
            return isSysApp || isSysUpd;
        }
        return false;
    }

    /**
     * Hashes the string's bytes in the default charset and returns 32 lowercase hex digits. Each
     * byte is masked to 0..255 and padded, so 0x0a becomes "0a", not "a".
     */
    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte s : bs) {
                String hex = Integer.toHexString(s & 255);
                int temp = hex.length();
                if (temp < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes the drawable as a PNG only when the file does not exist yet; a drawable that is not a
     * BitmapDrawable gives false and leaves no file, so a later call does not take it for a saved
     * icon.
     */
    public static boolean saveIcon(String fileName, Drawable drawable) {
        FileOutputStream fos = null;
        try {
            File file = new File(fileName);
            // An existing or uncreatable file counts as success without writing
            if (!file.exists() && file.createNewFile()) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                fos = new FileOutputStream(fileName);
                // The quality argument has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            new File(fileName).delete();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
