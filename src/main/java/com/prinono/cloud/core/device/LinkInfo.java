/*
 * Tracks the connection to one remote device: room and stream ids, its MAC, the remote side's
 * protocol and OS version, and what needs updating. initVersion stores the remote ProtoVersion and
 * decides whether this app or the remote side should update. The isAdapt checks then read that
 * stored version to gate features, so they need initVersion or copy to have set protoVersionRemote
 * first. Two LinkInfo objects are equal when their deviceMac matches, which lets them sit in
 * hash-based collections keyed by device.
 */
package com.prinono.cloud.core.device;

import app.core.EnvState;

import app.cloud.CloudLog;

import com.prinono.cloud.core.AppConfig;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class LinkInfo implements Serializable {

    /**
     * Values stored in remoteUpdateStatus; initVersion assigns LATEST, TIP or UPDATE and never
     * sets UPDATING or FAILED itself, though it can leave them in place.
     */
    public static final int REMOTE_STATUS_LATEST = 0;
    public static final int REMOTE_STATUS_TIP = 1;
    public static final int REMOTE_STATUS_UPDATE = 2;
    public static final int REMOTE_STATUS_UPDATING = 3;
    public static final int REMOTE_STATUS_FAILED = 4;

    public int deviceServerId;
    public String deviceName;
    public String roomId;
    public String bigStreamId;
    public String smallStreamId;
    public String controlStreamId;
    public String deviceMac;
    /**
     * Stamped with the wall-clock time when the object is created; copy replaces it with the
     * source's value.
     */
    public long lastActiveTime = System.currentTimeMillis();
    public Set<Integer> playerVersions = new HashSet<>();
    public boolean isAppNeedUpdate;
    public ProtoVersion protoVersionRemote; //客户端用
    //远端需要更新的状态 0 表示已是最新无需更新，1表示远端提升过大建议更新，2表示远端小于要求需要强制升级，3表示正在更新
    public int remoteUpdateStatus;
    public int osVersion;
    public int updateErrorCode; //更新成功或出错时上报的状态
    public int updateProgress; //0~100
    public int currentProgress;
    public long lastErrorTime = 0;


    /**
     * Leaves deviceServerId, updateErrorCode, updateProgress, currentProgress and lastErrorTime as
     * they are. playerVersions is emptied and refilled so this object keeps its own set, while
     * protoVersionRemote ends up shared with src.
     */
    public void copy(LinkInfo src) {
        roomId = src.roomId;
        bigStreamId = src.bigStreamId;
        smallStreamId = src.smallStreamId;
        controlStreamId = src.controlStreamId;
        deviceMac = src.deviceMac;
        deviceName = src.deviceName;
        lastActiveTime = src.lastActiveTime;
        osVersion = src.osVersion;
        playerVersions.clear();
        for (int v : src.playerVersions) {
            playerVersions.add(v);
        }
        isAppNeedUpdate = src.isAppNeedUpdate;
        remoteUpdateStatus = src.remoteUpdateStatus;
        protoVersionRemote = src.protoVersionRemote;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LinkInfo linkInfo = (LinkInfo) o;
        // Identity rests on deviceMac alone, matching hashCode; two links with a null MAC compare
        // equal.
        return Objects.equals(deviceMac, linkInfo.deviceMac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceMac);
    }

    /**
     * 初始化本底与远端版本号，主要是业务版本号，不是协议版本号。判断router server远程更新需要更新哪个模块
     *
     * @param local                 本地业务版本号
     * @param remote                远端业务版本号
     * @param remoteServerMinimumVer 远端server模块要求客户端的最低协议版本号
     */
    public void initVersion(ProtoVersion local, ProtoVersion remote, int remoteServerMinimumVer, int osVer) {
        // Stored before the early return below, so the isAdapt checks still work when the version
        // comparison is skipped.
        protoVersionRemote = remote;
        osVersion = osVer;
        int minimumVer = AppConfig.getAppServerMinVersion();
        CloudLog.log("Device--LinkInfo::", "initVersion deviceName:%s local:%s remote: %s remoteServerMinVer: %s appServerMinVer: %s",
                deviceName, local.version, remote.version, remoteServerMinimumVer, minimumVer);
        // A zero remote version or zero remote minimum skips the decision and leaves
        // isAppNeedUpdate and remoteUpdateStatus unchanged.
        if (remote.version == 0 || remoteServerMinimumVer == 0) {
            return;
        }
        //1.客户端旧了
        if (local.version < minimumVer || local.version < remoteServerMinimumVer) {
            isAppNeedUpdate = true;
            remoteUpdateStatus = REMOTE_STATUS_LATEST;
            return;
        }
        //2.远端不够
        if (remote.version < minimumVer) {
            isAppNeedUpdate = false;
            remoteUpdateStatus = REMOTE_STATUS_UPDATE;
            return;
        }

        //3.对比建议升级远端，或保持一致
        if (local.major == remote.major) {
            if (local.minor == remote.minor) {
                isAppNeedUpdate = false;
                remoteUpdateStatus = REMOTE_STATUS_LATEST;
            } else if (local.minor > remote.minor) { //次版本落的远一点，远端建议升级
                isAppNeedUpdate = false;
                // A status already past LATEST, such as UPDATING or FAILED, is kept rather than
                // replaced by TIP.
                remoteUpdateStatus = (remoteUpdateStatus == REMOTE_STATUS_LATEST) ? REMOTE_STATUS_TIP : remoteUpdateStatus;
            } else { //次版本落的太小，远端保持一致
                isAppNeedUpdate = false;
                remoteUpdateStatus = REMOTE_STATUS_LATEST;
            }
        } else {
            if (local.major > remote.major) { //远端主版本较旧，建议升级
                isAppNeedUpdate = false;
                remoteUpdateStatus = (remoteUpdateStatus == REMOTE_STATUS_LATEST) ? REMOTE_STATUS_UPDATE : remoteUpdateStatus;
            } else { //本地主版本较旧，客户端需要更新
                isAppNeedUpdate = true;
                remoteUpdateStatus = REMOTE_STATUS_LATEST;
            }
        }
    }


    /**
     * True when any one of major above 1, minor above 1 or patch above 18 holds, each part checked
     * on its own rather than as one combined version.
     */
    public boolean isAdaptRoomVersion() {
        return protoVersionRemote.major > 1 || protoVersionRemote.minor > 1 || protoVersionRemote.patch > 18;
    }


    public boolean isAdaptRegionVersion() {
        // Threshold checks like this compare the packed number; ProtoVersion splits 1021400 into
        // major 1, minor 2, patch 14, build 0.
        return protoVersionRemote.version >= 1021400;
    }

    public boolean isAdaptNonVipFreeTime() {
        // Compares the packed version, so any version from 1.2.13 on passes.
        return protoVersionRemote.version >= 1021300;
    }

    public boolean isAdaptMultiMonitor() {
        return protoVersionRemote.version >= 1021900;
    }

    public boolean isAdaptPCSort() {
        return protoVersionRemote.version >= 1022700;
    }

    public boolean isAdaptTouchMode() {
        return protoVersionRemote.version >= 1022600;
    }

    public boolean isAdaptTestSpeed() {
        // Returns false for every remote version.
        return false;
    }

    public boolean isAdaptEnablePlaySeiEmulationPrevent() {
        return protoVersionRemote.version >= 1022200;
    }


    public boolean isAdaptPCGameVer() {
        return protoVersionRemote.version >= 1022400;
    }

    public boolean isAdaptPCPort() {
        return protoVersionRemote.version >= 1023000;
    }

    public boolean isAdaptPCUpdateVersion() {
        return protoVersionRemote.major > 1 || protoVersionRemote.minor > 1 || protoVersionRemote.patch > 22;
    }

    public boolean isAdapt16Item() {
        //Env版本不同，端上协议版本号不同，用来控制不同版本是否给server发送十六宫格消息
        if (EnvState.isEnabled()) {
            if (protoVersionRemote.version < 1023200) {
                return false;
            }
        } else {
            if (protoVersionRemote.version < 1030401) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always false when EnvState is enabled, whatever the remote version.
     */
    public boolean isAdaptNonVipRoomOp() {
        if (EnvState.isEnabled()) {
            return false;
        } else {
            return protoVersionRemote.version >= 1031400;
        }
    }

    public boolean isAdaptChannelId() {
        // These two checks are the only ones here that accept a null protoVersionRemote, returning
        // false for it; this one is true only when major, minor and patch are at most 1, 1 and 16.
        return protoVersionRemote != null && (protoVersionRemote.major <= 1 && protoVersionRemote.minor <= 1 && protoVersionRemote.patch <= 16);
    }

    public boolean isAdaptCaptureChannelId() {
        return protoVersionRemote != null && protoVersionRemote.version < 1021500;
    }

    public static class ProtoVersion {
        public int version;
        public int major;
        public int minor;
        public int patch;
        public int build;

        /**
         * Splits the packed number two decimal digits at a time from the right, with the rest as
         * major. Example: 1030401 gives build 1, patch 4, minor 3, major 1.
         */
        public ProtoVersion(int version) {
            this.version = version;
            build = version % 100;
            patch = (version / 100) % 100;
            minor = (version / 10000) % 100;
            major = (version / 1000000);
        }

        @Override
        public String toString() {
            return "[" + major + "," + minor + "," + patch + "," + build + "]";
        }
    }

    /**
     * Only the ordinal of these constants is used, by isWin7OrOlder, so reordering them changes
     * what that check returns.
     */
    public enum WJ_SYSTEM_VERSION {
        WINDOWS_VERSION_UNKNOW,
        WINDOWS_VERSION_XP_OLDER,
        WINDOWS_VERSION_2000,
        WINDOWS_VERSION_XP,
        WINDOWS_VERSION_XP64,
        WINDOWS_VERSION_SERVER_2003,
        WINDOWS_VERSION_2003R2,
        WINDOWS_VERSION_VISTA,
        WINDOWS_VERSION_SERVER_2008,
        WINDOWS_VERSION_SERVER_2008R2,
        WINDOWS_VERSION_7,
        WINDOWS_VERSION_SERVER_2012,
        WINDOWS_VERSION_8,
        WINDOWS_VERSION_SERVER_2012R2,
        WINDOWS_VERSION_8_1,
        WINDOWS_VERSION_SERVER_2016,
        WINDOWS_VERSION_SERVER_2019,
        WINDOWS_VERSION_SERVER_2022,
        WINDOWS_VERSION_10,
        WINDOWS_VERSION_11;
    }

    //是否小于等于win7版本
    public boolean isWin7OrOlder() {
        // WINDOWS_VERSION_7 has ordinal 10, so osVersion 0 through 10, including UNKNOW at 0, and
        // any negative value count as Win7 or older.
        return osVersion <= WJ_SYSTEM_VERSION.WINDOWS_VERSION_7.ordinal();
    }


    @Override
    public String toString() {
        return "{" +
                "deviceName='" + deviceName + '\'' +
                ", playerVersions=" + playerVersions +
                ", isAppNeedUpdate=" + isAppNeedUpdate +
                ", remoteUpdateStatus=" + remoteUpdateStatus +
                ", protoVersionRemote=" + protoVersionRemote +
                ", osVersion=" + osVersion +
                '}';
    }
}
