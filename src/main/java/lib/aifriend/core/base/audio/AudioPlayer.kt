package lib.aifriend.core.base.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.fennevik.ai.friend.bean.AiChatMessageBean

/**
 * Plays the TTS audio of AI friend messages (message.tts: the audio's address), one message at a
 * time: playing another message stops the current one. The listener hears each start and stop.
 */
class AudioPlayer(context: Context) {

    private val appContext = context.applicationContext ?: context

    private var mediaPlayer: MediaPlayer? = null

    private var currentMessage: AiChatMessageBean? = null

    private var listener: TtsPlayListener? = null

    fun setPlayListener(listener: TtsPlayListener?) {
        this.listener = listener
    }

    /** The message whose audio is playing, or null. */
    fun getCurrentMessage(): AiChatMessageBean? = currentMessage

    fun play(message: AiChatMessageBean) {
        val source = message.tts
        stopCurrent()
        if (source.isNullOrBlank()) return
        val player = MediaPlayer()
        mediaPlayer = player
        currentMessage = message
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            player.setDataSource(appContext, android.net.Uri.parse(source))
            player.setOnPreparedListener {
                it.start()
                listener?.onTtsMessageStartPlay(message)
            }
            player.setOnCompletionListener { stopCurrent() }
            player.setOnErrorListener { _, _, _ ->
                stopCurrent()
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            stopCurrent()
        }
    }

    /** Stops message's audio if it is the one playing. */
    fun stop(message: AiChatMessageBean) {
        if (currentMessage === message || (message.msgId != null && currentMessage?.msgId == message.msgId)) {
            stopCurrent()
        }
    }

    private fun stopCurrent() {
        val player = mediaPlayer
        val message = currentMessage
        mediaPlayer = null
        currentMessage = null
        if (player != null) {
            try {
                player.reset()
                player.release()
            } catch (e: Exception) {
                // already released
            }
        }
        if (message != null) listener?.onTtsMessageStopPlay(message)
    }

    fun release() {
        stopCurrent()
        listener = null
    }
}
