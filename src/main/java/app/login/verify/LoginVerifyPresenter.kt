/*
 * Turns the outcome of a login verification into the next step: a dialog, registration, phone
 * binding or a finished login. processVerifyResult first checks for the two special codes, then
 * branches on data.action and the AuthProvider. Every successful path ends in completeLogin. That
 * method writes the uid and token to UserSession, SessionCache and the global request headers
 * before it posts the login event and navigates, so later readers see the new member.
 */
package app.login.verify

import app.auth2.AuthAction
import app.login5.LoginCallback
import com.elradex.login.common.bean.LoginBean
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.createTextHintDialog
import app.session.LoginInfo
import app.base2.EventBus
import dns.httpdns.AliyunDns
import login.LoginTag.getLoginTag
import app.live.cpgift.NavManager
import app.auth5.AuthProvider
import login.api.LoginRequester as LoginRepository
import app.router.Router2
import session.SessionCache
import session.UserSession
import app.coroutine2.Globals.ToastUtils

/**
 * 登录验证结果处理
 *  1. 判断验证结果， 处理相应弹窗
 *  2. 完成登录流程
 */
class LoginVerifyPresenter(private val view: LoginCallback, private val repo: LoginRepository) {

    private val TAG: String = LoginVerifyPresenter::class.java.simpleName

    /**
     * 处理验证结果
     */
    fun processVerifyResult(success: Boolean, code: Int?, data: LoginBean?, type: AuthProvider) {
        getLoginTag().i(TAG, "processVerifyResult :: success = $success, type = $type, data = $data")
        // A null code is not in the list, so it falls through. The WeChat dialog is shown only
        // when success is true and the code is 61044 or 61045; the when below mirrors those two
        // values.
        if (success && code in listOf(61044, 61045)) {
            // 需先使用微信登录的错误码
            val msg = when (code) {
                61044 -> "新用户注册需先使用微信登录"
                61045 -> "该手机号已绑定微信，请使用微信登录"
                else -> null
            }
            view.showWechatLoginDialog(msg)
            return
        }
        // When success is false, or data is null without a special code, nothing happens and no
        // callback reaches the view.
        if (success && data != null) {
            when (data.action) {
                // 登录 - 验证码或微信登录成功
                "login" -> completeLogin(data)

                // 注销中 - 验证码登录成功, 弹 关闭注销弹窗 或 展示注销审核中弹窗
                "logouting" -> when (type) {
                    AuthProvider.WECHAT -> showLogoutReviewDialog()

                    else -> NavManager.showDialog(
                            dialog = createTextHintDialog {
                                setTitle("您是否要撤销注销账号申请")
                                setSubtitle("该账号正处于注销流程审批中，请您确认是否要撤销账号申请？点击\"是\"将登录账号并撤销您的注销申请")
                                positiveButton("是") {
                                    // Three outcomes: true shows a toast and finishes the login;
                                    // false with a non-blank error shows that error; false with a
                                    // blank or null error does nothing visible.
                                    repo.login(data) { unregistered, err ->
                                        if (unregistered) {
                                            ToastUtils.showToastCentered("撤销成功")
                                            completeLogin(data)  // 登录 - 撤销注销成功
                                        } else if (!unregistered && !err.isNullOrBlank()) {
                                            ToastUtils.showToastCentered(err)
                                        }
                                    }
                                }
                                negativeButton("否")
                            }
                    )
                }

                // 其它情况 - 验证码 -> 注册； 微信 -> 绑定手机号
                else -> when (type) {
                    AuthProvider.WECHAT -> view.goBind(data)
                    else -> view.startRegister(data)
                }
            }
        }
    }

    /**
     * 登录成功处理，
     */
    fun completeLogin(bean: LoginBean) {
        UserSession.setUid(bean.id)
        UserSession.setToken(bean.token)
        // sex is copied only when non-null, so a missing value leaves Member's default in place.
        UserSession.getMemberStore().saveMember2(Member().also {
            it.id = bean.id
            it.member_id = bean.member_id
            it.token = bean.token
            it.nickname = bean.nickname
            bean.sex?.let { sex -> it.sex = sex }
        })

        SessionCache.uid = bean.id
        // Requests from now on carry this member in their MEMBERID header, as after registering.
        AliyunDns.config.featureConfig.getGlobalHeaders().setMemberId(bean.id)
        // The event and the navigation run only inside the resolveHost callback, after the session
        // and header writes above. A null id or token is posted as an empty string.
        AliyunDns.resolveHost("login") {
            // 分发登录成功事件，
            EventBus.post(LoginInfo(bean.id ?: "", bean.token ?: "", AuthAction.LOGIN.value))
            // clear_stack and from_login are passed to the home route so the login screens are not
            // left behind it.
            Router2.navigateWithParams("/home", "clear_stack" to true, "from_login" to true)
        }
    }

    /**
     * 撤销注销提示弹窗（需通过手机号登录撤回）
     */
    fun showLogoutReviewDialog() {
        NavManager.showDialog(
            createTextHintDialog(builder = LogoutReviewDialog)
        )
    }

    /**
     * A singleton builder with the (DialogController) -> Unit shape that createTextHintDialog
     * accepts, so no lambda is allocated per call.
     */
    object LogoutReviewDialog : (DialogController) -> Unit {

        override fun invoke(hintDialog: DialogController) {
            hintDialog.setTitle("您是否要撤销注销账号申请")
            hintDialog.setSubtitle("该账号处于注销审批注销审批状态，若您要撤销注销，请通过手机号登撤回注销")
            hintDialog.singleButton("知道了", ReviewDialogNoOp)
        }

        /**
         * "知道了" 按钮的空回调
         */
        object ReviewDialogNoOp : () -> Unit {
            override fun invoke() { }
        }
    }

    /**
     * 账号注销申请已受理提示弹窗
     */
    fun showLogoutAcceptedDialog(logoutDay: Int) {
        // A local no-op callback class; each dialog gets a fresh instance.
        class AcceptedDialogNoOp : () -> Unit { override fun invoke() {} }

        NavManager.showDialog(
            dialog = createTextHintDialog {
                // logoutDay is inserted as given, with no range check.
                setSubtitle("您的账号注销申请已受理，我们会在${logoutDay}天内处理完毕；若您在此期间重新登录账号，视为您同意撤销注销申请")
                singleButton("知道了", AcceptedDialogNoOp())
            }
        )
    }
}
