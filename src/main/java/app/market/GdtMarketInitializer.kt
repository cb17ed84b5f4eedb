/*
 * Adapts GdtSdk to MarketInitializer: init logs a verbose line, then passes the application and
 * config to the wrapped SDK.
 */
package app.market

import android.app.Application
import app.gdt.GdtSdk
import market.sdk.MarketLogger
import market.sdk.MarketSdk

class GdtMarketInitializer(private val gdtSdk: GdtSdk) : MarketInitializer {

    private val TAG = GdtMarketInitializer::class.java.simpleName

    override fun init(app: Application, config: MarketSdk.SdkConfig) {
        MarketLogger.logger.v(TAG, "init ::")
        gdtSdk.init(app, config)
    }
}
