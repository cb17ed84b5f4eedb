/*
 * Declares the callbacks a device-token provider is given through setReporter. There is one for
 * Aliyun results and one for YiDun results, plus generic token error and token success events.
 * Each call carries the vendor it came from.
 */
package app.device.token

import captcha.CaptchaProvider

/**
 * Aliyun/YiDun 相关的日志上报接口。
 */
interface DeviceTokenReporter {
    fun reportAliResult(
        success: Boolean,
        code: Int,
        reqId: String,
        extra: String,
        time: Int,
        vendor: CaptchaProvider,
    )

    fun reportYiDunResult(
        isInit: Boolean,
        errorCode: Int,
        subErrorCode: Int,
        error: String,
        failCount: Int,
        duration: Int,
        extraCode: Int,
        vendor: CaptchaProvider,
    )

    fun reportTokenError(status: String, vendor: CaptchaProvider)

    fun reportTokenSuccess(code: Int, extra: String, reqId: String, vendor: CaptchaProvider)
}
