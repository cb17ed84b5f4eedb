/*
 * Reports the outcome of a video compression to the APM collector as a "video_compress" event,
 * with metadata for both the source and the compressed file. reportCompressResult logs the call
 * and then posts its work to MainDispatcher. In that posted block, getVideoInfo probes each path
 * twice: MediaMetadataRetriever supplies dimensions, duration, MIME type and file size, and
 * MediaExtractor supplies the track codecs. Each probe starts from a fresh VideoInfo2 whose fields
 * default to "unknown" or 0, so a missing path or a failed probe still produces a full parameter
 * map.
 */
package video.compress

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import app.generated.MomentPublishGuide
import app.scheduling.MainDispatcher
import apm.sdk.ApmSdk
import java.io.File

object VideoCompressHelper {

    private val tag: String = this::class.java.simpleName

    private fun getVideoInfo(path: String?): VideoInfo2 {
        // A null path, or one that names no existing file, is treated as absent, and the default
        // VideoInfo2 is returned untouched.
        val path = if (path != null && File(path).exists()) path else null
        val video = VideoInfo2()
        if (path == null) return video

        // Any exception from either probe is printed and swallowed. Fields set before the failure
        // keep their values, and the rest stay at their defaults.
        try {
            val start = System.currentTimeMillis()

            //retriever
            MediaMetadataRetriever().apply {
                setDataSource(path)
                video.let {
                    // Null or blank metadata falls back to "unknown", so every one of these fields
                    // ends up non-blank.
                    it.width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).takeIf { it != null }?.takeIf { it.isNotBlank() } ?: "unknown"
                    it.height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).takeIf { it != null }?.takeIf { it.isNotBlank() } ?: "unknown"
                    it.duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).takeIf { it != null }?.takeIf { it.isNotBlank() } ?: "unknown"
                    it.mime = extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE).takeIf { it != null }?.takeIf { it.isNotBlank() } ?: "unknown"
                    // The size is the file length in bytes, or 0 if the file has disappeared since
                    // the earlier check.
                    File(path).let {file->
                        it.size = if (file.exists()) file.length() else 0
                    }
                }
            }
            //extractor
            MediaExtractor().apply {
                setDataSource(path)
                val count = trackCount
                // Each track's MIME is matched case-insensitively, and a null MIME is skipped.
                // With several tracks of the same kind, the last one overwrites the earlier ones.
                for (index in 0 until count) {
                    val mime = getTrackFormat(index).getString(MediaFormat.KEY_MIME)
                    MomentPublishGuide.log.v(tag, "decodeVideoInfo :: track#$index = $mime")
                    when {
                        mime?.lowercase()?.contains("video") == true -> {
                            video.videoCodec = mime
                        }

                        mime?.lowercase()?.contains("audio") == true -> {
                            video.audioCodec = mime
                        }
                    }
                }
            }
            // Logs the time both probes took, in milliseconds.
            MomentPublishGuide.log.v(tag, "decodeVideoInfo :: cost = ${System.currentTimeMillis() - start}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return video
    }


    fun reportCompressResult(error: String, originVideo:String?, compressResult:String?, isCompressed: Boolean) {
        kotlin.run {
            MomentPublishGuide.log.i(tag, "trackVideoCompress :: result = $error, originVideo = $originVideo, compressedVideo = $compressResult, isCompressed = $isCompressed")
            // Both files are probed inside the posted block, so the paths must still exist when it
            // runs, or their fields stay at the defaults.
            MainDispatcher.post {
                val videoInfoOrigin = getVideoInfo(originVideo)
                val videoInfoCompress = getVideoInfo(compressResult)
                // An error string of 250 characters is cut to its first 100, and one of 100
                // characters or fewer is sent as it is.
                val quickError = with(error) {
                    if (length > 100)
                        substring(0, 100)
                    else
                        error
                }

                // Keys for the compressed file carry the "_compressed" suffix, and size and
                // isCompressed are stringified so that every value in the map is a String.
                val params = hashMapOf(
                    "width" to videoInfoOrigin.width,
                    "height" to videoInfoOrigin.height,
                    "size" to "${videoInfoOrigin.size}",
                    "mime" to videoInfoOrigin.mime,
                    "video_codec" to videoInfoOrigin.videoCodec,
                    "audio_codec" to videoInfoOrigin.audioCodec,
                    "duration" to videoInfoOrigin.duration,
                    "width_compressed" to videoInfoCompress.width,
                    "height_compressed" to videoInfoCompress.height,
                    "size_compressed" to "${videoInfoCompress.size}",
                    "mime_compressed" to videoInfoCompress.mime,
                    "video_codec_compressed" to videoInfoCompress.videoCodec,
                    "audio_codec_compressed" to videoInfoCompress.audioCodec,
                    "duration_compressed" to videoInfoCompress.duration,
                    "error" to quickError,
                    "is_compressed" to "$isCompressed"
                )
                ApmSdk.getCollector().report("video_compress", params)
            }
        }
    }

    /**
     * Mutable holder for one probe's results, where "unknown" or a size of 0 means the value was
     * never found.
     */
    class VideoInfo2(
        var width: String = "unknown",
        var height: String = "unknown",
        var aCodec: String = "unknown",
        var vCodec: String = "unknown",
        var duration: String = "unknown",
        var mime: String = "unknown",
        var audioCodec: String = "unknown",
        var videoCodec: String = "unknown",
        var size: Long = 0
    )
}
