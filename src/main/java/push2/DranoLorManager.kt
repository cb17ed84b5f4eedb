/*
 * Sets up three push SDKs (Getui, vivo and Huawei HMS) behind one singleton and keeps a shared
 * list of push listeners. initialize must run first: it keeps a weak reference to the context and
 * installs the Huawei config stream that the later token calls read the app id from. login binds
 * the member id as a vivo alias and posts a Huawei token request whose token goes to
 * PushDispatcher. logout undoes both and drops every listener.
 */
package push2

import android.content.Context
import android.util.Log
import app.push2.PushChannel
import com.huawei.hms.aaid.HmsInstanceId
import com.igexin.sdk.PushManager
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.daltavia.base.push.bean.PushData
import config.ConfigStreamProvider
import config.FileDownloader
import core.LambdaBase
import app.push.PushDispatcher
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import push.PushListener
import app.scheduling.MainDispatcher

/**
 * Manager for push .
 *
 */
object DranoLorManager {

    private val TAG = DranoLorManager::class.java.simpleName
    /**
     * Copy-on-write, so callers of getObservers iterate a snapshot even while listeners are added
     * or cleared.
     */
    private val observers = CopyOnWriteArrayList<PushListener>()

    /**
     * Held weakly, so once the context is collected getContext returns null and the vivo register
     * and unregister paths skip their SDK calls without logging anything.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Getui is set up first and is not inside a try, so an exception from it stops the vivo and
     * Huawei setup; vivo failures are caught and logged.
     */
    fun initialize(context: Context) {
        logger.i(TAG, "initialize()")
        contextRef = WeakReference(context)
        initializeGetuiPush(context)
        initializeVivoPush(context)
        initializeHuaweiPush(context)
    }

    /**
     * Only vivo uses memberId; the Huawei token request ignores it.
     */
    fun login(memberId: String?) {
        logger.infoWithUpload(TAG, "login(memberId=$memberId)", true)
        registerVivoPush(memberId)
        registerHuaweiPush()
    }

    fun logout(memberId: String?) {
        logger.infoWithUpload(TAG, "logout(memberId=$memberId)", true)
        unRegisterVivoPush(memberId)
        unRegisterHuaweiPush()
        // Listeners added before this point are all removed, so they have to be added again to
        // receive pushes after a later login.
        observers.clear()
    }

    /**
     * Each call makes a new adapter, so the duplicate check in registerObserver never matches it.
     * The returned adapter is the caller's handle to this registration.
     */
    fun addPushListener(push: (PushData?) -> Unit): PushListener {
        val adapter = PushCallbackAdapter(onPush = push)
        registerObserver(adapter)
        return adapter
    }

    /**
     * Duplicates are judged by equals through contains; a null or repeated observer is only logged
     * and is never added.
     */
    fun registerObserver(observer: PushListener?) {
        if (observer != null) {
            if (!observers.contains(observer)) {
                logger.infoWithUpload(TAG, "registerObserver :: observer = $observer", true)
                observers.add(observer)
            } else {
                logger.warnWithUpload(TAG, "registerObserver :: observer already registered", true)
            }
        } else {
            logger.errorWithUpload(TAG, "registerObserver :: observer is null", true)
        }
    }

    /**
     * Returns the shared list itself rather than a copy, so changes made through it alter the
     * registered listeners.
     */
    fun getObservers() = observers

    private fun getContext() = contextRef?.get()

    private fun initializeVivoPush(context: Context) {
        logger.i(TAG, "initializeVivoPush ::")
        //vivo
        try {
            val pushConfig = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()

            PushClient.getInstance(context).initialize(pushConfig)
            // The state is only logged here; the alias is bound later, in registerVivoPush.
            PushClient.getInstance(context).turnOnPush { state -> onVivoPushTurnedOn(state) }
        } catch (ex: Throwable) {
            logger.e(TAG, Log.getStackTraceString(ex))
        }
    }

    private fun initializeGetuiPush(context: Context) {
        logger.i(TAG, "initializeGetuiPush ::")
        PushManager.getInstance().setMacEnable(context, false)
        PushManager.getInstance().initialize(context.applicationContext)
    }

    private fun initializeHuaweiPush(context: Context) {
        logger.i(TAG, "initializeHuaweiPush()")
        // Must be installed before any token call, because both Huawei actions read client/app_id
        // from this same config.
        FileDownloader.getConfig(context).setConfigStreamProvider(
            object : ConfigStreamProvider(context) {
                override fun openStream(context: Context): InputStream? {
                    var inputStream: InputStream? = null
                    try {
                        logger.i(
                            TAG,
                            "initializeHuaweiPush :: set agconnect-services.json"
                        )
                        // A missing or unreadable asset is swallowed and null is returned, so
                        // setup raises no error.
                        inputStream = context.assets.open("agconnect-services.json")
                    } catch (e: IOException) {
                    }
                    return inputStream
                }
            })
        LambdaBase.initialize(context)
    }

    private fun bindVivoAlias(uid: String, state: Int) {
        logger.infoWithUpload(TAG, "registerVivoPush :: vivo : turnOnPush : state = $state", true)
        // The alias is bound whatever state turnOnPush reported; that state is only logged above.
        PushClient.getInstance(getContext()).bindAlias(uid) { state ->
            onVivoAliasBound(
                state
            )
        }
    }

    private fun registerVivoPush(memberId: String?) {
        logger.infoWithUpload(TAG, "registerVivoPush :: memberId = $memberId", true)
        // Null and empty ids both become null here, so both are rejected the same way.
        val id = memberId?.takeIf { it.isNotEmpty() }
        if (id != null) {
            getContext()?.apply {
                // Push is turned on again, and the alias is bound only inside its callback, after
                // turnOnPush answers.
                PushClient.getInstance(getContext()).turnOnPush { state ->
                    bindVivoAlias(id, state)
                }
            }
        } else {
            logger.errorWithUpload(TAG, "registerVivoPush :: memberId is invalid", true)
        }
    }

    private fun unRegisterVivoPush(memberId: String?) {
        logger.infoWithUpload(TAG, "unRegisterVivoPush :: memberId = $memberId", true)
        val id = memberId?.takeIf { it.isNotEmpty() }
        if (id != null) {
            getContext()?.apply {
                PushClient.getInstance(getContext()).unBindAlias(id) { state ->
                    onVivoAliasUnbound(state)
                }
            }
        } else {
            // Reached only when memberId is null or empty; a missing context is skipped silently
            // above.
            logger.errorWithUpload(TAG, "unRegisterVivoPush :: error, context is null", true)
        }
    }

    private fun registerHuaweiPush() {
        logger.i(TAG, "registerHuaweiPush()")
        // The action is posted rather than run inline, and each login posts the same stateless
        // object.
        MainDispatcher.post(HuaweiRegisterAction)
    }

    private fun unRegisterHuaweiPush() {
        logger.i(TAG, "unRegisterHuaweiPush()")
        MainDispatcher.post(HuaweiUnregisterAction)
    }

    private fun onVivoPushTurnedOn(state: Int) {
        logger.infoWithUpload(TAG, "initializeVivoPush :: turnOnPush : state = $state", true)
    }

    private fun onVivoAliasBound(state: Int) {
        logger.infoWithUpload(
            TAG,
            "registerVivoPush :: vivo : bindAlias : bind state = $state, alias = ${
                PushClient.getInstance(getContext()).alias
            }",
            true
        )
    }

    private fun onVivoAliasUnbound(state: Int) {
        logger.infoWithUpload(
            TAG,
            "unRegisterVivoPush :: unBindAlias : state = $state, alias = ${
                PushClient.getInstance(getContext()).alias
            }}",
            true
        )
    }

    /**
     * Asks HMS for an HCM token for the configured app id and passes it to PushDispatcher under
     * the HUAWEI channel. Any Exception is logged and then nothing is dispatched.
     */
    private object HuaweiRegisterAction : () -> Unit {

        override fun invoke() {
            requestToken()
        }

        private fun requestToken() {
            try {
                val appId =
                    FileDownloader.getConfig(getContext())
                        .getString("client/app_id")
                logger.infoWithUpload(
                    TAG,
                    "registerHuaweiPush :: requesting token : appId = $appId",
                    true
                )
                val pushToken = HmsInstanceId.getInstance(getContext())
                    .getToken(appId, "HCM")
                logger.infoWithUpload(
                    TAG,
                    "registerHuaweiPush :: received new token : appId = $appId, token = $pushToken",
                    true
                )
                PushDispatcher.instance.dispatchClientId(PushChannel.HUAWEI, pushToken)
            } catch (e: Exception) {
                logger.errorWithUpload(TAG, "registerHuaweiPush :: failed, exp = ${e.message}", true)
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes the HCM token for the same app id that HuaweiRegisterAction uses; failures are
     * logged and not rethrown.
     */
    private object HuaweiUnregisterAction : () -> Unit {

        override fun invoke() {
            unregisterToken()
        }

        private fun unregisterToken() {
            try {
                val appId =
                    FileDownloader.getConfig(getContext())
                        .getString("client/app_id")
                logger.infoWithUpload(TAG, "unRegisterHuaweiPush :: appId = $appId", true)
                HmsInstanceId.getInstance(getContext()).deleteToken(appId, "HCM")
            } catch (e: Exception) {
                logger.errorWithUpload(
                    TAG,
                    "unRegisterHuaweiPush :: failed, exp = ${e.message}",
                    true
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Adapts a lambda to PushListener; serviceType is dropped, so the lambda gets only the data,
     * which may be null.
     */
    private class PushCallbackAdapter(
            private val onPush: (PushData?) -> Unit
    ) : PushListener {

        override fun onMessage(serviceType: PushChannel, data: PushData?) = onPush(data)
    }
}
