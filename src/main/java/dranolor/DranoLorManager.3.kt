package dranolor

import app.tracking3.TrackEvent
import app.dranolor.callback.DranoLorRoomCallback
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.dialog.doublegame.PublicLiveDoubleGameCommonDialog
import game.GameEventType
import app.coroutine2.Globals.AppContext as Globals
import app.log3.SkillLog
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.services.ServiceLocator
import session.UserSession
import time.TimeUtils
import app.moment.tracking.MomentTracker
import app.text.StringUtils
import java.text.DecimalFormat

/**
 * 逻辑管理类
 */
class DranoLorManager {

    //房间内玩法消息等数据
    private var gameMsg: DranoLorRoomMsg? = null
    private var heartStartTime = 0L
    private var pairStartTime = 0L
    private lateinit var roomIdCache: HashMap<String?, Int?>
    var localFlagSet = false

    var roomListener: DranoLorRoomCallback? = null
    private var selfMemberId: String? = null

    fun findMember(user: DranoLorMember): DranoLorMember? {
        val memberId = user.member_id
        // The id is tried first. The member_id fallback is only used when the id lookup misses and
        // member_id is non-empty.
        return getCurrentRoom()?.getMemberById(user.id)
            ?: if (memberId.isNullOrEmpty()) {
                null
            } else {
                getCurrentRoom()?.member_list?.firstOrNull { it.member_id == memberId }
            }
    }

    fun trackGameEvent(gameType: String, status: String, duration: String? = null) {
        val event = TrackEvent("game_status")
        event.put("\$title", "ActivityTryst2CP")
        event.put("game_type", gameType)
        event.put("status", status)
        event.put("room_id", DranoLorState.liveRoom?.id)
        // The duration is only sent when it is non-empty, so a stage with no start time produces
        // no duration field.
        if (!StringUtils.isEmpty(duration)) {
            event.put("duration", duration)
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    fun setMuted(checked: Boolean) {
        localFlagSet = checked
    }

    fun setGameMsg(msg: DranoLorRoomMsg) {
        gameMsg = msg
    }

    // 只看第一个 effect_id 为 3 的 buff 是否仍在有效期内
    fun hasSelfMuteBuff(): Boolean {
        // A missing room, member, buff list or matching buff all give false.
        val hasBuff = run {
            getCurrentRoom()?.getMemberById(UserSession.getUserId())
                ?.user_buff?.buff_list?.firstOrNull { it2 -> it2.effect_id == 3 }
                ?.let { it2 -> it2.deadline_timestamp * 1000L > TimeUtils.getServerTime() }
        } ?: false
        SkillLog.d("isSelfHasJinYanBuff isSelfHasJinYanBuff:$hasBuff")
        return hasBuff
    }

    fun formatElapsedMinutes(startTime: Long): String {
        // Elapsed minutes are formatted with at most two decimals. For example, 90_000 ms gives
        // 1.5 and prints "1.5", and 100_000 ms gives 1.666… and prints "1.67". This uses the
        // device clock, not server time.
        val number = (System.currentTimeMillis() - startTime) / 1000f / 60
        var duration = DecimalFormat("0.##").format(number)
        // A start time of 0 means the stage was never started or was reset by BeforeGame. The
        // result is "", and trackGameEvent then leaves out the duration field.
        if (startTime == 0L) {
            duration = ""
        }
        return duration
    }

    //询问 “是否继续 寻找伙伴
    fun showSearchPartnerDialog() {
        // The dialog is skipped when Globals has not been initialised.
        if (!Globals.isInitialized()) {
            return
        }
        val dialog = PublicLiveDoubleGameCommonDialog().apply {
            title = "是否继续寻找伙伴？"
            // Both buttons have empty actions, so either choice only closes the dialog.
            setNegativeBtn("不找了") { }
            setPositiveBtn("继续寻找", "") { }
        }
        NavManager.showDialog(dialog)
    }

    fun reportUpperIconClick() {
        val state = DranoLorState
        // The event is only reported when both seatIndex and lastPacketTime are set and non-zero.
        // A zero counts the same as missing.
        if (state.seatIndex != null && state.seatIndex != 0 && state.lastPacketTime != null && state.lastPacketTime != 0L) {
            val trackEvent = TrackEvent("mutual_click_template")
                .put("\$title", "cydanix_game_upper_icon_onmic")
                .put(
                    "\$element_content", "${state.seatIndex}"
                )
                .put("mutual_object_id", "${state.lastPacketTime}")
                .put("attachment_id", TimeUtils.getServerTime())
            ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
        }
    }

    // 房间内的游戏消息逻辑
    fun onGameEvent(msg: DranoLorRoomMsg) {
        when (msg.event) {
            //开始 准备游戏
            GameEventType.BeforeGame.value -> {
                // The per-game state is reset so that later durations are not measured from a
                // previous round.
                gameMsg = null
                heartStartTime = 0L
                pairStartTime = 0L
                //静音所有远端音频
                getRtcService()?.muteAllRemoteAudioStream(true)
            }
            //游戏开始
            GameEventType.GameStart.value -> {
                gameMsg = null
                PublicLiveChatMsgBean().apply {
                    meta_type = "text"
                    needShowColon = false
                    meta = Meta().apply {
                        this.content = "游戏开始"
                    }
                }.run {
                    // Unmuting happens inside run before the first chat message is shown. It is
                    // tied to the GameStart event, not to the message.
                    getRtcService()?.muteAllRemoteAudioStream(false)
                    roomListener?.showDoubleGameChatMessage(this)
                }
                PublicLiveChatMsgBean().apply {
                    meta_type = "text"
                    needShowColon = false
                    meta = Meta().apply {
                        this.content = "成功点亮爱心后可查看对方个人资料"
                    }
                }.run {
                    roomListener?.showDoubleGameChatMessage(this)
                }
                // Level 1 (heart) timing starts here. Its fail and pass durations are measured
                // from heartStartTime.
                heartStartTime = System.currentTimeMillis()
                trackGameEvent("heart", "start")
                // roomIdCache is lateinit and is never assigned in this class, so this write
                // throws UninitializedPropertyAccessException unless something sets it before a
                // GameStart event. A null selfMemberId is stored under the empty-string key.
                roomIdCache[selfMemberId ?: ""] = 0
                roomListener?.notifySelfSpeakDuration(0)
            }
            GameEventType.LiveNormal.value -> {
            }
            //下一环节开始
            GameEventType.NextLevelStart.value -> {
                when (msg.game_level) {
                    //喊话模式 开始
                    2 -> {
                        PublicLiveChatMsgBean().apply {
                            meta_type = "text"
                            meta = Meta().apply {
                                this.content = "互相发射丘比特之箭即可成为玩伴，玩伴就要一起玩局游戏~"
                            }
                        }.run {
                            roomListener?.showDoubleGameChatMessage(this)
                        }
                        // Levels 2 and 3 share pairStartTime, so starting level 3 overwrites the
                        // level-2 start time.
                        pairStartTime = System.currentTimeMillis()
                        trackGameEvent("arrow", "start")
                        // The self speak duration is reset to 0 at the start of the level-2 stage,
                        // the same as at GameStart.
                        roomIdCache[selfMemberId ?: ""] = 0
                        roomListener?.notifySelfSpeakDuration(0)
                    }
                    //CP 模式 开始
                    3 -> {
                        pairStartTime = System.currentTimeMillis()
                        trackGameEvent("cp", "start")
                    }

                }
            }
            //游戏 失败
            GameEventType.GameEndFailed.value -> {
                // The evaluate dialog is shown for every failure, before tracking and whatever the
                // game level is.
                showEvaluateDialog(msg)
                when (msg.game_level) {
                    //心动模式
                    1 -> {
                        // The duration is measured from heartStartTime. If BeforeGame reset it and
                        // GameStart never came, the value is "".
                        trackGameEvent("heart", "fail", formatElapsedMinutes(heartStartTime))
                    }
                    //喊话模式
                    2 -> {
                        trackGameEvent("arrow", "fail", formatElapsedMinutes(pairStartTime))
                    }
                    //CP 模式
                    3 -> {
                        trackGameEvent("cp", "fail", formatElapsedMinutes(pairStartTime))
                    }
                }
            }
            //游戏 结束 且成功
            GameEventType.GameEndOK.value -> {
            }
            //点亮
            GameEventType.Lighten.value -> {
                when (msg.game_level) {
                    //心动 点亮
                    1 -> {
                        //双方都已点亮
                        if (msg.members?.firstOrNull { it.response == false } == null) {
                            PublicLiveChatMsgBean().apply {
                                meta_type = "text"
                                needShowColon = false
                                meta = Meta().apply {
                                    this.content = "双方点亮成功，恭喜进入下一环节"
                                }
                            }.run {
                                roomListener?.showDoubleGameChatMessage(this)
                            }
                            trackGameEvent("heart", "pass", formatElapsedMinutes(heartStartTime))
                        } else {
                            (msg.members?.firstOrNull()?.response == true).run {
                                if (this) {
                                    PublicLiveChatMsgBean().apply {
                                        member = msg.members?.firstOrNull()
                                        meta_type = "text"
                                        needShowColon = false
                                        showType = 1
                                        meta = Meta().apply {
                                            this.content = "我已经点亮了爱心，期待你的回应"
                                        }
                                    }.run {
                                        roomListener?.showDoubleGameChatMessage(this)
                                    }
                                } else {
                                    PublicLiveChatMsgBean().apply {
                                        member = msg.members?.getOrNull(1)
                                        meta_type = "text"
                                        needShowColon = false
                                        showType = 1
                                        meta = Meta().apply {
                                            this.content = "我已经点亮了爱心，期待你的回应"
                                        }
                                    }.run {
                                        roomListener?.showDoubleGameChatMessage(this)
                                    }
                                }
                            }
                        }

                    }

                    //喊话 点亮
                    2 -> {
                        // This uses the same all-lit rule as level 1: a null or empty member list
                        // also reaches the pass branch.
                        if (msg.members?.firstOrNull { it.response == false } == null) {
                            PublicLiveChatMsgBean().apply {
                                meta_type = "text"
                                needShowColon = false
                                meta = Meta().apply {
                                    this.content = "恭喜成为玩伴并解锁亲密度，快速累计亲密度结成密友吧～"
                                }
                            }.run {
                                roomListener?.showDoubleGameChatMessage(this)
                            }
                            trackGameEvent("arrow", "pass", formatElapsedMinutes(pairStartTime))
                        } else {
                            if (msg.members?.firstOrNull()?.response == true) {
                                PublicLiveChatMsgBean().apply {
                                    member = msg.members?.firstOrNull()
                                    meta_type = "text"
                                    needShowColon = false
                                    showType = 1
                                    meta = Meta().apply {
                                        this.content = "我向你发射丘比特之箭，期待和你成为玩伴"
                                    }
                                }.run {
                                    roomListener?.showDoubleGameChatMessage(this)
                                }
                            } else {

                                PublicLiveChatMsgBean().apply {
                                    member = msg.members?.getOrNull(1)
                                    meta_type = "text"
                                    needShowColon = false
                                    showType = 1
                                    meta = Meta().apply {
                                        this.content = "我向你发射丘比特之箭，期待和你成为玩伴"
                                    }
                                }.run {
                                    roomListener?.showDoubleGameChatMessage(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
