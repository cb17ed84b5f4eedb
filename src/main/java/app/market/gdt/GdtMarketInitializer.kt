/*
 * Initializes the GDTAction SDK on the main process only, and at most once while a persistent flag
 * stays set, then reports the outcome through MarketTracker. The flag in the not-clear store is
 * written after the first attempt whether init succeeded or threw. Later calls therefore only log
 * a warning and never retry a failed start.
 */
package app.market.gdt

import android.app.Application
import android.util.Log
import app.market2.MarketTracker
import app.storage4.KvStoreManager
import app.util.AppInfo
import com.qq.gdt.action.GDTAction
import market.sdk.MarketLogger
import market.sdk.MarketSdk

class GdtMarketInitializer : MarketInitializer {

    val TAG = GdtMarketInitializer::class.java.simpleName

    override fun init(app: Application, config: MarketSdk.SdkConfig) {
        // just init on main process
        if (!AppInfo.isMainProcess(app)) return

        // check should report
        val hasReported = KvStoreManager.getNotClearStore().getBoolean("action_market_gdt_reported", false)

        if (!hasReported) {

            try {
                GDTAction.setAnidEnable(config.enableAndroidId);
                GDTAction.init(app, config.gdtAppId, config.gdtAppSecret)
                GDTAction.start()
                GDTAction.logAction("START_APP")

                // A missing click or channel ID is reported as an empty string instead of null.
                var gdtClickId = GDTAction.getClickID(app) ?: ""
                val gdtChannel = GDTAction.getChannelID(app) ?: ""
                MarketTracker.reportGdt(true, "", config.gdtAppId, gdtClickId, gdtChannel, config.enableAndroidId)
                MarketLogger.logger.v(TAG, "init :: enableAndroidId = ${config.enableAndroidId}, key = ${config.gdtAppId}, clickId = $gdtClickId, channel = $gdtChannel")
            } catch (e: Exception) {
                val stack = Log.getStackTraceString(e)
                // The failure report carries the stack trace text and blank click and channel IDs.
                MarketTracker.reportGdt(false, stack, config.gdtAppId, "", "", config.enableAndroidId)
                MarketLogger.logger.exception(TAG, e, "init :: exp")
            }

            // call after first report regardless of success
            KvStoreManager.getNotClearStore().putBoolean("action_market_gdt_reported", true)
        } else {
            MarketLogger.logger.w(TAG, "init :: skipped, already reported")
        }
    }
}
