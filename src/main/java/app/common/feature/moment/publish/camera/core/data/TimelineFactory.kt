package app.common.feature.moment.publish.camera.core.data

import app.kit.business.moment.publish.camera.beauty.utils.PhotographyEditParams
import app.kit.business.moment.publish.camera.beauty.utils.PhotographyRatio
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import shared.lib.moment.publish.support.fast.media.files.RecordingHelper

/** The editing screen's timelines: the recorded clips in a row, and writing one to a video file. */
object TimelineFactory {
    /**
     * A timeline of the recorded clips (PhotographyEditParams) one after another, each trimmed as
     * recorded, in the recording's shape (720x1280, or 1280x720 for a landscape one), with an audio
     * track for the music.
     */
    @JvmStatic
    fun createTimeline(): NvsTimeline? {
        val params = PhotographyEditParams.getInstance()
        val landscape = params.ratio == PhotographyRatio.LANDSCAPE
        val video = NvsVideoResolution().apply {
            imageWidth = if (landscape) 1280 else 720
            imageHeight = if (landscape) 720 else 1280
            imagePAR = NvsRational(1, 1)
        }
        val audio = NvsAudioResolution().apply {
            sampleRate = 44100
            channelCount = 2
        }
        val timeline = NvsStreamingContext.getInstance().createTimeline(video, NvsRational(30, 1), audio) ?: return null
        val track = timeline.appendVideoTrack()
        params.clipList?.forEach { track.appendClip(it.mFilePath, it.mTrimIn, it.mTrimOut) }
        timeline.appendAudioTrack()
        return timeline
    }

    /** Writes [timeline]'s part [start]..[end] (microseconds) to [path]; the compile callback tells how it went. */
    @JvmStatic
    fun exportTimeline(context: NvsStreamingContext?, timeline: NvsTimeline?, path: String, start: Long, end: Long): Boolean =
        RecordingHelper.export(context, timeline, path, start, end)
}
