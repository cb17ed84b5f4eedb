/*
 * Adapter for a RecyclerView list of game lobbies, each with two player seats, an optional linked
 * live room and countdowns. It keeps every loaded lobby in allItems and shows the subset in
 * visibleItems picked by filterMode, which setData, addData and removeItem rebuild through
 * applyFilter. Position lookups and updateItem work against visibleItems, so the indexes they
 * return match adapter positions. onBindViewHolder fills both seats and stores the lobby in
 * root.tag, which onViewAttachedToWindow reads back to start the kick-out and enter-game
 * countdowns; onViewDetachedFromWindow stops them. The seat and ready guide popups each appear at
 * most once per adapter, and each sets a flag in KvStoreManager when shown.
 */
package com.daltavia.business.moment.welvelor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.guide.GameHandClickGuidePopup
import com.daltavia.business.moment.databinding.ItemLorvoTraStyleTaiqiuBinding
import com.daltavia.business.moment.welvelor.adapter.interfaces.ILorvoTraListStyleAdapter
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.bean.LobbyRoomPlayer
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import com.daltavia.core.uikit.view.UikitCircularCountdownView
import com.daltavia.core.uikit.view.UikitCountDownTextView
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.welvelor.listener.LorvoTraItemListener
import app.log4.Logger2
import app.paging.PagingState
import resources.R
import app.resources3.DrawableIds
import app.router.Router2
import session.UserSession
import app.storage4.KvStoreManager

class LorvoTraListStyleTaiqiuAdapter : ILorvoTraListStyleAdapter() {
    /**
     * Every lobby received from setData and addData, in arrival order and without de-duplication;
     * containsItem and getSelectedItems read this list.
     */
    private val allItems = mutableListOf<LorvoTraItemBean>()
    /**
     * Lobbies currently shown; in the "all" mode this is the same list object as allItems, so a
     * write through either name is seen by both.
     */
    private var visibleItems = mutableListOf<LorvoTraItemBean>()

    /**
     * Recognised values are "can_join" and "gaming"; any other string, including the default
     * "all", shows every lobby.
     */
    private var filterMode: String = "all"
    private var extraListener: PagingState? = null
    private var listener: LorvoTraItemListener? = null

    /**
     * Lobby and seat that the seat guide points at; guideLobbyId being non-null also enables the
     * ready guide.
     */
    private var guideLobbyId: Long? = null
    private var guideSeatId: Int? = null
    /**
     * Once true, the matching popup is not shown again by this adapter, whether set by
     * showSeatGuide or after a popup was displayed in bindPlayerSlot.
     */
    private var seatGuideShown = false
    private var readyGuideShown = false

    override fun setOnItemClickListener(extraListener: PagingState?) {
        this.extraListener = extraListener
    }

    override fun showSeatGuide(
        guide_lobby_id: Long?,
        guide_seat_id: Int?,
        hasShowSeatGuide: Boolean,
        hasShowReadyGuide: Boolean
    ) {
        this.guideLobbyId = guide_lobby_id
        this.guideSeatId = guide_seat_id
        this.seatGuideShown = hasShowSeatGuide
        this.readyGuideShown = hasShowReadyGuide
        // Rebinds every row so bindPlayerSlot re-checks the new guide targets and flags.
        notifyDataSetChanged()
    }

    override fun bindEventListener(listener: LorvoTraItemListener?) {
        this.listener = listener
    }

    /**
     * Despite the name, removes nothing: it switches the filter, with null falling back to "all",
     * and rebuilds visibleItems from allItems.
     */
    override fun removeItem(mode: String?) {
        filterMode = mode ?: "all"
        applyFilter()
    }


    /**
     * Replaces the whole data set; a null list leaves the adapter empty.
     */
    override fun setData(newData: List<LorvoTraItemBean>?) {
        allItems.clear()
        if (newData != null) {
            allItems.addAll(newData)
        }
        applyFilter()
    }

    /**
     * Appends without checking lobby_id, so a lobby loaded twice appears twice; a null list still
     * re-runs the filter.
     */
    override fun addData(newData: List<LorvoTraItemBean>?) {
        if (newData != null) {
            allItems.addAll(newData)
        }
        applyFilter()
    }

    /**
     * Rebuilds visibleItems from allItems for the current filterMode; positions held by callers
     * become stale after each call.
     */
    private fun applyFilter() {
        visibleItems = when (filterMode) {
            "can_join" -> {
                // 还有空位的大厅: fewer than two player entries, as the two seats bind, or an entry
                // with an empty or null user_id.
                allItems.filter { bean ->
                    (bean.players?.size ?: 0) < 2 || bean.players?.any { player ->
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

            else -> {
                // No copy is made here, so visibleItems and allItems share one list until another
                // mode is applied.
                allItems
            }
        }
        // A full refresh is needed because the filtered list can change size and order
        // arbitrarily.
        notifyDataSetChanged()
    }

    /**
     * 更新显示倒计时
     *
     * @param container 倒计时容器
     * @param countDownText 倒计时文本
     * @param data 数据
     */
    private fun updateEnterCountdown(
        container: FrameLayout,
        countDownText: UikitCountDownTextView,
        data: LorvoTraItemBean?
    ) {
        // A value of zero, negative or a null bean hides the enter-game countdown and stops any
        // running one.
        if ((data?.getOpenAtSeconds() ?: 0L) > 0) { // 当 openAtSeconds > 0 时，显示控件
            container.visibility = View.VISIBLE
            countDownText.visibility = View.VISIBLE
            // The callback derives the remaining seconds from the progress value: with 10 open
            // seconds and value 0.3, (1 - 0.3) * 10 = 7, shown as "即将进入游戏...7s".
            countDownText.startCountdown((data?.getOpenAtSeconds() ?: 0L) * 1000) { value, isEnd ->
                Logger2.info("UikitSpineMenuItemView", "startCountdown::value:${value},isEnd:${isEnd}")
                // 根据 progress 更新 TextView 内容
                val currentSeconds = ((1 - value) * (data?.getOpenAtSeconds() ?: 0L)).toInt()

                if (!isEnd) {
                    countDownText.text = "即将进入游戏..."+(currentSeconds)+"s"
                } else {
                    countDownText.text = ""
                    countDownText.visibility = View.GONE
                    container.visibility = View.GONE // 倒计时结束后隐藏整个容器
                }
            }
        } else {
            // Stopping here matters because a recycled row may still have a countdown running from
            // the lobby it showed before.
            countDownText.stopCountDown()
            countDownText.visibility = View.GONE
            container.visibility = View.GONE // 默认隐藏整个容器
        }
    }

    /**
     * 更新剔除倒计时
     *
     * @param avatar 头像
     * @param container 倒计时容器
     * @param countdownView 倒计时控件
     * @param countdownText 倒计时文本
     * @param player 玩家数据
     * @param data 数据
     */
    private fun bindKickoutCountdown(
        avatar: UiKitAvatarView?,
        container: ViewGroup?,
        countdownView: UikitCircularCountdownView?,
        countdownText: TextView?,
        player: LobbyRoomPlayer?,
        data: LorvoTraItemBean?
    ) {
        // The avatar is refreshed here as well as in bindPlayerSlot, so it reflects the player
        // passed in even when that player is null.
        val validFramePath = FenraRiaUtil.resolveSvgaPath(avatar?.context, player?.user_frame)
        avatar?.showAvatarWithPath(player?.user_avatar, validFramePath)

        // The kick-out countdown shows only when the current user sits in this lobby; other
        // viewers never see it.
        val isSelfInPlayers = data?.players?.any { it?.user_id == UserSession.getUserId() } == true
        if ((player?.getKickoutSeconds() ?: 0L) > 0 && isSelfInPlayers) {
            container?.visibility = View.VISIBLE
            countdownView?.setCountdownDuration((player?.getKickoutSeconds() ?: 0L) * 1000L)
            // Remaining seconds use the same formula as the enter countdown: with 20 kick-out
            // seconds and value 0.5 the label reads "10s".
            countdownView?.startCountdown { value, isEnd ->
                Logger2.info(
                    "UikitSpineMenuItemView",
                    "startCountdown::value:${value},isEnd:${isEnd}"
                )
                // 根据 progress 更新 TextView 内容
                val currentSeconds = ((1 - value) * (player?.getKickoutSeconds() ?: 0L)).toInt()

                if (!isEnd) {
                    countdownText?.text = currentSeconds.toString()+"s"
                } else {
                    countdownText?.text = ""
                    container?.visibility = View.GONE // 倒计时结束后隐藏整个容器
                }
            }
        } else {
            // Reached on detach, where player and data are null, so any running countdown is
            // stopped before the view leaves the window.
            container?.visibility = View.GONE // 默认隐藏整个容器
            countdownView?.stopCountdown()
        }
    }

    /**
     * Returns the live backing list, unfiltered, not a copy.
     */
    override fun getSelectedItems(): List<LorvoTraItemBean?> = allItems

    override fun getCurrentData(): List<LorvoTraItemBean?> = visibleItems

    /**
     * 查找指定大厅位置
     *
     * @param id 大厅ID
     */
    override fun findPositionById(id: String?): Int {
        // Matches lobby_id against visibleItems and returns the last match, or -1 for a null,
        // empty or unknown id.
        if (id.isNullOrEmpty()) {
            return -1
        }

        return visibleItems.indexOfLast { it.lobby_id == id }
    }

    /**
     * 查找指定成员所在大厅的位置
     *
     * @param id 成员ID
     */
    override fun getPositionById(id: String?): Int {
        // Finds the last visible lobby that has a seat with this user_id; -1 when the id is null,
        // empty or in no visible lobby.
        if (id.isNullOrEmpty()) {
            return -1
        }

        return visibleItems.indexOfLast { bean ->
            bean.players?.any { it?.user_id == id } == true
        }
    }

    /**
     * 更新指定大厅数据
     * @param item 游戏大厅数据
     */
    override fun updateItem(lobbyRoomItemBean: LorvoTraItemBean?) {
        // A null item is ignored, and a lobby not already loaded is not added.
        val item = lobbyRoomItemBean ?: return
        // 更新 allItems
        val allIndex = allItems.indexOfLast { it.lobby_id == item.lobby_id }
        // The match is by lobby_id, replacing the last occurrence only.
        if (allIndex != -1) {
            allItems[allIndex] = item
        }

        // 更新 visibleItems
        val visibleIndex = visibleItems.indexOfLast { it.lobby_id == item.lobby_id }
        // Only a visible lobby triggers a redraw; one hidden by the filter is updated silently and
        // shows its new state when the filter is next applied.
        if (visibleIndex != -1) {
            visibleItems[visibleIndex] = item
            notifyItemChanged(visibleIndex)
        }
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LorvoTraListStyle2ViewHolder {
        val binding = ItemLorvoTraStyleTaiqiuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LorvoTraListStyle2ViewHolder(binding)
    }

    /**
     * 判断指定成员是否在大厅中且状态为 2 或 3
     *
     * @param id 成员ID
     */
    override fun containsItem(id: String?): Boolean {
        // Searches allItems, not the filtered list, so a player in a hidden lobby still counts; a
        // null id matches any seat whose user_id is null with status 2 or 3.
        return allItems.any { bean ->
            bean.players?.any { it?.user_id == id && (it?.status == 2 || it?.status == 3)} == true
        }
    }

    override fun onBindViewHolder(
        holder1: RecyclerView.ViewHolder, position: Int
    ) {
        // onCreateViewHolder creates only this holder type, which the cast relies on.
        val vh = holder1 as LorvoTraListStyle2ViewHolder
        val data = visibleItems[position]
        with(vh.binding) {
            // onViewAttachedToWindow reads the lobby back from this tag, so it must be set before
            // the row is attached.
            root.tag = data
            // 绑定player0
            bindPlayerSlot(
                index = 0,
                data = data,
                player = data.players?.getOrNull(0),
                dividerView = dividerTop,
                avatar = avatarLeft,
                nameText = nameText,
                statusText = infoText,
                readyText = statusText,
                badgeView = badgeLeft
            )

            // 绑定player1
            bindPlayerSlot(
                index = 1,
                data = data,
                player = data.players?.getOrNull(1),
                dividerView = dividerBottom,
                avatar = avatarRight,
                nameText = timeText,
                statusText = detailText,
                readyText = footerText,
                badgeView = badgeRight
            )
            // The icon appears only when related_room_id is non-null and not 0, the same rule as
            // the "gaming" filter.
            iconImage.visibility = if (data.related_room_id != null && (data.related_room_id == 0) || data.related_room_id == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Opens the live room linked to the lobby, with type 1 and entry type "game_hall".
            iconImage.setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    Router2.build("/friend/live")
                        .addParameter("live_params", LiveParamsBean().apply {
                            room_id = data.related_room_id
                            n_type = 1
                            enter_type = "game_hall"
                        })
                        .execute()
                }
            })

            Logger2.info("GameHallListStyle2Adapter", "onBindViewHolder:related_room_id=${data.related_room_id}")
        }
    }

    /**
     * 绑定单个玩家的位置信息
     *
     * @param index 位置索引
     * @param data 数据
     * @param player 玩家信息
     * @param dividerView 空位时显示的视图
     * @param avatar 头像
     * @param nameText 名称文本
     * @param statusText 状态文本
     * @param readyText 准备按钮文本
     * @param badgeView 空位入座视图
     */
    private fun bindPlayerSlot(
        index: Int,
        data: LorvoTraItemBean?,
        player: LobbyRoomPlayer?,
        dividerView: View?,
        avatar: UiKitAvatarView?,
        nameText: TextView?,
        statusText: TextView?,
        readyText: TextView?,
        badgeView: ImageView?
    ) {
        // Every branch below sets visibility, text and listeners explicitly, because recycled
        // views keep whatever a previous lobby left on them.
        avatar?.setMargin(dp2pxInt(7), 0)
        // A player entry with a null or empty user_id is drawn as an empty seat, matching how the
        // "can_join" filter counts free seats.
        if (player != null && !player.user_id.isNullOrEmpty()) {
            avatar?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // 如果是自己，不处理
                    if (player.user_id == UserSession.getUserId()) return
                    // Opens the tapped player's profile; the check above skips this when the
                    // avatar is the current user.
                    Router2.build("/member/info").addParameter("id", player?.user_id).execute()
                }
            })
            badgeView?.visibility = View.GONE
            dividerView?.visibility = View.GONE
            avatar?.visibility = View.VISIBLE
            nameText?.visibility = View.VISIBLE
            statusText?.visibility = View.VISIBLE

            val validFramePath = FenraRiaUtil.resolveSvgaPath(avatar?.context, player.user_frame)
            avatar?.showAvatarWithPath(player.user_avatar, validFramePath)
            // Sex 0 gets the male icon; any other value, including null, gets the female icon.
            if (player.user_sex == 0) {
                val drawable = avatar?.context?.resources?.getDrawable(DrawableIds.maleIcon)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                nameText?.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable = avatar?.context?.resources?.getDrawable(DrawableIds.femaleIcon)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                nameText?.setCompoundDrawables(drawable, null, null, null)
            }
            nameText?.text = player.user_name
            // 设置文本
            statusText?.text = if (player.status == 2) "已准备" else ""

            // The ready button is shown only in the current user's own seat.
            if (player.user_id == UserSession.getUserId()) {
                readyText?.visibility = View.VISIBLE
                // Status 1 shows "准备" and reports onHallItemClick with this seat index; status 2
                // shows "取消准备" and reports onHallItemLongClick; any other status hides the button.
                if (player.status == 1) {
                    readyText?.text = "准备"
                    // Shown on the first bind that reaches here while guideLobbyId is set,
                    // whichever lobby this is.
                    if (!readyGuideShown && guideLobbyId != null) {
                        readyText?.context?.let { GameHandClickGuidePopup.show(it, readyText) }
                        KvStoreManager.getStore().put("has_show_ready_guide", true)
                        readyGuideShown = true
                    }
                    readyText?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            data?.let { listener?.onHallItemClick(index, it) }
                        }
                    })
                } else if (player.status == 2) {
                    readyText?.text = "取消准备"
                    readyText?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            data?.let { listener?.onHallItemLongClick(index, it) }
                        }
                    })
                } else {
                    // Clearing the listener keeps a hidden button from firing a callback bound for
                    // another lobby.
                    readyText?.visibility = View.GONE
                    readyText?.setOnClickListener(null)
                }
            } else {
                readyText?.visibility = View.GONE
                readyText?.setOnClickListener(null)
            }
        } else {
            // Empty seat: the profile views are hidden and the divider and sit-down badge are
            // shown instead.
            avatar?.visibility = View.GONE
            nameText?.visibility = View.GONE
            statusText?.visibility = View.GONE
            readyText?.visibility = View.GONE
            dividerView?.visibility = View.VISIBLE
            badgeView?.visibility = View.VISIBLE
            // The guide's lobby id is compared as a Long, so a lobby_id that does not parse yields
            // null; when guideSeatId is null no seat index can match, so no popup appears.
            if (!seatGuideShown && guideLobbyId == data?.lobby_id?.toLongOrNull()) {
                if (guideSeatId == index) {
                    badgeView?.context?.let { GameHandClickGuidePopup.show(it, badgeView) }
                    KvStoreManager.getStore().put("has_show_seat_guide", true)
                    seatGuideShown = true
                }
            }
            // Tapping the empty seat reports onHallItemShow with this seat's index.
            badgeView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    data?.let { listener?.onHallItemShow(index, it) }
                }
            })
            // Replaces any profile-opening listener left by an earlier player, so the avatar of an
            // empty seat only records a tracking click.
            avatar?.setOnClickListener {
                Companion.trackClick(
                    it
                )
            }
        }
    }

    class LorvoTraListStyle2ViewHolder(val binding: ItemLorvoTraStyleTaiqiuBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Countdowns start here rather than in onBindViewHolder, using the lobby stored in root.tag,
     * so only attached rows run timers.
     */
    override fun onViewAttachedToWindow(holder1: RecyclerView.ViewHolder) {
        val vh = holder1 as LorvoTraListStyle2ViewHolder
        super.onViewAttachedToWindow(vh)
        with(vh.binding) {
            val currentData = root.tag as? LorvoTraItemBean
            // 绑定player0
            bindKickoutCountdown(
                avatar = avatarLeft,
                container = frameLeft,
                countdownView = countdownLeft,
                countdownText = labelLeft,
                player = currentData?.players?.getOrNull(0),
                data = currentData
            )
            // 绑定player1
            bindKickoutCountdown(
                avatar = avatarRight,
                container = frameCenter,
                countdownView = countdownRight,
                countdownText = labelRight,
                player = currentData?.players?.getOrNull(1),
                data = currentData
            )
            //更新进入游戏倒计时
            updateEnterCountdown(frameRight, countDownText, currentData)
        }
    }

    /**
     * Passing null data makes both helpers take their hide-and-stop branches, ending every
     * countdown on this row.
     */
    override fun onViewDetachedFromWindow(holder1: RecyclerView.ViewHolder) {
        val vh = holder1 as LorvoTraListStyle2ViewHolder
        super.onViewDetachedFromWindow(vh)
        with(vh.binding) {
            // 移除player0
            bindKickoutCountdown(
                avatar = avatarLeft,
                container = frameLeft,
                countdownView = countdownLeft,
                countdownText = labelLeft,
                player = null,
                data = null
            )
            // 移除player1
            bindKickoutCountdown(
                avatar = avatarRight,
                container = frameCenter,
                countdownView = countdownRight,
                countdownText = labelRight,
                player = null,
                data = null
            )
            //更新进入游戏倒计时
            updateEnterCountdown(frameRight, countDownText, null)
        }
    }

    /**
     * trackClick forwards the view to SensorsDataAutoTrackHelper.trackViewOnClick for click
     * tracking.
     */
    companion object {
        @SensorsDataInstrumented
        @JvmStatic
        fun trackClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
