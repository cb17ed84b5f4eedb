/*
 * Stand-in for the masked-ball room's Agora voice engine wrapper: the engine itself (a native media
 * engine, com.daltavia's AgoraManager in no file) is not rebuilt. It keeps the channel, role, mic and
 * push state the room sets and reads back, the music and volume its music panel sets, the special
 * sounds it plays, and tells its
 * handlers that the channel was joined and how the music goes; no sound is captured or played.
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

    /**
     * The music played into the channel: nothing plays in the stand-in. It keeps the file it was
     * given and tells the handlers the state as the engine does (710 playing,
     * 711 paused, 713 stopped).
     */
    inner class AudioMixing {
        var url: String? = null
            private set

        fun getAudioMixingDuration(): Int = 0
        fun getAudioMixingCurrentPosition(): Int = 0

        fun startAudioMixing(url: String?, loopback: Boolean, replace: Boolean, cycle: Int) {
            this.url = url
            changeState(710)
        }

        fun pauseAudioMixing() {
            if (url != null) changeState(711)
        }

        fun resumeAudioMixing() {
            if (url != null) changeState(710)
        }

        fun stopAudioMixing() {
            url = null
            changeState(713)
        }

        private fun changeState(newState: Int) {
            main.post { handlers.forEach { it.onAudioMixingStateChanged(newState, 0) } }
        }
    }

    /** The volume of the music (0 to 100). */
    var volume = 50
        private set

    /** The mixing engine, as the music panel names it. */
    val audioEngine: AudioMixing
        get() = audioMixing

    fun playMusic(url: String?) = audioMixing.startAudioMixing(url, false, false, 1)

    fun stopMusic() = audioMixing.stopAudioMixing()

    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
    }

    fun setMusicVolume(volume: Int) = setVolume(volume)

    /** The special sounds played, by id: the file each was given (none is heard in the stand-in). */
    val effects = java.util.concurrent.ConcurrentHashMap<Int, String>()

    fun playEffect(effectId: Int, path: String?, loopCount: Int) {
        if (path != null) effects[effectId] = path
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
