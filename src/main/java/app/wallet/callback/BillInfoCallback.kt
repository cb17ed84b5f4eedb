package app.wallet.callback

/**
 * canUse defaults to false when the caller leaves it out.
 */
interface BillInfoCallback {
    /**
     * 是否显示账单信息
     * @param billText 账单信息
     */
    fun loadBillInfo(billText: String?, canUse: Boolean = false)
}
