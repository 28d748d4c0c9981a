// Stand-in for Tencent Mars (com.tencent.mars.app, not served): the app-side callbacks a Mars
// stack asks for its account, device and paths. The long link here needs none of them.
package com.tencent.mars.app;

public class AppLogic {
    public static class AccountInfo {
        public long uin;
        public String userName;

        public AccountInfo(long uin, String userName) {
            this.uin = uin;
            this.userName = userName;
        }
    }

    public static class DeviceInfo {
        public String devicename;
        public String devicetype;

        public DeviceInfo(String devicename, String devicetype) {
            this.devicename = devicename;
            this.devicetype = devicetype;
        }
    }

    public interface ICallBack {
        String getAppFilePath();

        AccountInfo getAccountInfo();

        int getClientVersion();

        DeviceInfo getDeviceType();
    }

    /** The long link here needs no account, device or file path from the app. */
    public static void setCallBack(ICallBack cb) {
    }
}
