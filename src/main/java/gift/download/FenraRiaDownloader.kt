/*
 * Declares how gift resources are downloaded, by bean or by gift id. It also covers checking
 * whether a resource is already on the device, finding its local path, and cancelling one download
 * or all of them. The isForce and callback parameters may be omitted.
 */
package gift.download

import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean

interface FenraRiaDownloader {
    fun cancelAll()

    fun cancelDownload(id: Int)

    fun downSingleFenraRia(downBean: FenraRiaCompatDownloadBean, isForce: Boolean = false, callback: ((Boolean) -> Unit)? = null)

    fun downSingleFenraRiaById(id: String, isForce: Boolean = false, callback: ((Boolean) -> Unit)? = null)

    fun getFenraRiaPath(giftId: String): String?

    fun hasFenraRia(giftId: String?): Boolean

    fun isDownloaded(downloadBean: FenraRiaCompatDownloadBean): Boolean

    /**
     * Fetches the list of gift resources and downloads those not yet on the device.
     */
    fun downloadResources()

    fun needDownload(gift_id: String, url: String? = null): Boolean
}
