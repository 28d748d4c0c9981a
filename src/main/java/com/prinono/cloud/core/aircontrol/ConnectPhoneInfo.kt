/*
 * Holds the settings of one air-control connection, with -1 and empty strings meaning unset.
 * setDataFromLDMsg copies the fields from a connect request, and clear resets them for reuse.
 */
package com.prinono.cloud.core.aircontrol

import com.ld.cloud.core.LdMessage
import java.io.Serializable

data class ConnectPhoneInfo(

    var fps: Int = -1,

    var bitrate: Int = -1,

    var deviceID: Long = -1,

    var deviceName: String = "",

    var mode: Int = -1,

    var maxSize: Int = -1,

    var devicesType: LdMessage.DevicesType = LdMessage.DevicesType.TYPE_ANDROID,

    var userName: String = "",

    var ipPort: String = "",

    var zegoUid: String = "",

    var wjUid: String = "",

    var clientType: String = "",

    var vipType: Int = -1,

    var proxy: Int = -1,

    ): Serializable {

    /**
     * devicesType is not reset here, so it keeps its last value instead of going back to
     * TYPE_ANDROID.
     */
    fun clear() {
        fps = -1
        bitrate = -1
        deviceID = -1
        deviceName = ""
        userName = ""
        mode = -1
        maxSize = -1
        ipPort = ""
        zegoUid = ""
        wjUid = ""
        clientType = ""
        vipType = -1
        proxy = -1
    }

    fun setDataFromLDMsg(req: LdMessage.AirControlConnectReq) {
        // The request carries the ID as text, so a non-numeric value such as "abc" becomes -1, the
        // same as unset.
        deviceID = req.deviceID.toLongOrNull() ?: -1
        deviceName = req.deviceName
        bitrate = req.bitrate
        fps = req.fps
        maxSize = req.maxSize
        mode = req.mode
        devicesType = req.devicesType
        userName = req.userName
        ipPort = req.ipPort
        zegoUid = req.zegoUid
        wjUid = req.wjUid
        clientType = req.clientType
        vipType = req.vipType
        proxy = req.proxy
    }
}
