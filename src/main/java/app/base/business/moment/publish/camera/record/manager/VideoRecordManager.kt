package app.base.business.moment.publish.camera.record.manager

import com.daltavia.feature.moment.common.bean.Song

/**
 * The video being recorded: the music chosen for it and whether it has music only (no sound of its
 * own). A new recording starts with neither.
 */
class VideoRecordManager private constructor() {
    private var selectedMusic: Song? = null
    private var musicOnly = false

    fun getSelectedMusic(): Song? = selectedMusic

    fun isMusicOnly(): Boolean = musicOnly

    companion object {
        private val instance = VideoRecordManager()

        @JvmStatic
        fun getInstance(): VideoRecordManager = instance
    }
}
