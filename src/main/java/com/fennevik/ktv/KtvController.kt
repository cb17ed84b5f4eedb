/*
 * Singleton hub linking the KTV view and presenter to the order-list and role managers. The view
 * and presenter are attached with the bind methods and detached with the clear methods. Every call
 * on them is null-safe, so after a clear those calls do nothing. A song change in `playSong`
 * refreshes the order list asynchronously, then reloads the role. It then notifies view and
 * presenter, adjusts the mic for the new role and posts an event. `sendApplause` builds a gift
 * from module config and sends it through the router to the singers or to given targets.
 */
package com.fennevik.ktv

import callback.RouterCallback
import com.fennevik.ktv.bean.KtvSongInfo
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import app.config6.ConfigManager
import app.event.ActionEvent
import app.base2.EventBus
import im.zego.ktv.chorus.model.OrderedSongInfo
import java.util.ArrayList
import com.fennevik.ktv.KtvPresenter
import ktvcontract.KtvView
import app.ktv.order.KtvOrderManager
import app.log4.Logger2
import live.common.MicRole
import app.param.ParamType
import app.router.Router2
import app.coroutine2.Globals.ToastUtils

object KtvController {

    private var ktvView: KtvView? = null
    private var ktvPresenter: KtvPresenter? = null

    private var currentSong: OrderedSongInfo.OrderedSongItemInfo? = null

    fun updateCurrentSong(song: OrderedSongInfo.OrderedSongItemInfo) {
        currentSong = song
    }

    /**
     * 角色变化
     * 关闭听众的上麦
     */
    fun onRoleChanged(role: MicRole) {
        // Only `AUDIENCE_IN_MIC` acts, closing the current user's mic if it is open; every other
        // role is a no-op.
        when (role) {
            MicRole.AUDIENCE_IN_MIC -> {
                if (KtvRoleManager.isCurrentUserMicOpen()) {
                    ktvPresenter?.openMic(false)
                }
            }
            else -> {
            }
        }
    }

    fun bindKtvPresenter(ktvPresenter: KtvPresenter) {
        this.ktvPresenter = ktvPresenter
    }

    /**
     * Returns false when no presenter is bound.
     */
    fun isPlaying() = ktvPresenter?.isPlaying() ?: false

    fun clearKtvView() {
        this.ktvView = null
    }

    /**
     * The song-count refresh runs in the callback, after the order list has been reloaded.
     */
    fun refreshOrderedSongs() {
        KtvOrderManager.refreshOrderList {
            ktvView?.refreshOrderSongCount()
        }
    }

    fun notifyBgmChanged(playingTrackMode: Int) {
        // Only mode 2 maps to true; for example 1 or 0 give false.
        ktvView?.onBgmChanged(playingTrackMode == 2)
    }

    fun sendApplause(targets: ArrayList<String>? = null) {
        // Bails out when the route does not return a DranoLorRoom, so applause is only sent from
        // inside a room.
        Router2.navigateUrl("/get/room_info") as? DranoLorRoom ?: return
        // A missing config or missing `ktv_score` also leads to a null `applauseId` and the toast
        // below.
        val config: AppConfiguration? =
            ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val ktvScoreConfig = config?.ktv_score
        val applauseId = ktvScoreConfig?.applause_gift_id
        if (applauseId == null) {
            ToastUtils.show("没有获取到鼓掌礼物配置")
            return
        }
        val gift = Gift()
        gift.id = applauseId
        gift.cost_type = 0
        // 未指定目标时，送给当前演唱者
        val otherUserIds = targets ?: KtvRoleManager.getOtherRoleUserIds()
        // An explicitly passed empty list returns silently. A toast appears only when targets were
        // defaulted: host or chorus users are told they can't gift themselves, and anyone else is
        // told nobody is singing.
        if (otherUserIds.size <= 0) {
            if (targets == null) {
                if (KtvRoleManager.getRoleOrUnknown() == MicRole.HOST || KtvRoleManager.getRoleOrUnknown() == MicRole.CHORUS) {
                    ktvView?.showToast("不能给自己赠送礼物")
                } else {
                    ktvView?.showToast("当前无人演唱")
                }
            }
            return
        }
        // Targets are serialized as JSON; "ktv" marks the source of the gift.
        Router2.build3("/live/gift/activity/send")
            .addParameter("gift", gift)
            .putParameter("targets", otherUserIds, ParamType.JSON)
            .addParameter("come_from", "ktv")
            .execute()
            .let {
                // The router result is untyped; if it is not a RouterCallback<Boolean>, no toast is
                // shown either way.
                it as? RouterCallback<Boolean>
            }
            ?.setOnResult {
                if (it) {
                    ktvView?.showToast("已鼓掌")
                } else {
                    ktvView?.showToast("鼓掌失败")
                }
            }
    }

    /**
     * 切歌
     * 同步当前正在唱的歌曲，切换角色
     */
    fun playSong(song: KtvSongInfo) {
        // Snapshot taken before the refresh below, so it reflects the list as it was before this
        // song change.
        currentSong = KtvOrderManager.getCurrentSong()
        KtvOrderManager.refreshOrderList {
            val orderedSongs = KtvOrderManager.orderedSongList
            // Checks the refreshed list by matching each `songId` against the incoming `song_id`.
            val songExist = orderedSongs.any { e -> e.songId == song.song_id }
            val realSong: KtvSongInfo = if (songExist) {
                song
            } else {
//                歌曲不在点歌列表。
                KtvSongInfo().apply {
                    song_id = ""
                    unique_id = "0"
                    lrc_token = ""
                    total_score = 0L
                }
            }
            Logger2.info("onReceiveKtvPlayNextSong", "orderList:${orderedSongs.size},songId=${song.song_id},songExist=${songExist},song=${song.toString()}")
            ktvView?.refreshOrderSongCount()
            // `reloadRole` must come first so that `onCutSong` and `onRoleChanged` see the role
            // for the new song.
            KtvRoleManager.run {
                reloadRole()
                realSong.let {
                    ktvView?.onCutSong(getRoleOrUnknown(), it)
                    ktvPresenter?.onCutSong(it)
                }
                onRoleChanged(getRoleOrUnknown())
                EventBus.post(ActionEvent(3))
                // Checked after the refresh, so the presenter hears about an empty queue only once
                // the list has actually reloaded.
                if (KtvOrderManager.orderedSongList.isNullOrEmpty()) {
                    ktvPresenter?.onOrderListEmpty()
                }
            }
        }
    }

    /**
     * 结束
     */
    fun showSongScore(song: KtvSongInfo, scoreMembers: ArrayList<Member>) {
        ktvView?.showScoreResult(song, scoreMembers)
    }

    fun stopPresenter() {
        ktvPresenter?.resetAll()
    }

    /**
     * 歌曲结束：切到下一首
     */
    fun onSongEnd() {
        ktvPresenter?.cutSong(true, true)
    }

    /**
     * 点歌列表被操作（点歌/删歌/置顶）：刷新点歌列表
     */
    fun onSongOperate(ope: Int) {
        // The operation type is not used; every operation triggers the same full order-list
        // refresh.
        refreshOrderedSongs()
    }

    /**
     * Returns null before `bindKtvPresenter` or after `clearKtvPresenter`.
     */
    fun getPresenter(): KtvPresenter? = ktvPresenter

    fun clearKtvPresenter() {
        this.ktvPresenter = null
    }

    fun bindKtvView(ktvView: KtvView) {
        this.ktvView = ktvView
    }


}
