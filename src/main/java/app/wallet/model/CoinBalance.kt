/*
 * BaseEvent carrying one integer coin balance, fixed at construction.
 */
package app.wallet.model

import app.base2.BaseEvent

class CoinBalance(coin: Int) : BaseEvent() {
    val coinBalance: Int

    init {
        this.coinBalance = coin
    }
}
