/*
 * Drives a RecyclerView of game lobbies, each row showing four player seats, an icon for entering
 * a live game, and countdown overlays. Incoming data goes into allItems through setData, addData
 * and updateItem, and applyFilter rebuilds displayItems from it according to filterMode before
 * redrawing. onBindViewHolder binds seats and the game icon and stores the row's bean in the root
 * view's tag. onViewAttachedToWindow reads that tag to start kickout and game-start countdowns,
 * and onViewDetachedFromWindow stops them by binding null. Seat taps go to the
 * LorvoTraItemListener, and showSeatGuide sets which seat and lobby get a one-time hand-click
 * guide popup.
 */
package com.daltavia.business.moment.welvelor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.welvelor.listener.LorvoTraItemListener
import app.gift2.FenraRiaUtil
import app.log4.Logger2
import app.paging.PagingState
import app.resources3.DrawableIds
import app.router.Router2
import app.storage4.KvStoreManager
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.guide.GameHandClickGuidePopup
import com.daltavia.business.moment.databinding.ItemLorvoTraStyleZhadanmaoBinding
import com.daltavia.business.moment.welvelor.adapter.interfaces.ILorvoTraListStyleAdapter
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.bean.LobbyRoomPlayer
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import com.daltavia.core.uikit.view.UikitCircularCountdownView
import com.daltavia.core.uikit.view.UikitCountDownTextView
import session.UserSession

/**
 * Adapter for one list style of lobbies; getItemCount and every position refer to displayItems,
 * never to allItems.
 */
class LorvoTraListStyleZhadanmaoAdapter : ILorvoTraListStyleAdapter() {
    private var listener: LorvoTraItemListener? = null
    private var extraListener: PagingState? = null
    /**
     * Seat index and lobby id that the seat guide targets; both are set only through
     * showSeatGuide.
     */
    private var guideSeatId: Int? = null
    private var guideLobbyId: Long? = null

    /** 本地全量数据 */
    private val allItems = mutableListOf<LorvoTraItemBean>()

    /** 当前展示的数据（经过筛选后的） */
    private var displayItems = mutableListOf<LorvoTraItemBean>()

    /** 当前筛选模式：all / can_join / gaming */
    private var filterMode: String = "all"
    /**
     * One-shot flags for the guide popups: bindPlayerSlot sets them after showing a popup, so
     * later binds skip it, and only showSeatGuide can set them back to false.
     */
    private var hasShowSeatGuide = false
    private var hasShowReadyGuide = false

    override fun bindEventListener(listener: LorvoTraItemListener?) {
        this.listener = listener
    }

    override fun setOnItemClickListener(listener: PagingState?) {
        this.extraListener = listener
    }


    /**
     * A null list leaves the adapter empty, because allItems is cleared before the null check.
     */
    override fun setData(dataList: List<LorvoTraItemBean>?) {
        allItems.clear()
        dataList?.let { allItems.addAll(it) }
        applyFilter()
    }

    /**
     * applyFilter rebuilds the whole display list and calls notifyDataSetChanged, so an append
     * redraws every row instead of notifying an inserted range.
     */
    override fun addData(dataList: List<LorvoTraItemBean>?) {
        dataList?.let { allItems.addAll(it) }
        // 增量追加时，根据当前筛选模式决定是否追加到 displayItems
        applyFilter()
    }

    /**
     * Despite the name, nothing is removed here: mode becomes filterMode (null falls back to
     * "all") and the display list is rebuilt from allItems.
     */
    override fun removeItem(mode: String?) {
        filterMode = mode ?: "all"
        applyFilter()
    }

    /**
     * Searches allItems, so the result ignores the current filter; a lobby matches when some
     * player has user_id equal to id and status 2 or 3.
     */
    override fun containsItem(id: String?): Boolean {
        return allItems.any { bean ->
            bean.players?.any { it?.user_id == id && (it?.status == 2 || it?.status == 3) } == true
        }
    }

    /**
     * Stores the guide target and both shown flags, then redraws every row so that bindPlayerSlot
     * can show a popup on the matching seat.
     */
    override fun showSeatGuide(
        guide_lobby_id: Long?,
        guide_seat_id: Int?,
        hasShowSeatGuide: Boolean,
        hasShowReadyGuide: Boolean
    ) {
        this.guideLobbyId = guide_lobby_id
        this.guideSeatId = guide_seat_id
        this.hasShowSeatGuide = hasShowSeatGuide
        this.hasShowReadyGuide = hasShowReadyGuide
        notifyDataSetChanged()
    }

    /**
     * Replaces the last entry with the same lobby_id in each list and redraws only the display
     * row; an item that is not displayed is not inserted, and a replaced row stays shown even if
     * it no longer passes the filter until applyFilter runs again.
     */
    override fun updateItem(lobbyRoomItemBean: LorvoTraItemBean?) {
        val item = lobbyRoomItemBean ?: return
        val allIndex = allItems.indexOfLast { it.lobby_id == item.lobby_id }
        if (allIndex != -1) {
            allItems[allIndex] = item
        }
        val displayIndex = displayItems.indexOfLast { it.lobby_id == item.lobby_id }
        if (displayIndex != -1) {
            displayItems[displayIndex] = item
            notifyItemChanged(displayIndex)
        }
    }

    /**
     * Returns the last displayed row that has a player with this user_id, or -1 when there is none
     * or id is null or empty.
     */
    override fun getPositionById(id: String?): Int {
        if (id.isNullOrEmpty()) return -1
        var position = -1
        displayItems.forEachIndexed { index, bean ->
            if (bean.players?.any {
                    it?.user_id == id
                } == true) {
                position = index
            }
        }
        return position
    }

    /**
     * Position of the last displayed row whose lobby_id equals id, or -1.
     */
    override fun findPositionById(id: String?): Int {
        if (id.isNullOrEmpty()) return -1
        return displayItems.indexOfLast { it.lobby_id ==id }
    }

    /**
     * 根据当前筛选模式过滤 allItems → displayItems
     */
    private fun applyFilter() {
        // Each filtered branch builds a new list, so displayItems there is a separate copy of the
        // matching beans.
        displayItems = when (filterMode) {
            "can_join" -> {
                // A lobby is joinable when its players list is shorter than four, matching the
                // free seats bindPlayerSlot shows, or when a player entry has an empty or null
                // user_id.
                allItems.filter { bean ->
                    (bean.players?.size ?: 0) < 4 || bean.players?.any { player ->
                        player?.user_id.isNullOrEmpty()
                    } == true
                }.toMutableList()
            }

            "gaming" -> {
                // A non-null related_room_id other than 0 counts as gaming here, as in
                // onBindViewHolder.
                allItems.filter { bean ->
                    bean.related_room_id != null && bean.related_room_id != 0
                }.toMutableList()
            }

            else -> { // "all"
                // In "all" mode displayItems becomes the same list object as allItems, so a change
                // to one is a change to the other until another mode is chosen.
                allItems
            }
        }
        // A full redraw is needed because the positions of the whole list may have shifted.
        notifyDataSetChanged()
    }

    /**
     * Returns the live allItems list rather than a copy, so changes made by the caller alter the
     * adapter's data without any notify call.
     */
    override fun getSelectedItems(): MutableList<LorvoTraItemBean> {
        return allItems
    }

    /**
     * Also a live reference; in "all" mode it is the same list as getSelectedItems returns.
     */
    override fun getCurrentData(): MutableList<LorvoTraItemBean> = displayItems

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemLorvoTraStyleZhadanmaoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LorvoTraListStyle3ViewHolder(binding)
    }

    override fun getItemCount() = displayItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val viewHolder = holder as LorvoTraListStyle3ViewHolder
        val data = displayItems[position]
        // The bean is kept on the root view because the attach and detach callbacks receive only
        // the holder and read the data back from this tag.
        viewHolder.binding.root.tag = data
        // Seat slots 0 to 3 map to the numbered views 1 to 4; a missing player, such as in a list
        // shorter than four, gives null from getOrNull, and the slot is drawn as an empty seat.
        bindPlayerSlot(
            0, data, data.players?.getOrNull(0),
            viewHolder.binding.lineView1,
            viewHolder.binding.avatarView1,
            viewHolder.binding.textView9,
            viewHolder.binding.textView13,
            viewHolder.binding.textView1,
            viewHolder.binding.imageView1
        )
        bindPlayerSlot(
            1, data, data.players?.getOrNull(1),
            viewHolder.binding.lineView2,
            viewHolder.binding.avatarView2,
            viewHolder.binding.textView10,
            viewHolder.binding.textView14,
            viewHolder.binding.textView2,
            viewHolder.binding.imageView2
        )
        bindPlayerSlot(
            2, data, data.players?.getOrNull(2),
            viewHolder.binding.lineView3,
            viewHolder.binding.avatarView3,
            viewHolder.binding.textView11,
            viewHolder.binding.textView15,
            viewHolder.binding.textView3,
            viewHolder.binding.imageView3
        )
        bindPlayerSlot(
            3, data, data.players?.getOrNull(3),
            viewHolder.binding.lineView4,
            viewHolder.binding.avatarView4,
            viewHolder.binding.textView12,
            viewHolder.binding.textView16,
            viewHolder.binding.textView4,
            viewHolder.binding.imageView4
        )
        // 进入房间
        val notGaming = ((data.related_room_id != null && data.related_room_id == 0) || data.related_room_id == null)
        // A related_room_id that is null or 0 shows the not-gaming icon; any other value shows the
        // gaming icon and makes the click below enter that room.
        viewHolder.binding.imageView5.setImageResource(if (notGaming) DrawableIds.notGamingIcon else DrawableIds.gamingIcon)
        viewHolder.binding.imageView5.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // When notGaming is true the click does nothing, yet the listener is still
                // replaced so a recycled view cannot keep an earlier row's room.
                if (!notGaming) {
                    Router2.build3("/friend/live")
                        .run {
                            // The live page receives the lobby's related_room_id as room_id,
                            // together with fixed n_type and enter_type values.
                            val params = LiveParamsBean().apply {
                                room_id = data.related_room_id
                                n_type = 1
                                enter_type = "game_hall"
                            }
                            addParameter("live_params", params)
                        }.execute()
                }
            }
        })
    }

    /**
     * Countdowns start on attach rather than on bind, so only rows on screen run timers.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as LorvoTraListStyle3ViewHolder
        super.onViewAttachedToWindow(viewHolder)
        // If the tag is missing or not a bean, bean is null, and every countdown is hidden instead
        // of started.
        val bean = viewHolder.binding.root.tag as? LorvoTraItemBean
        bindKickoutCountdown(
            viewHolder.binding.avatarView1,
            viewHolder.binding.frameLayout1,
            viewHolder.binding.countdownView1,
            viewHolder.binding.textView5,
            bean?.players?.getOrNull(0),
            bean,
        )
        bindKickoutCountdown(
            viewHolder.binding.avatarView2,
            viewHolder.binding.frameLayout2,
            viewHolder.binding.countdownView2,
            viewHolder.binding.textView6,
            bean?.players?.getOrNull(1),
            bean,
        )
        bindKickoutCountdown(
            viewHolder.binding.avatarView3,
            viewHolder.binding.frameLayout3,
            viewHolder.binding.countdownView3,
            viewHolder.binding.textView7,
            bean?.players?.getOrNull(2),
            bean,
        )
        bindKickoutCountdown(
            viewHolder.binding.avatarView4,
            viewHolder.binding.frameLayout4,
            viewHolder.binding.countdownView4,
            viewHolder.binding.textView8,
            bean?.players?.getOrNull(3),
            bean,
        )
        bindEnterGameCountdown(
            viewHolder.binding.frameLayout5,
            viewHolder.binding.countDownTextView,
            bean
        )
    }

    /**
     * Passing null players and a null bean sends each countdown down its stop-and-hide branch, so
     * timers of rows that scroll away do not keep running.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as LorvoTraListStyle3ViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        bindKickoutCountdown(
            viewHolder.binding.avatarView1,
            viewHolder.binding.frameLayout1,
            viewHolder.binding.countdownView1,
            viewHolder.binding.textView5,
            null,
            null,
        )
        bindKickoutCountdown(
            viewHolder.binding.avatarView2,
            viewHolder.binding.frameLayout2,
            viewHolder.binding.countdownView2,
            viewHolder.binding.textView6,
            null,
            null,
        )
        bindKickoutCountdown(
            viewHolder.binding.avatarView3,
            viewHolder.binding.frameLayout3,
            viewHolder.binding.countdownView3,
            viewHolder.binding.textView7,
            null,
            null,
        )
        bindKickoutCountdown(
            viewHolder.binding.avatarView4,
            viewHolder.binding.frameLayout4,
            viewHolder.binding.countdownView4,
            viewHolder.binding.textView8,
            null,
            null,
        )
        bindEnterGameCountdown(
            viewHolder.binding.frameLayout5,
            viewHolder.binding.countDownTextView,
            null
        )
    }

    private fun bindEnterGameCountdown(
        frameLayout: FrameLayout,
        countSeatView: UikitCountDownTextView,
        bean: LorvoTraItemBean?
    ) {
        // getOpenAtSeconds is used as the number of seconds left before the game opens; zero, a
        // negative value or a null bean hides the overlay.
        val countdownSeconds = bean?.getOpenAtSeconds() ?: 0L
        if (countdownSeconds > 0) {
            frameLayout.visibility = View.VISIBLE
            countSeatView.visibility = View.VISIBLE
            // The duration is given in milliseconds, and the callback reads getOpenAtSeconds again
            // rather than using countdownSeconds from above.
            countSeatView.startCountdown((bean?.getOpenAtSeconds() ?: 0L) * 1000) { fraction, isComplete ->
                Logger2.info(
                    "UikitSpineMenuItemView", "startCountdown::value:$fraction,isEnd:$isComplete")
                // The remaining whole seconds are (1 − fraction) × seconds, truncated: with 10
                // seconds and a fraction of 0.25 the value is 7.5, so the text shows 7s.
                val value = ((1 - fraction) * (bean?.getOpenAtSeconds() ?: 0L)).toInt()
                if (!isComplete) {
                    countSeatView.text = "即将进入游戏...${value}s"
                } else {
                    countSeatView.text = ""
                    countSeatView.visibility = View.GONE
                    frameLayout.visibility = View.GONE
                }
            }
        } else {
            // Stopping here also matters when a recycled view still has a timer from a row it
            // showed earlier.
            countSeatView.stopCountDown()
            countSeatView.visibility = View.GONE
            frameLayout.visibility = View.GONE
        }
    }

    private fun bindKickoutCountdown(
        avatarView: UiKitAvatarView?,
        countdownLayout: ViewGroup?,
        countView: UikitCircularCountdownView?,
        countdownView: TextView?,
        player: LobbyRoomPlayer?,
        bean: LorvoTraItemBean?
    ) {
        // The avatar and frame are set even for a null player, so a detach call also rebinds the
        // avatar with the player's fields as null.
        val frame = FenraRiaUtil.resolveSvgaPath(avatarView?.context, player?.user_frame)
        avatarView?.showAvatarWithPath(player?.user_avatar, frame)

        // The kickout countdown is shown only to users who are seated in this lobby themselves.
        val isInGame = bean?.players?.any { it?.user_id == UserSession.getUserId() } == true

        val totalSeconds = player?.getKickoutSeconds() ?: 0L
        // Both conditions must hold: with 15 kickout seconds but a viewer who is not seated, the
        // overlay stays hidden and the timer is stopped.
        if (totalSeconds > 0 && isInGame) {
            countdownLayout?.visibility = View.VISIBLE
            countView?.apply {
                // Seconds are turned into the milliseconds that setCountdownDuration takes before
                // the countdown is started.
                setCountdownDuration(totalSeconds * 1000L)
                startCountdown { fraction, isComplete ->
                    Logger2.info(
                        "UikitSpineMenuItemView",
                        "startCountdown::value:$fraction,isEnd:$isComplete"
                    )
                    // Same arithmetic as the game-start countdown: 15 seconds with a fraction of
                    // 0.5 gives 7.5, which shows as 7s.
                    val value = ((1 - fraction) * (player?.getKickoutSeconds() ?: 0L)).toInt()
                    if (!isComplete) {
                        countdownView?.text = "${value}s"
                    } else {
                        countdownView?.text = ""
                        countdownLayout?.visibility = View.GONE
                    }
                }
            }
        } else {
            // A player with no kickout time, or a viewer outside the lobby, hides the overlay and
            // stops any timer left from an earlier row.
            countdownLayout?.visibility = View.GONE
            countView?.stopCountdown()
        }
    }

    private fun bindPlayerSlot(
        index: Int,
        data: LorvoTraItemBean,
        player: LobbyRoomPlayer?,
        emptyLayout: View?,
        avatarView: UiKitAvatarView?,
        nameView: TextView?,
        statusView: TextView?,
        actionView: TextView?,
        addSeatView: ImageView?
    ) {
        // The avatar margin is applied on every bind, whether the seat is occupied or empty.
        avatarView?.setMargin(dp2pxInt(7), 0)
        // A seat counts as occupied only when the player exists and has a non-empty user_id, the
        // same test the "can_join" filter uses for open seats.
        if (player != null && !player.user_id.isNullOrEmpty()) {
            addSeatView?.visibility = View.GONE
            emptyLayout?.visibility = View.GONE
            avatarView?.visibility = View.VISIBLE
            nameView?.visibility = View.VISIBLE
            statusView?.visibility = View.VISIBLE
            // Holders are reused, so each branch sets its own click listeners over those left by
            // the other branch.
            avatarView?.setOnClickListener(object  : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // Tapping your own avatar does nothing; other users open the member info page
                    // with their user_id.
                    if (player.user_id == UserSession.getUserId()) return
                    Router2.build3("/member/info")
                        .addParameter("id", player.user_id)
                        .execute()
                }
            })
            val context = avatarView?.context
            // user_sex 0 gets the female icon; every other value, including unknown ones, gets the
            // male icon.
            if (player.user_sex == 0) {
                val drawable = context?.resources?.getDrawable(DrawableIds.femaleIcon)
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its intrinsic size first.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                nameView?.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable = context?.resources?.getDrawable(DrawableIds.maleIcon)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                nameView?.setCompoundDrawables(drawable, null, null, null)
            }
            nameView?.text = player.user_name
            // Only status 2 shows the ready label; other statuses clear the text so a recycled
            // view does not keep an old label.
            statusView?.text = if (player.status == 2) "已准备" else ""
            // The action button appears only on the current user's own seat; status 1 offers the
            // ready action and status 2 offers the cancel-ready action.
            if (player.user_id == UserSession.getUserId()) {
                actionView?.visibility = View.VISIBLE
                if (player.status == 1) {
                    actionView?.text = "准备"
                    // The ready guide needs only a non-null guideLobbyId and is not matched to
                    // this lobby, so the first own seat with status 1 that gets bound after a
                    // guide is set shows it.
                    if (!hasShowReadyGuide && (guideLobbyId != null)) {
                        actionView?.context?.let {
                            GameHandClickGuidePopup.show(it, actionView)
                        }
                        // The flag is saved in the key-value store as well as in the field, so
                        // other code can read that the guide was already shown.
                        KvStoreManager.getStore().put("has_show_ready_guide", true)
                        hasShowReadyGuide = true
                    }
                    actionView?.setOnClickListener(object :NoDoubleClickListener(){
                        override fun onNoDoubleClick(v: View?) {
                            listener?.onHallItemClick(index, data) // 准备
                        }
                    })
                } else if (player.status == 2) {
                    actionView?.text = "取消准备"
                    actionView?.setOnClickListener(object :NoDoubleClickListener(){
                        override fun onNoDoubleClick(v: View?) {
                            listener?.onHallItemLongClick(index, data) // 取消准备
                        }
                    })
                } else {
                    // Any other status of your own seat hides the button and removes its listener
                    // so a recycled view cannot fire a stale action.
                    actionView?.visibility = View.GONE
                    actionView?.setOnClickListener(null)
                }
            } else {
                actionView?.visibility = View.GONE
                actionView?.setOnClickListener(null)
            }
        } else {
            avatarView?.visibility = View.GONE
            nameView?.visibility = View.GONE
            statusView?.visibility = View.GONE
            actionView?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            addSeatView?.visibility = View.VISIBLE
            // lobby_id is a String while guideLobbyId is a Long, so it is parsed first; a lobby_id
            // that is not a number gives null.
            val guideTriggerLobbyId = data.lobby_id?.toLongOrNull()
            // The seat guide fires only for the exact lobby and seat index set by showSeatGuide,
            // and only once until showSeatGuide resets the flag.
            if (!hasShowSeatGuide && (guideLobbyId == guideTriggerLobbyId) && (guideSeatId == index)) {
                addSeatView?.context?.let {
                    GameHandClickGuidePopup.show(it, addSeatView)
                }
                // Saved under its own key, separate from the ready guide's key.
                KvStoreManager.getStore().put("has_show_seat_guide", true)
                hasShowSeatGuide = true
            }
            // Tapping an empty seat passes the seat index and lobby bean to onHallItemShow, as the
            // join action.
            addSeatView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onHallItemShow(index, data) // 加入
                }
            })
            // 空座位不再跳转到用户资料页
            avatarView?.setOnClickListener { }
        }
    }


    class LorvoTraListStyle3ViewHolder(val binding: ItemLorvoTraStyleZhadanmaoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
