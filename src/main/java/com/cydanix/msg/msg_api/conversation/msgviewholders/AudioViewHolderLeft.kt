/*
 * Binds an incoming voice message to the row's audio view. It wires in the player passed by the
 * caller, a click callback that records a play event, the URL, and a duration in whole seconds.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import app.services.ServiceLocator
import android.text.TextUtils
import android.view.View
import app.core4.MusicPlayer as AudioPlayer
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.msg.msg_api.databinding.MsgItemHolderAudioLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class AudioViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    var rootView: View? = view
    var binding: MsgItemHolderAudioLeftBinding? = MsgItemHolderAudioLeftBinding.bind(itemView)
    private var mediaPlayer: AudioPlayer? = null

    fun bindData(impl: MsgBeanImpl?, mediaPlayer: AudioPlayer?) {
        val audioWrapper = impl?.getAudio()
        val url = audioWrapper?.content
        // With no URL, nothing on the audio view is touched, so it keeps whatever a previous bind
        // set.
        if (TextUtils.isEmpty(url)) return

        binding?.audioView?.setType(true)
        this.mediaPlayer = mediaPlayer
        binding?.audioView?.setMediaPlayer(this.mediaPlayer)
        binding?.audioView?.setClickCallback { trackPlayClick(impl) }
        binding?.audioView?.visibility = View.VISIBLE

        binding?.audioView?.setUrl(url)
        // The view stays marked old unless a positive duration is present.
        binding?.audioView?.isOld = true

        // The duration arrives in milliseconds and is shown in seconds clamped to 1..60: 450
        // becomes 1, 75000 becomes 60, and zero or a negative value becomes 0.
        var duration = audioWrapper?.duration ?: 0
        if (duration > 0) {
            binding?.audioView?.isOld = false
            duration /= 1000
            if (duration == 0) {
                duration = 1
            } else if (duration > 60) {
                duration = 60
            }
        } else {
            duration = 0
        }

        binding?.audioView?.setAudioDuration(duration)
    }

    /**
     * 语音播放点击埋点
     */
    private fun trackPlayClick(impl: MsgBeanImpl?){
        // If no tracker is registered, the event is dropped without error.
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template")
                .put("\$title","msg_detail_page")
                .put("\$element_content","play_voice")
                .put("mutual_object_id",impl?.getConversationId())
                .put("attachment_id",impl?.msgId)
        )
    }
}
