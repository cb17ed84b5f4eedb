/*
 * Binds an outgoing voice message the same way as the incoming holder, but passes false to
 * setType. It then shows a lock icon when the message is locked.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import app.services.ServiceLocator
import android.text.TextUtils
import android.view.View
import app.core4.MusicPlayer as AudioPlayer
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.msg.msg_api.databinding.MsgItemHolderAudioRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class AudioViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    var rootView: View? = view
    var binding: MsgItemHolderAudioRightBinding? = MsgItemHolderAudioRightBinding.bind(itemView)
    private var mediaPlayer: AudioPlayer? = null

    fun bindData(impl: MsgBeanImpl?, mediaPlayer: AudioPlayer?) {
        val audioWrapper = impl?.getAudio()
        val url = audioWrapper?.content
        // An empty URL returns before the lock icon is updated as well, so both keep what the
        // previous bind left.
        if (TextUtils.isEmpty(url)) return

        binding?.audioView?.setType(false)
        this.mediaPlayer = mediaPlayer
        binding?.audioView?.setMediaPlayer(this.mediaPlayer)
        binding?.audioView?.setClickCallback { trackPlayClick(impl) }
        binding?.audioView?.visibility = View.VISIBLE

        binding?.audioView?.setUrl(url)
        binding?.audioView?.isOld = true

        var duration = 0
        // Milliseconds become seconds clamped to 1..60, so 59999 gives 59 and 200 gives 1. A
        // missing or non-positive duration stays 0 and leaves the view marked old.
        if ((audioWrapper?.duration ?: 0) > 0) {
            binding?.audioView?.isOld = false
            duration = (audioWrapper?.duration ?: 0) / 1000
            if (duration == 0) {
                duration = 1
            } else if (duration > 60) {
                duration = 60
            }
        }
        binding?.audioView?.setAudioDuration(duration)


        updateLockIcon(impl)
    }

    /**
     * 语音播放点击埋点
     */
    private fun trackPlayClick(impl: MsgBeanImpl?) {
        // This records the same play event as the incoming holder, and nothing is sent when no
        // tracker is found.
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template")
                .put("\$title", "msg_detail_page")
                .put("\$element_content", "play_voice")
                .put("mutual_object_id", impl?.getConversationId())
                .put("attachment_id", impl?.msgId)
        )
    }

    private fun updateLockIcon(
        data: MsgBeanImpl?,
    ) {
        // Only a lock value of 2 shows the icon. Null or any other value hides it, which also
        // clears the icon on recycled rows.
        val isLocked = data?.lock == 2
        if (isLocked) {
            binding?.imageView?.visibility = View.VISIBLE
        } else {
            binding?.imageView?.visibility = View.GONE
        }
    }
}
