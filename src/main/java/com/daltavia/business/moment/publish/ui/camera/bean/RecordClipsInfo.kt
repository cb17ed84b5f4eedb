/*
 * Keeps the ordered list of recorded clips plus one optional picture clip for the current
 * recording. addClip appends to the list, the duration property adds up speed-adjusted lengths on
 * demand, and clips leave either all at once or from the tail. Each removal can also delete the
 * clip's file through SmallTeamMusicManager, and the no-argument variants always do.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import shared.lib.base.utils.common.SmallTeamMusicManager
import app.generated.AppLogger
import com.daltavia.core.common.bean.BaseBean

/**
 * 当前录制视频片段
 */
class RecordClipsInfo : BaseBean() {
    private val TAG: String = RecordClipsInfo::class.java.simpleName

    val mClipList = ArrayList<RecordClip>()
    var mPictureClip: RecordClip? = null
    fun addClip(clip: RecordClip) {
        AppLogger.get().i(TAG, "addClip ::\nclip = $clip")
        mClipList.add(clip)
    }

    /**
     * The sum is recomputed on every read, so clips of 2000 and 1500 give 3500, and an empty list
     * gives 0.
     */
    val allClipDurationBySpeed: Long
        get() {
            var allDuration: Long = 0
            for (clip in mClipList) {
                val duration = clip.mDurationBySpeed
                AppLogger.get().i(TAG, "getAllClipDurationBySpeed :: duration = $duration")
                allDuration += duration
            }
            AppLogger.get().i(TAG, "getAllClipDurationBySpeed :: allDuration = $allDuration")
            return allDuration
        }

    fun clearClipList() {
        clearClipList(true)
    }

    fun clearPictureClip() {
        clearPictureClip(true)
    }

    fun removeClipListLast(): RecordClip? {
        return removeClipListLast(true)
    }

    fun clearClipList(clearFile: Boolean) {
        // Files are deleted while their paths are still in the list, and only then is the list
        // cleared.
        if (!mClipList.isEmpty()) {
            if (clearFile) for (recordClip in mClipList) {
                SmallTeamMusicManager.deleteFile(recordClip.mFilePath)
            }
            mClipList.clear()
        }
    }

    fun clearPictureClip(clearFile: Boolean) {
        if (clearFile) {
            SmallTeamMusicManager.deleteFile(mPictureClip?.mFilePath)
        }
        mPictureClip = null
    }

    fun removeClipListLast(delFile: Boolean): RecordClip? {
        if (!mClipList.isEmpty()) {
            // Removal takes the tail, so repeated calls drop clips in reverse order of adding. On
            // an empty list nothing is deleted and null is returned.
            val last = mClipList.removeAt(mClipList.size - 1)
            if (delFile) SmallTeamMusicManager.deleteFile(last.mFilePath)
            return last
        }
        return null
    }
}
