/*
 * Runs face verification through the Alipay ZIM SDK with the token from the auth parameter, then
 * passes the outcome to the callback. If the injected context fails its validity check, the SDK is
 * not called and the callback gets failure, code 0 and a fixed message.
 */
package app.face

import android.content.Context

import app.coroutine2.Globals.AppContext

import app.log4.Logger

import app.util.isContextValid

import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.daltavia.feature.auth.ali.external.bean.AliAuthParam

class ZimFaceVerifier(
    private val context: Context,
    private val logger: Logger
) : FaceVerifier {

    private val TAG = ZimFaceVerifier::class.java.simpleName

    override fun verify2(param: AliAuthParam, cb: (Boolean, Int, String?) -> Unit) {
        if (context.isContextValid()) {
            logger.i(TAG, "start :: param = ${param}")
            // The SDK is built on the application context, so the injected context only decides
            // whether verification starts.
            ZIMFacadeBuilder
                .create(AppContext.applicationContext)
                .verify(param.token, false, null, object : ZIMCallback {
                    override fun response(response: ZIMResponse?): Boolean {

                        // Only response code 1000 counts as success, and a null response gives
                        // false, code 0 and a null reason.
                        cb.invoke(
                            (response?.code) == 1000,
                            response?.code ?: 0,
                            response?.reason
                        )

                        return true
                    }
                })
        } else {
            logger.e(TAG, "start :: context is null")
            cb.invoke(false, 0, "context is null")
        }
    }
}
