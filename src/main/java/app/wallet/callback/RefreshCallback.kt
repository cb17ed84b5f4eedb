/*
 * Carries no data; the implementer decides what a refresh reloads.
 */
package app.wallet.callback

/**
 * @Description: 流水列表更新回调
 */
interface RefreshCallback {
    fun onRefresh()
}
