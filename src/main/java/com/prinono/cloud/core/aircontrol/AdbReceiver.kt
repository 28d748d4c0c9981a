/*
 * Handles broadcasts meant for this phone, matched by device ID. A serial broadcast stores the
 * serial and reports it to the cloud. If the report succeeds, the phone binds the PC device and
 * publishes a USB-debug event. A stop-capture broadcast kills the screen-capture service. All
 * extras are read as strings, and the phone ID is compared with the string form of the session
 * device ID. The stored serial sits in a companion field shared by every receiver instance.
 */
package com.prinono.cloud.core.aircontrol

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import account.UserSession
import api.CloudApiClient
import app.cloud.CloudLog
import capture.ApiService
import com.blankj.utilcode.util.Utils
import com.ld.sdk.account.api.result.ApiResponse
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.RetryPolicy
import app.core3.AppContext

class AdbReceiver : BroadcastReceiver() {
    @SuppressLint("CheckResult")
    fun reportDeviceSerialNo(serialNo: String, pcDevicesId: String) {
        // Runs the report on an IO thread, retrying under RetryPolicy, and hands the result to
        // SerialNoReportCallback on the main thread. Errors that remain after retrying are only
        // logged.
        CloudApiClient.getInstance()
            .reportSerial(serialNo)
            .retryWhen(
                RetryPolicy(
                    10,
                    200, 50, 2000, null
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SerialNoReportCallback<Any>(serialNo, pcDevicesId),
                Consumer<Throwable> { CloudLog.infoSafe("AIR_CONTROL   ", "reportDeviceSerialNo() error: ${it.message}") }
            )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val phoneDevicesId = intent.getStringExtra("phoneDevicesId")
        val serialNo = intent.getStringExtra("serialno")
        val pcDevicesId = intent.getStringExtra("pcDevicesId")
        val stopCapture = intent.getStringExtra("stopCapture")
        CloudLog.infoSafe(
            "AIR_CONTROL   ",
            "AdbOnReceive(),serialNo = $serialNo , pcDevicesId = $pcDevicesId , phoneDevicesId = $phoneDevicesId , stopCapture = $stopCapture"
        )
        // A broadcast with all three IDs is treated as a serial report even if stopCapture is also
        // present. The stop branch runs only when serialNo or pcDevicesId is missing.
        if (phoneDevicesId != null && serialNo != null && pcDevicesId != null) {
            if (phoneDevicesId == UserSession.getDeviceId().toString()) {
                // The serial is stored before the report is sent, so it stays set even if
                // reporting later fails.
                deviceSerialNo = serialNo
                reportDeviceSerialNo(serialNo, pcDevicesId)
            }
        } else if (phoneDevicesId != null && stopCapture != null) {
            if (phoneDevicesId == UserSession.getDeviceId().toString()) {
                // Only the exact string "true" triggers the kill; any other value is ignored.
                if (stopCapture == "true") {
                    CloudLog.info("killScreenCaptureService")
                    val application: Application = Utils.getApp()
                    ApiService
                        .killScreenCaptureService(application)
                }
            }
        }
    }

    class SerialNoReportCallback<T : Any>(
        private val serialNo: String,
        private val pcDevicesId: String
    ) : Consumer<T> {
        override fun accept(t: T) {
            // Every emitted item must be an ApiResponse; anything else fails this cast.
            handleResponse(t as ApiResponse<*>)
        }

        fun handleResponse(apiResponse: ApiResponse<*>) {
            CloudLog.infoSafe(
                "AIR_CONTROL   ",
                "reportDeviceSerialNo(),serialNo = $serialNo , pcDevicesId = $pcDevicesId"
            )
            // A failed response causes nothing beyond the log above. On success, binding is
            // skipped when there is no phone controller, but the event is still published.
            if (apiResponse.isSuccess) {
                val controller = AppContext.getInstance().getPhoneController()
                if (controller != null) {
                    controller.bindPcDevice(pcDevicesId)
                }
                EventDefineOfPublishStream.adbRateAllowUsbDebug().e("true")
            }
        }
    }

    companion object {
        /**
         * Empty until a broadcast for this phone arrives with a serial.
         */
        var deviceSerialNo: String = ""
    }
}
