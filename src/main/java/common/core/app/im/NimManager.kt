/*
 * Logs in to and out of NIM through its AuthService and records the outcome in a status field that
 * getStatus reads. login collects optional success, failure and exception handlers through a
 * LoginCallbacks builder, then sets the status before calling the matching handler. logout sets
 * LOGGED_OUT right after asking the SDK to log out. isLoggedIn asks NIMClient directly instead, so
 * it can disagree with getStatus.
 */
package common.core.app.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import common.core.app.im.status.NimStatus

/** The app's login to NIM, which the masked-ball room needs before it enters its chat room. */
object NimManager {
    /**
     * The field is NONE until the first login result or logout. It is volatile so a write made on
     * one thread is seen by reads on others.
     */
    @Volatile
    private var status = NimStatus.NONE

    fun getStatus(): NimStatus = status

    /** Whether NIM is logged in now; [strict] is kept for the callers that pass it. */
    fun isLoggedIn(strict: Boolean): Boolean = NIMClient.getStatus() == StatusCode.LOGINED

    fun login(account: String?, token: String?, callbacks: LoginCallbacks.() -> Unit) {
        // apply runs the caller's block on a fresh LoginCallbacks, so any handler left unset stays
        // null and is skipped by ?.invoke.
        val then = LoginCallbacks().apply(callbacks)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, token)).setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(result: LoginInfo?) {
                status = NimStatus.LOGGED_IN
                then.success?.invoke()
            }

            override fun onFailed(code: Int) {
                status = NimStatus.FAILED
                then.failed?.invoke()
            }

            override fun onException(exception: Throwable?) {
                status = NimStatus.FAILED
                then.exception?.invoke()
            }
        })
    }

    fun logout() {
        NIMClient.getService(AuthService::class.java).logout()
        status = NimStatus.LOGGED_OUT
    }

    class LoginCallbacks {
        internal var success: (() -> Unit)? = null
        internal var failed: (() -> Unit)? = null
        internal var exception: (() -> Unit)? = null

        fun onSuccess(block: () -> Unit) {
            success = block
        }

        fun onFailed(block: () -> Unit) {
            failed = block
        }

        fun onException(block: () -> Unit) {
            exception = block
        }
    }
}
