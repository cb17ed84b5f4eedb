/*
 * Stand-in for the masked-ball room's Agora voice engine wrapper: the engine itself (a native media
 * engine, com.daltavia's AgoraManager in no file) is not rebuilt. It keeps the channel, role, mic and
 * push state the room sets and reads back, and tells its handlers that the channel was joined; no
 * sound is captured or played.
 */
package com.daltavia.core.rtc.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.daltavia.core.rtc.constant.SceneType
import com.daltavia.core.rtc.constant.ClientRole
import java.util.concurrent.CopyOnWriteArrayList

class AgoraManager(val context: Context, val uid: Int) {
    private val handlers = CopyOnWriteArrayList<AgoraEventHandler>()
    private val main = Handler(Looper.getMainLooper())

    var scene: SceneType? = null
        private set
    var channelId: String? = null
        private set
    var accessToken: String? = null
        private set
    var pushUrl: String? = null
        private set
    var role: ClientRole = ClientRole.AUDIENCE
        private set
    var channelActive = false
        private set
    var inChannel = false
        private set
    var publishing = false
        private set
    var micOn = false
        private set
    var liveMemberUids: IntArray? = null
        private set

    private val audioMixing = AudioMixing()

    /** The music played into the channel: nothing plays in the stand-in. */
    class AudioMixing {
        fun getAudioMixingDuration(): Int = 0
        fun getAudioMixingCurrentPosition(): Int = 0
    }

    fun setScene(scene: SceneType?) {
        this.scene = scene
    }

    fun addEventHandler(handler: AgoraEventHandler) {
        handlers.addIfAbsent(handler)
    }

    fun removeEventHandler(handler: AgoraEventHandler) {
        handlers.remove(handler)
    }

    fun setChannelActive(active: Boolean) {
        channelActive = active
    }

    fun setChannelInfo(accessToken: String?, pushUrl: String?, channelId: String?) {
        this.accessToken = accessToken
        this.pushUrl = pushUrl
        this.channelId = channelId
    }

    fun joinChannel(accessToken: String?, pushUrl: String?, channelId: String?, role: ClientRole) {
        setChannelInfo(accessToken, pushUrl, channelId)
        setClientRole(role)
        channelActive = true
        main.post { handlers.forEach { it.onJoinChannelSuccess(channelId, uid, 0) } }
    }

    fun afterJoinChannel() {
        channelActive = true
    }

    fun setInChannel(inChannel: Boolean) {
        this.inChannel = inChannel
    }

    fun leaveChannel() {
        inChannel = false
        channelActive = false
        publishing = false
    }

    fun setClientRole(role: ClientRole) {
        val old = this.role
        this.role = role
        if (old != role) handlers.forEach { it.onClientRoleChanged(old.value, role.value) }
    }

    fun setMicStatus(on: Boolean) {
        micOn = on
    }

    fun setPublishing(publishing: Boolean) {
        this.publishing = publishing
    }

    fun startPush(accessToken: String?, pushUrl: String?, channelId: String?) {
        setChannelInfo(accessToken, pushUrl, channelId)
        publishing = !pushUrl.isNullOrEmpty()
    }

    fun stopPush() {
        publishing = false
    }

    fun setLiveMemberUids(uids: IntArray?) {
        liveMemberUids = uids
    }

    fun getAudioMixing(): AudioMixing = audioMixing

    fun stop() = leaveChannel()
}
