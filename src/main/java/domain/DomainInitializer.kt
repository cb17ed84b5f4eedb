/*
 * Sets up six failover domain managers (API, web, WSS, sensors, image resources and member
 * resources) and the callbacks that watch them. initDomains registers fixed host prefixes with
 * DomainUtil first, then runs every per-kind init in turn. Each init reads the cached
 * AppConfiguration for that kind's switch and backup list, hands them with the main host and a
 * listener to the manager's initialize, and starts refresh on an IO coroutine. In test mode each
 * manager gets an empty domain instead. The listeners report checks and domain changes to ApmSdk
 * and log on the main thread, and the API listener can rerun the whole setup, counting through one
 * shared AtomicInteger.
 */
package domain

import android.content.Context
import apm.sdk.ApmSdk
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.domain.ApiDomain
import app.domain.DomainCallback
import app.domain.DomainUtil
import app.domain.ImgResDomain
import app.domain.MembersResDomain
import app.domain.SensorsDomain
import app.domain.WebviewDomain
import app.domain.WssDomain
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.util.text.isNullLike
import com.cydanix.BuildConfig
import com.cydanix.feature.config.bean.AppConfiguration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

object DomainInitializer {
    private val TAG = DomainInitializer::class.java.simpleName
    /**
     * Lives on the object, so every ApiDomainListener instance shares it, and nothing here resets
     * it; the three-retry cap therefore holds for the whole process, not per setup run.
     */
    private val retryCount = AtomicInteger(0)

    /**
     * ApiDomainListener.onStart also calls this after a config fetch, so every manager is set up
     * again each time, not just the API one.
     */
    fun initDomains(context: Context) {
        DomainUtil.setPrefixes(
            "https://api.main-host.example", "wss://wss",
            "https://h5.main-host.example", "https://img.main-host.example",
            "https://messages.main-host.example", "https://members-res.main-host.example"
        )
        // Prefixes are set before any manager is initialized; the order of the six calls below
        // sets only the order in which refreshes get launched, not when they finish.
        initApiDomain(context)
        initWebDomain(context)
        initWssDomain(context)
        initSensorsDomain(context)
        initImgResDomain(context)
        initMembersResDomain(context)
    }

    /**
     * The API server the client is built on, set before the domains (test mode is read off it):
     * in a non-publish build a host saved under pre_host_mi_api overrides the main API host, as
     * HomePresenter.wssUrl2 reads pre_host_mi_wss. An empty or missing value keeps the main host.
     */
    fun apiServerUrl(): String {
        // IS_PUBLISH short-circuits the store read, so publish builds never consult
        // pre_host_mi_api and host stays null.
        val host = if (BuildConfig.IS_PUBLISH) null else KvStoreManager.getStore().getString("pre_host_mi_api")
        return if (host.isNullOrEmpty()) "https://api.main-host.example" else host
    }

    /**
     * Each init checks this twice, at entry and again before refresh; the second check matters
     * only if test mode changes while initialize runs.
     */
    fun shouldSkipInit(): Boolean = AppContext.isTestMode()

    /**
     * Holds the context only so onStart can pass it back into initDomains.
     */
    class ApiDomainListener(private val context: Context) : DomainCallback {
        override fun onStart() {
            // incrementAndGet is atomic, so concurrent onStart calls still get distinct counts:
            // the first call sees 1, the fourth sees 4.
            val count = retryCount.incrementAndGet()
            ApmSdk.collector.report(
                "/base/network/api_domain/non_enable", mapOf("retry_count" to count.toString())
            )
            // count is captured in the lambda, so the posted log shows this call's value even if
            // another call increments before the main thread runs it.
            MainDispatcher.post { Logger2.info(TAG, "ApiDomainManager::onNoDomainEnable: retry count=$count") }
            // refetch the config and set the domains up again, at most three times
            if (count <= 3) {
                // The callback reruns initDomains, so each init rereads whatever config the fetch
                // stored.
                ConfigManager.fetchHttpDnsConfig { initDomains(context) }
            }
        }

        override fun onResult(domain: String, success: Boolean, error: String) {
            // success is sent as the string true or false, and error is passed as given, with no
            // check for empty text.
            ApmSdk.collector.report(
                "/base/network/api_domain/check",
                mapOf("domain" to domain, "success" to success.toString(), "error" to error)
            )
            MainDispatcher.post { Logger2.info(TAG, "ApiDomainManager::onDomainCheck:$domain,$success,$error") }
        }

        // Unlike the other listeners, a change of API domain also triggers
        // ConfigManager.fetchConfigs, before the main-thread log and toast.
        override fun onError(newDomain: String) {
            ApmSdk.collector.report(
                "/base/network/api_domain/changed", mapOf("domain" to newDomain)
            )
            ConfigManager.fetchConfigs()
            MainDispatcher.post {
                Logger2.info(TAG, "ApiDomainManager::onDomainChanged:$newDomain")
                ToastUtils.showText("switch api domain to $newDomain")
            }
        }
    }

    /**
     * Stateless; it reports under web_domain paths and does not override onStart, so
     * DomainCallback's default applies there.
     */
    class WebDomainListener : DomainCallback {
        override fun onResult(domain: String, success: Boolean, error: String) {
            ApmSdk.collector.report(
                "/base/network/web_domain/check",
                mapOf("domain" to domain, "success" to success.toString(), "error" to error)
            )
            MainDispatcher.post { Logger2.info(TAG, "WebDomainManager::onDomainCheck:$domain,$success,$error") }
        }

        /**
         * Only reports, logs and shows a toast; no config is refetched for a web domain change.
         */
        override fun onError(newDomain: String) {
            ApmSdk.collector.report(
                "/base/network/web_domain/changed", mapOf("domain" to newDomain)
            )
            MainDispatcher.post {
                Logger2.info(TAG, "WebDomainManager::onDomainChanged:$newDomain")
                ToastUtils.showText("switch web domain to $newDomain")
            }
        }
    }

    /**
     * Same shape as WebDomainListener, but for the WSS manager and under wss_domain paths.
     */
    class WssDomainListener : DomainCallback {
        override fun onResult(domain: String, success: Boolean, error: String) {
            ApmSdk.collector.report(
                "/base/network/wss_domain/check",
                mapOf("domain" to domain, "success" to success.toString(), "error" to error)
            )
            MainDispatcher.post { Logger2.info(TAG, "WssDomainManager::onDomainCheck:$domain,$success,$error") }
        }

        override fun onError(newDomain: String) {
            ApmSdk.collector.report(
                "/base/network/wss_domain/changed", mapOf("domain" to newDomain)
            )
            MainDispatcher.post {
                Logger2.info(TAG, "WssDomainManager::onDomainChanged:$newDomain")
                ToastUtils.showText("switch wss domain to $newDomain")
            }
        }
    }

    /**
     * Same check handling as the others; only onError adds a tracking step.
     */
    class SensorsDomainListener : DomainCallback {
        override fun onResult(domain: String, success: Boolean, error: String) {
            ApmSdk.collector.report(
                "/base/network/sensors_domain/check",
                mapOf("domain" to domain, "success" to success.toString(), "error" to error)
            )
            MainDispatcher.post { Logger2.info(TAG, "SensorsDomainManager::onDomainCheck:$domain,$success,$error") }
        }

        override fun onError(newDomain: String) {
            // The tracker is told the new domain only when it is not null-like, while the report,
            // log and toast below still run for any value.
            if (!newDomain.isNullLike()) {
                // The safe call skips identify quietly when no MomentTracker is registered with
                // ServiceLocator.
                ServiceLocator.get(MomentTracker::class.java)?.identify(newDomain)
            }
            ApmSdk.collector.report(
                "/base/network/sensors_domain/changed", mapOf("domain" to newDomain)
            )
            MainDispatcher.post {
                Logger2.info(TAG, "SensorsDomainManager::onDomainChanged:$newDomain")
                ToastUtils.showText("switch sensors domain to $newDomain")
            }
        }
    }

    /**
     * Reports under img_domain paths; its log tag names ImgResDomainManager.
     */
    class ImgResDomainListener : DomainCallback {
        override fun onResult(domain: String, success: Boolean, error: String) {
            ApmSdk.collector.report(
                "/base/network/img_domain/check",
                mapOf("domain" to domain, "success" to success.toString(), "error" to error)
            )
            MainDispatcher.post { Logger2.info(TAG, "ImgResDomainManager::onDomainCheck:$domain,$success,$error") }
        }

        override fun onError(newDomain: String) {
            ApmSdk.collector.report(
                "/base/network/img_domain/changed", mapOf("domain" to newDomain)
            )
            MainDispatcher.post {
                Logger2.info(TAG, "ImgResDomainManager::onDomainChanged:$newDomain")
                ToastUtils.showText("switch img domain to $newDomain")
            }
        }
    }

    /**
     * Reports under members_res_domain paths; otherwise it matches the image listener.
     */
    class MembersResDomainListener : DomainCallback {
        override fun onResult(domain: String, success: Boolean, error: String) {
            ApmSdk.collector.report(
                "/base/network/members_res_domain/check",
                mapOf("domain" to domain, "success" to success.toString(), "error" to error)
            )
            MainDispatcher.post { Logger2.info(TAG, "MembersResDomainManager::onDomainCheck:$domain,$success,$error") }
        }

        override fun onError(newDomain: String) {
            ApmSdk.collector.report(
                "/base/network/members_res_domain/changed", mapOf("domain" to newDomain)
            )
            MainDispatcher.post {
                Logger2.info(TAG, "MembersResDomainManager::onDomainChanged:$newDomain")
                ToastUtils.showText("switch members res domain to $newDomain")
            }
        }
    }

    /**
     * Runs first in initDomains, so its manager is initialized before the other five.
     */
    fun initApiDomain(context: Context) {
        if (shouldSkipInit()) {
            // In test mode the domain is set to an empty string and the method returns before
            // reading config, creating a listener or refreshing.
            ApiDomain.setDomain("")
            return
        }
        // The switch defaults to true when the stored config is absent or any field along the
        // chain is null.
        val enable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.api_domain_list?.switch ?: true
        // The pref is read a second time here; with no config the list is the main API host
        // followed by one backup, and the main host is passed separately below as well.
        val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.api_domain_list?.backups ?: listOf("https://api.main-host.example", "https://api.backup-host.example")
        ApiDomain.initialize(context, enable, "https://api.main-host.example", items, ApiDomainListener(context))
        // GlobalScope ties the refresh to no lifecycle, and initApiDomain returns before it
        // finishes.
        if (!shouldSkipInit()) GlobalScope.launch(Dispatchers.IO) { ApiDomain.refresh() }
    }

    fun initWebDomain(context: Context) {
        // Same test-mode handling as the API domain, applied to WebviewDomain.
        if (shouldSkipInit()) {
            WebviewDomain.setDomain("")
            return
        }
        val enable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.web_domain_list?.switch ?: true
        val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.web_domain_list?.backups ?: listOf("https://h5.main-host.example", "https://h5.backup-host.example")
        // The web listener takes no context, since it never reruns setup.
        WebviewDomain.initialize(context, enable, "https://h5.main-host.example", items, WebDomainListener())
        if (!shouldSkipInit()) GlobalScope.launch(Dispatchers.IO) { WebviewDomain.refresh() }
    }

    fun initWssDomain(context: Context) {
        // Same test-mode handling, applied to WssDomain.
        if (shouldSkipInit()) {
            WssDomain.setDomain("")
            return
        }
        val enable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.wss_domain_list?.switch ?: true
        val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.wss_domain_list?.backups ?: listOf("wss://wss-base.main-host.example/wss", "wss://wss-base.backup-host.example/wss")
        // This main WSS host is a full URL with a path, unlike the bare wss prefix given to
        // DomainUtil in initDomains.
        WssDomain.initialize(context, enable, "wss://wss-base.main-host.example/wss", items, WssDomainListener())
        if (!shouldSkipInit()) GlobalScope.launch(Dispatchers.IO) { WssDomain.refresh() }
    }

    fun initSensorsDomain(context: Context) {
        // Same test-mode handling, applied to SensorsDomain.
        if (shouldSkipInit()) {
            SensorsDomain.setDomain("")
            return
        }
        val enable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.sensors_domain_list?.switch ?: true
        // Unlike the other defaults, the sensors fallback list starts with a different host from
        // the other main hosts and keeps a project query parameter on both entries.
        val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.sensors_domain_list?.backups ?: listOf("https://sc-sa.stats-host.example/sa?project=production", "https://sc-sa.main-host.example/sa?project=production")
        SensorsDomain.initialize(context, enable, "https://sc-sa.stats-host.example/sa?project=production", items, SensorsDomainListener())
        if (!shouldSkipInit()) GlobalScope.launch(Dispatchers.IO) { SensorsDomain.refresh() }
    }

    fun initImgResDomain(context: Context) {
        // Same test-mode handling, applied to ImgResDomain.
        if (shouldSkipInit()) {
            ImgResDomain.setDomain("")
            return
        }
        val enable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.img_res_domain_list?.switch ?: true
        val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.img_res_domain_list?.backups ?: listOf("https://img.main-host.example", "https://img.backup-host.example")
        // The main image host here matches the image prefix set in initDomains.
        ImgResDomain.initialize(context, enable, "https://img.main-host.example", items, ImgResDomainListener())
        if (!shouldSkipInit()) GlobalScope.launch(Dispatchers.IO) { ImgResDomain.refresh() }
    }

    fun initMembersResDomain(context: Context) {
        // Same test-mode handling, applied to MembersResDomain.
        if (shouldSkipInit()) {
            MembersResDomain.setDomain("")
            return
        }
        val enable = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.members_res_domain_list?.switch ?: true
        val items = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
            ?.app_domain_backup?.domain_tt?.members_res_domain_list?.backups ?: listOf("https://members-res.main-host.example", "https://members-res.backup-host.example")
        // Last manager set up by initDomains; its refresh is the last one launched, though it may
        // finish before the others.
        MembersResDomain.initialize(context, enable, "https://members-res.main-host.example", items, MembersResDomainListener())
        if (!shouldSkipInit()) GlobalScope.launch(Dispatchers.IO) { MembersResDomain.refresh() }
    }
}
