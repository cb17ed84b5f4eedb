/*
 * Declares what the KTV screen offers its controllers: its Fragment, toasts and score results, and
 * reactions to role, song, BGM and singer changes. It also covers resetting the lyric, pitch, SEI
 * progress and player menu, and opening, closing or destroying the KTV panel and order dialog.
 * isKtvVisible is the one query among these.
 */
package ktvcontract

import androidx.fragment.app.Fragment
import app.room.state.StatusHolder
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.fennevik.ktv.bean.KtvSongInfo
import im.zego.ktv.chorus.model.HostSEIInfo
import live.common.MicRole
import java.util.ArrayList

/**
 * The KTV screen as the presenter, KtvController and KtvRoleManager drive it
 * (KtvFragment implements it).
 */
interface KtvView {
    fun getFragment(): Fragment
    fun showToast(msg: String)
    /**
     * scoreMembers is typed as java.util.ArrayList, as imported, not as a Kotlin List.
     */
    fun showScoreResult(song: KtvSongInfo, scoreMembers: ArrayList<Member>)
    fun onKtvRoleChanged(role: MicRole, isKtvOpened: Boolean)
    fun updateKtvPanelByRole(roleInfo: StatusHolder)
    fun onCutSong(lastSongRole: MicRole, songInfo: KtvSongInfo)
    fun onBgmChanged(onlyBgm: Boolean)
    fun refreshOrderSongCount()
    fun checkSingerState()
    fun checkSongSwitch(isOrigin: Boolean)
    fun resetSeiProgress()
    fun resetPitchData()
    fun resetLyric()
    fun resetMusicPlayerMenu()
    fun switchMusicPlayerMenu()
    fun changeMediaPlayerStateByRole(role: MicRole)
    /**
     * Both the stream id and the SEI info are nullable, so implementations must handle either one
     * being absent.
     */
    fun onPlayerRecvSEI(streamID: String?, mHostSeiInfo: HostSEIInfo?)
    fun onSingerAdd(member: DranoLorMember?)
    fun setNeedRestore(needRestoreKtv: Boolean, isFromFloat: Boolean)
    fun setNeedAutoOpenKtv(needAutoOpenKtv: Boolean)
    fun exitKtvPanel()
    fun destroyKtv()
    fun openKtvOrderDialog()
    fun openKtvPanel()
    fun isKtvVisible(): Boolean
}
