/*
 * Builds the tracking event named android_download_gift_result, filling one key per constructor
 * argument plus a fixed modular flag.
 */
package app.event2

import app.tracking3.TrackEvent

class GiftDownloadResultEvent(gift_id: String, scene: String, success: Boolean, failReason: String, url: String, zip_files: String) : TrackEvent("android_download_gift_result") {

    /**
     * An empty companion object lets extension functions be declared on it.
     */
    companion object;

    init {
        // Set to true for every instance, whatever the arguments are.
        put("modular",true)
        put("android_download_gift_id",gift_id)
        put("android_download_gift_fail_scene",scene)
        put("android_download_gift_success",success)
        put("android_download_gift_fail_reason",failReason)
        put("android_download_gift_url",url)
        put("android_download_gift_zip_files",zip_files)
    }

}
