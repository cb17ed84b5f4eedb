/*
 * Shows the withdrawable balance from an injected WithDrawCheckResultBean and starts Alipay or
 * WeChat withdrawals through a WithDrawBindPresenter that gets this fragment as its
 * WithDrawCallback. Router.inject in onCreate runs before onCreateView, which builds the binding
 * once and calls initView to fill the labels and wire the buttons. Each withdraw tap passes the
 * minimum check in startWithDraw before it reaches the presenter. The WithDrawCallback overrides
 * then route onward, or react to error codes with a toast, a webview or a face-verification
 * dialog.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentAlipayWithDrawBinding
import com.cydanix.feature.member.member_wallet.dialog.FaceVerifyExplainDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.wallet.presenter.WithDrawBindPresenter
import member.realname.RealNameChecker
import router.Router
import app.storage4.KvStoreManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.wallet.callback.MoneyCallback
import app.wallet.callback.WithDrawCallback

class AlipayWithDrawFragment : BaseFragment(), WithDrawCallback {

    private var mBinding: MemberWalletFragmentAlipayWithDrawBinding? = null
    private var mPresenter: MoneyCallback? = null
    /**
     * Set from outside by the injection class and null if nothing was injected; every read below
     * falls back to a default for that case.
     */
    var withDrawheckResultBean: WithDrawCheckResultBean? = null

    private fun initView() {
        mBinding?.titleBar
                ?.setBottomDivideWithVisibility(View.GONE)
                ?.leftImg
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        NavManager.popBackStack()
                    }
                })

        mBinding?.titleBar?.titleLayout?.setBackgroundColor(Color.parseColor("#F7F7F7"))
        // The WeChat button shows only when the remote A/B flag is true; a missing config or flag
        // counts as false and hides it.
        val weixinWithdrawSwitch = ConfigManager.getConfigPref()
                .get()
                ?.tt_ab_switch
                ?.ab_weixin_withdraw_switch ?: false

        mBinding?.submitButton?.visibility = if (weixinWithdrawSwitch) View.VISIBLE else View.GONE
        mBinding?.submitButton
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        startWithDraw("weixin")
                    }
                })

        mBinding?.actionText
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        startWithDraw("alipay")
                    }
                })

        mBinding?.confirmText
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mPresenter?.onMoneyLoaded(withDrawheckResultBean?.money)
                    }
                })

        // Amounts are in cents, so 12345 shows as 123.45.
        val money = withDrawheckResultBean?.availableWithDrawMoney ?: 0L
        mBinding?.accountText?.text = String.format("%.2f", (money / 100f))

        // Long division truncates, so both 1000 and 1050 show as 10.
        val maxMoney = withDrawheckResultBean?.max_money ?: 1000L
        mBinding?.amountText?.text = "非实名最高可提现" + maxMoney / 100 + "元"
    }

    /**
     * Stops a withdrawal below the minimum, then picks the presenter call by type: "weixin" goes
     * to onMoneyError and anything else to onMoneyUpdated. With no bean, both amounts are 0, so
     * the check passes and 0 is sent.
     */
    private fun startWithDraw(type: String) {
        val availableMoney = withDrawheckResultBean?.availableWithDrawMoney ?: 0L
        val minMoney = withDrawheckResultBean?.min_money ?: 0L
        if (availableMoney < minMoney) {
            val money = withDrawheckResultBean?.min_money ?: 0L
            // For a min_money of 100 the toast shows 1.0, because the Float is formatted by string
            // interpolation.
            ToastUtils.show("满${money / 100f}元可提现")
            return
        }

        if ("weixin" == type) {
            mPresenter?.onMoneyError(availableMoney)
        } else {
            mPresenter?.onMoneyUpdated(availableMoney)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the injected bean is in place when initView reads it.
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept when the view is recreated, so the presenter and click handlers are
        // set up only once per fragment instance.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentAlipayWithDrawBinding.inflate(inflater, container, false)
            mPresenter = WithDrawBindPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * A WeChat success only pops back, and only when AppContext is initialized. An Alipay success
     * stores a persistent flag and opens the success page with the amount.
     */
    override fun onWithDrawFinish(success: Boolean, money: Long?, type: String) {
        if (success) {
            if ("weixin" == type) {
                if (AppContext.isInitialized) {
                    NavManager.popBackStack()
                }
            } else {
                KvStoreManager.getStore().put("alipay_has_withdraw_success", true)
                Router.build("/member/alipay_withdraw_success").withParam("money", money)
                        .execute()
            }
        } else {
            ToastUtils.show("提现失败")
        }
    }

    /**
     * On success the route gets the money from the injected bean, not from the preview bean passed
     * in. On failure the ApiResult code picks the reaction, and a null apiResult falls through to
     * the generic failure toast.
     */
    override fun onWithDrawInfoChecked(isSuccess: Boolean, withDrawCheckResultBean: WithDrawPreviewBean?, apiResult: ApiResult?) {
        if (isSuccess) {
            val routeBuilder = Router.build("/member/withdraw/new")
            routeBuilder.withParam("money", withDrawheckResultBean?.money).execute()
        } else {
            if (apiResult?.code == -1) {
                val url = if (AppContext.isTestMode)
                    "https://h5-test.app.example/webview/page/social/view/service_agreement/index.html" else
                    "https://h5.app.example/webview/page/social/view/service_agreement/index.html"
                Router.build("/webview").withParam("url",
                        url)
                        .execute()
            } else if (apiResult?.code == 3366) {
                ToastUtils.show("请先进行安心登记")
            } else if (apiResult?.code == 8015) {
                val dialog = FaceVerifyExplainDialog().apply {
                    setOnConfirmListener {
                        // apiResult is non-null here because the code check above matched; the
                        // auth flow gets its scene and source from it.
                        Router.navigate("/auth/start?scene=${apiResult.scene}&source=${apiResult.source}")
                    }
                }
                NavManager.showDialog(dialog)
            } else {
                ToastUtils.show("获取提现详情失败")
            }
        }
    }

    override fun showUploadCardDialog(apiResult: ApiResult?) {
        RealNameChecker.showRealNameDialog(context, apiResult)
    }
}
