/*
 * Setup hook run with the Application and market SDK config.
 */
package app.market

import android.app.Application
import market.sdk.MarketSdk

interface MarketInitializer {
    fun init(app: Application, config: MarketSdk.SdkConfig)
}
