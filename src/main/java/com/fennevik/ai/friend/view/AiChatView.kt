/*
 * Renders one chat message in a reusable view: self-sent messages show the avatar and a fixed
 * label on the right, while other messages show the avatar and nickname on the left plus a voice
 * icon and three feedback buttons. changeMessage is the entry point; it records the message,
 * rebuilds the UI, may auto-play the TTS audio, and sets the text. updateVoiceUi and
 * bindFeedbackResultView can be called from outside, and each ignores any message whose msgId
 * differs from the stored one. setAudioPlayer and setOnViewActionListener should be called before
 * changeMessage, because taps, long clicks and autoplay use safe calls and do nothing while these
 * are unset.
 */
package com.fennevik.ai.friend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fennevik.ai.friend.R
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.databinding.AifViewChatBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import lib.aifriend.core.base.audio.AudioPlayer
import app.common.ViewUtils
import app.text.StringUtils
import app.image2.ImageLoader

class AiChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Nullable, but it is set once in init, so every later `binding?.apply` block runs in
     * practice.
     */
    private var binding: AifViewChatBinding? = null

    /**
     * This player is shared with the caller, which passes it in through setAudioPlayer. The view
     * asks it which message is playing to decide between play and stop and to pick the voice icon.
     */
    private var ttsAudioPlayer: AudioPlayer? = null
    /**
     * This is the message currently shown. updateVoiceUi and bindFeedbackResultView compare their
     * argument against it so that late callbacks for an older message are dropped.
     */
    private var message: AiChatMessageBean? = null

    private var actionListener: ViewActionListener? = null

    init {
        // The layout is attached directly to this FrameLayout, so the view needs no extra setup
        // before use.
        binding = AifViewChatBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        binding?.apply {
            contentText.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    /**
     * Swaps the three feedback buttons for the result label. It is only used once a feedback type
     * is known.
     */
    private fun showFeedbackResult(binding: AifViewChatBinding) {
        ViewUtils.show(binding.feedbackResultText)
        ViewUtils.hide(binding.feedback11Text)
        ViewUtils.hide(binding.feedback12Text)
        ViewUtils.hide(binding.feedback13Text)
    }

    /**
     * Resets visibility on both sides every time, because the view may be reused for a message
     * from the other sender. The feedback result is hidden here, so bindFeedbackResultView must be
     * called afterwards to show a result that already exists.
     */
    private fun updateUiByMessage(msg: AiChatMessageBean) {
        val avatar = msg.sender?.avatar
        val nickname = msg.sender?.nickname
        binding?.apply {
            ViewUtils.show(contentFrame)
            contentText.movementMethod = ScrollingMovementMethod.getInstance()
            if (msg.isSelfSend()) {
                ImageLoader.loadImage(avatarRightIcon, avatar, circleCrop = true)
                avatarLeftFrame.visibility = View.GONE
                avatarRightFrame.visibility = View.VISIBLE
                nicknameLeftText.visibility = View.GONE
                nicknameLeftText.text = ""
                nicknameRightText.visibility = View.VISIBLE
                nicknameRightText.text = "你："
                voiceIcon.visibility = View.GONE
                feedback11Text.visibility = View.GONE
                feedback12Text.visibility = View.GONE
                feedback13Text.visibility = View.GONE
                feedbackResultText.visibility = View.GONE
            } else {
                ImageLoader.loadImage(avatarLeftIcon, avatar, circleCrop = true)
                avatarLeftFrame.visibility = View.VISIBLE
                avatarRightFrame.visibility = View.GONE
                nicknameLeftText.visibility = View.VISIBLE
                nicknameLeftText.text = nickname
                nicknameRightText.visibility = View.GONE
                nicknameRightText.text = ""
                voiceIcon.visibility = View.VISIBLE
                feedback11Text.visibility = View.VISIBLE
                feedback12Text.visibility = View.VISIBLE
                feedback13Text.visibility = View.VISIBLE
                feedbackResultText.visibility = View.GONE
                // changeMessage sets this.message before calling this method, so the msgId guard
                // in updateVoiceUi passes here.
                updateVoiceUi(msg)
                // Tapping the voice icon stops this message's audio if it is playing, otherwise plays it
                voiceIcon.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        ttsAudioPlayer?.apply {
                            // The null check stops two messages without ids from being treated as
                            // the same one. Tapping the message that is playing stops it, and
                            // tapping any other message starts it.
                            if (msg.msgId != null && getCurrentMessage()?.msgId == msg.msgId) {
                                stop(msg)
                            } else {
                                play(msg)
                            }
                        }
                    }
                })
                // The values 11, 12 and 13 are passed through unchanged, and they match the cases
                // that bindFeedbackResultView handles.
                feedback11Text.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        actionListener?.onFeedbackClick(msg, 11)
                    }
                })
                feedback12Text.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        actionListener?.onFeedbackClick(msg, 12)
                    }
                })
                feedback13Text.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        actionListener?.onFeedbackClick(msg, 13)
                    }
                })
                // With no listener set, this returns false, so the long click is not consumed.
                contentFrame.setOnLongClickListener {
                    actionListener?.onMessageLongClick(msg) ?: false
                }
                contentText.setOnLongClickListener {
                    actionListener?.onMessageLongClick(msg) ?: false
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public fun bindFeedbackResultView(message: AiChatMessageBean) {
        // For example, if the view now shows message "b" and a result arrives for "a", nothing
        // changes.
        if (this.message?.msgId != message.msgId) {
            return
        }
        binding?.apply {
            when (message.feedbackType) {
                11 -> {
                    showFeedbackResult(this)
                    feedbackResultText.setTextColor(Color.parseColor("#FF284E"))
                    feedbackResultText.setBackgroundResource(R.drawable.aif_msg_feedback_bg)
                    feedbackResultText.text = "\uD83E\uDD29太会了!"
                }

                12 -> {
                    showFeedbackResult(this)
                    feedbackResultText.setTextColor(Color.parseColor("#511DE5"))
                    feedbackResultText.setBackgroundResource(R.drawable.aif_msg_feedback_bg)
                    feedbackResultText.text = "\uD83E\uDD28一般般"
                }

                13 -> {
                    showFeedbackResult(this)
                    feedbackResultText.setTextColor(Color.parseColor("#45782E"))
                    feedbackResultText.setBackgroundResource(R.drawable.aif_msg_feedback_bg)
                    feedbackResultText.text = "\uD83D\uDE16差点意思"
                }

                else -> {
                    ViewUtils.hide(feedbackResultText)
                    ViewUtils.show(feedback11Text)
                    ViewUtils.show(feedback12Text)
                    ViewUtils.show(feedback13Text)
                }
            }
        }
    }

    fun changeMessage(message: AiChatMessageBean) {
        this.message = message
        Log.i("Aifdbg", "changeMessage:" + message.msgId)
        updateUiByMessage(message)
        // Autoplay starts only when the message has non-blank TTS. The voice icon was already set
        // before this call, so it shows the state from before playback began.
        if (!StringUtils.isBlank(message.tts)) {
            ttsAudioPlayer?.play(message)
        }
        // If the content is null, an empty string is shown instead of any text left from a
        // previous message.
        binding?.contentText?.text = message.content ?: ""
    }

    /**
     * This only drops the reference, which turns later taps and autoplay into no-ops. It does not
     * stop the player.
     */
    fun onDestroy() {
        ttsAudioPlayer = null
    }

    fun setAudioPlayer(ttsAudioPlayer: AudioPlayer) {
        this.ttsAudioPlayer = ttsAudioPlayer
    }

    fun setOnViewActionListener(actionListener: ViewActionListener) {
        this.actionListener = actionListener
    }

    /**
     * The host implements this interface. Its onMessageLongClick result decides whether the long
     * click is consumed.
     */
    interface ViewActionListener {
        fun onMessageLongClick(message: AiChatMessageBean): Boolean

        fun onFeedbackClick(message: AiChatMessageBean, type: Int)
    }

    public fun updateVoiceUi(msg: AiChatMessageBean) {
        if (msg.msgId != message?.msgId) return
        Log.i("Aifdbg", "updateVoiceUi:" + msg.msgId)
        binding?.apply {
            // The opened icon is shown only when the player's current message has the same
            // non-null id. For example, if both ids are "a", the icon is opened, and if the player
            // has no current message, it is closed.
            if (msg.msgId != null && ttsAudioPlayer?.getCurrentMessage()?.msgId == msg.msgId) {
                voiceIcon.setImageResource(R.drawable.aif_voice_opened)
            } else {
                voiceIcon.setImageResource(R.drawable.aif_voice_closed)
            }
        }
    }
}
