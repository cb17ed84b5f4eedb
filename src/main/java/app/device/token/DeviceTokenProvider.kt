package app.device.token

import android.content.Context
import androidx.annotation.MainThread
import captcha.CaptchaProvider
import captcha.CaptchaScene
import device.DeviceServiceManager

/**
 * 设备 Token 服务提供者抽象。
 */
interface DeviceTokenProvider {

    /**
     * 获取当前 vendor。
     */
    fun getVendor(): CaptchaProvider

    /**
     * 初始化设备 Token 能力。
     */
    fun initialize(context: Context, serviceConfig: DeviceServiceManager.ServiceConfig)

    /**
     * 注入上报回调。
     */
    fun setReporter(reporter: DeviceTokenReporter?)

    /**
     * 设置 vendor 回调。
     */
    fun setVendorCallback(callback: CaptchaScene?)

    /**
     * 获取设备 Token。
     */
    @MainThread
    fun getToken(): String?
}
