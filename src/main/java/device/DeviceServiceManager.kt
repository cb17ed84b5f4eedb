/*
 * Loads all registered device token providers once through ServiceLoader and fans each call out to
 * every one of them. init passes the application and the shared ServiceConfig, addListener
 * installs the same reporter on each provider, dispatchAction forwards a captcha scene, and
 * getService picks a single provider by vendor. Every public call first throws if no provider was
 * found, so the implementations must be registered before any of these calls.
 */
package device

import android.app.Application
import captcha.CaptchaProvider
import captcha.CaptchaScene
import app.device.token.DeviceTokenConfig
import app.device.token.DeviceTokenReporter
import app.device.token.DeviceTokenProvider as IDeviceService
import java.util.ServiceLoader

/**
 * 三方提供的设备 设备ID SDK 服务统一配置管理
 *
 */
object DeviceServiceManager {
    /**
     * toList runs the loader once on first access, so every later call works with the same
     * provider instances in the same order.
     */
    private val devices by lazy {
        ServiceLoader.load(IDeviceService::class.java).toList()
    }

    /**
     * 全局配置
     */
    data class ServiceConfig(
        val openLogo: Boolean = false,
        val openAliService: Boolean = false,
        val openYidunService: Boolean = false,
        val debug: Boolean = false,
        val isPushToken: Boolean = false,
        val isPushTokenWithoutLogin: Boolean = false,
        val deviceTokenConfig: DeviceTokenConfig = DeviceTokenConfig(),
    )

    private val services: List<IDeviceService>
        get() {
            return devices
        }

    fun dispatchAction(action: CaptchaScene) {
        ensureNotEmpty()
        services.forEach {
            it.setVendorCallback(action)
        }
    }

    /**
     * Returns the first provider in load order whose vendor equals the argument, or null when none
     * matches.
     */
    private fun findServiceByVendor(vendor: CaptchaProvider): IDeviceService? {
        services.forEach {
            if (it.getVendor() == vendor) {
                return it
            }
        }
        return null
    }

    private fun ensureNotEmpty() {
        // An empty provider list is treated as a setup error, and the exception reaches the
        // caller.
        if (services.isEmpty()) {
            throw RuntimeException("Security token provider is empty, please implement at least one IDeviceService")
        }
    }

    fun addListener(listener: DeviceTokenReporter) {
        ensureNotEmpty()
        services.forEach { it.setReporter(listener) }
    }

    fun init(
        app: Application,
        config: ServiceConfig
    ) {
        ensureNotEmpty()
        services.forEach {
            it.initialize(app, config)
        }
    }

    fun getService(vendor: CaptchaProvider): IDeviceService? {
        ensureNotEmpty()
        return findServiceByVendor(vendor)
    }
}
