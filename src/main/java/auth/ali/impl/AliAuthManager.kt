/*
 * Runs an authentication flow as three chained asynchronous steps: the repository's authenticate
 * call fetches data for the given param, the face verifier's verify2 runs on that data, and for
 * accepted codes the repository's checkToken checks the ticket. Each step starts inside the
 * previous step's callback, so the order is fixed, and each branch ends in one call of the
 * caller's callback with a success flag and an optional message.
 */
package auth.ali.impl

import app.face.FaceVerifier
import app.log4.Logger
import auth.AliAuthApi
import wechat.auth.AuthParam

internal class AliAuthManager constructor(
    private val repository: AliAuthApi,
    private val aliAuth: FaceVerifier,
    private val logger: Logger
) : AuthService {

    private val tag = AliAuthManager::class.java.simpleName

    override fun onResult(
        model: AuthParam,
        callback: (success: Boolean, msg: String?) -> Unit
    ) {
        logger.v(tag, "startAuth ::param = $model")
        repository.authenticate(model) { success, data ->
            if (success && null != data) {
                aliAuth.verify2(data) { _, code, msgText ->
                    logger.i(tag, "startAuth :: RPVerify : finished code $code")
                    // only codes 1000 and 2006 go on to the ticket check, every other code is a failure
                    if (code != 1000 && code != 2006) {
                        // The message is looked up by result code; a code not in the map, such as
                        // 1002, yields null.
                        val msg = mapOf(
                            1001 to "\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5",
                            1003 to "\u9a8c\u8bc1\u4e2d\u65ad\uff0c\u8bf7\u91cd\u8bd5",
                            2002 to "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5",
                            2003 to "\u5ba2\u6237\u7aef\u8bbe\u5907\u65f6\u95f4\u9519\u8bef,\u8bf7\u91cd\u8bd5"
                        )[code]
                        // A null lookup falls back to the generic failure text, so the caller
                        // always receives a non-null message on this path.
                        callback(false, msg ?: "\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                    } else {
                        repository.checkToken(data.ticket_id) { verified, message ->
                            logger.i(tag, "startAuth :: RPVerify : finished :success = $success")
                            // On success the message is replaced by null, so callers get a message
                            // only for a failed check.
                            callback(verified, if (verified) null else message)
                        }
                    }
                }
            } else {
                logger.e(tag, "startAuth :: getAliAuth failed, api error")
                // Reached when authenticate reports failure or returns null data.
                callback(false, "type: aliauth, errorReason: get auth config error")
            }
        }
    }
}
