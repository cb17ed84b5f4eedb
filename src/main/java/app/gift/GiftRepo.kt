package app.gift

import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import gift.download.FenraRiaDownloader

/**
 * The gift-resource downloader as the effect and dress-up code reach it: the downloader that
 * GiftDownloader chose at start, under the names those callers use.
 */
object GiftRepo {

    private val resourceDownloader = ResourceDownloader()

    fun downloader(): ResourceDownloader = resourceDownloader

    fun getDownloader(): ResourceDownloader = resourceDownloader

    class ResourceDownloader {
        private val delegate: FenraRiaDownloader
            get() = GiftDownloader.downloaderInstance

        /** Downloads one gift's resource; the callback gets the success flag. */
        fun download(bean: FenraRiaCompatDownloadBean, isForce: Boolean, callback: ((Boolean) -> Unit)? = null) =
            delegate.downSingleFenraRia(bean, isForce, callback)

        /** Downloads one gift's resource by its id, from the cached resource list. */
        fun download(giftId: String, isForce: Boolean, callback: ((Boolean) -> Unit)? = null) =
            delegate.downSingleFenraRiaById(giftId, isForce, callback)

        /** The downloader's isDownloaded answers whether the bean's files still have to be fetched. */
        fun needDownload(bean: FenraRiaCompatDownloadBean): Boolean = delegate.isDownloaded(bean)

        /** Relative path of the gift's mp4 resource (under the files dir). */
        fun getFenraRiaPath(giftId: String): String? = delegate.getFenraRiaPath(giftId)

        fun getResourceUrl(giftId: String): String? = delegate.getFenraRiaPath(giftId)
    }
}
