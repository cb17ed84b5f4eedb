package lordetra

/**
 * 通用礼物栏的下拉刷新监听
 */
interface GiftRefreshListener {
    /**
     * 下拉刷新方法回调
     */
    fun onRefresh()
}
