/*
 * Holds the function objects that room message, permission, download and RTC events are dispatched
 * to, each implementing a Kotlin function type. Those that need no context are singleton objects;
 * the rest keep the DoubleGameHandler, activity or listener they were built with and forward to
 * its host, rtcService, API or recorder. Token renewal is a two-step chain: RequestTokenAction
 * fetches the current room and hands RenewTokenCallback the result, which passes any new access
 * token to rtcService. Host and RTC calls use safe calls, so they do nothing while handler.host or
 * handler.rtcService is null.
 */
package dranolor.room2

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.audio.AudioVolumeInfo
import com.fennevik.ktv.KtvController
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorToken
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.gamematch.GMMatchingDialogManager
import com.daltavia.core.wss.bean.WssParams
import kotlin.jvm.internal.Ref.BooleanRef
import liveservice.LoadingHelper
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import app.log4.Logger2
import app.text.isNullish
import toast.showToast
import java.io.File

/**
 * 展示 KTV 歌曲评分
 */
object KtvSongScoreAction : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        val song = roomMsg.song
        if (song != null) {
            // A missing score_members list becomes an empty one, so the score is still shown for
            // the song; a null song skips the call.
            KtvController.showSongScore(song, roomMsg.score_members ?: ArrayList())
        }
    }
}

object GameMatchStartCallback : (DranoLorRoomMsg) -> Unit {
    /**
     * Any match-start message closes the matching dialog; its content is not read.
     */
    override fun invoke(it: DranoLorRoomMsg) {
        GMMatchingDialogManager.dismiss()
    }
}

object NoOpRoomMsgCallback : (DranoLorRoomMsg) -> Unit {
    /**
     * Fits the room-message function type without acting on the message.
     */
    override fun invoke(roomMsg: DranoLorRoomMsg) {
    }
}

object IgnoreRoomMsgCallback : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
    }
}

object EmptyRoomMsgCallback : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
    }
}

object WssParamsClearRoomId : (WssParams) -> Unit {
    override fun invoke(it: WssParams) {
        // Mutates the passed WssParams in place, so the caller's own object loses its room id.
        it.room_id = null
    }
}

object KtvSongEndAction : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        KtvController.onSongEnd()
    }
}

object KtvSongOperateAction : (DranoLorRoomMsg) -> Unit {
    override fun invoke(roomMsg: DranoLorRoomMsg) {
        // Passes ope through unchanged; KtvController decides what it means.
        KtvController.onSongOperate(roomMsg.ope)
    }
}

/**
 * 按调用时的可见状态展示或隐藏 buff
 */
class BuffVisibilityCallback(private val visible: BooleanRef, private val handler: DoubleGameHandler, private val buffKey: String, private val buffBean: SkillBuffBean) : () -> Unit {
    override fun invoke() {
        // Since element belongs to a shared mutable ref, the caller can still flip it after
        // creating this callback; the value at run time wins.
        if (visible.element) {
            handler.host?.showBuff(buffKey, buffBean)
        } else {
            handler.host?.hiddenBuff(buffKey)
        }
    }
}

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

class MicPermissionCallback(private val activity: FragmentActivity, private val handler: DoubleGameHandler) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // The foreground service starts only above API 33, e.g. on 34; on 33 or lower a
            // granted permission triggers nothing here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                LoadingHelper.startForegroundService(activity)
            }
        } else {
            // On denial the host mic is set to 0, the failure is reported under rtc_service, and a
            // toast asks the user to allow recording.
            handler.host?.openOrCloseMic(0)
            handler.reportAppEvent("rtc_service", "reqeustIntimateMicSwitch", "request permission fail")
            showToast("请开启录音权限，开启后别人才能听到你的声音")
        }
    }
}

class WeddingEffectCallback(private val handler: DoubleGameHandler) : (String?) -> Unit {
    override fun invoke(path: String?) {
        // A null path is treated as a failed download, so File is built only for a non-null path
        // and the null fallback below is not reached.
        if (path != null && File(path).exists()) {
            handler.host?.showWeddingEffect(path ?: "")
        } else {
            showToast("文件下载失败")
        }
    }
}

class PushFailedAction(private val handler: DoubleGameHandler) : () -> Unit {
    override fun invoke() {
        handler.rtcService?.setPushSuccess(false)
    }
}

object RtcNoOpAction : () -> Unit {
    override fun invoke() {
    }
}

/**
 * 处理说话音量回调：收集正在说话的成员，AI 场景下音量超过阈值时触发录音
 */
class AudioVolumeAction(
    private val speakers: Array<Any?>?,
    private val handler: DoubleGameHandler,
    private val eventHandler: RtcEventListener
) : () -> Unit {
    override fun invoke() {
        val list = ArrayList<String>()
        val speakers = this.speakers
        // A null or empty array skips the loop, leaves list empty and so notifies nobody.
        if (!(speakers == null || speakers.isEmpty())) {
            for (speaker in speakers) {
                // Elements that are not AudioVolumeInfo are skipped silently.
                val info = speaker as? AudioVolumeInfo
                if (info != null) {
                    val volume = info.volume
                    // 只处理 0~255 范围内的音量
                    if (volume >= 0 && volume < 256) {
                        val memberId = handler.getEncryptedMemberId(info.uid)
                        // Only volumes above 40 count as talking: 41 is added, 40 is not; a
                        // nullish member id is never added.
                        if (!isNullish(memberId) && info.volume > 40) {
                            list.add(memberId)
                            eventHandler.addSpeakingMember(memberId)
                        }
                        val room = handler.getCurrentRoom()
                        // This check runs apart from the talking threshold above; its threshold
                        // comes from configuration and falls back to 40 when the config or field
                        // is absent.
                        if (room != null && room.isAiScene() && !isNullish(memberId)) {
                            val currentVolume = info.volume
                            val divider = handler.appConfiguration?.live_room_ai_config?.android_record_volume_divider ?: 40
                            // Only the member equal to recordMemberId can start recording: with
                            // divider 60, volume 70 from that member starts it and refreshes the
                            // start time, 50 does not. Each qualifying callback refreshes the time
                            // again.
                            if (currentVolume > divider && memberId == handler.recordMemberId) {
                                handler.aiVoiceRecorder?.startRecording(handler.context, handler.rtcService)
                                handler.aiVoiceRecorder?.updateRecordStartMillis(System.currentTimeMillis())
                            }
                        }
                    }
                }
            }
        }
        // Host and SpeakerCache get one call per callback with the whole list, not one per
        // speaker; an empty list makes no call.
        if (list.isNotEmpty()) {
            handler.host?.notifyUserSpeakChanged(list)
            if (speakers != null) {
                SpeakerCache.recordSpeakers(list)
            }
        }
    }
}

object RtcEmptyAction : () -> Unit {
    override fun invoke() {
    }
}

class ChannelJoinAction(private val handler: DoubleGameHandler) : () -> Unit {
    override fun invoke() {
        handler.rtcService?.resetHeadSet()
        // Headset state is reset before the channel is marked joined.
        handler.rtcService?.setChannelJoined(true)
    }
}

/**
 * 房间 token 过期时重新拉取房间信息并更新 token
 */
class RequestTokenAction(private val handler: DoubleGameHandler) : () -> Unit {
    override fun invoke() {
        Logger2.d(handler.TAG, "onRequestToken::")
        handler.reportAppEvent("rtc_service", "onRequestToken", "")
        val repository = handler.dranoLorApi
        val room = handler.getCurrentRoom()
        // A missing room or non-numeric id sends room_id null, e.g. id "abc"; the fetch still goes
        // out.
        repository.fetchDranoLorRoom(DranoLorRoomBody().apply { room_id = room?.id?.toIntOrNull() }, RenewTokenCallback(handler))
    }
}

class RenewTokenCallback(private val handler: DoubleGameHandler) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, result: Any?) {
        // A failed fetch or a result that is not a DranoLorToken leaves the current token in
        // place.
        if (success) {
            val token = result as? DranoLorToken
            val newToken = token?.room?.access_token
            // The log shows *** or null, never the token value.
            Logger2.d(handler.TAG, "onRequestToken::fetchDranoLorRoom::newToken=" + if (newToken == null) null else "***")
            // Null or empty tokens reach neither renewToken nor the renew event report.
            if (!newToken.isNullOrEmpty()) {
                handler.rtcService?.renewToken(newToken)
                handler.reportAppEvent("rtc_service", "renewToken", "")
            }
        }
    }
}
