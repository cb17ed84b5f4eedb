package app.wallet.callback

/**
 * @Description: 钱包余额更新回调
 */
interface MoneyCallback {
    /**
     * 钱包余额更新
     * @param money 钱包余额
     */
    fun onMoneyUpdated(money: Long?)

    /**
     * Money may be null, so implementations must handle a missing balance.
     */
    fun onMoneyLoaded(money: Long?)

    fun onMoneyError(money: Long?)
}
