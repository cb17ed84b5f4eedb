/*
 * Renders a chat message bubble with its text, a play/pause button for spoken audio, and a row of
 * three feedback options. onCreateContentView inflates the layout and stores the binding, and
 * every other method reaches the views through that nullable binding. onBindContentView sets all
 * of the view's state again on each bind: the background by side, the linked text, the play icon
 * and the feedback visibility, and it wires each tap to the adapter. The play icon compares the
 * message's msgId with the message that the adapter's audio player reports as current. Feedback
 * types 11, 12 and 13 count as answered; any other value leaves the three buttons as the choice.
 */
package com.fennevik.ai.friend.view.message

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fennevik.ai.friend.R
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.databinding.AifMessageViewTtsTextBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.text.StringUtils
import com.cydanix.hide
import com.cydanix.show
import app.chat.MsgTextLinkUtils as EmojiHelper

/**
 * TTS 语音消息
 */
class AiChatMessageTtsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AiChatMessageBaseLeftRightAvatarView(context, attrs) {

    /**
     * Set only by onCreateContentView. While it is null, every binding?.also block and the early
     * return in playOrPauseTts make the methods do nothing.
     */
    private var binding: AifMessageViewTtsTextBinding? = null
    override var messageRootView: View = this

    /**
     * 初始化反馈选项
     */
    @SuppressLint("SetTextI18n")
    private fun bindFeedBackView(bean: AiChatMessageBean) {
        // Exactly one group is visible afterwards. An answered message shows the styled result
        // label in place of the three buttons, and an unanswered one shows the buttons and hides
        // the label.
        binding?.also { itBinding ->
            if (hasFeedback(bean)) {
                itBinding.tvFeedback11.hide()
                itBinding.tvFeedback12.hide()
                itBinding.tvFeedback13.hide()
                bindFeedbackResultView(bean)
                itBinding.tvFeedbackResult.show()
            } else {
                itBinding.tvFeedback11.show()
                itBinding.tvFeedback12.show()
                itBinding.tvFeedback13.show()
                itBinding.tvFeedbackResult.hide()
            }
        }
    }

    /**
     * 初始化反馈后的结果
     */
    @SuppressLint("SetTextI18n")
    private fun bindFeedbackResultView(bean: AiChatMessageBean) {
        // Styles the result label from feedbackType. For any value other than 11, 12 or 13, no
        // branch matches and the label keeps its previous colour, background and text, so callers
        // use it only after hasFeedback is true.
        binding?.also { itBinding ->
            when (bean.feedbackType) {
                11 -> {
                    itBinding.tvFeedbackResult.setTextColor(Color.parseColor("#FF284E"))
                    itBinding.tvFeedbackResult.setBackgroundResource(R.drawable.aif_msg_feedback_11_bg)
                    itBinding.tvFeedbackResult.text = "\uD83E\uDD29太会了!"
                }
                12 -> {
                    itBinding.tvFeedbackResult.setTextColor(Color.parseColor("#511DE5"))
                    itBinding.tvFeedbackResult.setBackgroundResource(R.drawable.aif_msg_feedback_12_bg)
                    itBinding.tvFeedbackResult.text = "\uD83E\uDD28一般般"
                }
                13 -> {
                    itBinding.tvFeedbackResult.setTextColor(Color.parseColor("#45782E"))
                    itBinding.tvFeedbackResult.setBackgroundResource(R.drawable.aif_msg_feedback_13_bg)
                    itBinding.tvFeedbackResult.text = "\uD83D\uDE16差点意思"
                }
            }
        }
    }

    /**
     * This is null when there is no adapter, no audio player, or no current message.
     */
    private fun getPlayingMessage(): AiChatMessageBean? {
        val audioPlayer = messageAdapter?.getAudioPlayer()
        return audioPlayer?.getCurrentMessage()
    }

    /**
     * 是否有反馈内容
     */
    private fun hasFeedback(bean: AiChatMessageBean): Boolean {
        // A membership test on a fixed list. A feedbackType of 12 gives true, while 0 or 14 gives
        // false.
        return listOf(
            11,
            12,
            13
        ).contains(bean.feedbackType)
    }

    /**
     * 消息被点击回调
     */
    private fun onMessageClicked(bean: AiChatMessageBean, position: Int) {
        //优先执行反馈按钮显示代码逻辑
        toggleFeedbackView(bean)
        //交给 messageAdapter 执行点击回调
        messageAdapter?.onItemClick(bean, position)
    }

    /**
     * 播放/暂停 TTS 音频
     */
    private fun playOrPauseTts() {
        // Reads the message bound at tap time, not the one captured when the listener was set.
        val msgBean = this.message ?: return
        val playingBean = getPlayingMessage()
        val audioPlayer = messageAdapter?.getAudioPlayer()
        // The player is driven only after the content view has been created.
        binding ?: return
        // When the player's current message has the same non-null msgId, the tap stops it;
        // otherwise it plays this message. For example, with msgId 5 current and 7 bound, the tap
        // plays 7. The icon is not changed here.
        if (playingBean?.msgId != null && playingBean.msgId == msgBean.msgId) {
            audioPlayer?.stop(msgBean)
        } else {
            audioPlayer?.play(msgBean)
        }
    }

    /**
     * 折叠/展开反馈内容
     */
    private fun toggleFeedbackView(bean: AiChatMessageBean) {
        // Right-side messages and the latest left message keep the feedback state set at bind.
        // Only older left messages can toggle it.
        binding?.also { itBinding ->
            if (!isLeftView()) return
            if (isLastLeftMessageView()) return // 最新一条消息不让点击
            //已经反馈了
            if (hasFeedback(bean)) {
                //切换 文本反馈结果的显示
                if (itBinding.tvFeedbackResult.isVisible) {
                    itBinding.tvFeedbackResult.hide()
                } else {
                    // The label is styled again before showing, because the bind path may have
                    // hidden it without styling it.
                    bindFeedbackResultView(bean)
                    itBinding.tvFeedbackResult.show()
                }
            } else {
                //切换 反馈按钮的显示
                if (itBinding.tvFeedback11.isVisible) {
                    // The visibility of tvFeedback11 stands for the whole group, because the three
                    // buttons are hidden or shown together.
                    itBinding.tvFeedback11.hide()
                    itBinding.tvFeedback12.hide()
                    itBinding.tvFeedback13.hide()
                } else {
                    itBinding.tvFeedback11.show()
                    itBinding.tvFeedback12.show()
                    itBinding.tvFeedback13.show()
                }
            }
        }
    }

    /**
     * 隐藏 反馈选项按钮与结果
     */
    fun hiddenFeedbackOptionUI() {
        // Public, so code outside this view can clear both feedback groups. It has no effect
        // before the binding exists.
        binding?.also { itBinding ->
            itBinding.tvFeedback11.hide()
            itBinding.tvFeedback12.hide()
            itBinding.tvFeedback13.hide()
            itBinding.tvFeedbackResult.hide()
        }
    }

    /**
     * 初始化内容布局
     */
    @SuppressLint("SetTextI18n")
    override fun onBindContentView(message: AiChatMessageBean, position: Int) {
        binding?.also { itBinding ->
            if (isLeftView()) {
                // The bubble background follows isLeftView, the left/right placement that comes
                // from the base class.
                itBinding.llContent.setBackgroundResource(R.drawable.aif_text_msg_left_bg)
            } else {
                itBinding.llContent.setBackgroundResource(R.drawable.aif_text_msg_right_bg)
            }

            //设置消息内容
            itBinding.tvText.isVisible = true
            // A null content is shown as empty text. The link mask is set before the text so web
            // addresses in it are linked.
            itBinding.tvText.autoLinkMask = Linkify.WEB_URLS
            EmojiHelper.setTextViewHtml(context, itBinding.tvText, message.content ?: "", false)
            // LinkMovementMethod makes the linked spans respond to taps. Text selection stays off.
            itBinding.tvText.movementMethod = LinkMovementMethod.getInstance()
            itBinding.tvText.linksClickable = true
            itBinding.tvText.setTextIsSelectable(false)

            //TTS 播放按钮
            if (!StringUtils.isEmpty(message.tts)) {
                // The play button appears only when the message carries tts text that
                // StringUtils.isEmpty reports as non-empty.
                itBinding.ivPlay.isVisible = true
            } else {
                itBinding.ivPlay.isVisible = false
            }

            // 更新 播放/暂停 按钮状态
            val playingMsg = getPlayingMessage()
            // A playing message with a null msgId never matches, so the icon shows as not playing.
            val isPlaying = playingMsg?.msgId != null && playingMsg.msgId == message.msgId
            // The icon is set on every bind, so a recycled view never keeps the pause icon of a
            // message it showed before.
            refreshTtsPlayUi(isPlaying)

            // Taps go to playOrPauseTts, which decides between play and stop from the player's
            // current message.
            itBinding.ivPlay.setOnClickListener(object : NoDoubleClickListener() {

                override fun onNoDoubleClick(v: View?) {
                    playOrPauseTts()
                }
            })

            // The result label starts hidden. Only the last left message goes through
            // bindFeedBackView, which may show it again; every other message starts with both
            // groups hidden and can open them through toggleFeedbackView.
            itBinding.tvFeedbackResult.hide()
            if (isLastLeftMessageView()) {
                bindFeedBackView(message)
                // Called only for the last left message, after its own feedback state is set.
                updatePrevLeftView()
            } else {
                itBinding.tvFeedback11.hide()
                itBinding.tvFeedback12.hide()
                itBinding.tvFeedback13.hide()
                itBinding.tvFeedbackResult.hide()
            }

            // Each button sends its fixed type (11, 12 or 13) with the bound message to the
            // adapter. This view does not change its own labels on the tap.
            itBinding.tvFeedback11.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    messageAdapter?.onFeedbackClick(message, 11)
                }
            })

            itBinding.tvFeedback12.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    messageAdapter?.onFeedbackClick(message, 12)
                }
            })

            itBinding.tvFeedback13.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    messageAdapter?.onFeedbackClick(message, 13)
                }
            })


            // The text and its container share one handler, so the feedback toggle runs before the
            // adapter's click callback.
            itBinding.tvText.setOnClickListener {
                onMessageClicked(message, position)
            }

            itBinding.llContent.setOnClickListener {
                onMessageClicked(message, position)
            }

            itBinding.tvText.setOnLongClickListener {
                // Without an adapter, the long press reports false, meaning it is not consumed.
                messageAdapter?.onItemLongClick(message, position) ?: false
            }

            itBinding.llContent.setOnLongClickListener {
                messageAdapter?.onItemLongClick(message, position) ?: false
            }
        }
    }

    /**
     * 创建内容布局
     */
    override fun onCreateContentView(): ViewGroup {
        // Inflated without attaching it to this view; the root is returned to the caller. The
        // binding is stored so the other methods can reach the child views.
        val itBinding = AifMessageViewTtsTextBinding
            .inflate(LayoutInflater.from(context), this, false)
        binding = itBinding
        return itBinding.root
    }

    /**
     * Public, so the icon can be switched from outside this view. True shows the pause icon and
     * false shows the play icon.
     */
    fun refreshTtsPlayUi(isPlaying: Boolean) {
        binding?.also { itBinding ->
            if (isPlaying) {
                itBinding.ivPlay.setImageResource(R.drawable.aif_msg_ic_pause)
            } else {
                itBinding.ivPlay.setImageResource(R.drawable.aif_msg_ic_play)
            }
        }
    }
}
