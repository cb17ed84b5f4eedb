/*
 * Configures DeviceServiceManager at app start and routes its callbacks into logs, APM tracking
 * and stored values. init passes the service configuration and registers a RiskCallback listener.
 * It then triggers a collection run through report, but only if configuration succeeded and no
 * user is logged in. report works only in the main process and hands dispatchAction to
 * TaskExecutor. RiskCallback writes umids into notClearStore under the keys that
 * RiskyCallDecorator reads for its Umid and yidunid headers. It also stores non-empty refresh
 * tokens in PageContext.
 */
package app.security

import android.app.Application
import android.content.Context
import app.device.token.AliDeviceTokenConfig
import app.device.token.DeviceTokenConfig
import app.device.token.DeviceTokenReporter
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.tracking.store.PageContext
import app.util.AppInfo
import captcha.CaptchaProvider
import captcha.CaptchaScene
import device.DeviceServiceManager
import session.UserSession
import apm.sdk.ApmSdk
import app.scheduling.MainDispatcher as TaskExecutor

object SecurityInitializer {

    private const val TAG = "SecurityInitializer"

    /**
     * If configuration or listener registration throws, the error is logged and init returns
     * early. This skips both the success log and the cold-start report, and the app keeps running.
     */
    fun init(app: Application) {
        try {
            DeviceServiceManager.init(
                app,
                DeviceServiceManager.ServiceConfig(
                    openLogo = false,
                    openAliService = true,
                    openYidunService = true,
                    deviceTokenConfig = DeviceTokenConfig(
                        defaultVendor = CaptchaProvider.ALI,
                        aliConfig = AliDeviceTokenConfig(
                            aliKey = "ALI_APP_KEY_PLACEHOLDER",
                            aliMaxInitCount = 20,
                            aliInitInternal = 2000L,
                            aliMaxTokenLen = 4096,
                            timeoutMs = 2000L
                        )
                    )
                )
            )
            // Reached only when DeviceServiceManager.init did not throw, because an exception
            // jumps straight to the catch.
            DeviceServiceManager.addListener(RiskCallback())

        } catch (e: Throwable) {
            Logger2.error(TAG, "init :: setConfig 失败，继续运行: $e")
            return
        }


        Logger2.info(TAG, "DeviceTokenService 配置完成")

        // 冷启动兜底：未登录时启动采集并上报
        if (!UserSession.isLoggedIn()) {
            report(app, CaptchaScene.NONE)
        }
    }

    /**
     * Does nothing outside the main process. Otherwise dispatchAction runs on TaskExecutor, so the
     * caller never waits for it, and any Throwable there is logged instead of propagated.
     */
    fun report(context: Context, action: CaptchaScene) {
        if (!AppInfo.isMainProcess(context)) return
        TaskExecutor.execute {
            try {
                DeviceServiceManager.dispatchAction(action)
                Logger2.info(TAG, "DeviceTokenService 采集上报已触发-$action")
            } catch (t: Throwable) {
                Logger2.error(TAG, "login :: action=$action, error=$t")
            }
        }
    }


    /**
     * Each override tracks its arguments under its own /risky/session path, with numbers and
     * booleans converted to strings.
     */
    class RiskCallback : DeviceTokenReporter {

        /**
         * Tracks every umid, empty or not, but persists only non-empty ones. ALI goes to
         * risky_key_ali and YIDUN to risky_key_yidun, in notClearStore; other vendors are tracked
         * only.
         */
        override fun reportTokenError(umid: String, vendor: CaptchaProvider) {
            Logger2.debug(TAG, "onUmid :: umid=$umid, vendor=$vendor")
            ApmSdk.getCollector().track("/risky/session/onUmid"){
                put("umid",umid)
                put("vendor",vendor.type)
            }
            if (umid.isNotEmpty()) {
                when (vendor) {
                    CaptchaProvider.ALI -> KvStoreManager.notClearStore.putString("risky_key_ali", umid)
                    CaptchaProvider.YIDUN -> KvStoreManager.notClearStore.putString("risky_key_yidun", umid)
                    else -> Unit
                }
            }
        }

        /**
         * Logs at error level and tracks code, message, action and vendor under
         * /risky/session/error; nothing is stored.
         */
        override fun reportTokenSuccess(
            code: Int,
            msg: String,
            action: String,
            vendor: CaptchaProvider
        ) {
            Logger2.error(TAG, "onError :: code=$code, msg=$msg, action=$action, vendor=$vendor")
            ApmSdk.getCollector().track("/risky/session/error") {
                put("code", code.toString())
                put("msg", msg)
                put("action", action)
                put("vendor", vendor.type)
            }
        }

        /**
         * Tracks the success flag, both codes, error text, try count, cost and vendor under
         * /risky/session/init, without storing anything.
         */
        override fun reportYiDunResult(
            success: Boolean,
            code: Int,
            sdkCode: Int,
            error: String,
            tryCount: Int,
            cost: Int,
            extra: Int,
            vendor: CaptchaProvider
        ) {
            Logger2.debug(TAG, "onInit :: success=$success, sdkCode=$sdkCode, vendor=$vendor")
            ApmSdk.getCollector().track("/risky/session/init") {
                put("success", success.toString())
                put("code", code.toString())
                put("sdk_code", sdkCode.toString())
                put("error", error)
                put("try_count", tryCount.toString())
                put("cost", cost.toString())
                put("vendor", vendor.type)
            }
        }

        /**
         * Only the token length is logged and tracked, never the token text. A non-empty token
         * overwrites PageContext.referPage for ALI or PageContext.pageSource for YIDUN; an empty
         * token leaves both untouched.
         */
        override fun reportAliResult(
            success: Boolean,
            code: Int,
            error: String,
            token: String,
            cost: Int,
            vendor: CaptchaProvider
        ) {
            Logger2.debug(
                TAG,
                "onRefresh :: success=$success, tokenLen=${token.length}"
            )
            ApmSdk.getCollector().track("/risky/session/refresh") {
                put("success", success.toString())
                put("code", code.toString())
                put("error", error)
                put("cost", cost.toString())
                put("token_len", token.length.toString())
                put("vendor", vendor.type)
            }
            if (token.isNotEmpty()) {
                when (vendor) {
                    CaptchaProvider.ALI -> PageContext.referPage = token
                    CaptchaProvider.YIDUN -> PageContext.pageSource = token
                    else -> Unit
                }
            }
        }
    }

}
