/*
 * Builds an account security screen from a view binding and wires each row to a route, dialog or
 * toast. onCreateView inflates the binding once and calls initView. onResume registers a member
 * observer whose callback calls initView again, so the rows are redrawn from the latest session
 * data. initView reads the current member from UserSession and sets handlers for back, account
 * deletion, password and phone binding. It then uses the WeChat account observer to show, label
 * and wire the WeChat row, and uses real_status to pick the real-name row's badge and action.
 */
package com.cydanix.feature.member.delete.view

import com.cydanix.feature.member.realname.observeMember
import com.cydanix.feature.member.realname.observeWxAccount
import com.cydanix.feature.member.realname.addRealNameListener
import com.cydanix.feature.member.realname.observeRealName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.RouterCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.member.WxAuthInfoBean
import com.cydanix.core.common.data.wechat.WxLoginVerifyResult
import com.cydanix.feature.member.delete.databinding.ActivityAccountSafeBinding
import com.cydanix.feature.member.delete.dialog.UnbindAuthTipsDialog
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.config3.AppUrls
import app.log4.Logger2 as Logger
import app.member.delete.LogoutUrls
import app.live.cpgift.NavManager
import resources.StringRes
import router.Router
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

class AccountSafeFragment : BaseFragment() {
    /**
     * Kept across view recreation: it is inflated only while null, so a later onCreateView returns
     * the same root view.
     */
    private var mBinding: ActivityAccountSafeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = ActivityAccountSafeBinding.inflate(inflater, container, false)
        }
        initView()
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        UserSession.getInstance().observeMember {
            initView()
        }
    }

    private fun initView() {
        // Returns early only when the fragment is neither added nor detached; in every other state
        // the rows are rebuilt.
        if (!isAdded && !isDetached) return

        // This member snapshot drives the real_status branch below, while the real-name click
        // handler re-reads the member at click time.
        val user = UserSession.getInstance().getCurrentMember()

        mBinding?.versionText?.text = getString(StringRes.versionLabel)

        mBinding?.arrowIcon?.setOnClickListener { view: View? ->
            NavManager.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding?.deleteRow?.setOnClickListener { view: View? ->
            Router.navigateWithParams("/webview", "url" to LogoutUrls.getLogoutUrl().toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding?.passwordItem?.setOnClickListener { view: View? ->
            Router.navigateWithParams("/webview", "url" to AppUrls.securityUrl + System.currentTimeMillis())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // NoDoubleClickListener decides when onNoDoubleClick runs, so routing belongs in that
        // override.
        mBinding?.phoneItem?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router.navigateUrl("/account/phone/bind")
            }
        })

        UserSession.getInstance().observeWxAccount { bean: WxAuthInfoBean? ->
            val canModify = bean != null && bean.can_modify == false

            if (canModify) {
                mBinding?.accountItem?.visibility = View.GONE
            } else {
                mBinding?.accountItem?.visibility = View.VISIBLE
            }

            Logger.info("AccountSafeFragment", "getWxAccount::wxAccount=$bean")

            // Requires a non-null bean with at least one wx_auth_info entry; only the first entry
            // supplies nickname, avatar and auth_id.
            val hasWxAuth = bean != null && !bean.wx_auth_info.isNullOrEmpty()

            if (hasWxAuth) {
                val nickname = bean?.wx_auth_info?.getOrNull(0)?.nickname
                mBinding?.accountItem?.setBadge(nickname)

                val avatarUrl = bean?.wx_auth_info?.getOrNull(0)?.avatar_url
                mBinding?.accountItem?.setBadgeIcon(avatarUrl)
            } else {
                mBinding?.accountItem?.setBadge(null)
                mBinding?.accountItem?.setBadgeIcon(null)
            }

            // The row title reads "unbind WeChat" when an authorization exists and "bind WeChat"
            // otherwise.
            mBinding?.accountItem?.setMoreTitle(if (hasWxAuth) "解绑微信" else "绑定微信")

            mBinding?.accountItem?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // hasWxAuth and bean are captured when the observer fires, so a tap acts on
                    // the most recent emission, not on a fresh lookup.
                    if (hasWxAuth) {
                        // A missing auth_id or phone is passed to the route as an empty string
                        // rather than null.
                        val authId = bean?.wx_auth_info?.getOrNull(0)?.auth_id ?: ""
                        val phone = bean?.phone ?: ""
                        Router.build("/account/wx/bind_auth")
                            .addParameter("action", "unbind")
                            .addParameter("auth_id", authId)
                            .addParameter("phone", phone)
                            .execute()
                    } else {
                        // The WeChat authorization result arrives asynchronously in the enqueue
                        // callback; the bind page opens only from there.
                        val call = Router.build("/login/wechat/wx_auth").execute() as RouterCallback<WxLoginVerifyResult>
                        call.enqueue { data ->
                            Logger.info("AccountSafeFragment", "doChangeWxAccount::data=$data")
                            if (data.success == true) {

                                val authId = data.loginBean?.auth_id ?: ""
                                // A successful result with a missing or empty auth_id shows a
                                // toast saying this WeChat is already bound to another account and
                                // opens nothing; a non-empty id opens bind_auth with action
                                // auth_bind.
                                if (authId.isEmpty()) {
                                    ToastUtils.showToast("微信已经绑定其他账号")

                                } else {
                                    val phone = bean?.phone ?: ""
                                    Router.build("/account/wx/bind_auth")
                                        .addParameter("action", "auth_bind")
                                        .addParameter("auth_id", authId)
                                        .addParameter("phone", phone)
                                        .execute()
                                }

                            } else {
                                // Any success value other than true, including null, ends here
                                // with a "binding failed, try later" toast.
                                ToastUtils.showToast("绑定微信失败，请稍后再试")
                            }
                        }
                    }
                }
            })
        }

        // real_status: 1 = fully verified, 2 = real name verified without face recognition, other = not verified
        if (user.real_status == 1) {
            UserSession.getInstance().observeRealName { real_name: String? ->
                if (isNullish(real_name)) {
                    mBinding?.wechatItem?.setBadge("已认证")
                } else {
                    mBinding?.wechatItem?.setBadge(real_name)
                }
            }

            mBinding?.wechatItem?.setOnClickListener { view: View? ->
                if (UserSession.getInstance().getCurrentMember().real_unbundle) {
                    NavManager.showDialog(UnbindAuthTipsDialog())
                } else {
                    ToastUtils.showToast("您的账号处于封禁或处罚中状态，无法解绑")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else if (user.real_status == 2) {
            // Status 2 and every other status open the same RPBioOnly auth route; only the badge
            // text differs.
            mBinding?.wechatItem?.setBadge("已实名未人脸识别")

            mBinding?.wechatItem?.setOnClickListener { view: View? ->
                Router.navigateUrl("/auth/start?scene=RPBioOnly")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            mBinding?.wechatItem?.setBadge("未实名")

            mBinding?.wechatItem?.setOnClickListener { view: View? ->
                Router.navigateUrl("/auth/start?scene=RPBioOnly")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
