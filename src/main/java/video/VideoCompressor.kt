/*
 * Copies a video's samples into a new MP4 under the app cache and reports the new path, or null,
 * to a callback. compress checks its inputs and picks a timestamped name in cache/video. It then
 * starts a plain Thread that runs remux, so the callback runs on that worker thread, not the
 * caller's. remux maps extractor track indices to muxer track indices, then reads samples into one
 * reused buffer and writes each to the muxer until the extractor runs dry. No decoding or encoding
 * takes place.
 */
package video

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * Writes a video into a new MP4 in the cache folder on a worker thread and hands the new path to
 * the callback (null when it fails). The samples are copied as they are: the video track and the
 * first audio track, nothing else (metadata, extra tracks).
 */
class VideoCompressor {

    fun compress(context: Context?, path: String?, callback: (String?) -> Unit) {
        // A null context or a null or empty path fails at once, on the caller's thread, before any
        // folder, file or thread is made.
        if (context == null || path.isNullOrEmpty()) {
            callback(null)
            return
        }
        // The mkdirs result is ignored; if the folder is missing, creating the muxer in remux
        // throws inside the thread's try, so the callback gets null.
        val dir = File(context.cacheDir, "video").apply { mkdirs() }
        val output = File(dir, "compressed_${System.currentTimeMillis()}.mp4")
        Thread {
            val result = try {
                remux(path, output.absolutePath)
                output.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes any partly written output so a failed run leaves no broken file in the
                // cache.
                output.delete()
                null
            }
            callback(result)
        }.start()
    }

    private fun remux(input: String, output: String) {
        val extractor = MediaExtractor()
        val muxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            extractor.setDataSource(input)
            val trackMap = HashMap<Int, Int>()
            var hasVideo = false
            var hasAudio = false
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                // Only the first video track and the first audio track are taken; for tracks
                // [audio, video, audio], indices 0 and 1 are selected, and index 2 is never
                // selected, so its samples are never read.
                if (mime.startsWith("video/") && !hasVideo || mime.startsWith("audio/") && !hasAudio) {
                    if (mime.startsWith("video/")) hasVideo = true else hasAudio = true
                    extractor.selectTrack(i)
                    trackMap[i] = muxer.addTrack(format)
                }
            }
            // Throwing here skips muxer.start, and the finally block still releases both objects.
            if (!hasVideo) throw IllegalStateException("no video track: $input")
            muxer.start()
            val buffer = ByteBuffer.allocate(BUFFER_SIZE)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.offset = 0
                // A negative size means no samples are left, which ends the loop.
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.presentationTimeUs = extractor.sampleTime
                // Sync samples become key frames in the muxer; every other sample flag is dropped.
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                trackMap[extractor.sampleTrackIndex]?.let { muxer.writeSampleData(it, buffer, info) }
                extractor.advance()
            }
            muxer.stop()
        } finally {
            extractor.release()
            muxer.release()
        }
    }

    private companion object {
        /**
         * Every sample must fit in this 4 MiB (4,194,304 byte) buffer, which remux allocates once
         * and reuses for each sample.
         */
        const val BUFFER_SIZE = 4 * 1024 * 1024
    }
}
