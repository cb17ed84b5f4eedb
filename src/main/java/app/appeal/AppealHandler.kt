/*
 * Turns business codes from server responses into user-facing reactions. The two ban codes fetch
 * the appeal status and then show a ban dialog, one code goes to AuthFeature, and one shows a
 * forbidden-words dialog or a toast. Most of the work runs inside MainDispatcher.postDelayed
 * blocks. The ban path depends on two shared flags: dialogShowing stops a second ban flow while
 * one is active, and appealPending, set through updateAppealPending, turns the ban flow off
 * entirely.
 */
package app.appeal

import android.util.Log
import androidx.fragment.app.DialogFragment
import app.auth3.AuthFeature
import app.charset.parseLongOrNull
import app.config7.ServerConfig
import app.coroutine2.Globals
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.util.JsonUtils
import appealapi.AppealApi
import com.cydanix.feature.appeal.AppealFragment
import com.cydanix.feature.appeal.bean.AppealStatusBean
import com.cydanix.feature.appeal.dialog.AppealAccountBanDialog
import com.cydanix.feature.echo.echo_api.ui.ForbiddenWordsDialogUI
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.feature.auth.ui.AuthEntryPointFragment
import okhttp3.HttpUrl
import org.json.JSONObject

object AppealHandler {
    private val TAG = javaClass.simpleName
    /**
     * Set to true when a ban flow starts. Only the dismiss listeners of the shown dialogs reset
     * it, so it stays true until the user closes the dialog.
     */
    private var dialogShowing = false
    /**
     * While this is true, requestAppealBan returns without doing anything.
     */
    private var appealPending = false

    fun updateAppealPending(pending: Boolean) {
        appealPending = pending
    }

    private fun showAccountBanDialog(it: AppealStatusBean) {
        // This method does not set dialogShowing itself; its callers set it first, and the
        // listener here clears it on dismiss.
        MainDispatcher.postDelayed {
            NavManager.showDialog(AppealAccountBanDialog.createDialog(it).also { dialog ->
                dialog.setOnDismissListener { dialogShowing = false }
            })
        }
    }

    /**
     * Fallback for when no appeal-status bean is available. With needCTIDAuth it builds a bean by
     * hand and reuses the account-ban dialog; otherwise it shows a plain text hint dialog with one
     * button.
     */
    private fun showBanDialog(error: String?, needCTIDAuth: Boolean) {
        MainDispatcher.postDelayed {
            dialogShowing = true
            Logger2.info(TAG, "handleAppeal :: disable appeal dialog")

            if (needCTIDAuth) {
                val bean = AppealStatusBean()
                bean.title = "账号已被封禁"
                bean.content = error?: ""
                bean.needCTIDAuth = true

                showAccountBanDialog(bean)
            } else {
                val dialog: DialogFragment = HintDialogFactory.createTextHintDialog {
                    setTitle("账号已被封禁")
                    setSubtitle(error?: "")

                    singleButton("确定")
                    setOnDismissListener {
                        dialogShowing = false
                    }
                }
                NavManager.showDialog(dialog)
            }
        }
    }

    private fun requestAppealBan(error: String?, needCTIDAuth: Boolean) {
        MainDispatcher.postDelayed {
            // These checks run inside the posted block, so they read the state at the time the
            // block runs.
            if (appealPending) return@postDelayed
            if (dialogShowing) {
                Logger2.info(TAG, "handleAppeal :: is showing dialog, skipped")
                return@postDelayed
            }
            // No ban dialog is shown while the appeal or auth entry screen is on top.
            if (NavManager.currentFragment is AppealFragment) {
                return@postDelayed
            }
            if (NavManager.currentFragment is AuthEntryPointFragment) {
                return@postDelayed
            }

            // Returns early if the application context is not initialized, leaving dialogShowing
            // unchanged.
            if (!Globals.AppContext.isInitialized) return@postDelayed

            // Set before the asynchronous request, so ban responses that arrive while the request
            // is in flight are skipped.
            dialogShowing = true
            ApiClient.instance.getDefaultService(AppealApi::class.java).appealStatus().enqueueResponse(false) {
                // The server bean's title and content are replaced with the fixed title and the
                // caller's error text. A null body falls back to showBanDialog.
                onResponse = { _, it ->
                    if (it != null) {
                        it.title = "账号已被封禁"
                        it.content = error?: ""
                        it.needCTIDAuth = needCTIDAuth

                        showAccountBanDialog(it)
                    } else {
                        showBanDialog(error, needCTIDAuth)
                    }
                }
                // Errors and failures also fall back to showBanDialog, so some ban dialog is shown
                // whatever the status request returns.
                onError = { _, _ ->
                    showBanDialog(error, needCTIDAuth)
                }
                onFailure = { _, _ ->
                    showBanDialog(error, needCTIDAuth)
                }
            }
        }
    }

    /**
     * String.toBoolean is true only for "true" in any letter case. For example, window "false"
     * with error "x" shows a toast "x", while a missing window with a null error shows nothing.
     */
    private fun handleForbidden(error: String?, responseJson: Map<String, Any?>) {
        MainDispatcher.postDelayed {
            Logger2.info(TAG, "handleForbidden :: error:$error")
            val text = responseJson["text"]?.toString()
            // Null when "ts" is absent or does not parse as a number.
            val ts = responseJson["ts"]?.toString()?.parseLongOrNull()
            val window = responseJson["window"]?.toString()?.toBoolean()
            if (window == true) {
                Logger2.info(TAG, "handleForbidden :: window ::$window ")
                val ui = ForbiddenWordsDialogUI().apply {
                    isCancelable = false
                    content = text
                    time = ts
                }
                NavManager.showDialog(ui)
            } else if (error != null) {
                Globals.ToastUtils.showToast(error)
            }
        }
    }

    /** 申诉处理 */
    fun handleResponse(httpCode: Int, businessCode: Int, error: String?, responseJson: JSONObject?, url: HttpUrl?) {
        Logger2.error(TAG, "handle :: httpCode = $httpCode code = $businessCode, error = $error, params = $responseJson")
        try {
            // Business codes other than these four are only logged.
            when (businessCode) {
                10001 -> {
                    requestAppealBan(error, false)
                }

                10002 -> {
                    // Code 10002 asks for CTID auth only when the running package matches
                    // ServerConfig's credentials package name.
                    if (Globals.AppContext.getApplicationContext().packageName == ServerConfig.getPackageNames().credentials) {
                        requestAppealBan(error, true)
                    } else {
                        requestAppealBan(error, false)
                    }
                }

                10015 -> {
                    AuthFeature.handleAuthResult(businessCode, error, JsonUtils.jsonToMap(responseJson))
                }

                10020 -> {
                    handleForbidden(error, JsonUtils.jsonToMap(responseJson))
                }
            }
        } catch (e: java.lang.Exception) {
            // Exceptions thrown in this method are logged with their stack trace and not rethrown.
            Logger2.error(TAG, "handle :: error " + Log.getStackTraceString(e))
        }
    }
}
