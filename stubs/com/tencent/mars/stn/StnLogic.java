// Stand-in for Tencent Mars STN (com.tencent.mars.stn, not served; its native core can't load
// here). makesureLongLinkConnected opens a plain TCP connection to the configured long-link address
// on a background thread and reports the link state through the callback (on Mars's handler when
// one is set). Mars's own packet protocol is not spoken, so no task or push goes over the link.
package com.tencent.mars.stn;

import android.os.Handler;

import com.tencent.mars.Mars;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class StnLogic {
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int SERVER_FAILED = 2;
    public static final int CONNECTTING = 3;
    public static final int CONNECTED = 4;

    private static final int CONNECT_TIMEOUT_MS = 10_000;

    private static ICallBack callBack;
    private static String longLinkHost;
    private static int[] longLinkPorts = new int[0];
    private static Socket longLink;

    public interface ICallBack {
        boolean makesureAuthed(String host, Object arg);

        String[] onNewDns(String host);

        void onPush(int cmdid, byte[] data);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect, String host);

        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        void trafficData(int send, int recv);

        void reportConnectInfo(int status, int longlinkstatus);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void requestDoSync();

        String[] requestNetCheckShortLinkHosts();

        boolean isLogoned();

        void reportTaskProfile(String taskString);
    }

    public static void setCallBack(ICallBack cb) {
        callBack = cb;
    }

    public static void setLonglinkSvrAddr(String host, int[] ports) {
        longLinkHost = host;
        longLinkPorts = ports == null ? new int[0] : ports.clone();
    }

    /** No short-link task is sent here. */
    public static void setShortlinkSvrAddr(int port) {
    }

    /** The version travels in Mars packets, which aren't spoken here. */
    public static void setClientVersion(int version) {
    }

    public static synchronized void makesureLongLinkConnected() {
        if (longLink != null && longLink.isConnected() && !longLink.isClosed()) {
            report(CONNECTED, CONNECTED);
            return;
        }
        if (longLinkHost == null || longLinkPorts.length == 0) {
            report(NETWORK_UNAVAILABLE, NETWORK_UNAVAILABLE);
            return;
        }
        report(CONNECTTING, CONNECTTING);
        final String host = longLinkHost;
        final int[] ports = longLinkPorts.clone();
        new Thread(() -> {
            for (int port : ports) {
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                    synchronized (StnLogic.class) {
                        longLink = socket;
                    }
                    report(CONNECTED, CONNECTED);
                    return;
                } catch (IOException e) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            report(SERVER_FAILED, SERVER_FAILED);
        }, "mars-longlink").start();
    }

    private static void report(int status, int longLinkStatus) {
        final ICallBack cb = callBack;
        if (cb == null) return;
        Handler handler = Mars.getHandler();
        if (handler != null) {
            handler.post(() -> cb.reportConnectInfo(status, longLinkStatus));
        } else {
            cb.reportConnectInfo(status, longLinkStatus);
        }
    }
}
