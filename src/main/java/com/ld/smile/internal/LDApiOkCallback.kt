/*
 * Turns the outcome of each Retrofit call returning an LDResult into one done(success, exception)
 * report for subclasses. onResponse sorts out HTTP errors, missing bodies and results whose own
 * success flag is false, and logs each of these through LDNetErrorHandler before reporting.
 * onFailure routes SDK error codes to handleSdkException and handles server-defined errors by
 * opening a link or a tips dialog. handleSdkException may show a captcha dialog and re-enqueue a
 * clone of the call, or run configured account actions. Every call to done goes through a wrapDone
 * overload, which catches and logs anything done throws.
 */
package com.ld.smile.internal

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ld.smile.LDApi
import com.ld.smile.base.LDH5VerifyFragment
import com.ld.smile.base.LDNormalVerifyFragment
import com.ld.smile.base.LDTipsDialogFragment
import com.ld.smile.bean.LDResult
import com.ld.smile.bean.PopupsType
import com.ld.smile.net.ErrorCode
import com.ld.smile.net.LDApiClient
import com.ld.smile.net.LDNetErrorHandler
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Description: 通用网络请求回调处理
 */
internal abstract class LDApiOkCallback<T> : Callback<LDResult<T>> {

    /**
     * true: 成功 false:失败
     */
    abstract fun done(success: Boolean, e: LDException?)

    /**
     * Any exception thrown by the subclass's done is printed and written to the local log, so it
     * never reaches Retrofit's callback thread. Unlike the call overload, this one logs no request
     * failure info.
     */
    private fun wrapDone(success: Boolean, e: LDException?) {
        try {
            done(success, e)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LDLog.logThrowable2Local(ex)
        }
    }

    override fun onFailure(call: Call<LDResult<T>>, t: Throwable) {
        // error is built for every throwable, but only the HttpException and fallback branches
        // report it. The LDException branches report t itself or a rebuilt LDException.
        val error = LDNetErrorHandler.onError(call, t)
        when (t) {
            is HttpException -> {
                wrapDone(false, error)
            }
            is LDException -> {
                val errorCode = t.errorCode
                // Exceptions raised while handling SDK codes, such as while creating a dialog, are
                // caught here and only logged.
                if (ErrorCode.isSdkError(errorCode)) {
                    try {
                        handleSdkException(this, call, t)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        LDLog.logThrowable2Local(ex)
                    }
                } else {
                    // For a non-SDK error, popupsType in the server's error bean decides how
                    // errorBean.message is shown before the failure is reported.
                    val errorBean = (t as LDErrorException).errorBean
                    val popupsType = errorBean.popupsType
                    when {
                        // For OUT_LINK, the message is parsed as a URI and opened with
                        // ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is set on the intent. With no top
                        // activity, nothing is opened.
                        popupsType == PopupsType.OUT_LINK.value -> {
                            val activity = LDUtil.getTopActivity()
                            activity?.let {
                                LDLog.e("OUT_LINK -> error：$errorBean")
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.data = Uri.parse(errorBean.message)
                                it.startActivity(intent)
                            }
                        }
                        popupsType == PopupsType.POPUPS.value -> {
                            val activity = LDUtil.getTopActivity()
                            activity?.let {
                                LDLog.e("POPUPS -> error：$errorBean")
                                // When the top activity is not a FragmentActivity, no dialog
                                // is shown.
                                val fragmentActivity = it as? FragmentActivity ?: return@let
                                LDTipsDialogFragment.Companion.newInstance(
                                    errorBean.msgTitle,
                                    errorBean.message
                                ).showDialog(fragmentActivity.supportFragmentManager)
                            }
                        }
                        else -> {
                            //Toast 暂时未处理
                            LDLog.e("TOAST -> error：$errorBean")
                        }
                    }
                    // Whatever popup type was handled, the original exception is passed to done
                    // unchanged.
                    wrapDone(false, t)
                }
            }
            else -> {
                wrapDone(false, error)
            }
        }
    }

    override fun onResponse(call: Call<LDResult<T>>, response: Response<LDResult<T>>) {
        // There are three failure cases here: a non-2xx status, a null body, and a body whose
        // isSuccess is false. Each one goes through the logging wrapDone overload.
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                if (result.isSuccess) {
                    wrapDone(true, null)
                } else {
                    // A missing result code is reported as -1.
                    val code = result.code ?: -1
                    val message = result.message ?: ""
                    wrapDone(call, LDException(code, message))
                }
            } else {
                wrapDone(call, LDException("body is null"))
            }
        } else {
            //http 错误
            wrapDone(call, LDException(HttpException(response)))
        }
    }

    /**
     * callback is passed as this by onFailure, so a captcha retry sends its result back into this
     * same handler. If the retry raises a captcha again, the dialog is shown again.
     */
    private fun handleSdkException(
        callback: Callback<LDResult<T>>,
        call: Call<LDResult<T>>,
        t: LDException,
    ) {
        val errorCode = t.errorCode
        val message = t.message ?: ""
        when {
            errorCode == ErrorCode.ERROR_CAPTCHA.code -> {
                val captchaBean = (t as LDCaptchaException).captchaBean
                val activity = LDUtil.getTopActivity()
                // With no top activity, or one that is not a FragmentActivity, no dialog can be
                // shown, so the failure is reported at once.
                if (activity !is FragmentActivity) wrapDone(false, LDException(errorCode, message))
                activity?.let {
                    if (it is FragmentActivity) {
                        // A captchaType of 1 selects the native verify fragment, and any other
                        // value selects the H5 one.
                        val fragment = if (captchaBean.captchaType == 1)
                            LDNormalVerifyFragment.Companion.newInstance(captchaBean)
                        else LDH5VerifyFragment.newInstance(captchaBean)
                        // done is only reached once the dialog returns an answer.
                        fragment.setAnswerListener { answer ->
                            if (answer.isNotEmpty()) {
                                // The answer is stored on the bean and published through
                                // LDApiClient.captcha before the retry. The call is cloned because
                                // a Retrofit Call can only be executed once.
                                captchaBean.captchaData = answer
                                LDApiClient.captcha = captchaBean
                                call.clone().enqueue(callback)
                            } else {
                                wrapDone(false, LDException(errorCode, message))
                            }
                        }.showDialog(it.supportFragmentManager)
                    }
                }
            }

            // The configured action is called with the unfreezing URL. If LDApi.config or the
            // action is null, the safe calls skip it and only done runs.
            errorCode == ErrorCode.ERROR_FREEZING.code -> {
                val url = (t as LDFreezingException).url
                LDApi.config?.accountUnfreezingAction()?.invoke(url)
                wrapDone(false, LDException(errorCode, message))
            }

            errorCode == ErrorCode.ERROR_TOKEN.code -> {
                // Token expiry runs the configured action with no arguments, then reports the
                // failure.
                LDApi.config?.tokenExpiredAction()?.invoke()
                wrapDone(false, LDException(errorCode, message))
            }

            errorCode == ErrorCode.ERROR_IN_COOLING_OFF_PERIOD.code -> {
                val coolingOffBean = (t as LDCoolingOffException).coolingBean
                LDApi.config?.accountInCoolingOffPeriodAction()?.invoke(coolingOffBean)
                wrapDone(false, LDException(errorCode, message))
            }
            else -> {
                // Any other SDK code is rebuilt as a plain LDException with the same code and
                // message.
                wrapDone(false, LDException(errorCode, message))
            }
        }
    }

    /**
     * 返回失败日志处理
     */
    private fun wrapDone(call: Call<LDResult<T>>, ex: LDException) {
        // Only onResponse uses this overload. It logs the call and exception first, so the failure
        // is recorded even if done then throws.
        try {
            //统一日志处理
            LDNetErrorHandler.logFailInfo(call, ex)
            done(false, ex)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LDLog.logThrowable2Local(ex)
        }
    }
}
