/*
 * Holds one shared WalletApiImpl and exposes it only as WalletApi.
 */
package iill

/**
 * 钱包API提供者
 */
object WalletApiProvider {

    private var walletApi: WalletApiImpl = WalletApiImpl()
    
    /**
     * 获取钱包API实现
     */
    val repository: WalletApi
        get() = walletApi
}
