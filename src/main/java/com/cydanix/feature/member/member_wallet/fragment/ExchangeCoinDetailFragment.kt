/*
 * Screen for exchanging the wallet balance passed in through money (hundredths of a yuan) for
 * coins, at 10 coins per whole yuan. onCreate injects arguments, and onCreateView builds the view
 * once, creates the presenter and wires the listeners in initView. Preset buttons fill the amount
 * field, and the reset button checks that amount, confirms in a dialog and calls exchangePoints.
 * The presenter answers through onExchangeFinish, which posts the new balance and leaves the
 * screen.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.EventBus
import app.wallet.callback.ExchangeCallback
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentExchangeCoinDetailBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import app.util.dpToPx as dp2pxInt
import app.wallet.model.CoinBalance
import app.live.cpgift.NavManager
import app.wallet.presenter.ExchangePresenter
import router.AppConfigProvider.inject as injectArguments
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

class ExchangeCoinDetailFragment : BaseFragment(), ExchangeCallback {

    /**
     * Kept across view recreation, so onCreateView returns the same root and does not rebuild the
     * listeners.
     */
    private var mBinding : MemberWalletFragmentExchangeCoinDetailBinding? = null

    /**
     * 过来的余额，以分为单位
     */

    var money : Int? = 0

    var mPresenter: ExchangePresenter? = null

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        injectArguments(this)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View? {
        // Runs only on the first call, so the listeners and the presenter are not created twice.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentExchangeCoinDetailBinding.inflate(inflater, container, false)
            mPresenter = ExchangePresenter(this)
            initView()
        }
        return mBinding?.root
    }
    /**
     * 切换到什么余额
     */
    private fun changeCurrentMoney(money : Int?) {
        // Integer division drops the fen part, so 3050 shows as "30" and a null value shows as
        // "0".
        mBinding?.amountInput?.setText(((money ?: 0) / 100).toString())
    }

    /**
     * Returns all four preset buttons to the unselected style, so only the button clicked
     * afterwards is highlighted.
     */
    private fun clearSelect() {
        mBinding?.cancelButton?.setNormalStrokeWidth(0)
        mBinding?.cancelButton?.setNormalStrokeColor(0)
        mBinding?.cancelButton?.setTextColor(Color.parseColor("#d9000000"))
        mBinding?.copyButton?.setNormalStrokeWidth(0)
        mBinding?.copyButton?.setNormalStrokeColor(0)
        mBinding?.copyButton?.setTextColor(Color.parseColor("#d9000000"))
        mBinding?.confirmButton?.setNormalStrokeWidth(0)
        mBinding?.confirmButton?.setNormalStrokeColor(0)
        mBinding?.confirmButton?.setTextColor(Color.parseColor("#d9000000"))
        mBinding?.exportButton?.setNormalStrokeWidth(0)
        mBinding?.exportButton?.setNormalStrokeColor(0)
        mBinding?.exportButton?.setTextColor(Color.parseColor("#d9000000"))
    }

    /**
     * Yields null for empty or non-numeric text, because toFloat throws; the caller then treats
     * null as 0.
     */
    private fun getCurrentInputMoney() = try {
        mBinding?.amountInput?.text?.toString()?.toFloat()
    } catch (ex : Exception) {
        null
    }

    private fun initView() {
        mBinding?.titleBar?.setMiddleTitle("兑换金币")?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v : View?) {
                NavManager.popBackStack()
            }
        })
        // Shows the balance with two decimals, for example money 3050 gives "30.50".
        mBinding?.labelText?.text = "当前余额（元）：${String.format("%.2f", (money?.toFloat() ?: 0f) / 100,)}元"
        // Fills the field with the whole-yuan balance before any preset is picked.
        changeCurrentMoney(money)
        mBinding?.cancelButton?.setOnClickListener {
            clearSelect()
            mBinding?.cancelButton?.setNormalStrokeWidth(dp2pxInt(1))
            mBinding?.cancelButton?.setNormalStrokeColor(Color.parseColor("#FF7522"))
            mBinding?.cancelButton?.setTextColor(Color.parseColor("#FF7522"))
            // Presets are in the same units as money, so 3000, 5000 and 10000 mean 30, 50 and 100
            // yuan.
            changeCurrentMoney(3000)
        }
        mBinding?.copyButton?.setOnClickListener {
            clearSelect()
            mBinding?.copyButton?.setNormalStrokeWidth(dp2pxInt(1))
            mBinding?.copyButton?.setNormalStrokeColor(Color.parseColor("#FF7522"))
            mBinding?.copyButton?.setTextColor(Color.parseColor("#FF7522"))
            changeCurrentMoney(5000)
        }
        mBinding?.confirmButton?.setOnClickListener {
            clearSelect()
            mBinding?.confirmButton?.setNormalStrokeWidth(dp2pxInt(1))
            mBinding?.confirmButton?.setNormalStrokeColor(Color.parseColor("#FF7522"))
            mBinding?.confirmButton?.setTextColor(Color.parseColor("#FF7522"))
            changeCurrentMoney(10000)
        }
        mBinding?.exportButton?.setOnClickListener {
            clearSelect()
            mBinding?.exportButton?.setNormalStrokeWidth(dp2pxInt(1))
            mBinding?.exportButton?.setNormalStrokeColor(Color.parseColor("#FF7522"))
            mBinding?.exportButton?.setTextColor(Color.parseColor("#FF7522"))
            // Fills the field with the full balance, with its fen dropped.
            changeCurrentMoney(money)
        }
        mBinding?.resetButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v : View?) {
                // Input is typed in yuan and scaled to the units of money, so "12.5" becomes
                // 1250f.
                val currentInputMoneyFlaot100 = (getCurrentInputMoney() ?: 0f) * 100f
                // Empty, non-numeric, zero and negative input all end here.
                if (currentInputMoneyFlaot100 <= 0) {
                    ToastUtils.showToast("请重新输入余额")
                    return
                }
                if (currentInputMoneyFlaot100 > (this@ExchangeCoinDetailFragment.money ?: 0)) {
                    ToastUtils.showToast("余额不足")
                    return
                }
                // Stops values too large for the Int conversions below.
                if (currentInputMoneyFlaot100 >= Int.MAX_VALUE) {
                    ToastUtils.showToast("提现金额过大")
                    return
                }
                // Fractions of a yuan are dropped before the coin count is worked out, so 1250f
                // gives 12 yuan and 120 coins.
                val coinNum = (currentInputMoneyFlaot100 / 100f).toInt() * 10
                val dialog = hintDialog {
                    setSubtitle("兑换${coinNum}金币将扣除${(currentInputMoneyFlaot100 / 100f).toInt()}元钱包余额，确定兑换吗？")
                    positiveButton("确认") {
                        // The request carries the same whole-yuan amount as the coin count above,
                        // in fen.
                        mPresenter?.exchangePoints(UserSession.getUserId(), (currentInputMoneyFlaot100 / 100f).toInt() * 100)
                    }
                    negativeButton("取消") {}
                }
                NavManager.showDialog(dialog)
            }
        })
        // 清空输入的图标，仅在有输入时显示
        mBinding?.iconView?.setOnClickListener {
            mBinding?.amountInput?.setText("")
        }
        // Sets the icon from the text already in the field, because the watcher added below reacts
        // only to later edits.
        mBinding?.iconView?.visibility = if (isNullish(mBinding?.amountInput?.text.toString())) View.GONE else View.VISIBLE
        mBinding?.amountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {

            }

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {

            }

            override fun afterTextChanged(s : Editable?) {
                s?.let {
                    // Hides the clear icon once the field is emptied, including through the icon's
                    // own click.
                    mBinding?.iconView?.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

        })
    }

    /**
     * On failure nothing is shown and the screen stays open. On success the posted balance is 0
     * when the result bean is null, and the screen closes only when AppContext is initialized.
     */
    override fun onExchangeFinish(success : Boolean, exchangeResultBean : ExchangeResultBean?) {
        if (success) {
            ToastUtils.showToast("兑换成功")
            EventBus.post(CoinBalance(exchangeResultBean?.balance ?: 0))
            if (AppContext.isInitialized()) {
                NavManager.popBackStack()
            }
        }
    }
}
