package app.ads;

public class AdInfo {
    public String description;
    public String packageName;
    public String iconUrl;
    public String appName;
    public Integer priority;

    /**
     * Returns the appName field, while getAppName returns description, so these two getters cross
     * their fields.
     */
    public String getDescription() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Leaves iconUrl, appName and priority null; unboxing the Integer priority would throw.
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
