package app.wallet.callback

/**
 * 兑换和提现的统一相关接口
 */
public interface WithdrawActionCallback {
    /**
     * 兑换
     */
    public fun exchange(money: Long?)

    /**
     * 提现
     */
    public fun withdraw()

    /**
     * 预览提现
     */
    public fun previewWithdraw()

    /**
     * 提现到指定的账户
     */
    public fun withdrawTo(money: Long?, accountType: String?)
}
