/*
 * Binds a conversation's message list to RecyclerView rows and chooses each row's content by
 * message type. The caller supplies the conversation, presenter and list through setters.
 * onBindViewHolder records where each message id was bound and passes the row to bindMsgItem,
 * which clears the holder and fills only the views for that type. All rows share the conversation,
 * the current member, one lazily created audio player and one popup menu manager. A conversation
 * with a user must be set before rows show any content.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.app.message.common.audio.AudioPlayer
import base.app.message.common.log.MsgLogger
import base.app.message.common.member.MemberConverter
import base.app.message.common.presenter.conversation.ConversationPresenter
import base.core.business.router.FragmentTrackHelper2
import base.core.business.user.UserManager
import app.image2.ImageLoader
import app.log4.Logger2
import base.core.common.utils.misc.DownloadManager
import base.core.common.utils.misc.TimeUtils
import base.core.common.utils.text.StringUtils
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.viewholder.MsgItemViewHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemMsgLeftBinding
import com.cydanix.msg.msg_api.manager.MsgPopupMenuManager
import com.cydanix.msg.msg_api.view.MsgButtonCardView
import com.cydanix.msg.msg_common.msg.bean.ApplyHead
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.bean.member.Member
import kotlin.math.abs

class MsgAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = MsgAdapter::class.java.simpleName

    /**
     * A null list counts as empty for getItemCount and the bind bounds check. setMsgs swaps this
     * reference without calling any notify method.
     */
    private var msgs: List<MsgBeanImpl>? = null
    /**
     * Right is used for messages whose selfMemberId equals the current member's id, and left for
     * all others.
     */
    private val viewTypeLeft = 0
    private val viewTypeRight = 1

    /**
     * Filled only while binding, so it holds the positions of rows bound so far. Entries are
     * overwritten when a row is bound again but never removed. The key may be null because a
     * message may be null.
     */
    private val msgIdPositions: HashMap<String?, Int> = HashMap()

    /**
     * Read once when the adapter is built, so a later change of the current member is not picked
     * up.
     */
    private val currentMember: Member? = UserManager.getInstance().getCurrentMember()

    private var conversation: ConversationBean? = null
    /**
     * One player is shared by every audio row. It is created on the first audio bind and dropped
     * by releaseAudioPlayer.
     */
    private var audioPlayer: AudioPlayer? = null

    private var popupMenuManager: MsgPopupMenuManager? = null

    private var presenter: ConversationPresenter? = null

    fun setPresenter(presenter: ConversationPresenter) {
        this.presenter = presenter
    }

    fun getContext(): Context {
        return this.context
    }

    /**
     * Returns the live map itself, so callers see positions added by later binds.
     */
    fun getMsgIdPositions(): HashMap<String?, Int> {
        return this.msgIdPositions
    }

    fun dismissPopupMenu() {
        popupMenuManager?.dismiss()
    }

    override fun getItemCount(): Int {
        return if (msgs == null) 0 else msgs!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same layout. Only the Side passed to the holder differs.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.msg_view_item_msg_left, parent, false)
        val viewBinding = MsgViewItemMsgLeftBinding.bind(view)
        return if (viewType == viewTypeLeft) MsgItemViewHolder(viewBinding, MsgItemViewHolder.Side.Left)
        else MsgItemViewHolder(viewBinding, MsgItemViewHolder.Side.Right)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MsgItemViewHolder) return
        // Skips positions outside the list. For example, with 3 messages, position 3 returns
        // without binding.
        if (position < 0 || position >= (msgs?.size ?: 0)) return
        val msg = msgs?.get(position)
        msgIdPositions[msg?.msgId] = position
        bindMsgItem(holder, msg, position)
    }

    fun bindMsgItem(holder: MsgItemViewHolder, msg: MsgBeanImpl?, position: Int) {
        // Holders are recycled, so every view is hidden first and each branch below shows only
        // what it needs.
        holder.hideAllViews()

        // 如果未获取效缘会话
        if (conversation?.user == null) return

        // Only the row at position 0 turns the bottom spacer on.
        if (position == 0) holder.binding?.bottomBlank?.visibility = View.VISIBLE

        // 如果是提示消息
        if ("HintDef" == msg?.msgType) {
            holder.setHint(msg)
            // Hint rows get their time from the holder and return before any avatar or click
            // handling.
            holder.setTime(msgs, msg, position)
            return
        } else if ("HintHobby" == msg?.msgType) {
            holder.setHintCard(msg, conversation)
            return
        } else if (msg?.lock == -3) {
            holder.setRetreat(msg)
            return
        }

        // Reached only by rows that are not hints or retreats.
        holder.binding?.avatar?.visibility = View.VISIBLE

        // 设置时间信息
        val showTime = shouldShowTime(msg, position)
        MsgLogger.get().i(tag, "showTime = $showTime")
        holder.binding?.time?.visibility = if (showTime) View.VISIBLE else View.GONE
        // The text is always set, even when hidden. A missing createdAt is formatted as 0L.
        holder.binding?.time?.text = TimeUtils.formatTime(msg?.createdAt?.time
                ?: 0L, 5, 1)

        // When both ids are null this is also true, so the row is treated as the user's own.
        val isMine = msg?.selfMemberId == currentMember?.id

        // Own rows use the conversation's self member. Other rows convert the conversation user
        // into a Member.
        val targetMember: Member? = if (isMine) conversation?.selfMember() else MemberConverter.instance.toMember(conversation?.user)

        ImageLoader.load(holder.binding?.avatar, targetMember?.avatar, R.drawable.msg_icon_avatar_default, true)
        holder.binding?.avatar?.setOnClickListener {
            // The avatar click does nothing in assistant or masked-ball conversations. A false
            // avatar_open asks the presenter to request opening. Any other value, including null,
            // opens the member info route.
            if (conversation?.isAssistant != true && conversation?.isMaskedBallUser != true) {
                Logger2.d(tag, "head open :${targetMember?.avatar_open}")
                if (targetMember?.avatar_open == false) {
                    Logger2.d(tag, "target id :${conversation?.user?.id}")
                    conversation?.id?.apply {
                        presenter?.requestOpenAvatar(this, conversation?.user?.id ?: "")
                    }
                } else {
                    val route = FragmentTrackHelper2.build("/member/info")
                    route.withParam("id", targetMember?.id)
                    route.withParam("from", "conversation")
                    route.navigate()
                }
            }
        }


        // 如果是文字消息
        if ("TextDef" == msg?.msgType) {
            holder.setText(msg)
            // The long-press menu is attached to the text view, not to the whole row.
            bindLongClick(holder.binding?.text, msg, position)
            return
        }

        // 如果是图片消息
        if ("ImageDef" == msg?.msgType) {
            holder.setImage(msg)
            bindLongClick(holder.binding?.image, msg, position)
            return
        }

        // 如果是语音消息
        if ("AudioDef" == msg?.msgType) {
            if (audioPlayer == null) {
                // Created once and reused, so all audio rows play through the same player.
                audioPlayer = AudioPlayer(context)
            }
            holder.setAudio(msg, audioPlayer)
            return
        }

        // 如果是非普通消息，显示公开头像申请卡片
        if ("ReceiptDef" == msg?.msgType && conversation?.chat_source == 4) {
            Logger2.d(tag, "type:$targetMember")
            // The branch returns even when it draws no card, so these receipts never reach the
            // fallback text below.
            if (targetMember != null && msg != null) {
                setEchoMatch(holder, msg, targetMember, isMine)
            }
            return
        }

        // Any other type shows its text content, or a placeholder when that content is empty.
        holder.binding?.text?.visibility = View.VISIBLE
        holder.binding?.text?.text = if (!StringUtils.isEmpty(msg?.text?.content)) msg?.text?.content else "[此消息类型暂不支持]"
        bindLongClick(holder.binding?.text, msg, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes the list without a bounds check. A null list gives a null message, which maps to
        // left unless the current member's id is also null.
        val msg = if (msgs == null) null else msgs!![position]
        val sameId = msg?.selfMemberId == currentMember?.id
        return if (sameId) viewTypeRight else viewTypeLeft
    }

    fun attachHandler(handler: Handler) {

    }

    fun releaseAudioPlayer() {
        // Setting the field to null makes the next audio bind create a new player.
        audioPlayer?.release()
        audioPlayer = null
    }

    fun setConversation(conversation: ConversationBean?) {
        this.conversation = conversation
    }

    fun setMsgs(t: List<MsgBeanImpl>?) {
        this.msgs = t
        if (t != null) MsgLogger.get().i(tag, "setMsgs :: size = ${t.size}")
    }

    /**
     * 设置公开头像申请卡片
     */
    fun setEchoMatch(holder: MsgItemViewHolder, msg: MsgBeanImpl, member: Member, isAlignRight: Boolean) {
        // The card text depends on whether the given member is the current member, and the state
        // comes from applyHead.status.
        Logger2.d(tag, "setEchoMatch :: true")
        holder.binding?.applyHead?.visibility = View.VISIBLE
        var cardState = ""

        var msgCardContentStyle = MsgButtonCardView.getTextContentStyle()
        var msgCardBottomStyle = MsgButtonCardView.getBottomTextStyle()
        var msgCardLineStyle = MsgButtonCardView.getMarginLineStyle()

        // bindMsgItem passes the target member, so for the user's own messages this is the self
        // member.
        val isMeInvite = member.id == currentMember?.id
        val cardSettingText = if (isMeInvite) "邀请对方公开头像" else "对方邀请你公开头像"
        if (isMeInvite) {
            Logger2.d(tag, "is_me_invite:" + DownloadManager.instance.format(msg.applyHead) + ",msgId:" + msg.msgId)
        } else Logger2.d(tag, "not is_me_invite:" + DownloadManager.instance.format(msg.applyHead) + ",msgId:" + msg.msgId)
        // An accepted or refused status shows a fixed label. An open request sent by the user
        // shows a pending label. An open request from the other side gets the button bottom style,
        // the match line and an empty state.
        if (ApplyHead.ApplyState.ACCEPT.value.equals(msg.applyHead?.status)) {
            cardState = "已同意"
        } else if (ApplyHead.ApplyState.REFUSE.value.equals(msg.applyHead?.status)) {
            cardState = "已拒绝"
        } else if (isMeInvite) {
            cardState = "待同意"
        } else {
            msgCardBottomStyle = MsgButtonCardView.getBottomButtonStyle()
            msgCardLineStyle = MsgButtonCardView.getMatchLineStyle()
            cardState = ""
        }
        Logger2.d(tag, "msgCardStateText:$cardState")
        // Every setter is chained with ?., so nothing is set if the applyHead binding is missing.
        holder.binding?.applyHead?.setMsgCardContentStyle(msgCardContentStyle)
                ?.setMsgCardBottomStyle(msgCardBottomStyle)
                ?.setMsgCardLineStyle(msgCardLineStyle)
                ?.setMsgCardTextContent(cardSettingText)
                ?.setMsgCardLeftButton("同意")
                ?.setMsgCardState(cardState)
                ?.setOnClickViewListener(object : MsgButtonCardView.EmptyOnCardClickListener() {
                    // The left button sends type 1 and the right button sends type 2, both with
                    // the conversation id, the msgId and the user id or "". Nothing is sent when
                    // the conversation id is null.
                    override fun onLeftButtonClick() {
                        Logger2.d(tag, "onClickLeftButton :: id:" + conversation?.user?.id + ",type:1" + ",msgId:" + msg.msgId + ",presenter:" + presenter)
                        conversation?.id?.apply {
                            presenter?.handleOpenAvatarRequest(this, 1, msg.msgId, conversation?.user?.id
                                    ?: "")
                        }
                    }

                    override fun onRightButtonClick() {
                        Logger2.d(tag, "onClickLeftButton :: id:" + conversation?.user?.id + ",type:2,msgId:" + msg.msgId)
                        conversation?.id?.apply {
                            presenter?.handleOpenAvatarRequest(this, 2, msg.msgId, conversation?.user?.id ?: "")
                        }
                    }
                })
                ?.visibility = View.VISIBLE
    }


    fun bindLongClick(childView: View?, msg: MsgBeanImpl?, index: Int) {
        // A single manager is created on the first call and shared by all rows.
        if (popupMenuManager == null) popupMenuManager = MsgPopupMenuManager()
        childView?.setOnLongClickListener {
            // Alignment is worked out again when pressed, from the list as it is at that moment.
            popupMenuManager?.show(getContext(), childView, msg, conversation, getItemViewType(index) == viewTypeRight)
            return@setOnLongClickListener true
        }
    }

    /**
     * 是否显示时间
     */
    fun shouldShowTime(msg: MsgBeanImpl?, position: Int): Boolean {
        // Defaults to true, so the last message, which has no next message, always shows its time.
        var shouldShow = true
        if (position + 1 < (msgs?.size ?: 0)) {
            val nextMsg = msgs?.get(position + 1)
            if (!TextUtils.isEmpty(nextMsg?.createdAt.toString())) {
                // Compares against the next message. A missing time counts as 0. For example,
                // 12:00:00 and 12:04:00 differ by 240000 ms, which is not more than 300000 (5
                // minutes), so the time is hidden.
                val timeInterval = (nextMsg?.createdAt?.time
                        ?: 0L) - (msg?.createdAt?.time ?: 0L)
                shouldShow = abs(timeInterval) > (60 * 1000 * 5)
            } else {
                // This branch is taken only when the string form of the next createdAt is empty.
                shouldShow = false
            }
        }
        return shouldShow
    }
}
