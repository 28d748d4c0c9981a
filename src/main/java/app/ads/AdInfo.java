/*
 * Plain data holder for one ad entry: a description and package name, plus an optional icon URL,
 * app name and priority, exposed both as public mutable fields and through getters.
 */
package app.ads;

public class AdInfo {
    public String description;
    public String packageName;
    public String iconUrl;
    public String appName;
    public Integer priority;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * The two-argument form leaves iconUrl, appName and priority null, so getter callers must
     * handle null, including the boxed priority.
     */
    public AdInfo(String description, String packageName) {
        this(description, packageName, null, null, null);
    }

    public AdInfo(String description, String packageName, String iconUrl, String appName, Integer priority) {
        this.description = description;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.priority = priority;
    }


}
