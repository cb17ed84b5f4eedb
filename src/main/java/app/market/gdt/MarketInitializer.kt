/*
 * Contract for starting a marketing SDK from the application and config.
 */
package app.market.gdt

import android.app.Application
import market.sdk.MarketSdk

interface MarketInitializer {

    fun init(app: Application, config: MarketSdk.SdkConfig)
}
