/*
 * Chooses the download URL and digest for a gift bean in a fixed priority: the low-resolution URL
 * when remote config enables it and the device is judged low resolution, then the H.265 URL when
 * the codec setting allows it and an HEVC decoder exists, otherwise the plain URL. These same
 * checks decide whether the bean is compat-downloadable; if it is not, no URL or digest is picked.
 * The low-resolution verdict is probed once and cached in a field.
 */
package app.gift2

import app.common.Mp4CodecChecker
import app.config.VideoCodec
import app.config6.ConfigManager
import app.coroutine2.HevcSupport
import app.domain.DomainUtil
import app.logging2.LogWriter
import app.text.isNotNullish
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import core.log.LogManager
import gift.tracking.GiftTracker

object DeviceGiftConfig {

    const val TAG: String = "H265DownloadHelper"


    /**
     * Null until the first isLowResolutionDevice call; afterwards it holds that call's verdict, so
     * codec probing, logging and tracking run only once.
     */
    var isLowResolutionDeviceCache: Boolean? = null

    fun getDownloadUrl(data: FenraRiaCompatDownloadBean?): String {
        // Order matters: a usable low-resolution URL wins even when an H.265 URL is also valid,
        // and getDownloadDigest must keep the same order so the digest matches the chosen URL.
        val url = if (data.isCompatDownloadable()) when {
            data?.lower_url.isLowResolutionUrl() -> data?.lower_url
            data?.h265Url.isH265Url() -> data?.h265Url
            else -> data?.url
        } else null
        return DomainUtil.replaceAnyDomain(url.orEmpty())
    }

    fun getDownloadDigest(data: FenraRiaCompatDownloadBean?): String? = if (data.isCompatDownloadable()) when {
        data?.lower_url.isLowResolutionUrl() -> data?.lower_digest
        data?.h265Url.isH265Url() -> data?.h265Digest
        else -> data?.digest
    } else null

    fun FenraRiaCompatDownloadBean?.isCompatDownloadable() =
        shouldUseCompatDownload(this?.url, this?.h265Url, this?.lower_url)

    // Other names of isCompatDownloadable that the downloaders use.
    fun isNewFenraRia(data: FenraRiaCompatDownloadBean?) = data.isCompatDownloadable()

    fun hasValidUrl(data: FenraRiaCompatDownloadBean?) = data.isCompatDownloadable()

    val isH265DecodeEnabled: Boolean
        get() = isCodecAllowed() && HevcSupport.hasHevcDecoder()

    /**
     * True if any one source is usable; the plain url qualifies only as an https zip, with no
     * config or device check.
     */
    fun shouldUseCompatDownload(url: String?, h265Url: String?, lowResUrl: String?) =
        lowResUrl.isLowResolutionUrl() || h265Url.isH265Url() || (url != null && url.startsWith("https://") && url.endsWith(
            ".zip"
        ))

    /**
     * Accepts any http prefix, while the H.265 and plain-URL checks require https.
     */
    fun String?.isLowResolutionUrl(): Boolean =
        isLowResolutionSupported() && isLowResolutionDevice() && isNotNullish() && (this?.startsWith("http") ?: false) && endsWith(
            ".zip"
        )

    fun String?.isH265Url() =
        isCodecAllowed() && isNotNullish() && (this?.startsWith("https://") ?: false) && endsWith(".zip") && HevcSupport.hasHevcDecoder()

    fun isLowResolutionDevice(): Boolean {
        if (isLowResolutionDeviceCache != null) {
            return isLowResolutionDeviceCache ?: false
        }

        // For example, if H.264 passes and H.265 fails, the device is still marked low resolution,
        // because a failure in either codec is enough.
        val isVideoSizeSupportH264 = Mp4CodecChecker.isMp4ResolutionSupported("video/avc", 1500, 1624)
        val isVideoSizeSupportH265 = Mp4CodecChecker.isMp4ResolutionSupported("video/hevc", 1500, 1624)
        // A device that cannot handle 1500x1624 in either codec counts as low resolution
        isLowResolutionDeviceCache = !isVideoSizeSupportH264 || !isVideoSizeSupportH265
        logDebug("isLowResolutionDevice:: isVideoSizeSupportH264:$isVideoSizeSupportH264, isVideoSizeSupportH265:$isVideoSizeSupportH265,isLowResolutionDevice:${isLowResolutionDeviceCache}")
        GiftTracker.trackLowResolutionCheck(
            isVideoSizeSupportH264,
            isVideoSizeSupportH265,
            isLowResolutionDeviceCache ?: false
        )
        return isLowResolutionDeviceCache ?: false
    }

    fun isLowResolutionSupported() =
        ConfigManager.getActiveConfigPref()
            .get()?.tt_gift_config?.support_low_resolution_effects ?: false


    /**
     * An unset codec type, or missing config, counts as allowed.
     */
    fun isCodecAllowed(): Boolean {
        val codec = ConfigManager.getActiveConfigPref()
            .get()?.tt_gift_config?.videoCodecType

        return codec == null || ConfigManager.getActiveConfigPref()
            .get()?.tt_gift_config?.videoCodecType == VideoCodec.H265
    }

    fun logDebug(tag: String) {
        LogManager.findService(LogWriter::class.java)?.i(TAG, tag)
    }
}
