package lib.aifriend.core.base.audio

import com.fennevik.ai.friend.bean.AiChatMessageBean

/** Told when the AudioPlayer starts and stops a message's TTS audio. */
interface TtsPlayListener {
    fun onTtsMessageStartPlay(message: AiChatMessageBean)

    fun onTtsMessageStopPlay(message: AiChatMessageBean)
}
