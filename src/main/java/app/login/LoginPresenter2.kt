/*
 * Turns the outcome of a login or captcha request into the next step for the user. A "login"
 * action saves the session and goes to home. A "logouting" action first asks whether to cancel the
 * pending account deletion. Any other action hands the bean to the view for binding or
 * registration. saveLoginSession writes uid and token to UserSession, the member store,
 * SessionCache and the global headers. It then waits for CoreDns to finish initialising before it
 * posts LoginInfo and navigates.
 */
package app.login

import app.auth5.AuthProvider
import app.auth5.LoginAction
import app.auth2.AuthAction
import captcha.repository.CaptchaRepository
import com.elradex.login.common.bean.LoginBean
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.component.createTextHintDialog
import app.coroutine2.Globals.ToastUtils
import dns.httpdns.AliyunDns as CoreDns
import session.SessionCache
import app.base2.EventBus
import login.LoginVerifyCallback
import app.login.view.WechatLoginView
import app.live.cpgift.NavManager
import app.router.Router2
import app.session.LoginInfo
import session.UserSession

class LoginPresenter2(private val view: WechatLoginView, private val repository: CaptchaRepository) {
    /**
     * Readable from outside but assigned only through setLoginListener.
     */
    var listener: LoginVerifyCallback? = null
        private set

    private fun saveLoginSession(loginBean: LoginBean) {
        UserSession.setUid(loginBean.id)
        UserSession.setToken(loginBean.token)
        UserSession.memberStore.saveMember2(
            Member().apply {
                id = loginBean.id
                member_id = loginBean.member_id
                token = loginBean.token
                nickname = loginBean.nickname
            })
        // 登录成功，更新存储userid
        SessionCache.uid = loginBean.id
        CoreDns.config.featureConfig.getGlobalHeaders().setMemberId(loginBean.id)
        // The event and the navigation are deferred until CoreDns has initialised, which is after
        // every store above has been written.
        CoreDns.runAfterInit {
            EventBus.post(LoginInfo(loginBean.id ?: "", loginBean.token ?: "", AuthAction.LOGIN.value))
            Router2.navigateWithParams(
                "/home",
                "clear_stack" to true,
                "from_login" to true
            )
        }
    }

    fun sendCaptcha(phone: String, action: LoginAction) {
        // setLoading(false) runs on both outcomes; a failed send shows no toast and never calls
        // sendCaptchaFinish.
        repository.sendCaptcha(phone, action.value) { success, _ ->
            view.setLoading(false)
            if (success) {
                ToastUtils.showText("验证码已发送")
                view.sendCaptchaFinish(phone, action)
            }
        }
    }

    fun setLoginListener(listener: LoginVerifyCallback) {
        this.listener = listener
    }

    fun handleLoginResult(success: Boolean, code: Int?, loginBean: LoginBean?, type: AuthProvider) {
        // The two special codes are checked only when success is true and take priority over
        // loginBean; for example, success=true with code=61045 shows the WeChat dialog even if a
        // bean came back.
        if (success && listOf(61044, 61045).contains(code)) {
            val message = when (code) {
                61044 -> "新用户注册需先使用微信登录"
                61045 -> "该手机号已绑定微信，请使用微信登录"
                else -> null
            }
            view.showWechatLoginDialog(message)
            return
        } else if (success && loginBean != null) {
            when (loginBean.action) {
                "login" -> { // 后端返回登录
                    saveLoginSession(loginBean)
                }
                "logouting" -> {
                    val dialog = createTextHintDialog {
                        setTitle("您是否要撤销注销账号申请")
                        setSubtitle("该账号正处于注销流程审批中，请您确认是否要撤销账号申请？点击\"是\"将登录账号并撤销您的注销申请")
                        positiveButton(text = "是") {
                            // Confirming sends the same bean again, and the session is saved only
                            // if that call succeeds.
                            repository.loginByInfo(loginBean) { success, error ->
                                if (success) {
                                    ToastUtils.showText("撤销成功")
                                    saveLoginSession(loginBean)
                                } else if (!success && !error.isNullOrBlank()) {
                                    ToastUtils.showText(error)
                                }
                            }
                        }
                        negativeButton(text = "否")
                    }
                    NavManager.showDialog(dialog)
                }
                else -> {
                    // Any other action value, including null, ends here; WeChat sign-ins go to
                    // binding and every other provider goes to registration.
                    when (type) {
                        AuthProvider.WECHAT -> view.goBind(loginBean)
                        else -> view.startRegister(loginBean)
                    }
                }
            }
        }
    }

}
