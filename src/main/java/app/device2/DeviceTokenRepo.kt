/*
 * Sends a device token to two form-encoded endpoints through a service built once from ApiClient,
 * and turns each response into a callback on an optional DeviceTokenReporter. Both suspend methods
 * await the call, log the result, then take one of two branches. A missing or unsuccessful
 * response goes to reportTokenSuccess with the HTTP code or -1, while a successful body with a
 * non-null umid goes to reportTokenError. Callbacks carry the constructor's vendor; the supplier
 * argument's type is only sent as a form field.
 */
package app.device2

import app.device.token.DeviceTokenReporter
import captcha.CaptchaProvider
import captcha.CaptchaScene
import device.identity.getDeviceTokenTag
import app.network2.ApiClient

internal class DeviceTokenRepo(private val vendor: CaptchaProvider) {

    private val deviceTokenApi = ApiClient.createService(DeviceTokenService::class.java)

    suspend fun uploadTokenWithoutLogin(
            token: String,
            supplier: CaptchaProvider,
            uuid: String,
            deviceTokenListener: DeviceTokenReporter?,
    ) {
        val result = deviceTokenApi?.fetchUmid(token, uuid, supplier.type)?.await()
        getDeviceTokenTag().i("RiskyRepoImpl", "fetchDeviceToken: $result")
        if (result == null || result.isSuccessful.not()) {
            // -1 and "unknown error" are used when result is null, so the reporter is still called
            // when no response was obtained.
            val successCode: Int = result?.httpCode ?: -1
            val errorBody: String = result?.error ?: "unknown error"
            deviceTokenListener?.reportTokenSuccess(
                    successCode,
                    errorBody,
                    "http error  when fetchDeviceToken",
                    vendor
            )
        } else {
            val body = result.data
            // A successful call with no body or a null umid triggers no callback at all.
            body?.umid?.let { errorCode ->
                // 上面提交成功了，但是拿到了错误码
                deviceTokenListener?.reportTokenError(errorCode, vendor)
            }

        }
    }

    suspend fun reportDeviceToken(
            token: String,
            action: CaptchaScene,
            supplier: CaptchaProvider,
            uuid: String,
            deviceTokenListener: DeviceTokenReporter?,
    ) {
        // Same flow as uploadTokenWithoutLogin, except that action.value is also sent as the
        // action field.
        val result = deviceTokenApi?.reportDevice(token, action.value, uuid, supplier.type)?.await()
        getDeviceTokenTag().i("RiskyRepoImpl", "reportDeviceToken: $result")

        if (result == null || result.isSuccessful.not()) {
            // http 不成功
            val successCode: Int = result?.httpCode ?: -1
            val errorBody: String = result?.error ?: "unknown error"
            deviceTokenListener?.reportTokenSuccess(
                    successCode,
                    errorBody,
                    "http error when reportDeviceToken",
                    vendor
            )
        } else {
            val body = result.data
            (body)?.umid?.let { errorCode ->
                // 上面提交成功了，但是拿到了错误码
                deviceTokenListener?.reportTokenError(errorCode, vendor)
            }
        }

    }

}
