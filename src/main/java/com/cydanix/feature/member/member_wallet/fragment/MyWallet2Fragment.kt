/*
 * Shows a member's wallet: the score and balance figures, up to three pager pages of exchange
 * options, a withdraw entry and a registration panel whose state depends on real-name status. The
 * fragment is the WalletCallback for a WithdrawPresenter it creates with its view; it calls
 * presenter loaders, and the presenter answers through the overridden show and on methods. Each
 * onResume reloads member and bill data, and showBillsInfo then builds the pager once, rebinds its
 * pages and may go on into withdraw. Withdrawal runs a router check, a presenter preview and then
 * a dialog or route chosen by the result. Registration stores an external register id, leaves the
 * app, and on the next resume asks the presenter for the face result.
 */
package com.cydanix.feature.member.member_wallet.fragment

import com.cydanix.feature.member.realname.addRealNameListener
import com.cydanix.feature.member.realname.observeRealName
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.logging2.LogWriter
import app.param.ParamType
import app.resources5.DrawableResourceIds
import router.Router
import app.text.isNullish
import app.util.AppInfo
import app.wallet.callback.WalletCallback
import app.wallet.presenter.WithdrawPresenter
import callback.RouterCallback
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.config.bean.AnxinAuthConfig
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.cydanix.feature.member.member_wallet.bean.ExchangeTypeBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthParamsResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.cydanix.feature.member.member_wallet.bean.ZfbFaceResult
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentMyWallet2Binding
import com.cydanix.feature.member.member_wallet.dialog.FaceVerifyExplainDialog
import com.cydanix.feature.member.member_wallet.dialog.GuideToZfbAuthDialog
import com.cydanix.feature.member.member_wallet.dialog.WithdrawLimitedDescDialog
import com.cydanix.feature.member.member_wallet.dialog.WithdrawServiceFeeTipsDialog
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import core.log.LogManager
import session.UserSession
import java.net.URLEncoder

class MyWallet2Fragment : BaseFragment(true), WalletCallback {
    private var mBinding: MemberWalletFragmentMyWallet2Binding? = null
    /**
     * Passed unchanged to every presenter load call in this class; nothing in this class assigns
     * it.
     */
    var mMemberId: String? = null
    /**
     * Latest bill data from showBillsInfo. Its change_limit gates the three tab clicks,
     * withdraw_limit gates withdraw, and balance is sent as the money parameter to the withdraw
     * and exchange routes.
     */
    private var mBillsInfo: BillBean? = null
    private var mMemberInfo: Member? = null
    private var mCurrentMember: Member? = null

    /**
     * The three pages are created only on the first pager build. The balance and score pages stay
     * null when their lists are empty, so the later bindData calls on them are skipped.
     */
    private var exchangeCoinFragment: ExchangeListFragment? = null
    private var exchangeBalanceFragment: ExchangeListFragment? = null
    private var exchangeScoreFragment: ExchangeListFragment? = null

    internal var mPresenter: WithdrawPresenter? = null
    /**
     * Register id kept from the auth params before the external auth page opens. While it is
     * non-empty, onResume asks for the face result instead of adding the real-name listener;
     * unbindZfbAnxin clears it.
     */
    internal var mOutRegisterNo: String? = null
    /**
     * Set after a face result with auth_code 1, so later resumes do not call startZfbFace again
     * for the same register id. unbindZfbAnxin resets it.
     */
    internal var mZfbFaceSuccess = false
    /**
     * Maps pager position to page id: 0 coin, 1 balance, 2 score bought with balance. Example:
     * with only the coin and score lists present it holds [0, 2], so position 1 is page 2.
     */
    private val tabOrder = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view is built or presenter call is made.
        Router.inject(this)
        NetPageUtil.observePage(this, "my_wallet_page")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view re-creation, so the presenter and the click listeners
        // are set up only once and the same root view is returned on later calls.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentMyWallet2Binding.inflate(inflater, container, false)
            mPresenter = WithdrawPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        context?.let { ctx ->
            var stateBarHeight = StatusBarUtils.instance.getStatusBarHeight(ctx)
            val defHeight = dp2pxInt(25)
            // Keeps the top margin at least 25dp. Example: if the status bar reports fewer pixels
            // than 25dp converts to, the 25dp value is used instead.
            if (stateBarHeight <= defHeight) {
                stateBarHeight = defHeight
            }

            val marginParams = (mBinding?.contentLayout?.layoutParams as? ViewGroup.MarginLayoutParams)
            // Applied to the existing layout params object with no requestLayout call, so it takes
            // effect on the first layout pass after inflation.
            marginParams?.topMargin = stateBarHeight
        }

        mBinding?.apply {
            iconOne.setOnClickListener {
                NavManager.instance.popBackStack()
            }

            withdrawnText.setOnClickListener {
                Router.build("/member/bill_detail").execute()
            }

            // The withdraw entry uses the double-click-guarded listener, so rapid taps start only
            // one router check.
            tipText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    withdraw()
                }
            })

            helpText.setOnClickListener(object : NoDoubleClickListener()
            {
                override fun onNoDoubleClick(v: View?) {
                    Router.build("/member/exchange/record").execute()
                }
            })

            // 积分兑换余额
            balanceText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // While change_limit is true, a toast is shown and the pager is not moved.
                    if (mBillsInfo?.change_limit == true) {
                        ToastUtils.showText("成为主持人后可提现")
                        return
                    }
                    // indexOf returns -1 when the balance page was not added, and the click then
                    // does nothing. The pager and the tab highlight are both set here because
                    // changeTab is not only driven by the page listener.
                    val index = tabOrder.indexOf(1)
                    if (index >= 0) {
                        mBinding?.viewPager?.setCurrentItem(index)
                        changeTab(index)
                    }
                }
            })

            // 积分兑换金币
            mBinding?.incomeText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (mBillsInfo?.change_limit == true) {
                        ToastUtils.showText("成为主持人后可提现")
                        return
                    }
                    val index = tabOrder.indexOf(0)
                    if (index >= 0) {
                        mBinding?.viewPager?.setCurrentItem(index)
                        changeTab(index)
                    }
                }
            })

            // 余额兑换积分
            mBinding?.withdrawText?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (mBillsInfo?.change_limit == true) {
                        ToastUtils.showText("成为主持人后可提现")
                        return
                    }
                    val index = tabOrder.indexOf(2)
                    if (index >= 0) {
                        mBinding?.viewPager?.setCurrentItem(index)
                        changeTab(index)
                    }
                }
            })

            iconFour.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The web page address depends on AppContext test mode; this icon is hidden
                    // again in the not-verified state.
                    val url = if (AppContext.isTestMode()) "https://h5-test.wallet.example/webview/page/social/view/tax/laowu/index.html" else "https://h5.wallet.example/webview/page/social/view/tax/laowu/index.html"
                    Router.build("/webview").addParameter("url", url).execute()
                }
            })
        }
    }

    private fun initTabIndex(data: BillBean?) {
        // Only the first bill data chooses the start tab; later refreshes keep whatever page the
        // user is on.
        if (!isFirstShow) return
        isFirstShow = false
        // The server value default_tab == 0 selects the balance page, found through tabOrder, and
        // any other value, including null data, selects position 0. When the balance page was not
        // added, position 0 is selected.
        val isBalanceDefault = data?.default_tab == 0
        if (isBalanceDefault) {
            val balanceIndex = tabOrder.indexOf(1).coerceAtLeast(0)
            mBinding?.viewPager?.setCurrentItem(balanceIndex)
            changeTab(balanceIndex)
        } else {
            mBinding?.viewPager?.setCurrentItem(0)
            changeTab(0)
        }
    }

    private fun changeTab(tabIndex: Int) {
        // Looks up the page id for a pager position and resets all three tab labels before
        // highlighting one. A position outside tabOrder returns before the reset, so the current
        // highlight stays.
        val pageIndex = tabOrder.getOrNull(tabIndex) ?: return
        mBinding?.apply {
            incomeText.setTextColor(Color.parseColor("#666666"))
            incomeText.background = null
            balanceText.setTextColor(Color.parseColor("#666666"))
            balanceText.background = null
            withdrawText.setTextColor(Color.parseColor("#666666"))
            withdrawText.background = null

            when (pageIndex) {
                0 -> {
                    incomeText.setTextColor(Color.parseColor("#008AFF"))
                    incomeText.setBackgroundResource(DrawableResourceIds.tab_selected_background)
                }
                1 -> {
                    balanceText.setTextColor(Color.parseColor("#008AFF"))
                    balanceText.setBackgroundResource(DrawableResourceIds.tab_selected_background)
                }
                2 -> {
                    withdrawText.setTextColor(Color.parseColor("#008AFF"))
                    withdrawText.setBackgroundResource(DrawableResourceIds.tab_selected_background)
                }
            }
        }
    }

    override fun showMemberInfo(member: Member?) {
        mMemberInfo = member
    }

    override fun onResume() {
        super.onResume()

        // Both loads run on every resume, so the figures are refreshed after returning from
        // withdraw, exchange or auth pages.
        mPresenter?.loadMemberInfo(mMemberId)
        mPresenter?.loadBillInfo(mMemberId)

        // A stored register id means an external auth was started. The face result is requested
        // until one succeeds; otherwise the real-name listener drives
        // updateRealNameCertificationView.
        if (!mOutRegisterNo.isNullish()) {
            if (!mZfbFaceSuccess) {
                mPresenter?.startZfbFace(mOutRegisterNo)
            }
        } else {
            UserSession.getInstance().addRealNameListener {
                updateRealNameCertificationView()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showBillsInfo(data: BillBean?, afterRefreshToWithdraw: Boolean) {
        // Presenter callbacks can arrive after the fragment is detached; the view work is skipped
        // then.
        if (!isAdded) return
        LogManager.instance.findService(LogWriter::class.java)
            ?.i(
                tag,
                "loadBillInfo success::" + data.toString() + ",afterRefreshToWithdraw:" + afterRefreshToWithdraw
            )
        mBillsInfo = data
        // The pager must exist before the page fragments are bound further down. With null data it
        // is not built, and the bindData calls below are skipped.
        setFragmentsByData(data)
        mBinding?.let {
            // A null score becomes the -1 sentinel and shows a small failure text. Any real value,
            // including 0, is shown at 36sp.
            val score = data?.score ?: -1L
            if (score == -1L) {
                it.todayText.text = "未获取到积分数据"
                it.todayText.setTextSize(10f)
            } else {
                it.todayText.text = score.toString()
                it.todayText.setTextSize(36f)
            }

            // A null estimate becomes 0 and shows as ≈0.00元; only an explicit -1 blanks the line.
            val scoreBalance = data?.score_about_balance ?: 0L
            if (scoreBalance == -1L) {
                it.totalText.text = ""
            } else {
                it.totalText.text = "≈${formatBalanceString(scoreBalance)}"
            }


            // A non-empty freeze reason shows the frozen row with cash_freeze (0 when null) and
            // makes it open a dialog holding the reason; otherwise the row and its click are
            // removed.
            if (!data?.cash_freeze_reason.isNullish()) {
                it.leftLayout.visibility = View.VISIBLE
                it.pendingText.text = "(${data?.cash_freeze ?: 0})积分可提现"
                it.leftLayout.setOnClickListener { view ->
                    val dialog = WithdrawLimitedDescDialog()
                    dialog.bindDataAndAction(data?.cash_freeze_reason ?: "") {

                    }
                    NavManager.instance.showDialog(dialog)
                }
            } else {
                it.leftLayout.visibility = View.GONE
                it.leftLayout.setOnClickListener(null)
            }
            // tipText visibility follows show_withdraw here, but the balance check below hides it
            // again whenever the balance is null or not above zero, so that order decides the
            // final state.
            isWithDrawShow = data?.show_withdraw?:false
            it.tipText.visibility = if (isWithDrawShow) View.VISIBLE else View.GONE

            val balance = data?.balance
            if (data?.balance != null && balance!! > 0) {
                it.pointsText.visibility = View.VISIBLE
                it.rechargeText.visibility = View.VISIBLE
                it.rechargeText.text = formatBalanceString(balance)
            } else {
                it.pointsText.visibility = View.INVISIBLE
                it.rechargeText.visibility = View.GONE
                it.tipText.visibility = View.GONE
                it.rulesText.visibility = View.GONE
            }
            // Each page receives its list from the matching field; a page that was never created
            // is skipped by the null-safe call.
            exchangeBalanceFragment?.bindData(data?.score_to_balance)
            exchangeCoinFragment?.bindData(data?.score_to_coin)
            exchangeScoreFragment?.bindData(data?.balance_to_score)
            // Set when a type 1 exchange succeeds. It runs after mBillsInfo has been replaced, so
            // withdraw sees the fresh balance.
            if (afterRefreshToWithdraw) {
                withdraw()
            }
            it.rulesText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Reads mBillsInfo when tapped, not when the listener is set, so the newest
                    // balance is sent.
                    Router.build("/member/exchange_coin")
                        .addParameter("money", mBillsInfo?.balance)
                        .execute()
                }
            })
        }
    }

    private fun withdraw() {
        // While withdraw_limit is true, a toast is shown and no check is started.
        if (mBillsInfo?.withdraw_limit == true) {
            ToastUtils.showText("成为主持人后可提现")
            return
        }
        (Router.build("/wallet/check_first").execute() as RouterCallback<WithDrawCheckResultBean?>).enqueue {
            if (it?.canWithdrawWechat == true) {
                Router.build("/member/alipay_withdraw")
                    .addParameter("withdraw_check_result", it, ParamType.SERIALIZABLE)
                    .execute()
            } else {
                mPresenter?.previewWithdraw(mBillsInfo?.balance)
            }
        }
    }

    override fun onWithDrawInfoChecked(
        success: Boolean,
        data: WithDrawPreviewBean?,
        apiResult: ApiResult?
    ) {
        // On success a non-empty limit_info is first shown in a fee-tips dialog whose action opens
        // the withdraw page; without it the page opens at once. Both pass the current balance.
        if (success) {
            if (data != null && !data.limit_info.isNullish()) {
                val serviceFeeTipsDialog: WithdrawServiceFeeTipsDialog = WithdrawServiceFeeTipsDialog()
                serviceFeeTipsDialog.bindDataAndAction(false, data.limit_info ?: ""){
                    Router.build("/member/withdraw/new")
                        .addParameter("money", mBillsInfo?.balance)
                        .execute()
                }
                NavManager.instance.showDialog(serviceFeeTipsDialog)
            } else {
                Router.build("/member/withdraw/new")
                    .addParameter("money", mBillsInfo?.balance)
                    .execute()
            }
        } else {
            // Failure is split by apiResult code: -1 opens a web page, 3366 offers the Zfb auth
            // flow, 8015 shows a face-verify dialog that routes with the scene and source from the
            // result, and any other code or a null result shows a toast.
            if (apiResult != null && apiResult.code == -1) {
                val url =
                    if (AppContext.isTestMode()) "https://h5-test.wallet.example/webview/page/social/view/service_agreement/index.html" else "https://h5.wallet.example/webview/page/social/view/service_agreement/index.html"
                Router.build("/webview")
                    .addParameter("url", url)
                    .execute()

            } else if (apiResult != null && apiResult.code == 3366) {
                val guideToZfbAuthDialog = GuideToZfbAuthDialog()
                guideToZfbAuthDialog.bindAction {
                    gotoZfbAuth()
                }
                NavManager.instance.showDialog(guideToZfbAuthDialog)
            } else if (apiResult != null && apiResult.code == 8015) {
                val faceVerifyDialog = FaceVerifyExplainDialog()
                faceVerifyDialog.setOnConfirmListener {
                    Router.navigateUrl("/auth/start?scene=${apiResult.scene}&source=${apiResult.source}")
                }
                NavManager.instance.showDialog(faceVerifyDialog)
            } else {
                ToastUtils.showText("获取提现详情失败")
            }
        }
    }

    private var isWithDrawShow = false

    private var isFirstShow = true;

    private fun setFragmentsByData(data: BillBean?) {
        // Null data returns before the pager is touched, so the first non-null data is the one
        // that builds it.
        if (data == null) return
        (mBinding?.viewPager?.adapter ?: run {
            exchangeCoinFragment = ExchangeListFragment.newInstance(ArrayList(), 0)
            exchangeCoinFragment?.let { fg ->
                fg.setOnExchangeItemClickListener { wallet, type ->
                    exchange(wallet, type)
                }
            }
            val showScoreToBalance = !data.score_to_balance.isNullOrEmpty()
            val showBalanceToScore = !data.balance_to_score.isNullOrEmpty()
            val fragments = ArrayList<Fragment>()
            // The coin page is always position 0; the balance and score pages follow only when
            // their lists are non-empty, and tabOrder records the page id for each position in the
            // same order.
            tabOrder.clear()
            fragments.add(exchangeCoinFragment!!)
            tabOrder.add(0)
            if (showScoreToBalance){
                exchangeBalanceFragment = ExchangeListFragment.newInstance(ArrayList(), 1)
                exchangeBalanceFragment?.let { fg ->
                    fg.setOnExchangeItemClickListener { wallet, type ->
                        exchange(wallet, type)
                    }
                }
                fragments.add(exchangeBalanceFragment!!)
                tabOrder.add(1)
            }
            if (showBalanceToScore){
                exchangeScoreFragment = ExchangeListFragment.newInstance(ArrayList(), 2)
                exchangeScoreFragment?.let { fg ->
                    fg.setOnExchangeItemClickListener { wallet, type ->
                        exchange(wallet, type)
                    }
                }
                fragments.add(exchangeScoreFragment!!)
                tabOrder.add(2)
            }
            val exchangeVisible = showScoreToBalance || showBalanceToScore
            // exchangeText is shown only when both optional lists are empty; incomeText is shown
            // only when at least one is present.
            mBinding?.exchangeText?.visibility = if (exchangeVisible) View.GONE else View.VISIBLE
            mBinding?.incomeText?.visibility = if (exchangeVisible) View.VISIBLE else View.GONE
            mBinding?.balanceText?.visibility =
                if (showScoreToBalance) View.VISIBLE else View.GONE
            mBinding?.withdrawText?.visibility =
                if (showBalanceToScore) View.VISIBLE else View.GONE

            val simplePagerAdapter = SimplePagerAdapter(
                childFragmentManager,
                fragments
            )
            mBinding?.viewPager?.adapter = simplePagerAdapter
            mBinding?.viewPager?.setCurrentItem(0)
            // Swipes reach changeTab through onPageSelected, so the highlight follows the pager as
            // well as tab taps.
            mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    changeTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Called after the adapter and tabOrder are in place, since it looks up positions in
            // tabOrder.
            initTabIndex(data)
            simplePagerAdapter
        })
    }

    /**
     * Time in ms of the last accepted exchange tap, shared by all three pages.
     */
    private var lastExchangeTs = 0L

    private fun exchange(wallet: ExchangeTypeBean, type: Int) {
        val now = System.currentTimeMillis()
        // Taps within 1000 ms of the last accepted one are dropped without updating the time.
        // Example: accepted at 5000, a tap at 5800 is dropped and one at 6100 is accepted.
        if (now - lastExchangeTs <= 1000) {
            return
        }
        lastExchangeTs = now
        // The dialog wording depends on type: 0 shows score and coin, 1 and 2 show score and a
        // formatted balance. Each dialog hands the same wallet and type to exchangeScore.
        when (type) {
            0 -> {
                HintDialogFactory.createCommonDialog {
                    setNegativeText("确认发起金币兑换将扣除${wallet.score}积分，提现${wallet.coin}金币至您的账户。请您关注到账情况")
                    setContentSecondary("确认")
                    setOnCancelListener {
                        mPresenter?.exchangeScore(wallet, type)
                    }
                }
            }

            1 -> {
                HintDialogFactory.createCommonDialog {
                    val score = wallet.score
                    val balance = formatBalanceString(wallet.balance)
                    setNegativeText("确认发起余额兑换将扣除${score}积分，提现${balance}至您的账户。请您关注到账情况")
                    setContentSecondary("确认")
                    setOnCancelListener {
                        mPresenter?.exchangeScore(wallet, type)
                    }
                }
            }

            2 -> {
                HintDialogFactory.createCommonDialog {
                    val balance = formatBalanceString(wallet.balance)
                    val score = wallet.score
                    setNegativeText("确认消耗${balance}余额，兑换${score}积分至您的账户。请您关注到账情况")
                    setContentSecondary("确认")
                    setOnCancelListener {
                        mPresenter?.exchangeScore(wallet, type)
                    }
                }
            }
        }
        // Runs right after the dialog is created, before the user answers it.
        mPresenter?.loadBillInfo(mMemberId)
    }

    internal fun formatBalanceString(balance: Long): String {
        // Divides the stored amount by 100 and keeps two decimals. Example: 12345 becomes 123.45元
        // and 5 becomes 0.05元.
        val content = "%.2f".format((balance.toFloat() / 100))
        return "${content}元"
    }

    override fun onExchangeSuccess(type: Int) {
        ToastUtils.showText("兑换成功")
        // Only type 1 reloads with afterRefreshToWithdraw true, which makes showBillsInfo call
        // withdraw once the new balance is shown.
        if (type == 1) {
            mPresenter?.loadBillInfo(mMemberId, true)
        } else {
            mPresenter?.loadBillInfo(mMemberId)
        }
    }

    /**
     * Not part of the callback overrides here; a success toast and a bill reload happen only when
     * isSuccess is true.
     */
    fun onExchangeFinish(isSuccess: Boolean, wallet: ExchangeResultBean?) {
        if (isSuccess) {
            ToastUtils.showText("兑换成功")
            mPresenter?.loadBillInfo(mMemberId)
        }
    }

    private fun updateRealNameCertificationView() {
        mBinding?.apply {
            // Only real_status 1 counts as verified. The three auth-related views are hidden
            // before either branch runs.
            val isRealVerified: Boolean = UserSession.getInstance().getMember().real_status == 1
            iconFive.visibility = View.GONE
            availableText.visibility = View.GONE
            recordText.visibility = View.GONE
            if (isRealVerified) {
                val appConfig: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
                val antiAnxin: AnxinAuthConfig? = appConfig?.tt_ab_switch?.anxin_auth_config
                val ctx: Context? = context
                val packageName = ctx?.getPackageName()
                val serverConfigPackages = ServerConfig.getPackageNames()
                // Each known package name reads its own flag from the Anxin config. An unknown
                // package, a missing context or missing config gives false, which hides the panel.
                val showAnxin: Boolean = when (packageName) {
                    serverConfigPackages.cydanix -> antiAnxin?.tt_enable == true
                    serverConfigPackages.foru -> antiAnxin?.foru_enable == true
                    serverConfigPackages.tianu -> antiAnxin?.tianu_enable == true
                    serverConfigPackages.jihui -> antiAnxin?.jihui_enable == true
                    serverConfigPackages.maida -> antiAnxin?.maida_enable == true
                    else -> false
                }
                if (showAnxin) {
                    // The panel is then set by onZfbStatusChecked once the presenter answers.
                    mPresenter?.checkZfbStatus()
                } else {
                    stateConstraintLayout.visibility = View.GONE
                }
            } else {
                // Unverified members see the pending icon and a button that opens the real-name
                // auth route; the web page icon is hidden.
                stateConstraintLayout.visibility = View.VISIBLE
                iconThree.setImageResource(DrawableResourceIds.auth_pending_icon)
                iconFour.visibility = View.GONE
                frozenText.text = "您还未实名，不能提现"
                stateTextView?.text = "去实名"

                stateTextView?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        Router.navigateUrl("/auth/start?scene=RPBioOnly")
                    }
                })
            }
        }
    }

    override fun onZfbFaceCompleted(success: Boolean, data: ZfbFaceResult?) {
        // Any non-empty auth_desc is shown as a toast, whether or not the auth passed.
        val isEmpty = data?.auth_desc.isNullish()
        if (!isEmpty) {
            ToastUtils.showText(data?.auth_desc ?: "支付宝认证失败")
        }
        // Only auth_code 1 switches the panel to the done state and stops further face checks on
        // resume.
        if (data?.auth_code == 1) {
            finishZfbAnxinAuth()
            mZfbFaceSuccess = true
        }
    }


    private fun finishZfbAnxinAuth() {
        mBinding?.apply {
            // Done state: the panel and the web page icon are shown, and the button opens the
            // unbind confirmation.
            stateConstraintLayout.visibility = View.VISIBLE
            iconFour.visibility = View.VISIBLE
            iconThree.setImageResource(DrawableResourceIds.auth_done_icon)
            frozenText.text = "您已完成收益结算登记"
            stateTextView?.text = "解除登记"

            stateTextView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    unbindZfbAnxin()
                }
            })
        }
    }

    private fun unbindZfbAnxin() {
        val ft = NavManager.instance;
        val dialog = HintDialogFactory.hintDialog {
            setSubtitle("确认要解除登记吗")
            positiveButton("确认") {
                // State is changed only when refreshWallet reports success. Clearing the register
                // id and the face flag sends the next onResume back to the real-name listener
                // path.
                mPresenter?.refreshWallet { success ->
                    if (success) {
                        ToastUtils.showText("解除登记成功")
                        unFinishZfbAnxinAuth()
                        mOutRegisterNo = null
                        mZfbFaceSuccess = false
                    }
                }
            }
            negativeButton("取消") {
            }
        }
        ft.showDialog(dialog)
    }

    private fun gotoZfbAuth() {
        // A failed request or a null result shows a toast and does not leave the app.
        mPresenter?.getZfbAuthParams { success, result ->
            if (success && result != null) {
                jumpToZfbAuth(result)
            } else {
                ToastUtils.showText("获取支付宝授权参数失败")
            }
        }
    }

    private fun jumpToZfbAuth(result: ZfbAuthParamsResult) {
        val activityValid = AppInfo.isContextValid(context)
        // Nothing happens when the context is no longer valid.
        if (activityValid && result != null) {
            try {
                val mOutRegisterId = result.out_register_id
                // Stored before the external page opens, so the face check runs on resume whatever
                // the user does there.
                this.mOutRegisterNo = mOutRegisterId
                val returnUrl = "${ServerConfig.getZfbCallbackScheme()}://auth_result"
                val encodeUrl = URLEncoder.encode(returnUrl, "UTF-8")
                // Picks the separator for the added parameter. Example: a register_url of
                // …/reg?a=1 gets &thirdPartSchema=… appended, and …/reg gets ?thirdPartSchema=….
                val connectChar = when {
                    result.register_url?.contains("?") == true -> "&"
                    else -> "?"
                }
                var url = "${result.register_url}${connectChar}thirdPartSchema=$encodeUrl"
                val intent = Intent().apply {
                    this.action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                }
                // A failure to start the view intent is caught and shown as a toast.
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showText("跳转支付宝授权失败，请检查是否安装支付宝")
            }
        }
    }

    private fun unFinishZfbAnxinAuth() {
        mBinding?.apply {
            // Pending state: the panel and the web page icon are shown, and the button starts the
            // auth flow again.
            stateConstraintLayout.visibility = View.VISIBLE
            iconFour.visibility = View.VISIBLE
            iconThree.setImageResource(DrawableResourceIds.auth_pending_icon)
            frozenText.text = "您还未完成收益结算登记"
            stateTextView?.text = "去登记"

            stateTextView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    gotoZfbAuth()
                }
            })
        }
    }

    override fun onZfbStatusChecked(success: Boolean, data: ZfbAuthResult?) {
        // A failed check hides the whole panel; a successful one shows the done state only for
        // auth_code 1 and the pending state otherwise.
        if (success) {
            if (data != null && data.auth_code == 1) {
                finishZfbAnxinAuth()
            } else {
                unFinishZfbAnxinAuth()
            }
        } else {
            mBinding?.stateConstraintLayout?.visibility = View.GONE
        }
    }

}
