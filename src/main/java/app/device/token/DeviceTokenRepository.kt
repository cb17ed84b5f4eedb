/*
 * Uploads a device token through DeviceTokenRepo on a background coroutine, either before login or
 * tagged with a CaptchaScene. Both methods reject an empty token at once through the callback,
 * then launch the upload on one shared scope with the process-wide DeviceId.uuid.
 */
package app.device.token

import app.charset.StringUtils4
import app.device2.DeviceTokenRepo
import captcha.CaptchaProvider
import captcha.CaptchaScene
import device.identity.DeviceId
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DeviceTokenRepository(private val vendor: CaptchaProvider) {

    /**
     * The SupervisorJob stops one failed upload from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("mlRisky"))

    /**
     * The DeviceTokenRepo is built on the first upload, not at construction, and then reused.
     */
    private val apiLazy = lazy { DeviceTokenRepo(vendor) }

    private fun getApiService(): DeviceTokenRepo = apiLazy.value

    /**
     * 未登录依赖 token
     */
    fun uploadTokenWithoutLogin(token: String, supplier: CaptchaProvider, callback: DeviceTokenReporter?) {
        if (StringUtils4.isEmpty(token)) {
            // Reports code -101 with an empty scene and the constructor's vendor rather than
            // supplier, then returns without launching.
            callback?.reportTokenSuccess(-101, "uploadPreToken :: token is empty", "", this@DeviceTokenRepository.vendor)
            return
        }
        scope.launch {
            getApiService().uploadTokenWithoutLogin(token, supplier, DeviceId.uuid, callback)
        }
    }

    fun uploadToken(token: String, action: CaptchaScene, supplier: CaptchaProvider, callback: DeviceTokenReporter?) {
        if (StringUtils4.isEmpty(token)) {
            callback?.reportTokenSuccess(-101, "uploadToken :: token is empty", action.value, this@DeviceTokenRepository.vendor)
            return
        }
        scope.launch {
            getApiService().reportDeviceToken(token, action, supplier, DeviceId.uuid, callback)
        }
    }

}
