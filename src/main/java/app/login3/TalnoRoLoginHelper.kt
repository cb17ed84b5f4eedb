/*
 * Wraps the JVerification SDK for one-tap carrier login. In init(), the SDK callback marks the
 * helper initialized and starts a pre-login whatever the result code. preLogin() lets one request
 * run at a time; on code 7000 it caches a result bean and, outside the login flow, posts it as a
 * sticky event. login() chains a pre-login with loginAuth and, on code 6000, hands the updated
 * bean to its caller. SDK callbacks write the shared volatile flags and the cached result.
 */
package app.login3

import android.content.Context
import app.base2.EventBus
import cn.com.elradex.login.talnoro.bean.TalnoRoResultBean
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyDevicePermissions
import talnoro.TalnoRoEvent
import login.LoginTag as LogFactory
import operator.auth.CarrierType
import sdk.init.SdkInit

object TalnoRoLoginHelper {
    /**
     * Returns the object itself, so callers can reach it through an instance property.
     */
    val instance: TalnoRoLoginHelper get() = this
    val TAG: String = TalnoRoLoginHelper::class.java.simpleName

    @Volatile
    private var preLoginRunning = false

    @Volatile
    private var initialized = false

    var securityNum: String = ""

    var cachedResult: TalnoRoResultBean? = null
        private set

    /**
     * Reads cachedResult rather than securityNum, which failed pre-logins also overwrite, so the
     * two can differ.
     */
    val hasSecurityNum: Boolean
        get() = cachedResult?.securityNum?.isNotBlank() == true

    fun getPreLoginResult(): TalnoRoResultBean? {
        return cachedResult
    }

    fun init(context: Context) {
        LogFactory.getLogger().i(TAG, "initialize ::")
        JVerificationInterface.setDebugMode(false)
        JVerifyDevicePermissions.setIccidEnable(false)
        JVerificationInterface.init(
            context,
            SdkInit.config.initTimeout
        ) { code, msg ->
            initialized = true
            // A pre-login starts on both branches; only the logged message depends on the code.
            if (code == 8000) {
                LogFactory.getLogger().i(TAG, "initialize :: success")
                preLogin(context)
            } else {
                preLogin(context)
                LogFactory.getLogger().e(TAG, "initialize :: failed : code = $code msg = $msg")
            }
        }
    }

    fun preLogin(context: Context, isLogin: Boolean = false, callback: ((Boolean, TalnoRoResultBean?) -> Unit)? = null) {
        LogFactory.getLogger().i(TAG, "preLogin :: isInitialized = $initialized")
        if (!initialized) {
            LogFactory.getLogger().i(TAG, "preLogin :: talnoRo has not initialized, skipped")
            callback?.invoke(false, null)
            return
        }
        // Check-and-set under the lock. The block returns the old value and leaves the flag true,
        // so the first caller sees false and proceeds, while a concurrent second caller sees true
        // and gets false at once.
        if (synchronized(this) { preLoginRunning.also { preLoginRunning = true } }) {
            LogFactory.getLogger().i(TAG, "jPushPreLoginInternal :: requesting, skipped")
            callback?.invoke(false, null)
            return
        }

        JVerificationInterface.preLogin(context, SdkInit.config.preLoginTimeout) { code, content, vendor, securityNumber, _ ->
            preLoginRunning = false
            LogFactory.getLogger().i(TAG, "preLogin :: code = $code，content = $content, vendor = $vendor, securityNum = $securityNumber")
            // Written on every result, failed codes included.
            securityNum = securityNumber
            if (code == 7000) {
                val bean = TalnoRoResultBean(securityNumber, content, CarrierType.fromVendor(vendor))
                cachedResult = bean
                callback?.invoke(true, bean)

                // Only non-login pre-logins broadcast; the login flow receives the bean only
                // through its callback. The event is sticky, so subscribers that register later
                // still get the latest result.
                if (!isLogin) {
                    EventBus.postSticky(TalnoRoEvent(bean))
                }
            } else {
                // With isLogin false, a failure invokes no callback, so those callers hear only
                // about success.
                if (isLogin) {
                    callback?.invoke(false, null)
                }
            }
        }
    }

    fun login(callback: ((Boolean, TalnoRoResultBean?) -> Unit)) {
        LogFactory.getLogger().i(TAG, "login ::")
        val context = SdkInit.getAppContext()
        if (context == null) {
            LogFactory.getLogger().e(TAG, "login :: context is null")
            callback.invoke(false, null)
            return
        }
        // Passing isLogin as true makes failures reach this callback and keeps the sticky event
        // from being posted.
        preLogin(context, true) { success, bean ->
            if (success && bean != null) {
                LogFactory.getLogger().e(TAG, "login :: preLogin success")
                JVerificationInterface.loginAuth(context, SdkInit.config.loginTimeout) { code, content, vendor, _ ->
                    if (code == 6000) {
                        LogFactory.getLogger().i(TAG, "login :: success : code = $code  vendor = $vendor")
                        // This clears the SDK's pre-login cache, but cachedResult still refers to
                        // this bean.
                        clearPreLoginCache(context)
                        // bean is the same object stored in cachedResult, so these writes change
                        // the cached result too.
                        bean.content = content
                        bean.vendor = CarrierType.fromVendor(vendor)
                        callback.invoke(true, bean)
                    } else {
                        LogFactory.getLogger().e(TAG, "login :: failed : login failed : code = $code content = $content  operator = $vendor")
                        callback.invoke(false, null)
                    }
                }
            } else {
                LogFactory.getLogger().e(TAG, "login :: failed : preLogin failed")
                callback.invoke(false, null)
            }
        }
    }

    private fun clearPreLoginCache(context: Context) {
        JVerificationInterface.clearPreLoginCache(context)
    }
}
