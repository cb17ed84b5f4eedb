/*
 * A RecyclerView adapter that shows lobby rows, each with three seats, and filters them by a mode
 * string. setData and addData fill allItems, and applyFilter derives displayedItems from
 * filterMode. onBindViewHolder binds each row through three bindSeat calls and stores the row bean
 * in the root view's tag. onViewAttachedToWindow reads that tag to start the kickout and open
 * countdowns, and onViewDetachedFromWindow stops them by binding nulls. showSeatGuide sets the
 * guide target and its flags and then rebinds every row, so the guide popups are checked again.
 */
package com.daltavia.business.moment.welvelor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.guide.GameHandClickGuidePopup
import com.daltavia.business.moment.databinding.ItemLorvoTraStyleXiaoxiaoleBinding
import com.daltavia.business.moment.welvelor.adapter.interfaces.ILorvoTraListStyleAdapter
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.bean.LobbyRoomPlayer
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import com.daltavia.core.uikit.view.UikitCircularCountdownView
import com.daltavia.core.uikit.view.UikitCountDownTextView
import app.util.dpToPx as dp2pxInt
import app.welvelor.listener.LorvoTraItemListener
import app.gift2.FenraRiaUtil
import app.log4.Logger2
import app.paging.PagingState
import app.resources3.DrawableIds
import app.router.Router2
import session.UserSession
import app.storage4.KvStoreManager

class LorvoTraListStyleXiaoxiaoleAdapter : ILorvoTraListStyleAdapter() {

    /**
     * onBindViewHolder and the attach and detach callbacks cast every holder to this type, so
     * onCreateViewHolder must create only this holder.
     */
    class LorvoTraListStyle1ViewHolder(val binding: ItemLorvoTraStyleXiaoxiaoleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Gets seat events: onHallItemShow for a tap on an empty seat, onHallItemClick for the ready
     * action and onHallItemLongClick for the cancel action.
     */
    private var listener: LorvoTraItemListener? = null
    /**
     * The unfiltered rows. applyFilter, containsItem and getSelectedItems read from this list.
     */
    private val allItems = mutableListOf<LorvoTraItemBean>()
    /**
     * The rows the RecyclerView shows. Every adapter position indexes this list, not allItems.
     */
    private var displayedItems = mutableListOf<LorvoTraItemBean>()
    /**
     * "can_join" and "gaming" select filters, and any other value shows all rows. Only removeItem
     * changes it.
     */
    private var filterMode: String = "all"
    /**
     * Set by showSeatGuide. An empty seat gets the hand popup only when its row's parsed lobby_id
     * equals this value and its index equals guideSeatId.
     */
    private var guideLobbyId: Long? = null
    private var guideSeatId: Int? = null
    private var secondaryListener: PagingState? = null
    /**
     * Once true, these flags stop further guide popups for this adapter. showSeatGuide can set
     * them back from the caller's values.
     */
    private var hasShowReadyGuide = false
    private var hasShowSeatGuide = false

    override fun bindEventListener(listener: LorvoTraItemListener?) {
        this.listener = listener
    }

    override fun getCurrentData(): List<LorvoTraItemBean> {
        return displayedItems
    }

    /**
     * Returns allItems, the unfiltered list, whatever the filter mode is.
     */
    override fun getSelectedItems(): List<LorvoTraItemBean> {
        return allItems
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LorvoTraListStyle1ViewHolder(
            ItemLorvoTraStyleXiaoxiaoleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun setOnItemClickListener(listener: PagingState?) {
        this.secondaryListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: LorvoTraItemBean = displayedItems[position]
        val viewHolder = holder as LorvoTraListStyle1ViewHolder
        val binding = viewHolder.binding

        // onViewAttachedToWindow reads this tag to find the row's bean without needing a position.
        binding.root.tag = data

        // Seat i gets players[i], or null when the list is null or shorter than i+1. bindSeat
        // draws a null player as an empty seat.
        bindSeat(
            0,
            data,
            data.players?.getOrNull(0),
            binding.dividerTop,
            binding.avatarLeft,
            binding.infoText,
            binding.tagText,
            binding.nameText
        )
        bindSeat(
            1,
            data,
            data.players?.getOrNull(1),
            binding.dividerMiddle,
            binding.avatarCenter,
            binding.priceText,
            binding.actionText,
            binding.timeText
        )
        bindSeat(
            2,
            data,
            data.players?.getOrNull(2),
            binding.dividerBottom,
            binding.avatarRight,
            binding.extraText,
            binding.badgeText,
            binding.titleText
        )

        // Uses the same test as the "gaming" filter: the icon shows only for a non-null, non-zero
        // related_room_id.
        binding.iconImage.visibility = if (data.related_room_id == 0 || data.related_room_id == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.iconImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Opens the live route with the row's related_room_id, n_type 1 and enter_type
                // "game_hall".
                Router2.build("/friend/live")
                    .withParam(
                        "live_params",
                        LiveParamsBean().apply {
                            room_id = data.related_room_id
                            n_type = 1
                            enter_type = "game_hall"
                        }).execute()
            }
        })
    }

    /**
     * Either draws an empty seat or an occupied one. Holders are recycled, so each path must set
     * every view's visibility and click listener itself, or state from the previous row would stay
     * on screen.
     */
    fun bindSeat(
        seatIndex: Int,
        data: LorvoTraItemBean?,
        lobbyRoomPlayer: LobbyRoomPlayer?,
        dividerView: View?,
        avatarView: UiKitAvatarView?,
        nameText: TextView?,
        statusText: TextView?,
        actionText: TextView?
    ) {
        avatarView?.setMargin(7.dp2pxInt(), 0)
        // A seat counts as empty when there is no player or the player's user_id is null or empty.
        if (lobbyRoomPlayer == null || lobbyRoomPlayer.user_id.isNullOrEmpty()) {
            avatarView?.visibility = View.GONE
            nameText?.visibility = View.GONE
            statusText?.visibility = View.GONE
            actionText?.visibility = View.GONE
            dividerView?.visibility = View.VISIBLE

            // Example: guideLobbyId 42 and guideSeatId 1, with a row whose lobby_id is "42" and
            // whose seat 1 is empty. That seat shows the popup and sets the flag, so no later bind
            // shows it again. A non-numeric lobby_id parses to null.
            if (!hasShowSeatGuide) {
                val lobbyIdValue = data?.lobby_id?.toLongOrNull()
                if (guideLobbyId == lobbyIdValue) {
                    // 检查当前这个位置是否是需要高亮的位置
                    if (guideSeatId != null && guideSeatId == seatIndex) {
                        // 显示引导手势
                        dividerView?.context?.let { GameHandClickGuidePopup.show(it, dividerView) }
                        // 标记已显示，写入本地
                        KvStoreManager.getStore().put("has_show_seat_guide", true)
                        hasShowSeatGuide = true
                    }
                }
            }
            // Tapping the empty seat sends the seat index and the row to the listener.
            dividerView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    data?.let { listener?.onHallItemShow(seatIndex, it) }
                }
            })
            // An empty seat's avatar opens no profile
            avatarView?.setOnClickListener { }
            // Returning here skips the occupied-seat setup, so actionText stays hidden for an
            // empty seat.
            return
        }

        // Shows the occupied views. actionText visibility is set below, because it depends on
        // whose seat this is.
        dividerView?.visibility = View.GONE
        avatarView?.visibility = View.VISIBLE
        nameText?.visibility = View.VISIBLE
        statusText?.visibility = View.VISIBLE
        avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Tapping your own avatar does nothing. Any other player's avatar opens their
                // member info page.
                if (lobbyRoomPlayer.user_id == UserSession.getCurrentUserId()) {
                    return
                }
                Router2.build("/member/info")
                    .withParam("id", lobbyRoomPlayer.user_id)
                    .execute()
            }

        })
        // When avatarView is null, the context is null, no drawable is loaded and nameText gets no
        // icon.
        var begin = avatarView?.context

        // user_sex 0 picks one icon, and every other value, including null, picks the other.
        // setBounds is required because setCompoundDrawables draws using the drawable's current
        // bounds.
        if (lobbyRoomPlayer.user_sex == 0) {
            val drawable = begin?.resources?.getDrawable(DrawableIds.sexZeroIcon)
            drawable?.setBounds(
                0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            nameText?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = begin?.resources?.getDrawable(DrawableIds.sexOtherIcon)
            drawable?.setBounds(
                0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            nameText?.setCompoundDrawables(drawable, null, null, null)
        }


        nameText?.text = lobbyRoomPlayer.user_name
        // Only status 2 gets label text. Other statuses leave the status view visible but empty.
        statusText?.text = if (lobbyRoomPlayer.status == 2) "已准备" else ""
        // Only the current user's own seat shows an action.
        if (lobbyRoomPlayer.user_id == UserSession.getCurrentUserId()) {
            actionText?.visibility = View.VISIBLE
            if (lobbyRoomPlayer.status == 1) {
                actionText?.text = "准备"
                // Unlike the seat guide, this one checks only that a guide lobby is set, not that
                // this row is that lobby. So the first matching bind of any row shows it.
                if (!hasShowReadyGuide && guideLobbyId != null) {
                    actionText?.context?.let { GameHandClickGuidePopup.show(it, actionText) }
                    KvStoreManager.getStore().put("has_show_ready_guide", true)
                    hasShowReadyGuide = true
                }
                actionText?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        data?.let { listener?.onHallItemClick(seatIndex, it) }
                    }

                })
            } else if (lobbyRoomPlayer.status == 2) {
                actionText?.text = "取消准备"
                actionText?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        data?.let { listener?.onHallItemLongClick(seatIndex, it) }
                    }

                })
            } else {
                // Any status other than 1 or 2 hides the action and clears its click listener, so
                // a recycled view cannot fire an old listener.
                actionText?.visibility = View.GONE
                actionText?.setOnClickListener(null)
            }
        } else {
            actionText?.visibility = View.GONE
            actionText?.setOnClickListener(null)
        }

    }

    /**
     * Returns the index of the last displayed row that has a player with this user_id, or -1.
     * Example: the id sits in rows 0 and 3, so the result is 3.
     */
    override fun getPositionById(id: String?): Int {
        if (id.isNullOrEmpty()) {
            return -1
        }
        var idx = -1
        for (i in displayedItems.indices) {
            if (displayedItems[i].players?.any { it?.user_id == id } == true) {
                idx = i
            }
        }
        return idx
    }

    /**
     * Matches on lobby_id over the displayed rows and returns the last match, or -1 for a null or
     * empty id.
     */
    override fun findPositionById(id: String?): Int {
        if (id.isNullOrEmpty()) {
            return -1
        }
        var idx = -1
        for (i in displayedItems.indices) {
            if (displayedItems[i].lobby_id == id) {
                idx = i
            }
        }
        return idx
    }

    /**
     * Searches the unfiltered rows for this user at status 2 or 3, so rows hidden by the filter
     * also count.
     */
    override fun containsItem(id: String?): Boolean {
        return allItems.any { item ->
            item.players?.any {
                it?.user_id == id && (it?.status == 2 || it?.status == 3)
            } == true
        }
    }

    /**
     * Replaces the last row with the same lobby_id in both lists. Only a displayed row is redrawn.
     * The filter is not applied again, so a replaced row stays shown even if it no longer fits the
     * mode.
     */
    override fun updateItem(lobbyRoomItemBean: LorvoTraItemBean?) {
        val item = lobbyRoomItemBean ?: return
        val allIndex: Int = allItems.indexOfLast { it.lobby_id == item.lobby_id }
        if (allIndex != -1) allItems[allIndex] = item

        val displayIndex: Int = displayedItems.indexOfLast { it.lobby_id == item.lobby_id }
        if (displayIndex != -1) {
            displayedItems[displayIndex] = item
            notifyItemChanged(displayIndex)
        }
    }

    /**
     * Despite its name, this only sets the filter mode, with null meaning "all", and rebuilds the
     * display.
     */
    override fun removeItem(mode: String?) {
        filterMode = mode ?: "all"
        applyFilter()
    }

    override fun setData(data: List<LorvoTraItemBean>?) {
        allItems.clear()
        // A null list leaves allItems empty, so the list shows nothing.
        data?.let { allItems.addAll(it) }
        applyFilter()
    }

    override fun addData(data: List<LorvoTraItemBean>?) {
        // Appends without checking lobby_id, so duplicates can occur. updateItem and
        // findPositionById then act on the last copy.
        data?.let { allItems.addAll(it) }
        applyFilter()
    }

    override fun showSeatGuide(
        lobbyId: Long?,
        seatId: Int?,
        hasShowSeatGuide: Boolean,
        hasShowReadyGuide: Boolean
    ) {
        this.guideLobbyId = lobbyId
        this.guideSeatId = seatId
        // The caller's flags replace the in-memory ones, so the caller decides whether each popup
        // may show again.
        this.hasShowSeatGuide = hasShowSeatGuide
        this.hasShowReadyGuide = hasShowReadyGuide
        // A full rebind makes every visible seat check the new guide target.
        notifyDataSetChanged()
    }

    fun applyFilter() {
        // "can_join" keeps rows whose players list is null, has fewer than 3 entries or has a
        // blank user_id. For example, three players where one has user_id "" is kept. With any
        // other mode, displayedItems becomes the allItems list itself, so later writes to allItems
        // also appear there.
        displayedItems = when (filterMode) {
            "can_join" -> allItems.filter { it.players.let { p -> p == null || p.size < 3 || p.any { player -> player?.user_id.isNullOrEmpty() } } }
                .toMutableList()
            "gaming" -> allItems.filter { it.related_room_id != null && it.related_room_id != 0 }.toMutableList()
            else -> allItems
        }
        notifyDataSetChanged()
    }

    /**
     * Draws the avatar with its frame on every call. The kickout ring shows only when the player
     * has positive kickout seconds and the current user sits in the same row.
     */
    fun bindKickoutCountdown(
        avatarView: UiKitAvatarView?,
        layoutFrameView: ViewGroup?,
        uikitCircularCountdownView: UikitCircularCountdownView?,
        kickoutTextView: TextView?,
        currentPlayer: LobbyRoomPlayer?,
        data: LorvoTraItemBean?
    ) {
        val frameUrl = FenraRiaUtil.resolveSvgaPath(
            avatarView?.context, currentPlayer?.user_frame
        )
        avatarView?.showAvatarWithPath(currentPlayer?.user_avatar, frameUrl)

        val inRoom = data?.players?.any { it?.user_id == UserSession.getCurrentUserId() } == true
        if ((currentPlayer?.getKickoutSeconds() ?: 0L) > 0 && inRoom) {
            layoutFrameView?.visibility = View.VISIBLE
            // The countdown view takes milliseconds, so the seconds are multiplied by 1000.
            uikitCircularCountdownView?.setCountdownDuration(
                (currentPlayer?.getKickoutSeconds() ?: 0L) * 1000
            )
            uikitCircularCountdownView?.startCountdown { value, isEnd ->
                Logger2.info(
                    "UikitSpineMenuItemView",
                    "startCountdown::value:$value,isEnd:$isEnd"
                )
                // With 10 kickout seconds and a callback value of 0.3, this gives (1 - 0.3) * 10 =
                // 7.0, shown as "7s".
                val currentValue = (1 - value) * (currentPlayer?.getKickoutSeconds() ?: 0L)
                if (!isEnd) {
                    kickoutTextView?.text = "${currentValue.toInt()}s"
                } else {
                    kickoutTextView?.text = ""
                    layoutFrameView?.visibility = View.GONE
                }
            }
        } else {
            // Stops any countdown left from the row this holder showed before, and hides its
            // frame.
            layoutFrameView?.visibility = View.GONE
            uikitCircularCountdownView?.stopCountdown()
        }
    }

    /**
     * Works like the kickout countdown but for the row's open time. Both views are non-null, and
     * the frame shows only while getOpenAtSeconds is positive.
     */
    fun bindOpenCountdown(layoutFrameView: FrameLayout, openText: UikitCountDownTextView, data: LorvoTraItemBean?) {
        if ((data?.getOpenAtSeconds() ?: 0L) > 0) {
            layoutFrameView.visibility = View.VISIBLE
            openText.visibility = View.VISIBLE
            openText.startCountdown((data?.getOpenAtSeconds() ?: 0L) * 1000) { value, isEnd ->
                Logger2.info(
                    "UikitSpineMenuItemView",
                    "startCountdown::value:$value,isEnd:$isEnd"
                )
                // With 5 open seconds and a value of 0.6, the text ends in "2s".
                val currentValue = (1 - value) * (data?.getOpenAtSeconds() ?: 0L)
                if (!isEnd) {
                    openText.text = "即将进入游戏..." + "${currentValue.toInt()}s"
                } else {
                    openText.text = ""
                    openText.visibility = View.GONE
                    layoutFrameView.visibility = View.GONE
                }
            }
        } else {
            openText.stopCountDown()
            openText.visibility = View.GONE
            layoutFrameView.visibility = View.GONE
        }
    }


    /**
     * Countdowns start here rather than in onBindViewHolder and stop on detach, so only attached
     * rows run timers. The kickout labels are different views from those bindSeat fills.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewHolder = holder as LorvoTraListStyle1ViewHolder
        val binding = viewHolder.binding
        // If the tag is missing or not a row bean, data is null and every helper below takes its
        // hide-and-stop branch.
        val data = binding.root.tag as? LorvoTraItemBean

        bindKickoutCountdown(
            binding.avatarLeft,
            binding.frameLeft,
            binding.countdownLeft,
            binding.detailText,
            data?.players?.getOrNull(0),
            data
        )
        bindKickoutCountdown(
            binding.avatarCenter,
            binding.frameCenter,
            binding.countdownCenter,
            binding.statusText,
            data?.players?.getOrNull(1),
            data
        )
        bindKickoutCountdown(
            binding.avatarRight,
            binding.frameRight,
            binding.countdownRight,
            binding.footerText,
            data?.players?.getOrNull(2),
            data
        )

        bindOpenCountdown(binding.frameBottom, binding.countDownText, data)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as LorvoTraListStyle1ViewHolder
        val binding = viewHolder.binding
        // Passing null player and data sends every helper down its stop branch, hiding the frames
        // and ending the timers.
        bindKickoutCountdown(
            binding.avatarLeft,
            binding.frameLeft,
            binding.countdownLeft,
            binding.detailText,
            null,
            null
        )
        bindKickoutCountdown(
            binding.avatarCenter,
            binding.frameCenter,
            binding.countdownCenter,
            binding.statusText,
            null,
            null
        )
        bindKickoutCountdown(
            binding.avatarRight,
            binding.frameRight,
            binding.countdownRight,
            binding.footerText,
            null,
            null
        )
        bindOpenCountdown(binding.frameBottom, binding.countDownText, null)
    }
}
