/*
 * Bundles a ZIMGenUserInfo base record with an avatar URL string, a free-form extended data string
 * and the IsNullFromJava flag. Every field is written by a setter or by the all-fields constructor
 * and read back unchanged, with no checks on the strings.
 */
package im.zego.zim.internal.generated;

/**
* 用户完整信息类。
*
*/
final class ZIMGenFullUserInfo {
    /**
    * 用户的基础信息。
    */
    ZIMGenUserInfo BaseInfo;

    /**
    * 用户头像 URL 地址。
    */
    String UserAvatarUrl;

    /**
    * 用户扩展内容。
    */
    String ExtendedData;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenFullUserInfo() {

    }

    /**
     * Returns the nested base record by reference, so changes made through it affect this object.
     */
    public ZIMGenUserInfo getBaseInfo() {
        return BaseInfo;
    }

    public String getExtendedData() {
        return ExtendedData;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getUserAvatarUrl() {
        return UserAvatarUrl;
    }

    public void setBaseInfo(ZIMGenUserInfo baseInfo) {
        BaseInfo = baseInfo;
    }

    public void setExtendedData(String extendedData) {
        ExtendedData = extendedData;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        UserAvatarUrl = userAvatarUrl;
    }

    @Override
    public String toString() {
        return "ZIMGenFullUserInfo{" +
                "BaseInfo=" + BaseInfo +
                ",UserAvatarUrl=" + UserAvatarUrl +
                        ",ExtendedData=" + ExtendedData +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    /**
     * The two String parameters sit next to each other, so swapping userAvatarUrl and extendedData
     * compiles and stores each in the other's field.
     */
    public ZIMGenFullUserInfo(ZIMGenUserInfo baseInfo,String userAvatarUrl,String extendedData,boolean isNullFromJava) {
        BaseInfo = baseInfo;
        UserAvatarUrl = userAvatarUrl;
        ExtendedData = extendedData;
        IsNullFromJava = isNullFromJava;
    }

}
