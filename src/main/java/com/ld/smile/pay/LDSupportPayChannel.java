package com.ld.smile.pay;

/**
 * A local pay channel of a grade. {@code osWeb} 1 means its cashier page opens in the system
 * browser, otherwise in the app's web view.
 */
public class LDSupportPayChannel {
    private String name;
    private String icon;
    private String gradeChannelTypeId;
    private int osWeb;

    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getGradeChannelTypeId() { return gradeChannelTypeId; }
    public int getOsWeb() { return osWeb; }

    @Override
    public String toString() {
        return "LDSupportPayChannel{name=" + name + ", typeId=" + gradeChannelTypeId + ", osWeb=" + osWeb + "}";
    }
}
