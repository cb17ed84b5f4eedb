/*
 * Drives a RecyclerView of chat conversations. It can show a notification-permission prompt row at
 * adapter position 0, and CP-house entries get their own row layout. updateConversations rebuilds
 * the backing list: for young members it drops the first recent-visitor entry, then it decrypts
 * previews, may cap the count, and, when young mode is off, drops league push entries.
 * getItemViewType, onCreateViewHolder and onBindViewHolder map each adapter position to a data
 * index through toDataPosition, which subtracts one while showNotify is true. Row bindings wire
 * swipe mute and pin, edit-mode selection, avatar and room taps to the presenter, Router2 and
 * trackers, and attach/detach start and stop avatar animations.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import bririrex.BririRexService
import app.chat.ConversationCountConfig
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationCPEnterViewHolder
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import com.cydanix.msg.msg_api.conversation.viewholder.NotifyViewHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemConversationListBinding
import com.cydanix.msg.msg_api.databinding.MsgViewItemCpRoomEnterBinding
import com.cydanix.msg.msg_api.databinding.MsgViewItemNotifySwitchBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.core4.MessageCrypto
import app.util.dpToPx
import app.msg.event.ActionEvent
import app.base2.EventBus
import app.gift2.FenraRiaUtil
import image.loadImage
import com.cydanix.msg.msg_api.conversation.ConversationListListener as ConversationListener
import app.msg.callback.ConversationListLongClickListener as LongClickListener
import core.log.LogManager
import app.logging2.LogWriter
import app.moment.tracking.MomentTracker
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.MsgApiModule2
import app.notification.NotificationUtils
import app.conversation.list.ConversationListPresenter
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.storage4.KvStoreManager
import swipe.SwipeStateChangeListener
import app.text.isNullish
import app.tracking3.TrackEvent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The context is kept as activity and used to inflate rows, open notification settings, read the
 * package name and resolve avatar frame paths. The presenter receives mute, pin, read, sort and
 * award actions raised from rows.
 */
class ConversationListAdapter(
    context: Activity?,
    private val presenter: ConversationListPresenter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the adapter position captured at bind time and the tapped view on a long press.
     * While null, long presses are still consumed, because the handler returns true.
     */
    var longClickListener: LongClickListener? = null
    var conversationListener: ConversationListener? = null
    /**
     * The three view-type ids are 0, 1 and 2. onCreateViewHolder checks only the normal and CP
     * values, so any other type falls through to the notify row. Only normalViewType can be read
     * from outside.
     */
    var normalViewType: Int = 0
        private set
    private var notifyViewType: Int = 1
    private var cpEnterViewType = 2

    /**
     * Every assignment redraws all rows, even when the value is unchanged, so checkboxes and swipe
     * enabling follow the new mode.
     */
    var editMode = false
        set(value) {
            field = value
            // Leaving edit mode discards the selection, so the next edit session starts empty.
            if (value == false) selectedIds.clear()
            notifyDataSetChanged()
        }
    /**
     * Holds the ids chosen in edit mode. Row binding reads it to pick the checked or unchecked
     * icon, and getSelectedIdList copies it.
     */
    internal val selectedIds = mutableSetOf<String>()

    /** The edit-mode flag and the log line under the names the row's tap (ConversationClickListener) reads. */
    val isEditMode: Boolean get() = editMode

    /**
     * Writes the message to the LogWriter service under this adapter's class-name tag. Nothing is
     * written when no LogWriter is registered.
     */
    fun reportConversation(message: String) = reportEvent(message)

    /**
     * Returns a copy, so later changes to the selection do not show up in a list the caller
     * already holds.
     */
    fun getSelectedIdList(): List<String> = selectedIds.toList()

    /**
     * Selecting adds the ids of normal conversations only, on top of any ids already chosen, and
     * deselecting empties the set. Example: with 5 conversations of which 3 are normal,
     * selectAll(true) on an empty set posts an "update" event with count 3.
     */
    fun selectAll(selected: Boolean) {
        if (selected) {
            conversations.forEach { bean ->
                if (bean.isNormal()) selectedIds.add(bean.id)
            }
        } else {
            selectedIds.clear()
        }
        notifyDataSetChanged()
        // The event carries the selection size after the change, so listeners can show the count
        // without asking the adapter.
        EventBus.post(ActionEvent("update", selectedIds.size))
    }

    /**
     * While true, every conversation sits one adapter position lower than its data index.
     * Assigning it does not redraw anything, so the caller must refresh the list afterwards.
     */
    var showNotify: Boolean = false

    /** 选择模式 */
    var selectMode = false
        set(value) {
            // Redraws only on a real change, so setting the same value again costs nothing.
            if (field != value) {
                field = value; notifyDataSetChanged()
            }
        }
    /**
     * The ids highlighted in select mode. Rows show avatarImage for them only while selectMode is
     * true.
     */
    private val checkedIds = hashSetOf<String>()
    /**
     * Replaces the whole set, and null leaves it empty. Rows do not change until the next bind.
     */
    fun setCheckedIds(ids: List<String>?) {
        checkedIds.clear(); ids?.forEach { checkedIds.add(it) }
    }

    internal var activity: Activity? = context
    private val TAG = ConversationListAdapter::class.java.simpleName
    /**
     * The conversations in display order. Because it is a copy-on-write list, iterating it while a
     * click handler removes or re-inserts items does not throw.
     */
    val conversations = CopyOnWriteArrayList<ConversationBean>()
    /**
     * Maps a conversation id to the data index it had when its row was last bound, not to its
     * adapter position. Ids of rows never bound have no entry.
     */
    val conversationPositions = HashMap<String, Int>()

    /**
     * Converts an adapter position to a data index. Example: with showNotify true, position 3
     * becomes index 2, and position 0 (the prompt row) becomes -1, which callers must range-check.
     */
    private fun toDataPosition(position: Int): Int {
        return if (showNotify) position - 1 else position
    }

    /**
     * Returns null for the prompt row and for any position outside the list, instead of throwing.
     */
    fun getConversation(index: Int): ConversationBean?{
        val dataIndex = toDataPosition(index)
        return if (dataIndex in conversations.indices) conversations[dataIndex] else null
    }

    /**
     * Adds the prompt-row offset back to the stored data index, because removeConversation
     * subtracts it again. Example: stored index 4 with showNotify becomes position 5, then index 4
     * again. An unknown id does nothing.
     */
    fun notifyConversationChanged(conversationId: String){
        val index = conversationPositions[conversationId] ?: return
        removeConversation(if (showNotify) index + 1 else index)
    }

    /**
     * 移除会话， position 为 RecyclerView 的 position
     */
    fun removeConversation(position: Int) {
        // Takes an adapter position. A position that maps outside the list, such as the prompt
        // row, is ignored.
        val index = toDataPosition(position)
        if (index in conversations.indices) {
            val bean = conversations[index]
            if (conversationPositions.containsKey(bean.id)) {
                conversationPositions.remove(bean.id)
            }
            // Removes by the bean itself rather than by index, which drops the first element equal
            // to it.
            conversations.remove(bean)
            notifyDataSetChanged()
        }
    }

    /**
     * Read once on first use and then kept for the adapter's lifetime, with a null flag treated as
     * false.
     */
    private val youngModeLazy by lazy {
        UserSession.member.is_young ?: false
    }

    /**
     * Captured when the adapter is constructed, so later changes to the session member are not
     * seen through this field.
     */
    internal var currentMember: Member? = UserSession.member
    /**
     * Module config read once at construction. isInRoomScene and the chat_source 111 tag read it,
     * and each treats a null config as switched off.
     */
    private var appConfig: AppConfiguration? = ConfigManager.getModuleConfigPref().get() as AppConfiguration?

    val pinnedConversations = CopyOnWriteArrayList<ConversationBean>()

    fun isYoungMode() = youngModeLazy

    /**
     * Keeps only the first limit conversations. Example: with limit 50 and 80 items, items 0 to 49
     * are kept and the rest dropped. With 30 items all are kept.
     */
    internal fun limitPinned() {
        val limit = ConversationCountConfig.getMaxConversationCount()
        pinnedConversations.clear()
        if (conversations.size > limit) {
            // The sublist is copied into pinnedConversations before conversations is cleared.
            // Clearing first would leave nothing to copy.
            pinnedConversations.addAll(conversations.subList(0, limit))
        } else {
            pinnedConversations.addAll(conversations)
        }
        conversations.clear()
        conversations.addAll(pinnedConversations)
    }

    private fun bindIntimacyTag(
        tvTitleIntimacy: TextView,
        @DrawableRes drawableId: Int,
        textColor: Int,
        type: String
    ) {
        // A drawable of -1 leaves the view's current text, color and background unchanged, but the
        // view is still made visible.
        if (drawableId != -1) {
            tvTitleIntimacy.text = type
            tvTitleIntimacy.setTextColor(textColor)
            tvTitleIntimacy.setBackgroundResource(drawableId)
        }
        tvTitleIntimacy.visibility = View.VISIBLE
    }

    /**
     * 包含 房间里是否在线
     */
    fun isInRoomScene(conversation: ConversationBean): Boolean {
        // All checks must pass. Example: new_switch2 true, status 2, room_id 123 and room_type
        // 30001 returns true, while any other room type returns false. A null room id is not equal
        // to 0, so the room type alone decides in that case.
        val newSwitch2 = appConfig?.room_scene_tag_tabs?.new_switch2 ?: false
        if (!newSwitch2) return false
        if (conversation.user?.stateInfo?.status != 2) return false
        val roomId = conversation.user?.stateInfo?.room?.room_id
        if (roomId == 0) return false
        val roomType = conversation.user?.stateInfo?.room?.room_type
        return roomType == 20001 || roomType == 30001 || roomType == 40001
    }

    /**
     * The swipe menu works in two steps: genderText, jobText and signText each reveal one confirm
     * button. This hides all three confirm buttons and then shows exceptView. Passing null resets
     * the menu to its first level.
     */
    private fun hideSwipeMenu(holder: ConversationListViewHolder, exceptView: View?) {
        holder.binding.heightText.visibility = View.GONE
        holder.binding.incomeText.visibility = View.GONE
        holder.binding.pinText.visibility = View.GONE
        exceptView?.visibility = View.VISIBLE
    }

    /**
     * Updates every family-entrance conversation whose user member id equals roomId. Only the last
     * matching row is redrawn, at its index shifted by one when the prompt row is shown.
     */
    fun updateUnreadCount(roomId: Int?, count: Int) {
        var index = -1
        conversations.forEachIndexed { i, bean ->
            if (bean.conversation_type == "FamilyEntranceType" && bean.user?.member_id == roomId) {
                bean.unreadCount = count
                index = i
            }
        }
        if (index != -1) {
            notifyItemChanged(if (showNotify) index + 1 else index)
        }
    }

    /**
     * Compares the user's member id with the session member's family id to decide ownership. A
     * hall or own-family name is colored in full. Any other name is colored from character 5 on,
     * so "ABCDEFGH" colors "FGH", and a name of five or fewer characters gets no color.
     */
    private fun buildNickName(conversation: ConversationBean): SpannableString {
        val isHall = conversation.user?.hall_type == 1
        val isOwn =
            conversation.user?.member_id == (if (UserSession.instance != null) UserSession.member.family?.id else null)
        val nickName = conversation.user?.nick_name
        val spannable = SpannableString(nickName)
        val start = if (isHall || isOwn) 0 else 5
        val end = nickName?.length ?: 0
        if (start >= 0 && end > 0 && end > start) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5553")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Sends a mutual-click event through the MomentTracker service, if one is registered. The
     * object id is added only when it is not nullish, and the room id only when it is non-null.
     */
    private fun trackMutualClick(
        title: String,
        elementContent: String,
        objectId: String?,
        roomId: Int?
    ) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", title)
                put("\$element_content", elementContent)
                if (objectId.isNullish().not()) put("mutual_object_id", objectId)
                if (roomId != null) put("attachment_id", roomId)
            }
        )
    }

    /**
     * Logs through LogWriter under TAG, and returns silently when that service is missing.
     */
    private fun reportEvent(message: String) {
        (LogManager.findService(LogWriter::class.java)
            ?: return).i(TAG, message)
    }

    /**
     * 更新会话
     */
    fun updateConversations(list: List<ConversationBean>) {
        // The old list is cleared first, so the result depends only on the given list and the
        // filters below.
        this.conversations.clear()
        if (UserSession.member.is_young == true) {
            // indexOfFirst gives -1 when there is no recent-visitor entry, which falls outside the
            // range and removes nothing. Only the first such entry is dropped.
            var removeIndex =
                list.indexOfFirst { it.conversation_type == "RecentVisitor" }
            val conversationList = list.toMutableList()
            if (removeIndex in 0..conversationList.size) {
                conversationList.removeAt(removeIndex)
            }
            this.conversations.addAll(conversationList)
        } else {
            this.conversations.addAll(list)
        }
        // Previews are decrypted before the count cap, so even entries the cap later drops are
        // decrypted.
        for (bean in this.conversations) {
            MessageCrypto.decryptPreview(bean)
        }
        // The cap runs before league push entries are filtered out, so the final count can fall
        // below the limit. Example: [A, B, LeaguePushNotify, C] with limit 3 keeps A, B and
        // LeaguePushNotify, and the filter then leaves A and B.
        if (ConversationCountConfig.isChatConversationEnabled()) {
            limitPinned()
        }
        // Uses the cached young-mode flag, whereas the recent-visitor check above reads the
        // session member each time.
        if (!isYoungMode()) {
            val conversationWithoutLeaguePushNotify = mutableListOf<ConversationBean>()
            for (obj in this.conversations) {
                if (obj.conversation_type != "LeaguePushNotify") {
                    conversationWithoutLeaguePushNotify.add(obj)
                }
            }
            this.conversations.clear()
            this.conversations.addAll(conversationWithoutLeaguePushNotify)
        }
        notifyDataSetChanged()
    }

    /**
     * Counts one extra row for the notification prompt. Example: 10 conversations with showNotify
     * give 11.
     */
    override fun getItemCount(): Int {
        return if (!this.showNotify) {
            this.conversations.size
        } else {
            this.conversations.size + 1
        }
    }

    /**
     * Position 0 is the prompt row only while showNotify is set. Every other position is typed by
     * its conversation, and that lookup throws if the data index is out of range.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.showNotify && position == 0) {
            this.notifyViewType
        } else if (conversations[toDataPosition(position)]?.conversation_type == "LOCAL_CONVERSATION_TYPE_CP_HOUSE") {
            this.cpEnterViewType
        } else {
            this.normalViewType
        }
    }

    /**
     * Called on every conversation bind, so each listener captures this bind's bean and adapter
     * position.
     */
    private fun bindSwipeMenu(
        holder: ConversationListViewHolder,
        bean: ConversationBean?,
        position: Int
    ) {
        val binding = holder.binding
        // Swiping is allowed only on normal conversations and only outside edit mode.
        binding.swipeLayout.setSwipeEnable(bean?.isNormal() == true && !editMode)
        binding.swipeLayout.setSwipeStateChangeListener(object : SwipeStateChangeListener {
            override fun onOpen() {
            }

            // Closing the swipe resets it to the first level, so reopening never shows a stale
            // confirm button.
            override fun onClose() {
                hideSwipeMenu(holder, null)
            }
        })
        // First-level buttons only reveal their matching confirm button. The action itself runs on
        // the confirm tap.
        binding.genderText.setOnClickListener {
            hideSwipeMenu(
                holder,
                binding.heightText
            )
        }
        binding.jobText.setOnClickListener { hideSwipeMenu(holder, binding.incomeText) }
        binding.signText.setOnClickListener {
            hideSwipeMenu(
                holder,
                binding.pinText
            )
        }
        // Flips the bean's do-not-disturb flag and sends the new state to the presenter, where
        // true means muted. It then redraws the row at the bind-time position, so the mute icon
        // and unread badge follow the new state.
        binding.heightText.setOnClickListener {
            if (bean == null) return@setOnClickListener
            if (bean.user?.stateInfo?.is_no_disturb == true) {
                binding.heightText.text = "取消免打扰"
                bean.user?.stateInfo?.is_no_disturb = false
                presenter.conversationDismiss(listOf(bean.id), false)
                bean.reportMute(false)
            } else {
                binding.heightText.text = "免打扰"
                bean.user?.stateInfo?.is_no_disturb = true
                presenter.conversationDismiss(listOf(bean.id), true)
                bean.reportMute(true)
            }
            notifyItemChanged(position)
            hideSwipeMenu(holder, null)
        }
        // Does the same mute toggle as heightText, but from the second swipe slot.
        binding.incomeText.setOnClickListener {
            if (bean == null) return@setOnClickListener
            if (bean.user?.stateInfo?.is_no_disturb == true) {
                binding.incomeText.text = "取消免打扰"
                bean.user?.stateInfo?.is_no_disturb = false
                presenter.conversationDismiss(listOf(bean.id), false)
                bean.reportMute(false)
            } else {
                binding.incomeText.text = "免打扰"
                bean.user?.stateInfo?.is_no_disturb = true
                presenter.conversationDismiss(listOf(bean.id), true)
                bean.reportMute(true)
            }
            notifyItemChanged(position)
            hideSwipeMenu(holder, null)
        }
        // A rank of 10 marks a pinned conversation here. Both pin labels are set from it on every
        // bind, so recycled rows show the right text.
        val pinned = bean?.rank == 10
        binding.signText.text = if (pinned) "取消置顶" else "置顶"
        binding.pinText.text = if (pinned) "取消置顶" else "置顶"
        // Toggles the rank between 10 and 0 and tells the presenter. In both cases the bean is
        // then moved to the front of the list before the presenter's sort runs on it.
        binding.pinText.setOnClickListener {
            if (bean == null) return@setOnClickListener
            if (bean.rank == 10) {
                // 取消置顶
                bean.rank = 0
                binding.pinText.text = "置顶"
                binding.signText.text = "置顶"
                presenter.unsetConversationTop(bean.id)
                bean.reportTop("cancel")
            } else {
                // 置顶
                bean.rank = 10
                binding.pinText.text = "取消置顶"
                binding.signText.text = "取消置顶"
                presenter.setConversationTop(bean.id)
                bean.reportTop("top")
            }
            hideSwipeMenu(holder, null)
            conversations.remove(bean)
            conversations.add(0, bean)
            // The presenter receives the whole live list, and a full redraw follows because any
            // number of positions may have moved.
            presenter.conversationSort(conversations)
            notifyDataSetChanged()
        }
    }

    fun bindNotifyViewHolder(holder: NotifyViewHolder, position: Int) {
        // Opens the system notification settings for this app through the activity.
        holder.binding.switchText.setOnClickListener {
            NotificationUtils.openNotificationSettings(activity)
        }
        // Dismisses the prompt: records the current time under "show_open_notify_guide" in the
        // store that is not cleared, then redraws, because every row moves up by one position.
        holder.binding.iconImage.setOnClickListener {
            showNotify = false
            KvStoreManager.getNotClearStore()
                .putLong("show_open_notify_guide", System.currentTimeMillis())
            notifyDataSetChanged()
        }
    }

    /**
     * position is the adapter position and index the data index. The row's content is filled in
     * only when the bean has a user, but the position map entry and tap listeners below are always
     * set.
     */
    fun bindConversationViewHolder(holder: ConversationListViewHolder, position: Int) {
        val index = toDataPosition(position)
        val bean = conversations[index]
        MsgApiModule2.logger.i(TAG, "initItem :: position = $index")
        if (bean.user != null) {
            val binding = holder.binding
            // In edit mode, giftIcon acts as the checkbox for normal conversations. It reflects
            // selectedIds and is hidden for every other row.
            if (editMode && bean.isNormal()) {
                binding.giftIcon.visibility = View.VISIBLE
                binding.giftIcon.setImageResource(
                    if (selectedIds.contains(bean.id)) {
                        DrawableIds.checkedIcon
                    } else {
                        DrawableIds.uncheckedIcon
                    }
                )
            } else {
                binding.giftIcon.visibility = GONE
            }
            bindSwipeMenu(holder, bean, position)
            val isOnline = bean.user?.stateInfo?.online == true
            binding.avatarView.showOnline(isOnline)
            binding.avatarView.svgaAvatarView?.setmClearAfterDetached(false)
            // Stores the bean on the view, because onViewAttachedToWindow reads it back from this
            // tag to load the avatar and wave.
            binding.avatarView.tag = bean
            binding.statusIcon?.visibility =
                if (bean.user?.stateInfo?.is_meng_new_b == true) View.VISIBLE else View.GONE
            // The arrow marks pinned rows, using the same rank-10 rule as the swipe menu.
            binding.arrowIcon?.visibility = if (bean?.rank == 10) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Family-entrance rows show the colored name with room for 13 ems, and choose their
            // badge by hall_type: 1 and 2 always show a label. Other types show the family badge
            // only when this is the session member's own family.
            if (bean?.conversation_type == "FamilyEntranceType") {
                binding.countText.text = buildNickName(bean)
                binding.countText.setMaxEms(13)
                val hallType = bean.user?.hall_type
                if (hallType == 1) {
                    // 类型 hall_type = 1, 联盟
                    binding.badgeText?.visibility = View.VISIBLE
                    binding.badgeText?.text = "我的联盟"
                } else if (hallType == 2) {
                    // 类型 hall_type = 2, 大厅
                    binding.badgeText?.visibility = View.VISIBLE
                    binding.badgeText?.text = "我的大厅"
                } else {
                    // 其他类型：家族，判断是否是我的家族
                    val isOwn =
                        bean?.user?.member_id == (if (UserSession.instance != null) UserSession.member.family?.id else null)
                    binding.badgeText?.visibility = if (isOwn) View.VISIBLE else View.GONE
                    binding.badgeText?.text = "我的家族"
                }
            } else {
                // 备注
                binding.countText.text = bean?.user?.stateInfo?.chat_remark_name
                    .takeIf { !it.isNullOrEmpty() }
                    ?: bean?.user?.nick_name
                // Ordinary rows prefer a non-empty remark name over the nickname, allow 8 ems and
                // never show the family badge.
                binding.countText.setMaxEms(8)
                binding.badgeText?.visibility = View.GONE
            }
            binding.messageText.text = bean.msg_preview
            // Computed once per bind and captured by the avatar tap, so a tap acts on the room
            // state at bind time.
            val showRoomTag = isInRoomScene(bean)
            binding.ageText.text = bean.lastTime
            val muted = bean.user?.stateInfo?.is_no_disturb ?: false
            val unreadCount = bean.unreadCount
            // The badge shows only for unread messages on unmuted conversations. When the
            // conversation cap is on, it always reads "1". Otherwise 150 shows "99+" and 42 shows
            // "42".
            binding.tagText.visibility =
                if (unreadCount > 0 && !muted) View.VISIBLE else View.GONE
            if (ConversationCountConfig.isChatConversationEnabled()) {
                binding.tagText.text = "1"
            } else if (unreadCount > 99) {
                binding.tagText.text = "99+"
            } else binding.tagText.text = unreadCount.toString()
            // deleteIcon serves as the muted marker.
            binding.deleteIcon.visibility = if (muted) View.VISIBLE else View.GONE
            val itemView = binding.extraLayout
            // In a room, the label depends on the room's lock state and the online dot is hidden.
            // Otherwise extraLayout is hidden and the avatar tag cleared.
            if (showRoomTag) {
                val isRoomClose = bean.user?.stateInfo?.room?.lock_state ?: false
                binding.nicknameText?.text = if (isRoomClose) "敲敲门🍭" else "一起玩🥳"
                binding.avatarView?.showOnline(false)
                itemView.visibility = VISIBLE
            } else {
                binding.avatarView?.showTag(null)
                itemView.visibility = GONE
            }
            binding.actionLayout?.visibility = GONE
            // Relation values 1 to 4 each put their own colored tag on hintText and hide dateText.
            // Any other value hides hintText and falls through to the mentor tag or a source-based
            // tag on dateText.
            when (bean.user?.stateInfo?.intimacy_relation) {
                1 -> {
                    bindIntimacyTag(
                        binding.hintText,
                        DrawableIds.tagBgPink,
                        Color.parseColor("#FF4080"),
                        "CP"
                    )
                    binding.dateText.visibility = GONE
                }

                2 -> {
                    bindIntimacyTag(
                        binding.hintText,
                        DrawableIds.tagBgViolet,
                        Color.parseColor("#C44DFF"),
                        "闺蜜"
                    )
                    binding.dateText.visibility = GONE
                }

                3 -> {
                    bindIntimacyTag(
                        binding.hintText,
                        DrawableIds.tagBgBlue,
                        Color.parseColor("#249BED"),
                        "铁铁"
                    )
                    binding.dateText.visibility = GONE
                }

                4 -> {
                    bindIntimacyTag(
                        binding.hintText,
                        DrawableIds.tagBgOrange,
                        Color.parseColor("#FFB94C"),
                        "知己"
                    )
                    binding.dateText.visibility = GONE
                }

                else -> {
                    binding.hintText.visibility = GONE
                    // A mentor tag reuses hintText, making it visible again right after it was
                    // hidden above.
                    if (bean.user?.stateInfo?.is_mentor == true) {
                        bindIntimacyTag(
                            binding.hintText,
                            DrawableIds.tagBgPurple,
                            Color.parseColor("#AC9DFF"),
                            "师徒"
                        )
                    } else {
                        when (bean.chat_source) {
                            12 -> {
                                if (bean.user?.stateInfo?.can_meet_visible == true) {
                                    bindIntimacyTag(
                                        binding.dateText,
                                        DrawableIds.tagBgPurple,
                                        Color.parseColor("#AC9DFF"),
                                        "邂逅铃"
                                    )
                                } else {
                                    binding.dateText.visibility = GONE
                                }
                            }

                            9, 16 -> {
                                // The system-match tag shows only while valid_rounds is below 3.
                                // Example: 2 shows it and 3 hides it.
                                if (bean.valid_rounds < 3) {
                                    bindIntimacyTag(
                                        binding.dateText,
                                        DrawableIds.tagBgPurple,
                                        Color.parseColor("#AC9DFF"),
                                        "系统匹配"
                                    )
                                } else {
                                    binding.dateText.visibility = GONE
                                }
                            }

                            111 -> {
                                // The tag for source 111 shows only when the running app's package
                                // name is in the configured enable list. A null config, list or
                                // activity hides it.
                                val registeredPackageSet =
                                    appConfig?.tt_ab_switch?.ab_ai_enable_list
                                if (registeredPackageSet?.contains(
                                        activity?.packageName
                                    ) == true
                                ) {
                                    bindIntimacyTag(
                                        binding.dateText,
                                        DrawableIds.tagBgVirtual,
                                        Color.parseColor("#FFFFFF"),
                                        "虚拟陪伴"
                                    )
                                } else {
                                    binding.dateText.visibility = GONE
                                }
                            }

                            else -> binding.dateText.visibility = GONE
                        }
                    }
                }
            }
            if (bean.chat_source == 110) {
                binding.cityText.visibility = GONE
            } else {
                binding.cityText.visibility = GONE
            }
            // The select-mode marker shows only while selectMode is on and the id was passed to
            // setCheckedIds.
            if (selectMode && checkedIds.contains(bean.id)) {
                binding.avatarImage.visibility = VISIBLE
            } else {
                binding.avatarImage.visibility = GONE
            }
            // Hidden when there are no award scenes. Exactly two scenes use the double icon, and
            // one or more than two use the single icon.
            if (bean?.user?.stateInfo?.carry_award_scenes.isNullOrEmpty()) {
                binding.badgeImage.visibility = GONE
            } else {
                binding.badgeImage.visibility = VISIBLE
                val size = bean?.user?.stateInfo?.carry_award_scenes?.size
                binding.badgeImage.setImageResource(
                    if (size == 2) {
                        DrawableIds.awardIconDouble
                    } else {
                        DrawableIds.awardIconSingle
                    }
                )
            }
            // Passes the scene list, which may be null or empty, to the presenter on tap.
            binding.badgeImage.setOnClickListener {
                presenter.pushAward(bean?.user?.stateInfo?.carry_award_scenes)
            }
            // 监听
            binding.avatarView.setOnClickListener {
                // In a room, the avatar tap replays the extraLayout tap, so both run the same
                // tracking and room-entry path. Otherwise only "Normal" conversations react, by
                // tracking and opening the member page.
                if (showRoomTag) {
                    binding.extraLayout.performClick()
                } else if (bean.conversation_type == "Normal") {
                    // position + 1 reports a 1-based adapter position. recom_id, object_id and
                    // is_system are filled differently per chat_source: sources 9 and 16 and
                    // source 19 count as system, while 10 and the rest do not.
                    BririRexService.track("msg", "click_avatar") {
                        mutableMapOf<String, Any?>().apply {
                            put("position", position + 1)
                            when (bean.chat_source) {
                                9, 16 -> {
                                    put("recom_id", bean.user?.stateInfo?.recom_id ?: "")
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 1)
                                }

                                19 -> {
                                    put("recom_id", "")
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 1)
                                }

                                10 -> {
                                    put("recom_id", 0)
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 0)
                                }

                                else -> {
                                    put("recom_id", bean.chat_source ?: 0)
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 0)
                                }
                            }
                        }
                    }
                    // Opens the member page using the user's id, not the member id sent in
                    // tracking.
                    Router2.build3("/member/info")
                        .addParameter("id", bean.user?.id)
                        .execute()
                }
            }
            // NoDoubleClickListener drops quick repeat taps, so one tap does not join the room
            // twice.
            binding.extraLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Despite its name, this holds the room's lock state, which chooses between
                    // the knock and enter labels used in both trackers.
                    val muted = bean.user?.stateInfo?.room?.lock_state ?: false
                    val elementContent =
                        if (muted) "knock_public_room" else "enter_public_room"
                    this@ConversationListAdapter.trackMutualClick(
                        "message_page",
                        elementContent,
                        bean.user?.id,
                        bean.user?.stateInfo?.room?.room_id
                    )
                    BririRexService.track("msg", "click_avatar") {
                        mutableMapOf<String, Any?>().apply {
                            put("position", position + 1)
                            when (bean.chat_source) {
                                9, 16 -> {
                                    put(
                                        "recom_id",
                                        bean.user?.stateInfo?.recom_id ?: ""
                                    )
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 1)
                                }

                                19 -> {
                                    put("recom_id", "")
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 1)
                                }

                                10 -> {
                                    put("recom_id", 0)
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 0)
                                }

                                else -> {
                                    put("recom_id", bean.chat_source ?: 0)
                                    put("object_id", bean.user?.member_id ?: 0)
                                    put("is_system", 0)
                                }
                            }
                            put(
                                "btn_name",
                                if (muted) "knock_public_room" else "enter_public_room"
                            )
                            put("room_id", bean.user?.stateInfo?.room?.room_id ?: 0)
                            put(
                                "room_type",
                                bean.user?.stateInfo?.room?.room_type ?: 0
                            )
                        }
                    }
                    // Builds the join request from the user's room state. Member id and chat
                    // source are sent as strings, and a missing value stays null.
                    val params = LiveParamsBean()
                    params.title = "message_page"
                    params.room_id = bean.user?.stateInfo?.room?.room_id
                    params.n_type = 1
                    params.target_id = bean.user?.id
                    params.room_type = bean.user?.stateInfo?.room?.room_type
                    params.enter_type = "message_avatar"
                    params.attachment_id = bean.user?.member_id?.toString()
                    params.chat_source = bean.chat_source?.toString()
                    // A fresh random UUID on each tap, so every join attempt carries its own
                    // recom_id.
                    params.recom_id = UUID.randomUUID().toString()
                    Router2.build3("/join/target")
                        .addParameter("live_params", params)
                        .execute()
                }
            })
            // Both values are set on every bind, so a recycled row never keeps the previous
            // conversation's icon or name color.
            binding.sendStatusIcon.visibility =
                if (bean?.user?.icon_status?.small_team_rounds == 1) View.VISIBLE else View.GONE
            if (bean?.user?.icon_status?.small_team_depth == 1) {
                binding.countText.setTextColor(Color.parseColor("#FF14C7AE"))
            } else {
                binding.countText.setTextColor(Color.parseColor("#FF333333"))
            }
            // The distance text and its icon are shown or hidden together, and only when
            // distance_content is non-empty.
            val distanceContent = bean.user?.stateInfo?.distance_content
            if (distanceContent.isNullOrEmpty()) {
                binding.timeText.visibility = View.GONE
                binding.onlineIcon.visibility = View.GONE
            } else {
                binding.timeText.visibility = View.VISIBLE
                binding.onlineIcon.visibility = View.VISIBLE
                binding.timeText.text = distanceContent
            }
        }
        // Stores the data index, not the adapter position. notifyConversationChanged adds the
        // prompt offset back when it uses this value.
        conversationPositions[bean.id] = index
        when (bean.conversation_type) {
            "Normal" -> {}
            "SystemNotify" -> {}
            else -> {}
        }
        holder.binding.unreadLayout.setOnClickListener {
            // The row opens by its type ("/chat/user/<id>" and "/magic/notify/list" name no route).
            ConversationClickListener(bean, this, holder).onNoDoubleClick(it)
            // Runs after the shared click handler. Only "Normal" rows clear their unread count and
            // mark the conversation read, while system notifications only report.
            when (bean.conversation_type) {

                "Normal" -> {
                    // The count is zeroed before the click report further down, so a "Normal" row
                    // always reports no unread there.
                    bean.unreadCount = 0
                    // Uses the holder's current adapter position rather than the one captured at
                    // bind, because rows may have moved since.
                    notifyItemChanged(holder.adapterPosition)
                    presenter.readConversation(bean.id)
                    // 埋点上报
                    bean.reportConversationUser()
                }

                "SystemNotify" -> {
                    // 埋点上报
                    bean.reportConversationNotify()
                }
            }
            // 埋点上报
            bean.reportConversationClick(index, bean.unreadCount > 0)
            // The listener receives the data index, unlike the long-press listener, which receives
            // the adapter position.
            conversationListener?.onItemClick(index, editMode, bean)
        }
        holder.binding.unreadLayout.setOnLongClickListener {
            // Returning true consumes the long press, so no normal click follows it.
            longClickListener?.onConversationListLongClick(position, it)
            true
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. A holder of any other class
     * is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConversationListViewHolder) {
            bindConversationViewHolder(holder, position)
        } else if (holder is NotifyViewHolder) {
            bindNotifyViewHolder(holder, position)
        } else if (holder is ConversationCPEnterViewHolder) {
            bindCpEnterViewHolder(holder, position)
        }
    }

    private fun bindCpEnterViewHolder(
        holder: ConversationCPEnterViewHolder,
        position: Int
    ) {
        // Throws if the data index is out of range. A bean without a CP house returns before any
        // view is touched.
        val bean = conversations[toDataPosition(position)]
        if (bean == null || bean.cp_house == null) {
            return
        }
        val binding = holder.binding
        val houseBean = bean.cp_house!!
        binding.avatarImage.loadImage(houseBean.avatar, isCircle = true)
        binding.badgeImage.loadImage(houseBean.avatar2, isCircle = true)
        binding.subtitleText?.text = houseBean.nickname ?: ""
        // A count above 0 shows "N people at home" in one color, and zero or null shows "not at
        // home" in the other.
        binding.countText?.text = if ((houseBean.count ?: 0) > 0) {
            "${houseBean.count}人在家"
        } else {
            "不在家"
        }
        binding.countText?.setTextColor(
            Color.parseColor(
                if ((houseBean.count ?: 0) > 0) "#008AFF" else "#A7A7A7"
            )
        )
        // The deadline is compared in epoch seconds. A past deadline clamps to 0 and a missing one
        // counts as 0, and either hides the expiry text.
        val nowSecond = System.currentTimeMillis() / 1000
        val deadline = houseBean.deadline
        val remainSeconds = if (deadline != null && deadline > 0) {
            (deadline - nowSecond).coerceAtLeast(0L)
        } else 0L
        // Shown only for 1 second up to 3 days remaining, rounded up. Example: 90000 s gives
        // (90000+86399)/86400 = 2 days. 18001 s gives 6 hours. Exactly 86400 s takes the hour
        // branch and shows 24 hours.
        if (remainSeconds in 1..(3 * 24 * 3600L)) {
            binding.titleText?.visibility = View.VISIBLE
            val text = if (remainSeconds > 24 * 3600) {
                val d = ((remainSeconds + 24 * 3600 - 1) / (24 * 3600)).toInt()
                "${d}天后到期"
            } else {
                val h = ((remainSeconds + 3600 - 1) / 3600).toInt()
                "${h}小时后到期"
            }
            binding.titleText?.text = text
        } else {
            binding.titleText?.visibility = View.GONE
        }
        binding.rootLayout?.setOnClickListener {
            // A missing cp_id is sent as an empty string, and the owner is always the session
            // member. relation_id is added only when present.
            val builder = Router2.build3("/mantle/couple/room")
                .addParameter("cp_id", houseBean.cp_id ?: "")
                .addParameter("title", "message_page")
                .addParameter("owner_id", UserSession.getMemberId())
            if (houseBean.relationId != null) {
                builder.addParameter("relation_id", houseBean.relationId.toString())
            }
            builder.execute()
        }
    }

    /**
     * Normal and CP rows get their holders from the inflated root view, and the notify holder gets
     * the binding itself. Any unrecognized type inflates the notify layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalViewType) {
            val binding =
                MsgViewItemConversationListBinding.inflate(
                    LayoutInflater.from(activity),
                    parent,
                    false
                )
            return ConversationListViewHolder(binding.root)
        } else if (viewType == cpEnterViewType) {
            val binding =
                MsgViewItemCpRoomEnterBinding.inflate(
                    LayoutInflater.from(activity),
                    parent,
                    false
                )
            return ConversationCPEnterViewHolder(binding.root)
        } else {
            val binding =
                MsgViewItemNotifySwitchBinding.inflate(LayoutInflater.from(activity), parent, false)
            return NotifyViewHolder(binding)
        }
    }

    /**
     * Avatar loading runs here rather than in bind, so it starts each time a conversation row
     * comes on screen. It relies on the bean tagged during bind and skips the row if there is
     * none.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is ConversationListViewHolder) {
            return
        }
        val bean = holder.binding.avatarView?.tag as? ConversationBean ?: return
        val avatarView = holder.binding.avatarView
        // Resolves the bean's avatar frame name to a path, which is shown together with the avatar
        // URL. A missing URL is passed as an empty string.
        val avatarFrame = FenraRiaUtil.resolveSvgaPath(
            activity,
            bean.user?.stateInfo?.avatar_frame?.svga_name
        )
        avatarView?.setPadding(dpToPx(0), dpToPx(0))
        avatarView?.setMargin(dpToPx(10), 0)
        avatarView?.showStaticAvatarAsDefault(true)
        avatarView?.showAvatarWithPath(bean.user?.avatar_url ?: "", avatarFrame)
        // Status 2 is the same in-room status isInRoomScene checks. Only those avatars get a wave,
        // and every other avatar has its wave stopped.
        val isShowWave = bean.user?.stateInfo?.status == 2
        if (isShowWave) {
            // The "set_color" tag marks a wave view that is already set up, so reattaching a
            // recycled row does not configure it again.
            if (holder.binding.avatarView.waveView?.tag != "set_color") {
                holder.binding.avatarView.waveView?.setAutoPlay(true)
                holder.binding.avatarView.waveView?.setColor(Color.parseColor("#33008AFF"))
                holder.binding.avatarView.waveView?.setSpeed(800)
                holder.binding.avatarView.waveView?.setInitialRadius(dpToPx(21))
                holder.binding.avatarView.waveView?.setAlphaDiffValue(25)
                holder.binding.avatarView.waveView?.tag = "set_color"
            }
            holder.binding.avatarView.startWave()
        } else {
            holder.binding.avatarView.stopWave()
        }
    }

    /**
     * Stops the avatar effect and wave started on attach, so rows scrolled off screen do not keep
     * animating.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is ConversationListViewHolder) {
            return
        }
        holder.binding.avatarView?.stopAvatarEffect()
        holder.binding.avatarView?.stopWave()
    }
}
