/*
 * Wraps a ZIMGenRoomInfo base record together with the IsNullFromJava flag, set through setters or
 * the two-argument constructor and returned by reference through getters.
 */
package im.zego.zim.internal.generated;

/**
* 房间完整信息类。
*
*/
final class ZIMGenFullRoomInfo {
    /**
    * 房间的基础信息。
    */
    ZIMGenRoomInfo BaseInfo;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    /**
     * BaseInfo stays null here until setBaseInfo or the other constructor supplies it, and
     * toString then prints BaseInfo=null.
     */
    public ZIMGenFullRoomInfo() {

    }

    public ZIMGenRoomInfo getBaseInfo() {
        return BaseInfo;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setBaseInfo(ZIMGenRoomInfo baseInfo) {
        BaseInfo = baseInfo;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenFullRoomInfo{" +
                "BaseInfo=" + BaseInfo +
                ",IsNullFromJava=" +  IsNullFromJava +
                "}";
    }

    public ZIMGenFullRoomInfo(ZIMGenRoomInfo baseInfo,boolean isNullFromJava) {
        BaseInfo = baseInfo;
        IsNullFromJava = isNullFromJava;
    }

}
