/*
 * Singleton that loads a native library on first access, keeps a weakly held Context and a Config,
 * and creates at most one DeviceTokenManager. initialize and configure store the Context and then
 * call setConfig. setConfig builds the manager only when a Context is present, the process is the
 * main one and smArgs has a non-blank "token". The listeners have private setters.
 */
package com.daltavia.security

import android.content.Context
import com.daltavia.security.api.listener.DeviceTokenListener
import com.daltavia.security.api.listener.PlFeatsListener
import com.daltavia.security.token.DeviceTokenManager
import com.daltavia.security.utils.ThreadUtil
import java.lang.ref.WeakReference
import java.net.URLEncoder

object RiskyService {

    private val TAG = RiskyService::class.java.simpleName

    init {
        System.loadLibrary("nativetools")
    }

    var deviceTokenListener: DeviceTokenListener? = null
        private set
    var plFeatsListener: PlFeatsListener? = null
        private set
    private var deviceTokenManager: DeviceTokenManager? = null

    /**
     * Weak so the singleton does not keep a Context alive; once it is collected, setConfig skips
     * manager creation.
     */
    private var contextRef: WeakReference<Context?> = WeakReference(null)
    val context: Context? get() = contextRef.get()

    private var config: Config = Config()

    @JvmStatic
    fun getDeviceToken(sync: Boolean): String {
        // Returns "" while no manager exists.
        return deviceTokenManager?.getSession(sync) ?: ""
    }

    /**
     * Keeps [context] and applies [config].
     */
    @JvmStatic
    fun initialize(context: Context, config: Config) {
        logger.info(TAG, "initialize ::")
        contextRef = WeakReference(context)
        setConfig(config)
    }

    @JvmStatic
    fun setConfig(config: Config) {
        logger.info(TAG, "setConfig :: config = $config")
        this.config = config

        val context = context
        // A missing "token" key counts as blank, so no manager is created.
        val thatAppToken = this.config.smArgs["token"] ?: ""
        if (context != null
                && ThreadUtil.isMainProcess(context)
                && deviceTokenManager == null) {
            // Checked again under the lock so two threads passing the outer null test create only
            // one manager.
            synchronized(RiskyService@ this) {
                if (deviceTokenManager == null) {
                    if (thatAppToken.isNotBlank()) {
                        // Example: base P and smArgs {token=a b, x=1} give P?token=a+b&x=1,
                        // because URLEncoder form-encodes spaces as +.
                        val proxy = this.config.smProxyServer + this.config.smArgs
                                .toList()
                                .joinToString(separator = "&", prefix = "?") {
                                    "${it.first}=${URLEncoder.encode(it.second, "utf-8")}"
                                }
                        logger.info(TAG, "setConfig :: initDeviceTokenManager : proxy server = $proxy")
                        // The field is set before initSdk runs, so if initSdk throws the manager
                        // stays stored and is not rebuilt later.
                        DeviceTokenManager(
                                context,
                                this.config.smPubKey,
                                proxy,
                                this.config.smConfServer,
                                this.config.smOrg,
                                this.config.smAppId,
                                this.config.maxTokenLen
                        ).also { deviceTokenManager = it }.initSdk()
                    } else {
                        logger.warn(TAG, "setConfig :: initDeviceTokenManager : token is empty")
                    }
                }
            }
        }
    }

    /**
     * Edits the stored Config in place, so fields that initBlock leaves alone keep their earlier
     * values.
     */
    fun configure(context: Context, initBlock: Config.() -> Unit) {
        this.config.initBlock()
        initialize(context, this.config)
    }

    data class Config(
            var debug: Boolean = false,
            var smPubKey: String = "",
            var smProxyServer: String = "",
            var smConfServer: String = "",
            var smOrg: String = "",
            var smAppId: String = "",
            var smArgs: Map<String, String> = mapOf(),
            var maxTokenLen: Int = 1024,
    )
}
