/*
 * Drives a withdrawal screen. On the first onCreateView it inflates the binding, creates a
 * WithDrawPresenter with this fragment as its callback, wires the rows, checkbox and submit
 * button, and asks the presenter to exchange `money`. Preview data arrives through
 * showWithDrawInfo, which keeps the bean in mWithDrawInfo, picks which account rows to show,
 * formats the amounts and re-checks the submit button. BankInfo events from the app EventBus patch
 * that same bean and render it again. The real-name row follows UserSession, either showing the
 * observed name or a notice that starts the auth flow.
 */
package com.cydanix.feature.member.member_wallet.fragment

import com.cydanix.feature.member.realname.addRealNameListener
import com.cydanix.feature.member.realname.observeRealName
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.wallet.model.BankInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentWithDrawBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView.Href
import app.config6.ConfigManager
import app.base2.EventBus as AppEventBus
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.wallet.presenter.WithDrawPresenter
import member.realname.RealNameChecker
import router.Router
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.isNullish
import app.wallet.callback.WithDrawFlowCallback
import app.wallet.callback.WithdrawActionCallback

class WithDrawFragment : BaseFragment(), WithDrawFlowCallback {
    private var mBinding: MemberWalletFragmentWithDrawBinding? = null
    private var mPresenter: WithdrawActionCallback? = null
    private var mWithDrawInfo: WithDrawPreviewBean? = null
    /**
     * Public and passed unchanged to the presenter; exchange reads it once during the first view
     * creation, while withdrawTo reads it on each submit click.
     */
    var money: Long? = 0L

    /**
     * Submit is enabled only when isNullish reports the preview's bank_account as not nullish and
     * the agreement box is checked; a null preview therefore leaves it disabled.
     */
    private fun checkButtonEnabled(whithDrawInfo: WithDrawPreviewBean?) {
        var valid = false
        var isAgree = false
        if (!isNullish(whithDrawInfo?.bank_account)) {
            valid = true
        }

        if (mBinding?.agreementCheckBox?.isChecked == true) {
            isAgree = true
        }

        mBinding?.submitButton?.isEnabled = valid && isAgree
    }

    /**
     * Accounts of four characters or fewer come back untouched, spaces included. Longer ones lose
     * all spaces and are regrouped in fours, e.g. "123456789" becomes "1234 5678 9".
     */
    private fun getFormatBankAccount(account: String): String {
        var formatAccount = account
        // 格式化账号，每4个字符后加一个空格
        if (account.length > 4) {
            formatAccount = account
            var trimmedAccount = formatAccount.trim().replace(" ", "")
            formatAccount = ""
            var i = 0
            while (i < trimmedAccount.length) {
                formatAccount += trimmedAccount[i]
                if ((i + 1) % 4 == 0) {
                    formatAccount = "$formatAccount "
                }
                i++
            }
            // When the length is a multiple of four the loop leaves a trailing space, e.g.
            // "12345678" gives "1234 5678 ", so it is cut here.
            if (formatAccount.endsWith(" ")) {
                formatAccount = formatAccount.substring(0, formatAccount.length - 1)
            }
        }
        return formatAccount
    }

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("提现")?.setBottomDivideWithVisibility(View.GONE)?.also { view ->
            view.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(views: View?) {
                    NavManager.popBackStack()
                }
            })
        }
        mBinding?.titleBar?.middleTxt?.getPaint()?.isFakeBoldText = true
        // Before any preview arrives mWithDrawInfo is null, so both parameters are passed as null.
        mBinding?.withdrawLayout?.setOnClickListener { view2 ->
            var router = Router.build("/member/bind_bank")
                .addParameter("bank_account", mWithDrawInfo?.bank_account)
            router.addParameter("phone_number", mWithDrawInfo?.bank_phone).execute()

            SensorsDataAutoTrackHelper.trackViewOnClick(view2)
        }

        // showWithDrawInfo keeps alipay and bank accounts in the same bank_account field, so that
        // field is also sent as alipay_account.
        mBinding?.cardLayout?.setOnClickListener { view2 ->
            Router.build("/member/bind_alipay").addParameter(
                "alipay_account",
                mWithDrawInfo?.bank_account
            ).execute()

            SensorsDataAutoTrackHelper.trackViewOnClick(view2)
        }
        val moduleConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val wallet_withdraw_tips_descrip = moduleConfig?.coin_config?.wallet_withdraw_tips_descrip

        // The fixed tip is used only when the configured text is nullish; otherwise the module
        // config is read a second time for the same value.
        val rateText = if (isNullish(wallet_withdraw_tips_descrip)) {
            "注：首次提现最低2元，第2次最低10元，3次及以上最低50元"
        } else {
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_withdraw_tips_descrip
        }
        mBinding?.rateText?.text = rateText
        // Each toggle re-checks the button against the currently stored preview.
        mBinding?.agreementCheckBox?.setOnCheckedChangeListener { seletect, _ ->
            checkButtonEnabled(mWithDrawInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(seletect)
        }

        mBinding?.submitButton?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view2: View?) {
                    // The result of the request comes back through onWithDrawFinish, which only
                    // reacts to success.
                    mPresenter?.withdrawTo(money, null)
                }
            }
        )
        // Runs once per fragment instance, because initView is only reached while mBinding is
        // still null.
        mPresenter?.exchange(money)

        showPrivacyList()
        updateRealNameView()
    }

    private fun showPrivacyList() {
        val protocolList: MutableSet<Href> = LinkedHashSet<Href>()
        val isDebug: Boolean = AppContext.isTestEnv()
        val hrefText = "《${AppContext.computeAppName()}钱包用户协议》"
        var url =
            if (isDebug) "https://h5-test.wallet.example/webview/page/social/view/user_wallet_agreement/index.html"
            else "https://h5.wallet.example/webview/page/social/view/user_wallet_agreement/index.html"

        protocolList.add(
            Href(
                hrefText, url
            )
        )

        protocolList.add(Href("《服务协议》", ""))

        // Appends one "{}" placeholder per Href in insertion order, which the LinkedHashSet keeps.
        // With the two entries the template ends in "{}{}", matching the two Hrefs passed to
        // setTemplate.
        val list: StringBuilder = StringBuilder()
        for (it in protocolList) {
            list.append("{}")
        }

        val template = "我已阅读理解并同意$list"
        val privacyList = protocolList.toTypedArray()
        mBinding?.agreementText?.setTemplate(template, *privacyList)
        mBinding?.agreementText?.setOnHrefClickListener(HrefClickHandler)
    }

    private object HrefClickHandler : Function1<Href, Unit> {
        override fun invoke(it: Href) {
            if (it.link.startsWith("https://")) {
                Router.build("/webview").addParameter("url", it.link).execute()
            } else {
                Router.build("/member/privacy_list").execute()
            }
        }
    }

    /**
     * A real_status of 1 hides the icon and notice and shows the observed real name, using an
     * empty string for null. Any other status shows an underlined notice that opens the RPBioOnly
     * auth scene.
     */
    private fun updateRealNameView() {
        mBinding?.let {
            val user = UserSession.getInstance().getUser()
            if (user.real_status == 1) {
                it.bankIcon.visibility = View.GONE
                it.noticeText.visibility = View.GONE
                UserSession.getInstance().observeRealName { name ->
                    it.accountText.text = name ?: ""
                }
            } else {
                it.bankIcon.visibility = View.VISIBLE
                it.noticeText.visibility = View.VISIBLE
                it.noticeText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                it.noticeText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        Router.navigateUrl("/auth/start?scene=RPBioOnly")
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Registered here and unregistered in onDestroy, so onWithDrawInfoChanged receives events
        // for the fragment's whole lifetime, not just while its view exists.
        AppEventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so the same root is returned and the presenter and
        // listeners are set up only once.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentWithDrawBinding.inflate(inflater, container, false)
            mPresenter = WithDrawPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registers a listener on every resume that rebuilds the real-name row whenever it fires.
        UserSession.getInstance().addRealNameListener { _ ->
            updateRealNameView()
        }
    }

    override fun proceedWithDrawCheck() {
    }

    /**
     * On success it shows the arrival toast, and it pops back only when AppContext reports itself
     * initialized; a failure does nothing here.
     */
    override fun onWithDrawFinish(success: Boolean) {
        if (success) {
            ToastUtils.showToast("已提现，预计1-2个工作日会到账")
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }
        }
    }

    /**
     * Passes the error payload straight to the real-name dialog, using the fragment's current
     * context.
     */
    override fun showUploadCardDialog(errPayload: ApiResult?) {
        RealNameChecker.showRealNameDialog(context, errPayload)
    }

    override fun showSignAgreementDialog() {
    }


    override fun showWithDrawInfo(mWithDrawInfo: WithDrawPreviewBean?) {
        this.mWithDrawInfo = mWithDrawInfo
        // Both rows are hidden first and then shown by bank_type. "alipay" shows the card row,
        // "bank" shows the withdraw row, and any other or null type shows both without setting
        // account text.
        mBinding?.cardLayout?.visibility = View.GONE
        mBinding?.withdrawLayout?.visibility = View.GONE
        if (mWithDrawInfo?.bank_type == "alipay") {
            mBinding?.cardLayout?.visibility = View.VISIBLE
            mBinding?.balanceText?.let {
                val bankAccount =
                    if (isNullish(mWithDrawInfo?.bank_account)) "去添加" else getFormatBankAccount(
                        mWithDrawInfo?.bank_account ?: ""
                    )
                it.text = bankAccount
            }
        } else if (mWithDrawInfo?.bank_type == "bank") {
            mBinding?.withdrawLayout?.visibility = View.VISIBLE
            mBinding?.feeText?.let {
                val bankAccount =
                    if (isNullish(mWithDrawInfo?.bank_account)) "去添加" else getFormatBankAccount(
                        mWithDrawInfo?.bank_account ?: ""
                    )
                it.text = bankAccount
            }
        } else {
            mBinding?.cardLayout?.visibility = View.VISIBLE
            mBinding?.withdrawLayout?.visibility = View.VISIBLE

        }

        // Amounts are divided by 100 and shown to two decimals, e.g. a money value of 1250 reads
        // "12.50元"; a null bean or amount reads "0.00元".
        mBinding?.limitText?.text =
            "${String.format("%.2f", (mWithDrawInfo?.money?.toFloat() ?: 0f) / 100)}元"
        mBinding?.submitText?.text =
            "预计到账金额： ${String.format("%.2f", (mWithDrawInfo?.real_money?.toFloat() ?: 0f) / 100)}元"

        checkButtonEnabled(mWithDrawInfo)

    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onWithDrawInfoChanged(event: BankInfo) {
        // If no preview has arrived yet the event changes nothing, and the call below renders a
        // null bean: both rows shown, zero amounts and a disabled button.
        mWithDrawInfo?.apply {
            this.bank_type = event.bankType
            this.bank_account = event.bankAccount
            this.bank_phone = event.bankPhone
        }
        showWithDrawInfo(mWithDrawInfo)

    }
}
