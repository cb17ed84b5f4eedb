package app.videocache

import java.io.File

/** Video cache directory name. */
internal object VideoCacheDir {

    /**
     * The leading separator lets the name be appended straight onto a parent path string.
     */
    val cacheDirName = File.separator + "exo_video_cache"
}
