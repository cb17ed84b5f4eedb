/*
 * Resets the MarketSdk track service's scene to MarketScene.UNKNOWN each time it is invoked.
 */
package app.startup

import app.market2.MarketScene
import market.sdk.MarketSdk

object UserStateReset : () -> Unit {

    override fun invoke() {
        resetScene()
    }

    fun resetScene() {
        MarketSdk.getTrackService().scene = MarketScene.UNKNOWN
    }
}
