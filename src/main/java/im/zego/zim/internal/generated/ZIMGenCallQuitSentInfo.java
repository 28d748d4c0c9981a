/*
 * Records the timestamps of a sent quit, namely the creation, quit and accept times, each a long
 * with a plain getter and setter.
 */
package im.zego.zim.internal.generated;

final class ZIMGenCallQuitSentInfo {
    // 接受时间
    long AcceptTime;
    long CreateTime;
    // 离开时间
    long QuitTime;

    /**
     * All three times start at 0 until they are set.
     */
    public ZIMGenCallQuitSentInfo() {
    }

    public long getAcceptTime() {
        return AcceptTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public long getQuitTime() {
        return QuitTime;
    }

    public void setAcceptTime(long AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setQuitTime(long QuitTime) {
        this.QuitTime = QuitTime;
    }

    @Override
    public String toString() {
        return "ZIMGenCallQuitSentInfo{" +
                "CreateTime=" + CreateTime +
                ",QuitTime=" + QuitTime +
                ",AcceptTime=" + AcceptTime +
                "}";
    }

    /**
     * The parameter order is CreateTime, QuitTime, AcceptTime, matching toString; swapping two
     * long arguments still compiles, so callers must keep this order.
     */
    public ZIMGenCallQuitSentInfo(long CreateTime, long QuitTime, long AcceptTime) {
        this.CreateTime = CreateTime;
 
        this.QuitTime = QuitTime;
 
        this.AcceptTime = AcceptTime;
    }
}
