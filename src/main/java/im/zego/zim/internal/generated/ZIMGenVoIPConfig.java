/*
 * Bundles an int handle type, a string handle value and two booleans, IOSVoIPHasVideo and
 * IsNullFromJava, into one package-private mutable record. Values pass unchanged through the
 * four-argument constructor or the setters and come back out through the getters or toString,
 * which lists them in field order.
 */
package im.zego.zim.internal.generated;

final class ZIMGenVoIPConfig {
    public int getIOSVoIPHandleType() {
        return IOSVoIPHandleType;
    }

    public String getIOSVoIPHandleValue() {
        return IOSVoIPHandleValue;
    }

    public boolean getIOSVoIPHasVideo() {
        return IOSVoIPHasVideo;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setIOSVoIPHandleType(int IOSVoIPHandleType) {
        this.IOSVoIPHandleType = IOSVoIPHandleType;
    }

    public void setIOSVoIPHandleValue(String IOSVoIPHandleValue) {
        this.IOSVoIPHandleValue = IOSVoIPHandleValue;
    }

    public void setIOSVoIPHasVideo(boolean IOSVoIPHasVideo) {
        this.IOSVoIPHasVideo = IOSVoIPHasVideo;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenVoIPConfig{IOSVoIPHandleType=" + this.IOSVoIPHandleType + ",IOSVoIPHandleValue=" + this.IOSVoIPHandleValue + ",IOSVoIPHasVideo=" + this.IOSVoIPHasVideo + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenVoIPConfig(int IOSVoIPHandleType, String IOSVoIPHandleValue, boolean IOSVoIPHasVideo, boolean IsNullFromJava) {
        this.IOSVoIPHandleType = IOSVoIPHandleType;
        this.IOSVoIPHandleValue = IOSVoIPHandleValue;
        this.IOSVoIPHasVideo = IOSVoIPHasVideo;
        this.IsNullFromJava = IsNullFromJava;
    }

    /**
     * The handle type is a raw int with no range check. The no-argument constructor leaves it 0,
     * the handle value null and both flags false.
     */
    int IOSVoIPHandleType;
    String IOSVoIPHandleValue;
    boolean IOSVoIPHasVideo;
    boolean IsNullFromJava;

    public ZIMGenVoIPConfig() {
    }
}
