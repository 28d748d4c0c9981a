/*
 * Holds the three timestamps reported when a call ends: when it was created, accepted and ended.
 * Values go in through the full constructor or the setters and come back out unchanged through the
 * getters, and toString prints them in field order.
 */
package im.zego.zim.internal.generated;

/** 呼叫结束回调信息。 */
final class ZIMGenCallEndedSentInfo {
    /**
     * Call creation time.
     *
     * 呼叫创建时间。
     */
    long CreateTime;

    /**
     * Call end time.
     *
     * 呼叫结束时间。
     */
    long EndTime;

    /**
     * Call accepted time.
     *
     * 呼叫接受时间。
     */
    long AcceptTime;

    public ZIMGenCallEndedSentInfo() {}

    public long getAcceptTime() {
        return AcceptTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setAcceptTime(long value) {
        AcceptTime = value;
    }

    public void setCreateTime(long value) {
        CreateTime = value;
    }

    public void setEndTime(long value) {
        EndTime = value;
    }

    @Override
    public String toString() {
        return "ZIMGenCallEndedSentInfo{"
                + "CreateTime="
                + CreateTime
                + ","
                + "EndTime="
                + EndTime
                + ","
                + "AcceptTime="
                + AcceptTime
                + "}";
    }

    /**
     * Parameters follow field declaration order, not the alphabetical order of the getters. All
     * three are long, so swapped arguments still compile. Example: (1, 2, 3) prints
     * CreateTime=1,EndTime=2,AcceptTime=3.
     */
    public ZIMGenCallEndedSentInfo(long CreateTime, long EndTime, long AcceptTime) {
        this.CreateTime = CreateTime;
        this.EndTime = EndTime;
        this.AcceptTime = AcceptTime;
    }
}
