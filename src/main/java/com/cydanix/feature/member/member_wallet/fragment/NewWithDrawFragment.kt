/*
 * Shows the wallet withdrawal screen: it lists the user's bound bank and alipay accounts, lets the
 * user pick one as the default target, checks the monthly limit and sends the withdrawal through a
 * WithDrawPresenter. The presenter is created with this fragment as its WithDrawFlowCallback and
 * pushes preview data back through showWithDrawInfo, which caches it in mWithDrawInfo and redraws
 * both account sections. Click handlers, EventBus bank-info updates and the limit check all read
 * and change that shared cached preview. The `default` flag on each account is the selection: the
 * submit button and the withdrawal target both depend on it.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.wallet.model.BankInfo
import com.cydanix.MoneyFormatter
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.member.member_wallet.bean.WithDrawAccountBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentWithDrawNewBinding
import com.cydanix.feature.member.member_wallet.dialog.AddBankInfoDialog
import com.cydanix.feature.member.member_wallet.dialog.WithdrawSignAgreementDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.createTextHintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitHrefTextView.Href
import app.config6.ConfigManager
import app.base2.EventBus
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.wallet.presenter.WithDrawPresenter
import member.realname.RealNameChecker
import app.resources5.DrawableResourceIds
import app.router.Router2
import app.text.isNullish
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import session.UserSession
import com.cydanix.feature.member.realname.getRealCertificationSubTitle
import com.cydanix.feature.member.realname.refreshUserInfo
import app.wallet.callback.WithDrawFlowCallback
import app.wallet.callback.WithdrawActionCallback
import java.util.LinkedHashSet

class NewWithDrawFragment : BaseFragment(), WithDrawFlowCallback {

    private var mBinding: MemberWalletFragmentWithDrawNewBinding? = null

    /**
     * Amount requested for this withdrawal; the check and submit paths treat null as 0.
     */
    var money: Long? = 0L

    /**
     * Last preview received or edited locally; every account lookup on this screen reads it, so it
     * stays null until showWithDrawInfo runs.
     */
    private var mWithDrawInfo: WithDrawPreviewBean? = null

    /**
     * Created in onCreateView before initView, so initView's exchange call already has a
     * presenter.
     */
    private var mPresenter: WithdrawActionCallback? = null

    /**
     * Enables submit only when some account is marked default and the agreement box is ticked;
     * with a null preview or empty account list it stays disabled.
     */
    private fun checkButtonEnabled(bean: WithDrawPreviewBean?) {
        val datas = bean?.accounts
        var selectedBean: WithDrawAccountBean? = null
        if (datas != null && datas.isNotEmpty()) {
            selectedBean = datas.firstOrNull { it.default }
        }

        val agreementChecked = mBinding?.checkAgreement?.isChecked ?: false
        mBinding?.textAction?.isEnabled = selectedBean != null && agreementChecked
    }

    /**
     * Groups the digits in fours, for example "123456789012" becomes "123456789012" without
     * spaces, then "1234 5678 9012" after grouping. The length test runs on the untrimmed input,
     * so strings of four characters or fewer come back unchanged.
     */
    private fun getFormatBankAccount(bankAccount: String): String {
        if (bankAccount.length > 4) {
            val formatAccount = bankAccount.trim().replace(" ", "")
            var accountText = ""
            for (index in formatAccount.indices) {
                val char = formatAccount[index]
                accountText += char
                if ((index + 1) % 4 == 0) {
                    accountText += " "
                }
            }

            // A length that is a multiple of four leaves a space after the last group, so it is
            // cut here.
            if (accountText.endsWith(" ")) {
                accountText = accountText.substring(0, accountText.length - 1)
            }
            return accountText
        }
        return bankAccount
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding?.titleBar?.setBarBackgroundColor(android.R.color.transparent)
        mBinding?.titleBar?.setMiddleTitle("提现")
            ?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.setOnClickListener(object :
                NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.popBackStack()
                }

            })
        mBinding?.titleBar?.middleTxt?.paint?.isFakeBoldText = true
        mBinding?.textBankTip?.setOnClickListener {
            val datas = mWithDrawInfo?.accounts
            var bankAccount: String? = null
            var bankPhone: String? = null
            var selectedBean: WithDrawAccountBean? = null
            if (datas != null && datas.isNotEmpty()) {
                // The bank tip opens the bank-info dialog prefilled with the first bank account,
                // or with nulls if none exists.
                selectedBean = datas.firstOrNull { it.bank_type == "bank" }
            }

            bankAccount = selectedBean?.bank_account
            bankPhone = selectedBean?.bank_phone

            val dialog = AddBankInfoDialog()
            dialog.setData(bankAccount, bankPhone)
            NavManager.showDialog(dialog)
        }

        mBinding?.textAlipayName?.setOnClickListener {
            val datas = mWithDrawInfo?.accounts
            var bankAccount: String? = null
            var bankPhone: String? = null
            var selectedBean: WithDrawAccountBean? = null
            if (datas != null && datas.isNotEmpty()) {
                selectedBean = datas.firstOrNull { it.bank_type == "bank" }
            }

            bankAccount = selectedBean?.bank_account
            bankPhone = selectedBean?.bank_phone

            val dialog = AddBankInfoDialog()
            dialog.setData(bankAccount, bankPhone)
            NavManager.showDialog(dialog)
        }

        mBinding?.layoutProtocol?.setOnClickListener {
            val datas = mWithDrawInfo?.accounts
            var selectedBean: WithDrawAccountBean? = null
            if (datas != null && datas.isNotEmpty()) {
                selectedBean = datas.firstOrNull { it.bank_type == "bank" }
            }


            // With no bank account the dialog opens empty; otherwise tapping the row makes the
            // bank account the only default and redraws the view.
            if (selectedBean == null) {
                val dialog = AddBankInfoDialog()
                dialog.setData("", "")
                NavManager.showDialog(dialog)
            } else {
                if (selectedBean.default == false) {
                    // Clearing every flag first keeps at most one account marked default.
                    mWithDrawInfo?.accounts?.forEach {
                        it.default = false
                    }
                    selectedBean.default = true
                    showWithDrawInfo(mWithDrawInfo)
                }
            }
        }

        mBinding?.textBalance?.setOnClickListener {
            val datas = mWithDrawInfo?.accounts
            var bankAccount: String? = null
            var selectedBean: WithDrawAccountBean? = null
            if (datas != null && datas.isNotEmpty()) {
                // Opens the alipay binding page with the current alipay account, which is null
                // when none is bound.
                selectedBean = datas.firstOrNull { it.bank_type == "alipay" }
            }
            bankAccount = selectedBean?.bank_account

            Router2.build("/member/bind_alipay")
                .withString("alipay_account", bankAccount).execute()
        }

        mBinding?.textAlipayModify?.setOnClickListener {
            val datas = mWithDrawInfo?.accounts
            var bankAccount: String? = null
            var selectedBean: WithDrawAccountBean? = null
            if (datas != null && datas.isNotEmpty()) {
                selectedBean = datas.firstOrNull { it.bank_type == "alipay" }
            }
            bankAccount = selectedBean?.bank_account

            Router2.build("/member/bind_alipay")
                .withString("alipay_account", bankAccount).execute()
        }

        mBinding?.layoutAlipay?.setOnClickListener {
            val datas = mWithDrawInfo?.accounts
            var selectedBean: WithDrawAccountBean? = null
            if (datas != null && datas.isNotEmpty()) {
                selectedBean = datas.firstOrNull { it.bank_type == "alipay" }
            }

            // Mirrors the bank row: binding starts with an empty account when none exists;
            // otherwise the alipay account becomes the sole default.
            if (selectedBean == null) {
                Router2.build("/member/bind_alipay")
                    .withString("alipay_account", "").execute()
            } else {
                if (selectedBean.default == false) {
                    mWithDrawInfo?.accounts?.forEach {
                        it.default = false
                    }
                    selectedBean.default = true
                    showWithDrawInfo(mWithDrawInfo)
                }
            }
        }

        // Uses the configured tip when it is present and not nullish, and otherwise falls back to
        // the built-in minimum-amount text.
        val extraTip =
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_withdraw_tips_descrip.let {
                if (it.isNullish()) "注：首次提现最低2元，第2次最低10元，3次及以上最低50元" else
                    (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.coin_config?.wallet_withdraw_tips_descrip
            }
        mBinding?.textExtra?.text = extraTip
        // Ticking or clearing the agreement rechecks the submit button against the cached preview.
        mBinding?.checkAgreement?.setOnCheckedChangeListener { buttonView, isChecked ->
            checkButtonEnabled(mWithDrawInfo)
        }

        mBinding?.textAction?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Submit only hands off to the presenter; the limit check runs later, when the
                // presenter calls proceedWithDrawCheck.
                mPresenter?.withdraw()
            }

        })




        // Starts loading the preview for the current amount; the result comes back through the
        // callback methods.
        mPresenter?.exchange(money)
        showPrivacyList()

        updateRealNameView()
    }


    /**
     * Builds the agreement line from a template with one "{}" slot per link; the wallet agreement
     * page is chosen by test mode.
     */
    private fun showPrivacyList() {
        val links = LinkedHashSet<Href>()
        val walletAgreement = Href(
            "《钱包用户协议》", if (AppContext.isTestMode()) {
            "https://h5-test.wallet.example/webview/page/social/view/user_wallet_agreement/index.html"
        } else {
            "https://h5.wallet.example/webview/page/social/view/user_wallet_agreement/index.html"
        }
        )
        links.add(walletAgreement)


        var template = "{}"
        val builder = StringBuilder()
        // With the single link added above, the result is the prefix followed by one "{}".
        for (index in links.indices) {
            builder.append(template)
        }
        val result = "我已阅读理解并同意$builder"
        mBinding?.hrefAgreement?.setTemplate(result, *links.toTypedArray<Href>())
        mBinding?.hrefAgreement?.setOnHrefClickListener {
            // Links that start with https open in the web view, and any other link opens the
            // privacy list page.
            if (it.link.startsWith("https://")) {
                Router2.build("/webview")
                    .withString("url", it.link).execute()
            } else {
                Router2.build("/member/privacy_list").execute()
            }
        }
    }

    /**
     * Does nothing before the binding exists. When real_status is 1, the bank icon and
     * verification prompt are hidden and the hint is filled in asynchronously. Otherwise an
     * underlined prompt is shown that starts identity verification.
     */
    private fun updateRealNameView() {
        val binding = mBinding ?: return
        val userInfo = UserSession.getInstance().getCurrentMember()
        if (1 == userInfo.real_status) {
            binding.iconBank.visibility = View.GONE
            binding.textSubtitle.visibility = View.GONE
            UserSession.getInstance().getRealCertificationSubTitle { subTitle ->
                binding.textHint.text = subTitle ?: ""
            }
        } else {
            binding.iconBank.visibility = View.VISIBLE
            binding.textSubtitle.visibility = View.VISIBLE
            binding.textSubtitle.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.textSubtitle.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    //实名认证
                    Router2.navigateUrl(
                        "/auth/start?scene=RPBioOnly"
                    )
                }
            })
        }
    }


    /**
     * Runs the monthly cap check against the default account. For example, with limit 50000 and
     * 45000 already requested, asking for 10000 gives 55000 >= 50000, so the user is offered 5000
     * instead. With 50000 already requested, only the "limit reached" notice is shown.
     */
    private fun withDrawWithCheck() {
        val datas = mWithDrawInfo?.accounts
        var selectedBean: WithDrawAccountBean? = null
        if (datas != null && datas.isNotEmpty()) {
            selectedBean = datas.firstOrNull { it.default }
        }

        val monthLimit = mWithDrawInfo?.limit_amount ?: 0L
        val monthSend = mWithDrawInfo?.requested_amount ?: 0L
        val sendMoney = money ?: 0L
        val bankType = selectedBean?.bank_type
        // The cap only applies when the monthly limit is positive, so a zero limit never opens
        // either limit dialog.
        if (monthLimit > 0 && monthSend >= monthLimit) {
            val monthLimitMoney =
                "每月提现限额${MoneyFormatter.formatMoney(monthLimit)}，你已达上限，请下个月再试"
            val dialog = createTextHintDialog {
                setTitle("限额提示")
                setSubtitle(monthLimitMoney)
                singleButton("知道了") {

                }
            }
            NavManager.showDialog(dialog)
        } else if (monthLimit > 0 && sendMoney + monthSend >= monthLimit) {
            val monthLimitMoney = MoneyFormatter.formatMoney(monthLimit)
            // The remaining allowance, which is what gets sent if the user confirms.
            val requestMoney = monthLimit - monthSend
            val text =
                "每月提现限额" + monthLimitMoney + ",你本次申请超限，是否提现" + MoneyFormatter.formatMoney(
                    requestMoney
                )
            val dialog = createTextHintDialog {
                setTitle("提现提示")
                setSubtitle(text)
                positiveButton("确认") {
                    // the default account is looked up again when the user confirms
                    mPresenter?.withdrawTo(
                        requestMoney,
                        mWithDrawInfo?.accounts?.firstOrNull { it.default }?.bank_type
                    )
                }
                negativeButton("取消") {

                }
            }
            NavManager.showDialog(dialog)
        } else {
            // Under the limit, the full amount goes to the default account's type; that type is
            // null if no account is marked default.
            mPresenter?.withdrawTo(money, bankType)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parameters are injected before registering, and the registration is undone in onDestroy.
        Router2.injectParams(this)
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so the presenter and initView are set up
        // once for each fragment instance.
        if (mBinding == null) {
            mBinding =
                MemberWalletFragmentWithDrawNewBinding.inflate(inflater, container, false);
            mPresenter = WithDrawPresenter(this)
            initView()
        }

        return mBinding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the member on every resume so the verification section reflects a verification
        // that may have just been finished.
        UserSession.getInstance().refreshUserInfo {
            updateRealNameView()
        }
    }

    /**
     * On success it shows the arrival notice and leaves the screen only when AppContext reports it
     * is initialized; failure does nothing here.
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
     * Merges a bank-info update into the cached preview: an empty list is replaced with a list
     * holding the new account, an existing account of the same type is overwritten, and otherwise
     * the account is appended. With no cached preview, the safe calls skip the merge and the view
     * is redrawn from null.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onWithDrawInfoChanged(event: BankInfo) {
        if (mWithDrawInfo?.accounts.isNullOrEmpty()) {
            mWithDrawInfo?.accounts = ArrayList<WithDrawAccountBean>()
            mWithDrawInfo?.accounts?.add(WithDrawAccountBean().apply {
                bank_type = event.bankType
                bank_account = event.bankAccount
                bank_phone = event.bankPhone
            })
        } else {
            val selectedBean = mWithDrawInfo?.accounts?.firstOrNull { it.bank_type == event.bankType }
            if (selectedBean != null) {
                selectedBean.bank_type = event.bankType
                selectedBean.bank_account = event.bankAccount
                selectedBean.bank_phone = event.bankPhone
            } else {
                mWithDrawInfo?.accounts?.add(WithDrawAccountBean().apply {
                    bank_type = event.bankType
                    bank_account = event.bankAccount
                    bank_phone = event.bankPhone
                })
            }
        }
        showWithDrawInfo(mWithDrawInfo)
    }


    /**
     * Presenter callback that starts the monthly limit check.
     */
    override fun proceedWithDrawCheck() {
        withDrawWithCheck()
    }

    /**
     * Confirming the agreement asks the presenter to run the preview again.
     */
    override fun showSignAgreementDialog() {
        NavManager.showDialog(
            WithdrawSignAgreementDialog().setOnConfirmListener {
                mPresenter?.previewWithdraw()
            }, childFragmentManager
        )
    }

    override fun showUploadCardDialog(preview: ApiResult?) {
        RealNameChecker.showRealNameDialog(context, preview)
    }

    /**
     * Caches the preview and redraws. For each account type, an empty account shows an add prompt;
     * otherwise the formatted number, default badge and selection icon are shown. Amounts are
     * divided by 100 for display, so money 12345 reads "123.45" with the currency suffix. The last
     * step rechecks the submit button.
     */
    override fun showWithDrawInfo(bean: WithDrawPreviewBean?) {
        mWithDrawInfo = bean
        mBinding?.layoutAlipay?.visibility = View.VISIBLE
        mBinding?.layoutProtocol?.visibility = View.VISIBLE
        val datas = bean?.accounts
        var selectedBean: WithDrawAccountBean? = null
        if (datas != null && datas.isNotEmpty()) {
            selectedBean = datas.firstOrNull { it.bank_type == "alipay" }
        }

        // Checks the first alipay account; a missing account and a nullish account number are
        // handled the same way.
        if (selectedBean?.bank_account.isNullish()) {
            mBinding?.layoutWithdrawAll?.visibility = View.GONE
            mBinding?.textBalance?.visibility = View.VISIBLE
            mBinding?.iconBack?.visibility = View.GONE
            mBinding?.frameTop?.visibility = View.GONE
        } else {
            mBinding?.layoutWithdrawAll?.visibility = View.VISIBLE
            mBinding?.textBalance?.visibility = View.GONE
            mBinding?.iconBack?.visibility = View.GONE
            mBinding?.textAmountLabel?.text = getFormatBankAccount(selectedBean?.bank_account ?: "")
            mBinding?.frameTop?.visibility =
                if (selectedBean?.default == true) View.VISIBLE else View.GONE
            mBinding?.iconBack?.visibility = View.VISIBLE
            mBinding?.iconBack?.setImageResource(if (selectedBean?.default == true) DrawableResourceIds.iconSelected else DrawableResourceIds.iconUnselected)

        }

        val datas2 = bean?.accounts
        var selectedBean2: WithDrawAccountBean? = null
        if (datas2 != null && datas2.isNotEmpty()) {
            selectedBean2 = datas2.firstOrNull { it.bank_type == "bank" }
        }
        // Applies the same rules to the first bank account.
        if (selectedBean2?.bank_account.isNullish()) {

            mBinding?.layoutBankAccount?.visibility = View.GONE
            mBinding?.textBankTip?.visibility = View.VISIBLE
            mBinding?.iconBankCheck?.visibility = View.GONE
            mBinding?.frameBankDefault?.visibility = View.GONE
        } else {

            mBinding?.layoutBankAccount?.visibility = View.VISIBLE
            mBinding?.textBankTip?.visibility = View.GONE
            mBinding?.iconBankCheck?.visibility = View.GONE
            mBinding?.textBankAccount?.text = getFormatBankAccount(selectedBean2?.bank_account ?: "")
            mBinding?.frameBankDefault?.visibility =
                if (selectedBean2?.default == true) View.VISIBLE else View.GONE
            mBinding?.iconBankCheck?.visibility = View.VISIBLE
            mBinding?.iconBankCheck?.setImageResource(if (selectedBean2?.default == true) DrawableResourceIds.iconSelected else DrawableResourceIds.iconUnselected)

        }

        val totalMoney = bean?.money?.toFloat() ?: 0f
        mBinding?.textMoney?.text = String.format("%.2f", totalMoney / 100) + "元"
        val requestMoney = bean?.real_money?.toFloat() ?: 0f
        mBinding?.textRealMoney?.text = "预计到账金额： " + String.format("%.2f", requestMoney / 100) + "元"
        checkButtonEnabled(bean)
    }


}
