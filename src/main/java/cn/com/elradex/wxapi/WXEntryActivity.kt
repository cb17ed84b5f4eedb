/*
 * Receives WeChat SDK callbacks for this app. Each intent, whether it starts the activity or
 * reaches it again later, goes to the shared WeChat service, which calls back into onResp.
 * Authorization responses become a RouteResult carrying a login result code, which is passed to
 * the service's notifyResult before the activity closes. Message-send responses are only logged
 * before closing.
 */
package cn.com.elradex.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.login2.LoginResult
import app.router.config.RouteResult
import login.LoginTag as LoginLogger
import app.login4.WeChatLogin

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val TAG: String = WXEntryActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = WeChatLogin.instance.wxService
        // onNewIntent repeats this step, so an intent delivered to an existing instance is also
        // parsed.
        service.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val service = WeChatLogin.instance.wxService
        service.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        LoginLogger.getLogger().i(TAG, "onResp:: type = ${resp.type}, code = ${resp.errCode} msg = ${resp.errStr}")
        // Only an ERR_OK whose response is a SendAuth.Resp carries extra data; cancel, deny and
        // any other code send a bare result code.
        if(resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when(resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    if (resp is SendAuth.Resp) {
                        LoginLogger.getLogger().i(TAG, "onResp:: OK, msg = ${resp.errStr}")
                        val result = RouteResult()
                        result.code = LoginResult.OK.code
                        // The authorization code and state returned by WeChat travel as the "code"
                        // and "state" headers of the result.
                        result.headers["code"] = resp.code
                        result.headers["state"] = resp.state
                        WeChatLogin.instance.wxService.notifyResult(result)
                        finish()
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    LoginLogger.getLogger().i(TAG, "onResp:: CANCEL, msg = ${resp.errStr}")
                    val result = RouteResult()
                    result.code = LoginResult.CANCEL.code
                    WeChatLogin.instance.wxService.notifyResult(result)
                    finish()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    LoginLogger.getLogger().i(TAG, "onResp:: DENIED, msg = ${resp.errStr}")
                    val result = RouteResult()
                    result.code = LoginResult.DENY.code
                    WeChatLogin.instance.wxService.notifyResult(result)
                    finish()
                }
                else -> {
                    LoginLogger.getLogger().i(TAG, "onResp:: UNKNOWN, code = ${resp.errCode} msg = ${resp.errStr}")
                    val result = RouteResult()
                    result.code = LoginResult.DENY.code
                    WeChatLogin.instance.wxService.notifyResult(result)
                    finish()
                }
            }
        }
        // Message-send responses are logged for OK and cancel, then close the activity without
        // notifying the service.
        if(resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            when(resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    LoginLogger.getLogger().i(TAG, "onResp:: ERR_OK, code = ${resp.errCode} msg = ${resp.errStr}")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    LoginLogger.getLogger().i(TAG, "onResp:: ERR_USER_CANCEL, code = ${resp.errCode} msg = ${resp.errStr}")
                }
                else -> {
                }
            }
            finish()
        }
        // Responses of type 26 only close the activity.
        if (resp.type == 26) {
            finish()
        }
    }
}
