/*
 * Shows a member's wallet: the withdrawable and pending amounts, the score reward, the avatar and
 * nickname, and entry points to withdraw, bill details, coin exchange and config-driven web pages.
 * A WithdrawPresenter is created with this fragment as its WalletCallback. Each onResume asks it
 * to load member and bill data, and it answers through showMemberInfo and showBillsInfo. Those two
 * methods store mCurrentMember and mBillsInfo, which the click handlers read only when tapped, so
 * actions always use the most recent load. The binding and presenter are built once per fragment
 * instance and reused when the view is recreated.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.cydanix.feature.member.member_wallet.bean.ZfbFaceResult
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentMyWalletBinding
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import callback.RouterCallback
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment

import app.coroutine2.Globals.AppContext as AppEnv
import app.coroutine2.Globals.ToastUtils

import app.config6.ConfigManager

import app.util.dpToPx as dp2pxInt
import app.common.StatusBarUtils

import app.image2.ImageLoader

import app.log4.Logger2

import app.param.ParamType

import app.resources5.DrawableResourceIds

import app.router.Router2

import app.wallet.callback.WalletCallback
import app.wallet.presenter.WithdrawPresenter

import app.live.cpgift.NavManager

import session.UserSession

/**
 * Receives the presenter's results through the WalletCallback overrides below. Besides storing
 * state, this class only routes to other pages or shows dialogs and toasts.
 */
class MyWalletFragment : BaseFragment(true), WalletCallback {

    /**
     * Written only by showMemberInfo. While it is null, before the first member load, the withdraw
     * button takes the non-group path straight to previewWithdraw.
     */
    private var mCurrentMember: Member? = null // 当前会员信息

    /**
     * Nothing in this class assigns it; it is passed unchanged to every presenter load in onResume
     * and onExchangeFinish.
     */
    var mMemberId: String? = null // 当前会员 ID

    private var mPresenter: WithdrawPresenter? = null // 提现/余额相关 Presenter

    /**
     * Not cleared when the view is destroyed, so onCreateView's null check makes inflation,
     * presenter creation and listener wiring happen only once.
     */
    private var mBinding: MemberWalletFragmentMyWalletBinding? = null // Binding 对象

    /**
     * Holds the last BillBean given to showBillsInfo. The withdraw, exchange and visibility code
     * read it later, and before the first load they see a null balance.
     */
    private var mBillsInfo: BillBean? = null // 账单信息

    /**
     * Wires every click listener once. The withdraw description is looked up from config at tap
     * time, but the pending-income and score texts are resolved when this runs, so later config
     * changes reach only the withdraw dialog.
     */
    private fun initView() {
        // 沉浸式状态栏适配
        context?.let {
            (mBinding?.divider?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                StatusBarUtils.getStatusBarHeight(it)
        }

        // 返回按钮点击事件
        mBinding?.imageView1?.setOnClickListener {
            NavManager.popBackStack()
        }

        // 账单明细点击事件
        mBinding?.textView1?.setOnClickListener {
            Router2.build("/member/bill_detail").execute()
        }

        // 提现按钮点击事件
        mBinding?.stateConstraintLayout?.setOnClickListener(object : NoDoubleClickListener() {
            // Group members first get a withdraw check through the router. If that result allows
            // WeChat withdrawal, the whole check result is forwarded as a serializable parameter.
            // Otherwise, and for every non-group member, previewWithdraw is called with the
            // current balance, and its answer arrives in onWithDrawInfoChecked.
            override fun onNoDoubleClick(v: View?) {
                // 跳转提现页面
                if(mCurrentMember?.isGroupMember == true){
                    (Router2.build("/wallet/check_first").execute() as RouterCallback<WithDrawCheckResultBean?>).call {
                        if(it?.canWithdrawWechat == true){
                            Router2.build("/member/alipay_withdraw").addParameter(
                                "withdraw_check_result",
                                it,
                                ParamType.SERIALIZABLE
                            ).execute()
                        }else{
                            mPresenter?.previewWithdraw(mBillsInfo?.balance)
                        }
                    }
                }else{
                    mPresenter?.previewWithdraw(mBillsInfo?.balance)
                }
            }
        })

        // 提现说明点击事件
        mBinding?.imageView2?.setOnClickListener {
            // Falls back to the built-in two-line text when there is no config, no coin_config, or
            // the description is null or empty.
            val configuration =
                ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val text = if (configuration?.coin_config?.wallet_withdraw_balance_descrip.isNullOrEmpty()) {
                "1、平台支持每日提现 \n2、首次提现最低2元，第二次提现最低10元，>=3次提现最低50元"
            } else {
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_withdraw_balance_descrip
            }
            NavManager.showDialog(
                hintDialog {
                    setTitle("可提现金额（元/税前）")
                    setSubtitle(text ?: "")
                    setCancelable(true)
                    setIconRes(DrawableResourceIds.hintIcon)
                    setGravity(32.dp2pxInt())
                    setCanceledOnTouchOutside(true)
                }
            )
        }

        // 待审收益点击事件
        val unsettledBalanceDescrip = if ((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_unsettled_balance_descrip.isNullOrEmpty()) {
            "礼物收益在通过审核（24小时）之后计入"
        } else {
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_unsettled_balance_descrip
        }
        // Shows the text captured above when initView ran, not the config at tap time.
        mBinding?.imageView3?.setOnClickListener {
            NavManager.showDialog(
                hintDialog {
                    setTitle("待审核金额（元/税前）")
                    setSubtitle(unsettledBalanceDescrip ?: "")
                    setCancelable(true)
                    setIconRes(DrawableResourceIds.hintIcon)
                    setGravity(32.dp2pxInt())
                    setCanceledOnTouchOutside(true)
                }
            )
        }

        // 积分奖励说明点击事件
        val scoreDescrip = if ((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_score_tips_descrip.isNullOrEmpty()) {
            "1、积分奖励总额包含：可提现积分、积分池 \n2、每周一0点自动将可提现积分转入待审收益\n 3、完成每日连麦任务，积分池40%次日转入可提现积分"
        } else {
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_score_tips_descrip
        }
        // Same dialog setup as the other two hints; only the title and the pre-resolved score text
        // differ.
        mBinding?.imageView4?.setOnClickListener {
            NavManager.showDialog(
                hintDialog {
                    setTitle("积分奖励说明")
                    setSubtitle(scoreDescrip ?: "")
                    setCancelable(true)
                    setIconRes(DrawableResourceIds.hintIcon)
                    setGravity(32.dp2pxInt())
                    setCanceledOnTouchOutside(true)
                }
            )
        }

        // 跳转兑换金币页面
        mBinding?.stateRelativeLayout1?.setOnClickListener {
            // Passes the balance in its stored unit, the same value showBillsInfo divides by 100
            // for display.
            Router2.build("/member/exchange_coin").addParameter("money", mBillsInfo?.balance).execute()
        }

        // 主播中心入口
        mBinding?.relativeLayout1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Adds member_id with "&" when the base URL already has a query and "?" when it
                // doesn't. For example, "a?x=1" becomes "a?x=1&member_id=42" and "a" becomes
                // "a?member_id=42". A missing URL gives just "?member_id=42". The next three
                // handlers build their URLs the same way.
                val anchorCenterUrl = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                    ?.tt_ab_switch?.anchor_settlement_set?.anchor_center_url ?: ""
                var url = "$anchorCenterUrl${if (anchorCenterUrl.contains("?")) "&" else "?"}"
                url = "${url}member_id=${UserSession.getMemberId()}"
                openWebPage(url)
            }
        })

        // 师徒任务跳转
        mBinding?.relativeLayout2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val apprenticeTaskUrl = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                    ?.tt_ab_switch?.anchor_settlement_set?.apprentice_task_url ?: ""
                var url = "$apprenticeTaskUrl${if (apprenticeTaskUrl.contains("?")) "&" else "?"}"
                url = "${url}member_id=${UserSession.getMemberId()}"
                openWebPage(url)
            }
        })

        // 推荐返点跳转
        mBinding?.stateRelativeLayout2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val recommendRewardUrl = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                    ?.tt_ab_switch?.anchor_settlement_set?.recommend_reward_url ?: ""
                var url = "$recommendRewardUrl${if (recommendRewardUrl.contains("?")) "&" else "?"}"
                url = "${url}member_id=${UserSession.getMemberId()}"
                openWebPage(url)
            }
        })

        // 家族完成任务奖励跳转
        mBinding?.stateRelativeLayout3?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val familyTaskUrl = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                    ?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url ?: ""
                var url = "$familyTaskUrl${if (familyTaskUrl.contains("?")) "&" else "?"}"
                url = "${url}member_id=${UserSession.getMemberId()}"
                openWebPage(url)
            }
        })
    }

    // 提现金额预览回调
    override fun onWithDrawInfoChecked(
        success: Boolean,
        withDrawPreviewBean: WithDrawPreviewBean?,
        apiResult: ApiResult?
    ) {
        // On success, opens the withdraw page with the balance. Code -1 opens the service
        // agreement page on the test or production host, chosen by environment. Any other failure,
        // including a null apiResult, shows only a toast.
        if (success) {
            Router2.build("/member/withdraw/new")
                .addParameter("money", mBillsInfo?.balance).execute()
        } else if (apiResult?.code == -1) {
            // 跳转服务协议页面
            val memberAgreementFormalUrl =
                if (AppEnv.isTestEnv()) {
                    "https://h5-test.app.example/webview/page/social/view/service_agreement/index.html"
                } else {
                    "https://h5.app.example/webview/page/social/view/service_agreement/index.html"
                }
            Router2.build("/webview")
                .addParameter("url", memberAgreementFormalUrl).execute()
        } else {
            ToastUtils.showToast("获取提现详情失败")
        }
    }

    // Fragment 创建时调用
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        NetPageUtil.observePage(this, "my_wallet_page")
    }

    // 创建 View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates and wires the view; later calls return the same root view.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentMyWalletBinding.inflate(inflater, container, false)
            mPresenter = WithdrawPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    // 兑换金币完成回调
    fun onExchangeFinish(success: Boolean, result: ExchangeResultBean?) {
        // Only a success reloads bill info, so the balance reflects the exchange. A failure is
        // ignored silently, and member info is not reloaded.
        if (success) {
            ToastUtils.showToast("兑换成功")
            // 兑换金币成功后重新加载数据
            mPresenter?.loadBillInfo(mMemberId)
        }
    }

    // 兑换成功回调，此处无需处理
    override fun onExchangeSuccess(i: Int) {}

    // Fragment 恢复时调用
    override fun onResume() {
        super.onResume()
        // 重新加载会员信息和账单信息
        mPresenter?.loadMemberInfo(mMemberId)
        mPresenter?.loadBillInfo(mMemberId)
    }

    // 支付宝实名认证完成回调
    override fun onZfbFaceCompleted(success: Boolean, result: ZfbFaceResult?) {}

    // 支付宝认证状态获取回调
    override fun onZfbStatusChecked(success: Boolean, result: ZfbAuthResult?) {}

    // 打开网页
    private fun openWebPage(url: String) {
        Router2.build("/webview").addParameter("url", url).execute()
    }

    /**
     * Reads mBillsInfo, so it must run after showBillsInfo has stored the bean. A null config or
     * URL hides an entry because a null isBlank() result is not equal to false.
     */
    private fun updateAnchorCenterView() {
        val isAuthAnchor = mBillsInfo?.auth_anchor == true
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?

        // 主播中心入口显示逻辑
        val showAnchorCenter = isAuthAnchor && configuration?.tt_ab_switch?.anchor_settlement_set?.anchor_center_url?.isBlank() == false && configuration?.tt_ab_switch?.anchor_settlement_set?.is_switch_on == true
        // The anchor center is the only entry that also needs is_switch_on to be true.
        mBinding?.relativeLayout1?.visibility = if (showAnchorCenter) View.VISIBLE else View.GONE

        // 师徒任务显示逻辑
        val showApprenticeTask = isAuthAnchor && configuration?.tt_ab_switch?.anchor_settlement_set?.apprentice_task_url?.isBlank() == false
        mBinding?.relativeLayout2?.visibility = if (showApprenticeTask) View.VISIBLE else View.GONE

        // 推荐返点显示逻辑
        val showRecommendReward = isAuthAnchor && configuration?.tt_ab_switch?.anchor_settlement_set?.recommend_reward_url?.isBlank() == false
        mBinding?.stateRelativeLayout2?.visibility = if (showRecommendReward) View.VISIBLE else View.GONE

        // 家族任务显示逻辑
        val familyLeaderId = mBillsInfo?.group_leader_id
        // The family entry ignores anchor status. It needs a group leader id that is neither null
        // nor "0", plus a non-blank URL.
        val showFamilyTask = familyLeaderId != null && familyLeaderId != "0" && configuration?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url?.isBlank() == false
        mBinding?.stateRelativeLayout3?.visibility = if (showFamilyTask) View.VISIBLE else View.GONE
    }

    // 展示账单信息
    override fun showBillsInfo(bean: BillBean?, fromCache: Boolean) {
        // The bean is stored first because updateAnchorCenterView and the click handlers read it.
        // Amounts are in hundredths and are formatted with the default locale: a balance of 1234
        // shows "12.34", and a null bean shows "0.00".
        mBillsInfo = bean
        val balance = bean?.balance ?: 0L
        mBinding?.textView2?.text = String.format("%.2f", balance / 100f)

        val unsettled = bean?.unsettled ?: 0L
        mBinding?.textView3?.text = String.format("%.2f", unsettled / 100f)

        // 主播徽章显示处理
        mBinding?.imageView5?.visibility =
            if (bean?.auth_anchor == true) View.VISIBLE else View.GONE

        // 提现按钮显示处理
        val showWithdraw = bean?.show_withdraw ?: false
        mBinding?.stateConstraintLayout?.visibility = if (showWithdraw) View.VISIBLE else View.GONE

        // 积分奖励显示
        val totalGroupScore: Long = bean?.total_group_score ?: 0
        mBinding?.textView4?.text = totalGroupScore.toString()
        mBinding?.textView5?.visibility = if(totalGroupScore > 0) View.VISIBLE else View.GONE
        mBinding?.textView5?.text = "≈ ${String.format("%.2f", totalGroupScore / 100f)} 元"
        // 更新主播中心相关 View
        updateAnchorCenterView()
    }

    // 展示会员信息
    override fun showMemberInfo(bean: Member?) {
        // Stored for the withdraw button's group-member check. The avatar is loaded as a circle
        // into the header.
        mCurrentMember = bean
        // 加载头像和昵称
        Logger2.i("TAG", "showMemberInfo: avatar:${mCurrentMember?.avatar}")
        ImageLoader.load(
            mBinding?.imageView6,
            mCurrentMember?.avatar,
            isCircle = true
        )
        mBinding?.textView6?.text = mCurrentMember?.nickname

    }
}
