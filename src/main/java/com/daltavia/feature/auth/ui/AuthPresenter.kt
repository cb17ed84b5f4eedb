/*
 * Drives the verification flow for an AuthView. startAuth builds an encrypted request for the Ali
 * service and registers completeAuth as its result callback. completeAuth switches to the main
 * thread and clears loading. On success it shows feedback, closes the view, and broadcasts
 * completion and a LogoutEvent; on failure it shows an error message and marks the view as
 * errored. cancel records a cancel event and posts a failed completion on the same auth_complete
 * channel that success uses.
 */
package com.daltavia.feature.auth.ui

import android.app.Activity
import android.content.Context
import verify.provider.VerifyProvider
import wechat.auth.AuthParam
import auth.ali.impl.AuthService
import com.alipay.face.api.ZIMFacade
import com.daltavia.feature.auth.dialog.UnbindAuthSuccessDialog
import app.base2.EventBus
import app.base2.LogoutEvent
import app.log4.Logger
import app.live.cpgift.NavManager
import app.compress.task.Compressible
import resources.R
import app.router.Router2
import app.scene.BioAuthMode
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import trackevent.AuthCancelEvent
import app.moment.tracking.MomentTracker
import app.util.AesCipher
import app.util.AesCipher.CryptoKeyType
import app.util.AppInfo

internal class AuthPresenter(
    private val activity: Activity,
    private val view: AuthView,
    private val repository: Compressible,
    private val aliAuthService: AuthService,
    private val sensorsService: MomentTracker,
    private val logger: Logger
) : AuthFlow {
    private val TAG = AuthPresenter::class.java.simpleName

    private fun startAuthInternal(context: Context?, scene: BioAuthMode, mode: VerifyProvider, name: String?, idCardNo: String?, source: Int) {
        logger.v(TAG, "startAuthInternal :: scene = ${scene.value}, service = ${mode.value}, hasRealName = ${!name.isNullOrEmpty()}, hasIdCardNo = ${!idCardNo.isNullOrEmpty()}, source = $source")

        // Returns without any callback when the context is invalid, so the view receives neither
        // completion nor error.
        if (!AppInfo.isContextValid(context)) return

        // Name and ID number are AES-encrypted with the MEMBER key before going into AuthParam,
        // alongside the device meta info from ZIMFacade.
        val metaInfos = ZIMFacade.getMetaInfos(context)
        // the fifth constructor argument is left at its default
        val param = AuthParam(scene, AesCipher.encrypt(name, CryptoKeyType.MEMBER), AesCipher.encrypt(idCardNo, CryptoKeyType.MEMBER), source, meta_info = metaInfos)

        // Only ALI_AUTH reaches the service; any other provider is reported at once as a failure
        // with no message.
        when (mode) {
            VerifyProvider.ALI_AUTH -> aliAuthService.onResult(param, ::completeAuth)
            else -> completeAuth(false, null)
        }
    }

    override fun cancel(fromUser: Boolean) {
        logger.i(TAG, "trackCancel ::")

        // A cancel not started by the user closes the view with failure. A user cancel leaves the
        // view open here, but both kinds still track the event and post auth_complete as false.
        if (!fromUser) view.exit(false)

        sensorsService.track(AuthCancelEvent())
        Router2.post("auth_complete", "success", false)
    }

    override fun startAuth(context: Context?, authScene: BioAuthMode, mode: VerifyProvider?, name: String?, idCardNo: String?, source: Int) {
        logger.v(TAG, "startAuth :: scene = ${authScene.value}, service = ${mode?.value}, hasRealName = ${!name.isNullOrEmpty()}, hasIdCardNo = ${!idCardNo.isNullOrEmpty()}, source = $source")

        // The mode argument is only logged; ALI_AUTH is always passed on.
        startAuthInternal(context, authScene, VerifyProvider.ALI_AUTH, name, idCardNo, source)
    }

    private fun completeAuth(success: Boolean, errMsg: String?) {
        logger.v(TAG, "completeAuth :: success = $success, errMsg = $errMsg")

        MainDispatcher.post {
            view.setLoading(false)

            if (success) {
                if (view.isUnBind()) {
                    NavManager.showDialog(UnbindAuthSuccessDialog())
                    ToastUtils.showResToast(R.string.unbind_auth_success)
                } else ToastUtils.showResToast(R.string.auth_success)

                view.exit(success)
                Router2.post("auth_complete", "success", true)
                EventBus.post(LogoutEvent())
            } else {
                if (errMsg.isNullish()) ToastUtils.showResToast(R.string.auth_error_msg)
                else ToastUtils.showText(errMsg)

                view.setError(true)
            }
        }
    }
}
