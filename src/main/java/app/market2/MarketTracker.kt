/*
 * Reports market activation and GDT report results. reportActive sends a MarketActiveEvent to the
 * EventTracker found through ServiceLocator, but only when MarketSdk's config enables
 * trackService. It then records the same data through the APM collector whatever that flag is.
 * reportGdt writes only to APM.
 */
package app.market2

import app.moment.tracking.MomentTracker
import apm.sdk.ApmSdk
import market.sdk.MarketSdk
import app.services.ServiceLocator
import tracking.EventTracker

object MarketTracker {

    private val TAG = this::class.java.simpleName

    fun reportActive(
        uuid: String = "",
        scene: MarketScene,
        deviceId: String = "",
        oaid: String = "",
        deviceIdType: String = "",
        androidId: String = "",
        error: String? = null,
    ) {
        // If the locator returns null, the tracker event is skipped, but the APM record below
        // still runs.
        if (MarketSdk.config.trackService) {
            val tracker: EventTracker? = ServiceLocator.get(MomentTracker::class.java)

            tracker?.track(
                MarketActiveEvent()
                    .withUuid(uuid)
                    .withScene(scene)
                    .withDeviceId(deviceId)
                    .withDeviceIdType(deviceIdType)
                    .withAndroidId(androidId)
                    .withError(error)
            )
        }

//        apm track
        ApmSdk.getCollector().track("/market/active") {
            this["uuid"] = uuid
            this["scene"] = scene.value
            this["device_id"] = deviceId
            // oaid goes only to APM, while androidId goes only to the tracker event.
            this["oaid"] = oaid
            this["device_id_type"] = deviceIdType
            // A null error becomes an empty string here, while the tracker event receives the null
            // unchanged.
            this["error"] = error ?: ""
        }
    }

    fun reportGdt(
        success: Boolean,
        message: String,
        appId: String,
        clickId: String,
        channelId: String,
        androidIdEnable: Boolean,
    ) {
        ApmSdk.getCollector().track("/market/gdt/report") {
            // Booleans are written as "true" or "false" strings, like every value set in these
            // blocks.
            this["success"] = success.toString()
            this["message"] = message
            this["appId"] = appId
            this["clickId"] = clickId
            this["channelId"] = channelId
            this["androidIdEnable"] = androidIdEnable.toString()
        }
    }
}
