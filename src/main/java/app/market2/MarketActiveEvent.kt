/*
 * Builds the tracking event named "android_market_active_upload". Each with-method stores one
 * value under its key from Tag and returns the same instance, so the calls chain. Nullable
 * arguments are handed to put as they are.
 */
package app.market2

import app.tracking3.TrackEvent

class MarketActiveEvent : TrackEvent("android_market_active_upload") {

    fun withScene(scene: MarketScene): MarketActiveEvent {
        // Stores the enum's string value, not its name: WX_LOGIN is sent as "wechat_login".
        put(Tag.scene, scene.value)
        return this
    }

    fun withDeviceId(deviceId: String?): MarketActiveEvent {
        put(Tag.deviceId, deviceId)
        return this
    }

    fun withAndroidId(androidId: String?): MarketActiveEvent {
        put(Tag.androidId, androidId)
        return this
    }

    fun withUuid(uuid: String?): MarketActiveEvent {
        put(Tag.uuid, uuid)
        return this
    }

    fun withDeviceIdType(deviceIdType: String?): MarketActiveEvent {
        put(Tag.deviceIdType, deviceIdType)
        return this
    }

    /**
     * The parameter is named ua but is stored under the error key.
     */
    fun withError(ua: String?): MarketActiveEvent {
        put(Tag.error, ua)
        return this
    }


    /**
     * Key strings used by the with-methods, private to this class.
     */
    private object Tag {
        const val uuid = "android_market_uuid"
        const val scene = "android_market_scene"
        const val deviceId = "android_market_device_id"
        const val deviceIdType = "android_market_device_id_type"
        const val androidId = "android_market_android_id"
        const val error = "android_market_error"
    }
}
