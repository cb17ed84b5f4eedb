/*
 * Declares the operations of a KTV presenter: cutting songs, mic control, a progress timer, score
 * and song-end reports, mode and role setup, and attaching or clearing its KtvView. Results of the
 * asynchronous calls come back through the callbacks of joinMic and reportLineLyricScore rather
 * than as return values.
 */
package ktvcontract

import com.fennevik.bean.KTVScoreReportBean
import com.fennevik.ktv.bean.KtvSongInfo

/**
 * The KTV presenter as KtvController and the KTV screen drive it (KtvPresenter implements it).
 */
interface KtvPresenterInterface {
    fun isRoleChanged(): Boolean
    fun startProgressTimer()
    fun stopProgressTimer()
    fun setProgressRunnable(runnable: Runnable)
    fun onCutSong(songInfo: KtvSongInfo)
    fun cutSong(isReportScore: Boolean, isPlayEnd: Boolean)
    fun openMic(openMethod: Boolean)
    fun joinMic(cb: (Boolean) -> Unit)
    fun startDataMonitorSync(
        millis: Long,
        zegoNetworkTime: Long,
        kkInterval: Long,
        timeStamp: Int,
        preScore: Int,
        totalScore: Int,
        timeSign: Int,
    )
    fun resetKtv()
    fun resetAll()
    fun clearView()
    fun setView(ktvView: KtvView?)
    fun markRoleChanged()
    fun reportSongEnd(uid: String?, songId: String?, roomId: String?)
    fun reportLineLyricScore(bean: KTVScoreReportBean?, cb: (Boolean, Int) -> Unit)
    fun setKtvMode(isOpen: Boolean)
    fun setKtvRole(ktvRole: Int)
}
