// Stand-in for Tencent Mars (com.tencent.mars.sdt, not served): the signal-detect module's
// callback. No signal detection runs here, so it is never called.
package com.tencent.mars.sdt;

public class SdtLogic {
    public interface ICallBack {
        void reportSignalDetectResults(String resultStrings);
    }

    /** No signal detection runs here, so there is nothing to report to the callback. */
    public static void setCallBack(ICallBack cb) {
    }
}
