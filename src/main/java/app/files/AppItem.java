/*
 * A FileItem for an installed app or APK archive, adding its label, package name, icon and cached
 * icon file.
 */
package app.files;

import android.graphics.drawable.Drawable;

public class AppItem extends FileItem {
    public String iconFileName;
    public String iconPath;
    public Drawable icon = null;
    public String label = null;
    public String packageName = null;
}
