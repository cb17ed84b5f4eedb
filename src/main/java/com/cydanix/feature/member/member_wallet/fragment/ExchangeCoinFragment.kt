/*
 * Shows the available amount and opens the exchange-detail route with it. In onCreate,
 * Router2.inject may set money from route parameters before the view exists, so initView displays
 * that value. While registered on EventBus, onCoinChanged replaces money and redraws the text.
 * Registration in onCreate is matched by unregistration in onDestroy.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentExchangeCoinBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.EventBus
import app.live.cpgift.NavManager
import app.router.Router2
import app.wallet.model.CoinBalance
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangeCoinFragment : BaseFragment() {
    /**
     * 可用金额
     */
    var money: Int? = 0

    /**
     * 绑定 ViewBinding
     */
    private var mBinding: MemberWalletFragmentExchangeCoinBinding? = null

    /**
     * 初始化界面
     */
    private fun initView() {
        //设置标题
        mBinding?.toolbar?.setMiddleTitle("兑换金币")
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.instance.popBackStack()
                }
            })
        //设置可用金额
        mBinding?.centerTitle?.text = ((money ?: 0) / 100).toString()
        //设置兑换按钮点击
        mBinding?.currencyButton?.setOnClickListener(object : NoDoubleClickListener() {
            // Passes the current money, which may have been replaced or set to null by a coin
            // event since the screen was built.
            override fun onNoDoubleClick(v: View?) {
                //跳转兑换金额页面
                Router2.build("/member/exchange_coin_detail")
                    .withParam("money", money)
                    .navigate()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so any value injected into money is the one initView first
        // displays.
        Router2.inject(this)
        //添加监听
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = MemberWalletFragmentExchangeCoinBinding.inflate(inflater, container, false)
            //初始化界面
            initView()
        }

        return mBinding?.root
    }

    /**
     * Unregistering here rather than when the view is destroyed keeps the retained binding
     * current. A null CoinBalance sets money to null, which is shown as 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        //移除监听
        EventBus.unregister(this)
    }

    /**
     * 金币变化事件
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onCoinChanged(balance: CoinBalance?) {
        //更新可用金币到界面
        money = balance?.coinBalance
        //设置可用金额
        mBinding?.centerTitle?.text = ((money ?: 0) / 100).toString()
    }
}
