/*
 * Binds one chat message row in a RecyclerView: the side (left or right) is fixed once at
 * construction, and the setters then fill the text, hint, image, audio, hint card, retraction
 * notice and timestamp sections from a MsgBeanImpl. resetViews hides every section, and each
 * setter makes only its own section visible, so a caller that resets first shows just the sections
 * it fills. Text and hint strings are parsed as HTML. Each URLSpan is then swapped for a
 * NoDoubleClickSpan whose click goes through Router or HintLinkHandler. Audio uses the player
 * passed in by the caller, or a new one created here when none is given.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewItemMsgLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.image2.ImageLoader
import lib.core.base.utils.common.DateUtil
import lib.core.base.utils.common.ScreenUtil
import lib.core.base.utils.text.StringUtils
import lib.core.module.account.UserManager
import lib.core.module.common.event.ClipboardHelper
import lib.core.module.common.utils.SceneType
import lib.core.module.common.utils.ToastUtil
import lib.core.module.permission.PermissionRequesterProvider
import router.Router
import lib.msg.shared.common.log.LogProvider
import app.core4.MusicPlayer as AudioPlayer
import lib.msg.shared.common.media.HintLinkHandler
import lib.msg.shared.common.media.StickerManager
import lib.msg.shared.common.view.span.NoDoubleClickSpan
import lib.msg.shared.ui.event.CopyTextAction

/**
 * The type argument fixes the layout state and bubble drawables in init only, so a holder stays on
 * one side for its whole life.
 */
open class MsgItemViewHolder(itemView: MsgViewItemMsgLeftBinding, type: ItemType) :
    RecyclerView.ViewHolder(itemView.root) {
    /**
     * Assigned by setAudio to whichever player it attached, either the caller's or one it created.
     */
    private var mediaPlayer: AudioPlayer? = null
    private val TAG: String = MsgItemViewHolder::class.java.simpleName
    /**
     * The Left default is overwritten in init by the constructor argument; setRetreat branches on
     * it.
     */
    private var type: ItemType = ItemType.Left
    /**
     * Readable from outside but only settable here; the setters all reach the views through it
     * with safe calls.
     */
    var binding: MsgViewItemMsgLeftBinding? = itemView
        private set
    private var mContext: Context? = itemView.root.context

    /**
     * Picks the R.id.right or R.id.left constraint state, passing 0 for both size arguments of
     * setState. It also gives the text and audio bubbles the matching "mine" or "other"
     * background.
     */
    init {
        this.type = type
        itemView.msgItemAudio.setType(type)
        itemView.msgItemContainer.loadLayoutDescription(R.xml.msg_item_state)
        itemView.msgItemContainer.setState(if (type == ItemType.Right) R.id.right else R.id.left, 0, 0)
        if (type == ItemType.Right) {
            itemView.msgItemText.background = ContextCompat.getDrawable(mContext!!, R.drawable.msg_shape_chat_bg_mine)
            itemView.msgItemAudio.background = ContextCompat.getDrawable(mContext!!, R.drawable.msg_shape_chat_bg_mine)
        } else {
            itemView.msgItemText.background = ContextCompat.getDrawable(mContext!!, R.drawable.msg_shape_chat_bg_other)
            itemView.msgItemAudio.background = ContextCompat.getDrawable(mContext!!, R.drawable.msg_shape_chat_bg_other)
        }
    }

    /**
     * Hides every optional section of the row, including time, avatar and bottom blank. This
     * clears anything a previous bind left visible before new setters run.
     */
    fun resetViews() {
        binding?.apply {
            msgItemTime.visibility = View.GONE
            msgItemHintArea.visibility = View.GONE
            customAvatarWithRole.visibility = View.GONE
            tvMsgItemBottomBlank.visibility = View.GONE
            msgItemText.visibility = View.GONE
            msgItemImage.visibility = View.GONE
            msgItemAudio.visibility = View.GONE
            msgItemQuestionLayout.visibility = View.GONE
            msgItemApplyHead.visibility = View.GONE
            msgHintCard.visibility = View.GONE
            llRetreat.visibility = View.GONE
        }
    }

    /**
     * Reads the original span's range and flags first, because they are gone once removeSpan runs.
     * The replacement keeps the same flags and is painted blue without an underline, unlike
     * makeLinkClickable. The original is removed so only the replacement handles clicks on that
     * range. Its click hands the raw URL to HintLinkHandler.
     */
    private fun makeHintLinkClickable(builder: SpannableStringBuilder, span: URLSpan?) {
        try {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            val clickableSpan = object : NoDoubleClickSpan(1000) {
                override fun onNoDoubleClick(view: View?) {
                    HintLinkHandler.handle(span?.url)
                }

                override fun updateTextPaint(paint: TextPaint?) {
                    val context = mContext
                    if (context != null && paint != null) {
                        paint.color = ContextCompat.getColor(context, R.color.msg_color_text_blue_new)
                    }
                }
            }
            // getSpanStart and getSpanEnd return -1 for a span not attached to the builder. In
            // that case nothing is added, but removeSpan still runs.
            if (start >= 0 && end >= 0 && start <= end) {
                builder.setSpan(clickableSpan, start, end, flags)
            }
            builder.removeSpan(span)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun makeLinkClickable(builder: SpannableStringBuilder, span: URLSpan?) {
        try {
            LogProvider.get().i(TAG, "makeLinkClickable :: span url = ${span?.url}")
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            val clickableSpan = object : NoDoubleClickSpan(1000) {
                override fun onNoDoubleClick(view: View?) {
                    val url = span?.url
                    LogProvider.get().i(TAG, "makeLinkClickable :: onNoDoubleClick :: url = $url")
                    if (!StringUtils.isEmpty(url)) {
                        if ("/members/me" == url) {
                            Router.build("/member/edit").navigate()
                        } else if ("/md/open" == url) {
                            val context = mContext
                            // With no context the permission request is skipped and the click has
                            // no effect.
                            if (context != null) {
                                PermissionRequesterProvider.get().request(
                                    context,
                                    arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                                ) {
                                    onGranted {
                                        Router.build("/live/video_preview").navigate()
                                    }
                                    onDenied {
                                        ToastUtil.show("\u8bf7\u5f00\u542f\u76f8\u673a\u6216\u9ea6\u514b\u98ce\u6743\u9650")
                                    }
                                }
                            }
                        } else if (url?.trim()?.startsWith("http://") == true || url?.trim()?.startsWith("https://") == true) {
                            Router.build("/webview").apply { withParam("url", url) }.navigate()
                        }
                    }
                }

                override fun updateTextPaint(paint: TextPaint?) {
                    // The underline marks regular message links apart from hint links, which keep
                    // no underline.
                    paint?.color = ContextCompat.getColor(mContext!!, R.color.msg_color_text_blue_new)
                    paint?.isUnderlineText = true
                }
            }
            if (start >= 0 && end >= 0 && start <= end) {
                builder.setSpan(clickableSpan, start, end, flags)
            }
            builder.removeSpan(span)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns before touching the view when the audio content is empty, so the section keeps
     * whatever visibility it had. The view starts flagged as old with a duration of 0, and only a
     * positive duration clears that flag. Example: 350 ms gives 0 s, which becomes 1; 125000 ms
     * gives 125 s, which is capped at 60.
     */
    fun setAudio(msg: MsgBeanImpl, player: AudioPlayer?) {
        val audio = msg.audio
        val content = audio?.content
        if (TextUtils.isEmpty(content)) {
            return
        }
        // A player supplied by the caller is reused; otherwise a new one is built from this
        // holder's context.
        val audioPlayer = player ?: AudioPlayer(mContext)
        mediaPlayer = audioPlayer
        binding?.msgItemAudio?.setMediaPlayer(audioPlayer)
        binding?.msgItemAudio?.visibility = View.VISIBLE
        binding?.msgItemAudio?.setUrl(content)
        binding?.msgItemAudio?.setOld(true)
        var duration = 0
        if ((audio?.duration ?: 0) > 0) {
            binding?.msgItemAudio?.setOld(false)
            // duration is in milliseconds, shown in seconds between 1 and 60
            duration = (audio?.duration ?: 0) / 1000
            if (duration == 0) {
                duration = 1
            } else if (duration > 60) {
                duration = 60
            }
        }
        binding?.msgItemAudio?.setAudioDuration(duration)
    }

    /**
     * Visibility depends only on whether the resolved hint is empty. Parsing still runs for an
     * empty hint, which sets the text to an empty builder. LinkMovementMethod is required for the
     * replacement spans to receive clicks.
     */
    fun setHint(msg: MsgBeanImpl) {
        val hintText = msg.hint?.getHintContent(UserManager.getContext(), msg.selfMemberId) ?: ""
        binding?.msgItemHintArea?.visibility = if (StringUtils.isEmpty(hintText)) View.GONE else View.VISIBLE
        binding?.msgItemHint?.movementMethod = LinkMovementMethod.getInstance()
        try {
            val sequence = Html.fromHtml(hintText)
            val builder = SpannableStringBuilder(sequence)
            val spans = builder.getSpans(0, sequence.length, URLSpan::class.java)
            // Clears any row-level listener so a click on the hint goes only to the link spans.
            binding?.msgItemHint?.setOnClickListener(null)
            for (span in spans) {
                // Every link in a hint becomes a hint link, whatever its URL, so it goes to
                // HintLinkHandler and not through Router.
                if (span != null) {
                    makeHintLinkClickable(builder, span)
                }
            }
            binding?.msgItemHint?.text = builder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Non-stickers load a URL built by SceneType for the image dimension resources. Stickers keep
     * the raw URL, get a fixed 90dp square and are also handed to StickerManager. Both branches
     * set width and height, so a reused view does not keep the other branch's size. Tapping opens
     * the media preview with the same URL that was loaded.
     */
    fun setImage(msg: MsgBeanImpl) {
        binding?.msgItemImage?.visibility = View.VISIBLE
        val url = msg.image?.url
        if (!TextUtils.isEmpty(url)) {
            var imageUrl = SceneType.getImageUrl(
                url,
                mContext?.resources?.getDimensionPixelSize(R.dimen.msg_item_image_width) ?: 0,
                mContext?.resources?.getDimensionPixelSize(R.dimen.msg_item_image_height) ?: 0
            )
            if (StickerManager.getInstance().isSticker(url)) {
                imageUrl = msg.image?.url
                binding?.msgItemImage?.layoutParams?.width = ScreenUtil.dp2px(90.0f)
                binding?.msgItemImage?.layoutParams?.height = ScreenUtil.dp2px(90.0f)
                StickerManager.getInstance().loadSticker(binding?.msgItemImage, url)
            } else {
                binding?.msgItemImage?.layoutParams?.width =
                    mContext?.resources?.getDimensionPixelSize(R.dimen.msg_item_image_width) ?: 0
                binding?.msgItemImage?.layoutParams?.height =
                    mContext!!.resources.getDimensionPixelSize(R.dimen.msg_item_image_height)
            }
            val radius = ScreenUtil.dp2px(10.0f)
            // The rounded 10dp radius applies to both stickers and regular images.
            ImageLoader.load(binding?.msgItemImage, imageUrl, -1, false, radius)
            binding?.msgItemImage?.setOnClickListener {
                Router.build("/media/preview").apply { withParam("images", imageUrl) }.navigate()
            }
        } else {
            // An empty URL shows a placeholder drawable and clears any earlier click listener.
            binding?.msgItemImage?.setImageResource(R.drawable.msg_shape_msg_left_bg)
            binding?.msgItemImage?.setOnClickListener(null)
        }
    }

    /**
     * isMe is true when the logged-in member's id equals selfMemberId. With no account the left
     * side is null, so isMe is then true only if selfMemberId is also null.
     */
    fun setHintCard(msg: MsgBeanImpl, bean: ConversationBean?) {
        binding?.msgHintCard?.visibility = View.VISIBLE
        val hintCard = msg.getHintCard()
        val isMe = UserManager.getAccount()?.getMember()?.id == msg.selfMemberId
        binding?.msgHintCard?.setHintCard(hintCard, bean, isMe)
    }

    /**
     * On the right side it shows the re-edit action and a fixed notice; tapping re-edit posts the
     * message text to ClipboardHelper when that text is not empty. On the left side it hides
     * re-edit and puts a member nickname before a fixed notice.
     */
    fun setRetreat(msg: MsgBeanImpl) {
        binding?.llRetreat?.visibility = View.VISIBLE
        if (type == ItemType.Right) {
            binding?.tvReEdit?.visibility = View.VISIBLE
            binding?.tvRetreat?.text = "\u4f60\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f"
            binding?.tvReEdit?.setOnClickListener {
                if (!TextUtils.isEmpty(msg.text?.content)) {
                    ClipboardHelper.post(CopyTextAction(msg.text?.content))
                }
            }
        } else {
            binding?.tvReEdit?.visibility = View.GONE
            val otherMember = msg.getOtherMember()
            // The other member's nickname is preferred; msg.member's nickname is used only when
            // that one is empty.
            if (TextUtils.isEmpty(otherMember?.nick_name)) {
                binding?.tvRetreat?.text = "${msg.member?.nick_name}\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f"
            } else {
                binding?.tvRetreat?.text = "${msg.getOtherMember()?.nick_name}\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f"
            }
        }
    }

    /**
     * Does nothing when the message has no text part, leaving the section hidden after a reset.
     * Links go through makeLinkClickable because isHint is false, and the text stays selectable.
     */
    fun setText(msg: MsgBeanImpl) {
        if (msg.text != null) {
            binding?.msgItemText?.visibility = View.VISIBLE
            setTextViewHTML(binding?.msgItemText, msg.text?.content, false)
            binding?.msgItemText?.movementMethod = LinkMovementMethod.getInstance()
            binding?.msgItemText?.autoLinkMask = Linkify.WEB_URLS
            binding?.msgItemText?.linksClickable = true
            binding?.msgItemText?.setTextIsSelectable(true)
        }
    }

    fun setTextViewHTML(view: TextView?, html: String?, isHint: Boolean) {
        try {
            LogProvider.get().i(TAG, "setTextViewHTML :: html = $html, isHint = $isHint")
            var text = html
            if (!TextUtils.isEmpty(text)) {
                // put a space in front of the first link so it is separated from the preceding text
                val index = text?.indexOf("http")
                if (index != -1 && index != 0) {
                    text = "${text?.substring(0, index ?: 0)} ${text?.substring(index ?: 0)}"
                }
            }
            val sequence = Html.fromHtml(text)
            val builder = SpannableStringBuilder(sequence)
            val spans = builder.getSpans(0, sequence.length, URLSpan::class.java)
            // Removes a listener left from an earlier bind so taps reach only the link spans.
            view?.setOnClickListener(null)
            for (span in spans) {
                LogProvider.get().i(TAG, "setTextViewHTML :: span url = ${span?.url}")
                if (isHint) {
                    makeHintLinkClickable(builder, span)
                } else {
                    makeLinkClickable(builder, span)
                }
            }
            view?.text = builder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the formatted creation time only for the last position in the list and hides it for
     * every other row. Example: with 4 items, only position 3 shows a time. A null list or message
     * also hides the time.
     */
    fun setTime(list: List<MsgBeanImpl>?, msg: MsgBeanImpl?, position: Int) {
        if (list != null && msg != null) {
            if (position == list.size - 1) {
                binding?.msgItemTime?.visibility = View.VISIBLE
                val time = msg.createdAt.time
                binding?.msgItemTime?.text = DateUtil.format(time, 5, 1)
            } else {
                binding?.msgItemTime?.visibility = View.GONE
            }
            return
        }
        binding?.msgItemTime?.visibility = View.GONE
    }

    /**
     * Left and Right choose the layout state, bubble drawable, audio view type and retraction
     * wording.
     */
    enum class ItemType {
        Left,
        Right
    }
}
