package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean

/**
 * 兑换的回调
 */
interface ExchangeCallback {
    /**
     * 余额兑换完成
     */
    fun onExchangeFinish(success: Boolean, exchangeResultBean: ExchangeResultBean?)
}
