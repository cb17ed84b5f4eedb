/*
 * CDN settings; the URL is read from the key-value store on every access, using cdnBucket.
 */
package live.common

import app.storage4.KvStoreManager

object CdnConfig {

    /**
     * CDN
     */
    @JvmField
    var cdnBucket = "cupid_open_lbhq"
    @JvmField
    var cdnKey = "cdn"

    @JvmStatic
    val cdnUrl: String
        get() = KvStoreManager.getStore().getString(cdnBucket, "cdn")
}
