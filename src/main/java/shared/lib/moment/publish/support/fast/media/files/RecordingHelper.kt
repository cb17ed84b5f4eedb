package shared.lib.moment.publish.support.fast.media.files

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import java.io.File

/** Writes a timeline's part [start]..[end] (microseconds) to a video file; the streaming context's compile callback tells how it went. */
object RecordingHelper {
    @JvmStatic
    fun export(context: NvsStreamingContext?, timeline: NvsTimeline?, path: String, start: Long, end: Long): Boolean {
        if (context == null || timeline == null) return false
        File(path).parentFile?.mkdirs()
        return context.compileTimeline(timeline, start, end, path, 2, 2, 0)
    }
}
