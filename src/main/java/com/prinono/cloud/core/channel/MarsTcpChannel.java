/*
 * Opens a long-link connection through the Tencent Mars library and acts as the callback object
 * for its app, network (STN) and signal-detect (SDT) layers. connect registers this one instance
 * with all three layers before it initialises Mars. It then sets the server addresses, starts
 * Mars, and asks Mars to keep the long link open. Apart from the account, device, version,
 * file-path and connect-status callbacks, every callback returns a fixed empty, zero or false
 * value.
 */
package com.prinono.cloud.core.channel;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.BaseEvent;
import com.tencent.mars.Mars;
import com.tencent.mars.app.AppLogic;
import com.tencent.mars.sdt.SdtLogic;
import com.tencent.mars.stn.StnLogic;

import app.cloud.CloudLog;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import app.prefs.AppHolder;

public class MarsTcpChannel implements AppLogic.ICallBack, StnLogic.ICallBack, SdtLogic.ICallBack {
    private static final String TAG = "Mars--MarsTcpChannel:";

    /**
     * The callbacks are registered first, before Mars.init and Mars.onCreate, so they are already
     * in place when the library starts. The long link uses the given address and port.
     */
    public void connect(String address, int port) {
        AppLogic.setCallBack(this);
        StnLogic.setCallBack(this);
        SdtLogic.setCallBack(this);
        // Initialize the Mars PlatformComm
        Mars.init(AppHolder.appContext, new Handler(Looper.getMainLooper()));
        // Configure the server addresses
        StnLogic.setLonglinkSvrAddr(address, new int[]{port});
        // The short-link port is fixed at 8080 whatever port is passed in. The client version 1
        // matches what getClientVersion returns.
        StnLogic.setShortlinkSvrAddr(8080);
        StnLogic.setClientVersion(1);
        Mars.onCreate(true);
        BaseEvent.onForeground(true);
        // make sure the long link is connected
        StnLogic.makesureLongLinkConnected();

    }

    @Override
    public AppLogic.AccountInfo getAccountInfo() {
        // The seed is the current time in whole seconds, so calls within the same second get the
        // same uin, and a new value appears once the second changes.
        Random r = new Random(System.currentTimeMillis() / 1000);
        int uin = r.nextInt();
        String userName = "anonymous";
        AppLogic.AccountInfo ret = new AppLogic.AccountInfo(uin, userName);
        return ret;
    }

    @Override
    public String getAppFilePath() {
        // Mars keeps its files in a mars subdirectory of the app's external files directory.
        return AppHolder.appContext.getExternalFilesDir(null) + "/mars/";

    }

    @Override
    public AppLogic.DeviceInfo getDeviceType() {
        return new AppLogic.DeviceInfo("test", "android");
    }

    @Override
    public int getClientVersion() {
        return 1;
    }

    @Override
    public void reportConnectInfo(int status, int longlinkstatus) {
        // Only the overall status is logged; longlinkstatus is not.
        CloudLog.infoSafe(TAG, "reportConnectInfo: status=%s", status);
    }

    @Override
    public boolean makesureAuthed(String host, Object arg) {
        return false;
    }

    @Override
    public String[] requestNetCheckShortLinkHosts() {
        return new String[0];
    }

    @Override
    public void reportSignalDetectResults(String resultStrings) {

    }

    @Override
    public int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf
            , ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID) {
        // Returns 0 without writing to either buffer, so no identify request is supplied for the
        // long link.
        return 0;
    }

    @Override
    public boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer) {
        return false;
    }

    @Override
    public void requestDoSync() {

    }

    @Override
    public boolean isLogoned() {
        return false;
    }

    @Override
    public String[] onNewDns(String host) {
        return new String[0];
    }

    @Override
    public void onPush(int cmdId, byte[] data) {

    }

    @Override
    public void trafficData(int send, int recv) {

    }

    @Override
    public void reportTaskProfile(String taskString) {

    }

    @Override
    public boolean req2Buf(int taskID, Object user, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect, String host) {
        // Returns false for every task without writing to reqBuffer.
        return false;
    }

    @Override
    public int buf2Resp(int taskID, Object user, byte[] respBuffer, int[] errCode, int channelSelect) {
        return 0;
    }

    @Override
    public int onTaskEnd(final int taskID, final Object user, final int errType, int errCode) {
        return 0;
    }
}
