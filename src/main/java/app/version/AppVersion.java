/*
 * Holds a major.minor.patch version and can read one from the versionName of a fixed installed
 * package, split on dots. isAtLeast gives an ordered comparison, and equals and hashCode give
 * value equality over the same three fields. Lookup or parse failures come back as null and are
 * not thrown.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Represents a major, minor, patch version value.
 */
public class AppVersion {
    public final int major;
    public final int minor;
    public final int patch;

    public AppVersion(int m, int n, int p) {
        major = m;
        minor = n;
        patch = p;
    }

    /**
     * 获取已安装的LINE版本（如果可用）。
     */
    @Nullable
    public static AppVersion fromInstalledApp(@NonNull Context context) {
        PackageInfo info;
        try {
            info = context
                    .getPackageManager()
                    .getPackageInfo("jp.naver.line.android", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // The package is not installed, so no version is available.
            return null;
        }

        String versionName = info.versionName;
        if (TextUtils.isEmpty(versionName)) {
            return null;
        }
        // StringTokenizer folds runs of dots together, so "1..2.3" gives the tokens 1, 2 and 3.
        StringTokenizer parts = new StringTokenizer(versionName, ".");
        try {
            return new AppVersion(Integer.parseInt(parts.nextToken()), Integer.parseInt(parts.nextToken()), Integer.parseInt(parts.nextToken()));
        } catch (NumberFormatException | NullPointerException | NoSuchElementException ex) {
            return null;
        }
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    /**
     * 检测当前版本至少等于指定版本。
     */
    public boolean isAtLeast(@Nullable AppVersion v) {
        // A null target never counts as satisfied.
        if (v == null) {
            return false;
        } else if (major != v.major) {
            return major >= v.major;
        } else if (minor != v.minor) {
            return minor >= v.minor;
        } else {
            return patch >= v.patch;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppVersion version = (AppVersion) o;

        if (major != version.major) {
            return false;
        }
        if (minor != version.minor) {
            return false;
        }
        return patch == version.patch;
    }

    @Override
    public int hashCode() {
        // The fields are combined with the usual 31 multiplier. For 1.2.3 this is (1*31+2)*31+3 =
        // 1026, and equal versions always hash alike.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }
}
