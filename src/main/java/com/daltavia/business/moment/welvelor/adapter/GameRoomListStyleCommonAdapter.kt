/*
 * Shows a list of game rooms, each drawn as a ring of up to six seat views around a background
 * image, using one of two row layouts picked by room_type. setData and addData fill allRooms, and
 * applyFilter builds displayList from it according to filterMode, then redraws everything.
 * onBindViewHolder takes the seat count from lobbyGameItem while a room is idle or from
 * online_players while it is gaming, sets each seat's angle on the circle, and fills each seat or
 * marks it empty. Avatar images are loaded when a row is attached, and the quick layout's
 * countdown also starts then; detaching clears the standard layout's avatars. setLobbyGameItem
 * does not redraw anything, so it should be called before the data arrives or be followed by a
 * refresh.
 */
package com.daltavia.business.moment.welvelor.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.welvelor.listener.GameRoomItemListener
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.log4.Logger2
import app.resources3.DrawableIds
import app.router.Router2
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.LobbyGameItem
import com.daltavia.business.moment.databinding.ItemLorvoTraStyleCommonBinding
import com.daltavia.business.moment.databinding.ItemLorvoTraStyleCommonQuickBinding
import com.daltavia.business.moment.welvelor.bean.GameRoomItemBean
import com.daltavia.business.moment.welvelor.bean.GameSeatItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import com.daltavia.core.uikit.view.UikitCountDownTextView

/**
 * selfId is matched against online_players user_id in the quick layout to decide whether the "my
 * seat" container is shown. Changing it later only affects rows that are bound after the change.
 */
class GameRoomListStyleCommonAdapter(
    var selfId: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives room and seat taps. While it is null, every tap handler in this adapter does
     * nothing.
     */
    private var listener: GameRoomItemListener? = null
    /**
     * Supplies max_seats, virtual_start_seats, the two background image URLs and game_type. While
     * it is null, idle rooms get a seat count of 0 and no background URL.
     */
    private var lobbyGameItem: LobbyGameItem? = null
    /**
     * Full unfiltered room list; only setData, addData and updateRoom change it, and getListRooms
     * hands out this same list object.
     */
    private val allRooms = mutableListOf<GameRoomItemBean>()
    /**
     * Rows currently shown; adapter positions index into this list. applyFilter replaces it with a
     * new filtered list, or, in "all" mode, with the allRooms object itself, so the two then share
     * one list.
     */
    var displayList = mutableListOf<GameRoomItemBean>()
    /**
     * "can_join" and "gaming" select a filter; any other string shows every room.
     */
    private var filterMode: String = "all"
    /**
     * Stores the mode and rebuilds displayList right away, so the list redraws on every call, even
     * when the mode is unchanged.
     */
    fun setFilterMode(mode: String) {
        filterMode = mode
        applyFilter()
    }

    /**
     * Rebuilds displayList from allRooms for the current filterMode; the filtered modes create a
     * fresh list each time, so the result keeps the order of allRooms.
     */
    private fun applyFilter() {
        displayList =
            when (filterMode) {
                "can_join" ->
                    allRooms
                        .filter { room ->
                            val hasEmpty = room.seats?.any { it?.user_id.isNullOrEmpty() } ?: false
                            // Full means the seat list is at least max_seats long. With max_seats
                            // 4 and three occupied entries the room is not full and passes. With
                            // no seat list and lobbyGameItem null, 0 >= 0 makes it full, so it is
                            // dropped.
                            val isFull = (room.seats?.size ?: 0) >= (lobbyGameItem?.max_seats ?: 0)
                            hasEmpty || !isFull
                        }.toMutableList()

                "gaming" ->
                    allRooms
                        .filter {
                            // Keeps only rooms whose own isGaming() reports true.
                            it.isGaming()
                        }.toMutableList()

                else -> allRooms
            }
        // A full refresh is needed because filtering can add or remove any number of rows at any
        // position.
        notifyDataSetChanged()
    }

    /**
     * Counts filtered rows, not allRooms.
     */
    override fun getItemCount(): Int = displayList.size

    /**
     * room_type 1 selects view type 2, the quick layout; every other value, including null,
     * selects view type 1, the standard layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (displayList[position].room_type == 1) {
            // onCreateViewHolder treats this value as the quick layout.
            2
        } else {
            1
        }

    /**
     * Replaces the whole room list; passing null just empties it. The filter then runs again and
     * the list redraws.
     */
    fun setData(rooms: List<GameRoomItemBean>?) {
        allRooms.clear()
        if (rooms != null) {
            allRooms.addAll(rooms)
        }
        applyFilter()
    }

    fun setListener(listener: GameRoomItemListener) {
        this.listener = listener
    }

    /**
     * Appends to allRooms without checking room_id, so a room already present is kept twice; the
     * filter then runs over the whole list again.
     */
    fun addData(rooms: List<GameRoomItemBean>?) {
        if (rooms != null) {
            allRooms.addAll(rooms)
        }
        applyFilter()
    }

    /**
     * Returns the live allRooms list rather than a copy, so later setData, addData or updateRoom
     * calls show through it.
     */
    fun getListRooms(): List<GameRoomItemBean> = allRooms

    /**
     * Only stores the item. Rows already on screen keep their seat counts and backgrounds until
     * they are bound again.
     */
    fun setLobbyGameItem(lobbyGameItem: LobbyGameItem?) {
        this.lobbyGameItem = lobbyGameItem
    }

    /**
     * Holder for view type 1; its binding has six seat groups, layout1 to layout6.
     */
    class GameRoomListViewHolder(
        val binding: ItemLorvoTraStyleCommonBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for view type 2; its binding has six seat groups, innerLayout2 to innerLayout7, plus
     * the "my seat" container and the countdown views.
     */
    class GameRoomQuickListViewHolder(
        val binding: ItemLorvoTraStyleCommonQuickBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates the quick row for view type 2 and the standard row for any other type, matching
     * getItemViewType. The rows are not attached to the parent here, which leaves attaching to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (viewType == 2) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemLorvoTraStyleCommonQuickBinding.inflate(inflater, parent, false)
            GameRoomQuickListViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemLorvoTraStyleCommonBinding.inflate(inflater, parent, false)
            GameRoomListViewHolder(binding)
        }

    /**
     * Shows the first seatCount seat groups, hides the rest, and sets each visible group's
     * circleAngle. In ConstraintLayout, 0 degrees is the top of the circle and angles grow
     * clockwise. With two seats, seats sit at 270 and 90, left and right; with six, they sit at
     * 270, 90, 330, 30, 210 and 150. A count outside 1 to 6, such as 0, matches no branch, so a
     * recycled row keeps whatever visibility and angles it had before.
     */
    private fun applySeatLayout(
        seatCount: Int,
        holder: GameRoomListViewHolder,
    ) {
        val binding = holder.binding
        when (seatCount) {
            1 -> {
                binding.layout1.visibility = View.VISIBLE
                (binding.layout1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.layout1.layoutParams = it
                }

                binding.layout2.visibility = View.GONE
                binding.layout3.visibility = View.GONE
                binding.layout4.visibility = View.GONE
                binding.layout5.visibility = View.GONE
                binding.layout6.visibility = View.GONE
            }

            2 -> {
                binding.layout1.visibility = View.VISIBLE
                (binding.layout1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.layout1.layoutParams = it
                }

                binding.layout2.visibility = View.VISIBLE
                (binding.layout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.layout2.layoutParams = it
                }

                binding.layout3.visibility = View.GONE
                binding.layout4.visibility = View.GONE
                binding.layout5.visibility = View.GONE
                binding.layout6.visibility = View.GONE
            }

            3 -> {
                binding.layout1.visibility = View.VISIBLE
                (binding.layout1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.layout1.layoutParams = it
                }

                binding.layout2.visibility = View.VISIBLE
                (binding.layout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.layout2.layoutParams = it
                }

                binding.layout3.visibility = View.VISIBLE
                (binding.layout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 0f
                    binding.layout3.layoutParams = it
                }

                binding.layout4.visibility = View.GONE
                binding.layout5.visibility = View.GONE
                binding.layout6.visibility = View.GONE
            }

            4 -> {
                binding.layout1.visibility = View.VISIBLE
                (binding.layout1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.layout1.layoutParams = it
                }

                binding.layout2.visibility = View.VISIBLE
                (binding.layout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.layout2.layoutParams = it
                }

                binding.layout3.visibility = View.VISIBLE
                (binding.layout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 0f
                    binding.layout3.layoutParams = it
                }

                binding.layout4.visibility = View.VISIBLE
                (binding.layout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 180f
                    binding.layout4.layoutParams = it
                }

                binding.layout5.visibility = View.GONE
                binding.layout6.visibility = View.GONE
            }

            // With five seats, the lower two move to 210 and 150 degrees, lower left and lower
            // right, instead of the four-seat bottom slot at 180.
            5 -> {
                binding.layout1.visibility = View.VISIBLE
                (binding.layout1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.layout1.layoutParams = it
                }

                binding.layout2.visibility = View.VISIBLE
                (binding.layout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.layout2.layoutParams = it
                }

                binding.layout3.visibility = View.VISIBLE
                (binding.layout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 0f
                    binding.layout3.layoutParams = it
                }

                binding.layout4.visibility = View.VISIBLE
                (binding.layout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 210f
                    binding.layout4.layoutParams = it
                }

                binding.layout5.visibility = View.VISIBLE
                (binding.layout5.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 150f
                    binding.layout5.layoutParams = it
                }

                binding.layout6.visibility = View.GONE
            }

            // With six seats, the third and fourth move from top and bottom to 330 and 30 degrees,
            // upper left and upper right.
            6 -> {
                binding.layout1.visibility = View.VISIBLE
                (binding.layout1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.layout1.layoutParams = it
                }

                binding.layout2.visibility = View.VISIBLE
                (binding.layout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.layout2.layoutParams = it
                }

                binding.layout3.visibility = View.VISIBLE
                (binding.layout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 330f
                    binding.layout3.layoutParams = it
                }

                binding.layout4.visibility = View.VISIBLE
                (binding.layout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 30f
                    binding.layout4.layoutParams = it
                }

                binding.layout5.visibility = View.VISIBLE
                (binding.layout5.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 210f
                    binding.layout5.layoutParams = it
                }

                binding.layout6.visibility = View.VISIBLE
                (binding.layout6.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 150f
                    binding.layout6.layoutParams = it
                }
            }
        }
    }

    /**
     * Same angle table as applySeatLayout, applied to the quick row's innerLayout2 to
     * innerLayout7; innerLayout2 plays the part of the first seat.
     */
    private fun applyQuickSeatLayout(
        seatCount: Int,
        holder: GameRoomQuickListViewHolder,
    ) {
        val binding = holder.binding
        when (seatCount) {
            1 -> {
                binding.innerLayout2.visibility = View.VISIBLE
                (binding.innerLayout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.innerLayout2.layoutParams = it
                }

                binding.innerLayout3.visibility = View.GONE
                binding.innerLayout4.visibility = View.GONE
                binding.innerLayout5.visibility = View.GONE
                binding.innerLayout6.visibility = View.GONE
                binding.innerLayout7.visibility = View.GONE
            }

            2 -> {
                binding.innerLayout2.visibility = View.VISIBLE
                (binding.innerLayout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.innerLayout2.layoutParams = it
                }

                binding.innerLayout3.visibility = View.VISIBLE
                (binding.innerLayout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.innerLayout3.layoutParams = it
                }

                binding.innerLayout4.visibility = View.GONE
                binding.innerLayout5.visibility = View.GONE
                binding.innerLayout6.visibility = View.GONE
                binding.innerLayout7.visibility = View.GONE
            }

            3 -> {
                binding.innerLayout2.visibility = View.VISIBLE
                (binding.innerLayout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.innerLayout2.layoutParams = it
                }

                binding.innerLayout3.visibility = View.VISIBLE
                (binding.innerLayout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.innerLayout3.layoutParams = it
                }

                binding.innerLayout4.visibility = View.VISIBLE
                (binding.innerLayout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 0f
                    binding.innerLayout4.layoutParams = it
                }

                binding.innerLayout5.visibility = View.GONE
                binding.innerLayout6.visibility = View.GONE
                binding.innerLayout7.visibility = View.GONE
            }

            4 -> {
                binding.innerLayout2.visibility = View.VISIBLE
                (binding.innerLayout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.innerLayout2.layoutParams = it
                }

                binding.innerLayout3.visibility = View.VISIBLE
                (binding.innerLayout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.innerLayout3.layoutParams = it
                }

                binding.innerLayout4.visibility = View.VISIBLE
                (binding.innerLayout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 0f
                    binding.innerLayout4.layoutParams = it
                }

                binding.innerLayout5.visibility = View.VISIBLE
                (binding.innerLayout5.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 180f
                    binding.innerLayout5.layoutParams = it
                }

                binding.innerLayout6.visibility = View.GONE
                binding.innerLayout7.visibility = View.GONE
            }

            5 -> {
                binding.innerLayout2.visibility = View.VISIBLE
                (binding.innerLayout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.innerLayout2.layoutParams = it
                }

                binding.innerLayout3.visibility = View.VISIBLE
                (binding.innerLayout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.innerLayout3.layoutParams = it
                }

                binding.innerLayout4.visibility = View.VISIBLE
                (binding.innerLayout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 0f
                    binding.innerLayout4.layoutParams = it
                }

                binding.innerLayout5.visibility = View.VISIBLE
                (binding.innerLayout5.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 210f
                    binding.innerLayout5.layoutParams = it
                }

                binding.innerLayout6.visibility = View.VISIBLE
                (binding.innerLayout6.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 150f
                    binding.innerLayout6.layoutParams = it
                }

                binding.innerLayout7.visibility = View.GONE
            }

            6 -> {
                binding.innerLayout2.visibility = View.VISIBLE
                (binding.innerLayout2.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 270f
                    binding.innerLayout2.layoutParams = it
                }

                binding.innerLayout3.visibility = View.VISIBLE
                (binding.innerLayout3.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 90f
                    binding.innerLayout3.layoutParams = it
                }

                binding.innerLayout4.visibility = View.VISIBLE
                (binding.innerLayout4.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 330f
                    binding.innerLayout4.layoutParams = it
                }

                binding.innerLayout5.visibility = View.VISIBLE
                (binding.innerLayout5.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 30f
                    binding.innerLayout5.layoutParams = it
                }

                binding.innerLayout6.visibility = View.VISIBLE
                (binding.innerLayout6.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 210f
                    binding.innerLayout6.layoutParams = it
                }

                binding.innerLayout7.visibility = View.VISIBLE
                (binding.innerLayout7.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.circleAngle = 150f
                    binding.innerLayout7.layoutParams = it
                }
            }
        }
    }

    /**
     * Fills one row. The standard layout maps list position to seat slot, while the quick layout
     * matches seats by mic_index. Avatar images are not loaded here; onViewAttachedToWindow loads
     * them using the room stored in the root tag.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int,
    ) {
        // Reads from displayList, so the position must be a filtered index.
        val data = displayList[position]
        if (holder is GameRoomListViewHolder) {
            val binding = holder.binding
            // The room is kept on the root view so the attach and detach callbacks can find the
            // data for this recycled view.
            binding.root.tag = data
            val isGaming = data.isGaming()
            // Idle rooms show every configured seat; gaming rooms show one slot per online player.
            // For example, max_seats 4 while idle gives 4 slots, and 3 online players while gaming
            // gives 3.
            val count =
                if (!isGaming) {
                    lobbyGameItem?.max_seats ?: 0
                } else {
                    data.online_players?.size ?: 0
                }
            applySeatLayout(count, holder)
            // Indices from 6 upward have no matching views, so only the first six slots are ever
            // filled.
            for (index in 0 until count) {
                // Seat i shows entry i of seats while the room is idle, or entry i of
                // online_players while it is gaming.
                val listRooms = if (isGaming) data.online_players else data.seats
                val userInfo =
                    if (listRooms == null) {
                        null
                    } else {
                        // getOrNull turns a missing entry into null, so setUserItem draws an empty
                        // seat instead of failing.
                        listRooms.getOrNull(index)
                    }
                if (index == 0) {
                    setUserItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.layout1,
                        emptyView = binding.image2,
                        avatar = binding.avatar1,
                        nameView = binding.text1,
                        balance = binding.text7,
                    )
                }
                if (index == 1) {
                    setUserItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.layout2,
                        emptyView = binding.image3,
                        avatar = binding.avatar2,
                        nameView = binding.text2,
                        balance = binding.text8,
                    )
                }
                if (index == 2) {
                    setUserItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.layout3,
                        emptyView = binding.image4,
                        avatar = binding.avatar3,
                        nameView = binding.text3,
                        balance = binding.text9,
                    )
                }
                if (index == 3) {
                    setUserItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.layout4,
                        emptyView = binding.image5,
                        avatar = binding.avatar4,
                        nameView = binding.text4,
                        balance = binding.text10,
                    )
                }
                if (index == 4) {
                    setUserItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.layout5,
                        emptyView = binding.image6,
                        avatar = binding.avatar5,
                        nameView = binding.text5,
                        balance = binding.text11,
                    )
                }
                if (index == 5) {
                    setUserItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.layout6,
                        emptyView = binding.image7,
                        avatar = binding.avatar6,
                        nameView = binding.text6,
                        balance = binding.text12,
                    )
                }
            }
            // The background switches between the gaming and normal image URLs from lobbyGameItem.
            ImageLoader.loadUrl(
                binding.image1,
                if (isGaming) {
                    lobbyGameItem?.cell_gaming_bg_img
                } else {
                    lobbyGameItem?.cell_normal_bg_img
                },
            )
            // The listener keeps the position and room captured during this bind. @SuppressLint on
            // the parameter silences the lint warning about holding on to that position.
            binding.image1.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        listener?.onRoomItemClick(position, data)
                    }
                },
            )
        }
        // Quick rows use virtual_start_seats for idle rooms, where the standard rows use
        // max_seats.
        if (holder is GameRoomQuickListViewHolder) {
            val binding = holder.binding
            binding.root.tag = data
            val isGaming = data.isGaming()
            val count =
                if (!isGaming) {
                    lobbyGameItem?.virtual_start_seats ?: 0
                } else {
                    data.online_players?.size ?: 0
                }
            applyQuickSeatLayout(count, holder)
            for (index in 0 until count) {
                // Seats come from online_players even when the room is idle and are matched by
                // mic_index, not by list order. A player with mic_index 2 lands in the third slot,
                // and two players with the same index show only the first one found.
                val micIndex = index
                // a seat without mic_index counts as mic 0
                val userInfo: GameSeatItem? =
                    data.online_players?.find { seat -> (seat.mic_index ?: 0) == micIndex }
                if (index == 0) {
                    setUserQuickItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.innerLayout2,
                        emptyView = binding.imageView2,
                        avatar = binding.avatarView1,
                        nameView = binding.textView1,
                        balance = binding.textView7,
                    )
                }
                if (index == 1) {
                    setUserQuickItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.innerLayout3,
                        emptyView = binding.imageView3,
                        avatar = binding.avatarView2,
                        nameView = binding.textView2,
                        balance = binding.textView8,
                    )
                }
                if (index == 2) {
                    setUserQuickItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.innerLayout4,
                        emptyView = binding.imageView4,
                        avatar = binding.avatarView3,
                        nameView = binding.textView3,
                        balance = binding.textView9,
                    )
                }
                if (index == 3) {
                    setUserQuickItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.innerLayout5,
                        emptyView = binding.imageView5,
                        avatar = binding.avatarView4,
                        nameView = binding.textView4,
                        balance = binding.textView10,
                    )
                }
                if (index == 4) {
                    setUserQuickItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.innerLayout6,
                        emptyView = binding.imageView6,
                        avatar = binding.avatarView5,
                        nameView = binding.textView5,
                        balance = binding.textView11,
                    )
                }
                if (index == 5) {
                    setUserQuickItem(
                        index = index,
                        member = userInfo,
                        data = data,
                        layout = binding.innerLayout7,
                        emptyView = binding.imageView7,
                        avatar = binding.avatarView6,
                        nameView = binding.textView6,
                        balance = binding.textView12,
                    )
                }
            }
            ImageLoader.loadUrl(
                binding.imageView1,
                if (isGaming) {
                    lobbyGameItem?.cell_gaming_bg_img
                } else {
                    lobbyGameItem?.cell_normal_bg_img
                },
            )
            // The "my seat" container is visible only while selfId appears among online_players;
            // it is reset on every bind because views are recycled.
            val seat = data.online_players?.firstOrNull { it.user_id == selfId }
            binding.frameContainer.visibility = if (seat != null) View.VISIBLE else View.GONE
            // The current user's mic_index is looked up again when the tap happens, falling back
            // to 0 if they are missing or have no mic_index.
            binding.frameContainer.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        listener?.onRoomItemShow(
                            data.online_players?.find { it.user_id == selfId }?.mic_index ?: 0,
                            data,
                        )
                    }
                },
            )
        }
    }

    /**
     * Loads the avatar and the frame animation path only when the view is VISIBLE, so empty seats,
     * whose avatars setUserItem made INVISIBLE, are skipped. Passing a null user sends null paths,
     * which is how detach clears the images.
     */
    private fun bindAvatar(
        avatar: UiKitAvatarView?,
        user: GameSeatItem?,
    ) {
        avatar.takeIf { it?.visibility == View.VISIBLE }?.let {
            val svgaPath =
                FenraRiaUtil.resolveSvgaPath(
                    it.context,
                    user?.user_frame,
                )
            it.showAvatarWithPath(
                user?.user_avatar,
                svgaPath,
            )
        }
    }

    /**
     * Draws one seat of the standard row. A seat with no user_id becomes a tappable empty slot;
     * otherwise the method shows the name with a sex icon, clears the balance text, and makes the
     * avatar open the member game-info route. The avatar image itself is loaded later by
     * bindAvatar.
     */
    private fun setUserItem(
        index: Int,
        member: GameSeatItem?,
        data: GameRoomItemBean,
        layout: ViewGroup?,
        emptyView: ImageView?,
        avatar: UiKitAvatarView?,
        nameView: TextView?,
        balance: TextView?,
    ) {
        layout?.visibility = View.VISIBLE
        // A null member or an empty user_id both count as an empty seat.
        if (member?.user_id.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
            avatar?.visibility = View.INVISIBLE
            nameView?.visibility = View.INVISIBLE
            balance?.visibility = View.INVISIBLE
            // Tapping an empty seat passes the seat index, not the adapter position, to
            // onRoomItemClick, unlike the background tap in onBindViewHolder.
            emptyView?.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        listener?.onRoomItemClick(index, data)
                    }
                },
            )
            // Replaces the avatar's click listener with one that only records the tap for
            // tracking, so a recycled row does not keep the previous occupant's route listener.
            avatar?.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Stops here so the empty seat keeps its hidden name, balance and avatar.
            return
        }
        emptyView?.visibility = View.GONE
        avatar?.visibility = View.VISIBLE
        nameView?.visibility = View.VISIBLE
        balance?.visibility = View.VISIBLE

        val context = avatar?.context

        // Only user_sex 0 gets the first icon; any other value, null included, gets the second.
        if (member?.user_sex == 0) {
            val drawable =
                context?.resources?.getDrawable(
                    DrawableIds.sexZeroIcon,
                )
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic
            // size is set first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            nameView?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable =
                context?.resources?.getDrawable(
                    DrawableIds.sexOtherIcon,
                )
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            nameView?.setCompoundDrawables(drawable, null, null, null)
        }

        nameView?.text = member?.user_name
        // The standard layout always leaves the balance text empty.
        balance?.text = ""

        // dpToPx converts to pixels for the current density; the avatar gets no padding and a 7 dp
        // first margin.
        avatar?.setPadding(0.dpToPx(), 0.dpToPx())
        avatar?.setMargin(7.dpToPx(), 0.dpToPx())
        // 只显示静态图片
        avatar?.showStaticAvatarAsDefault(true)
        // Opens the game-info dialog for this member, passing game_type or 0 when lobbyGameItem is
        // null.
        avatar?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    Router2.build3("/open/member/gameinfo_dialog").addParameter("target_id", member?.user_id).addParameter("game_type", lobbyGameItem?.game_type ?: 0).execute()
                }
            },
        )
    }

    /**
     * Same as setUserItem for the quick row, except that the balance line shows a "ready" label
     * while the room is idle.
     */
    private fun setUserQuickItem(
        index: Int,
        member: GameSeatItem?,
        data: GameRoomItemBean,
        layout: ViewGroup?,
        emptyView: ImageView?,
        avatar: UiKitAvatarView?,
        nameView: TextView?,
        balance: TextView?,
    ) {
        layout?.visibility = View.VISIBLE
        if (member?.user_id.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
            avatar?.visibility = View.INVISIBLE
            nameView?.visibility = View.INVISIBLE
            balance?.visibility = View.INVISIBLE
            emptyView?.setOnClickListener(
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        listener?.onRoomItemClick(index, data)
                    }
                },
            )
            avatar?.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return
        }
        emptyView?.visibility = View.GONE
        avatar?.visibility = View.VISIBLE
        nameView?.visibility = View.VISIBLE
        balance?.visibility = View.VISIBLE

        val context = avatar?.context

        if (member?.user_sex == 0) {
            val drawable =
                context?.resources?.getDrawable(
                    DrawableIds.sexZeroIcon,
                )
            drawable?.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            )
            nameView?.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable =
                context?.resources?.getDrawable(
                    DrawableIds.sexOtherIcon,
                )
            drawable?.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            )
            nameView?.setCompoundDrawables(drawable, null, null, null)
        }

        nameView?.text = member?.user_name
        // Idle rooms label each seated player as "ready"; gaming rooms show nothing.
        balance?.text =
            if (data.isGaming()) {
                ""
            } else {
                "已准备"
            }

        avatar?.setPadding(0.dpToPx(), 0.dpToPx())
        avatar?.setMargin(7.dpToPx(), 0.dpToPx())
        // 只显示静态图片
        avatar?.showStaticAvatarAsDefault(true)
        avatar?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    Router2.build3("/open/member/gameinfo_dialog").addParameter("target_id", member?.user_id).addParameter("game_type", lobbyGameItem?.game_type ?: 0).execute()
                }
            },
        )
    }

    /**
     * Loads avatar images only while the row is on screen, reading the room from the root tag that
     * onBindViewHolder set. Because binding runs before attach, the seat views are already visible
     * or invisible, and bindAvatar relies on that.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is GameRoomListViewHolder) {
            val binding = holder.binding
            // A view that was never bound has no tag, which gives item null; count then falls back
            // to max_seats and every seat is bound with null.
            val item = binding.root.tag as? GameRoomItemBean
            val isGaming = item?.isGaming() ?: false
            val count =
                if (isGaming) {
                    item?.online_players?.size ?: 0
                } else {
                    lobbyGameItem?.max_seats ?: 0
                }
            for (index in 0 until count) {
                // Uses the same list choice and slot-by-position rule as onBindViewHolder, so each
                // avatar gets the same user that setUserItem labelled.
                val listRooms = if (isGaming) item?.online_players else item?.seats
                val seat =
                    if (listRooms == null) {
                        null
                    } else {
                        listRooms.getOrNull(index)
                    }
                if (index == 0) bindAvatar(binding.avatar1, seat)
                if (index == 1) bindAvatar(binding.avatar2, seat)
                if (index == 2) bindAvatar(binding.avatar3, seat)
                if (index == 3) bindAvatar(binding.avatar4, seat)
                if (index == 4) bindAvatar(binding.avatar5, seat)
                if (index == 5) bindAvatar(binding.avatar6, seat)
            }
        }
        if (holder is GameRoomQuickListViewHolder) {
            val binding = holder.binding
            val item = binding.root.tag as? GameRoomItemBean
            val isGaming = item?.isGaming() ?: false
            // The loop bound here is taken from max_seats for idle rooms; slots past 6 have no
            // views, and seats are matched by mic_index as in binding.
            val count =
                if (isGaming) {
                    item?.online_players?.size ?: 0
                } else {
                    lobbyGameItem?.max_seats ?: 0
                }
            for (index in 0 until count) {
                val seat: GameSeatItem? =
                    item?.online_players?.find { seat -> (seat.mic_index ?: 0) == index }

                if (index == 0) bindAvatar(binding.avatarView1, seat)
                if (index == 1) bindAvatar(binding.avatarView2, seat)
                if (index == 2) bindAvatar(binding.avatarView3, seat)
                if (index == 3) bindAvatar(binding.avatarView4, seat)
                if (index == 4) bindAvatar(binding.avatarView5, seat)
                if (index == 5) bindAvatar(binding.avatarView6, seat)
            }
            // The countdown is started on attach, not on bind, so it begins when the row becomes
            // visible.
            bindCountdown(binding.frameContainer2, binding.countDownView, item)
        }
    }

    /**
     * Clears the avatar images of standard rows when they leave the screen by binding each slot
     * with a null user; quick rows are left as they are.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is GameRoomListViewHolder) {
            val binding = holder.binding
            val item = binding.root.tag as? GameRoomItemBean
            val isGaming = item?.isGaming() ?: false
            val count =
                if (isGaming) {
                    item?.online_players?.size ?: 0
                } else {
                    lobbyGameItem?.max_seats ?: 0
                }
            for (index in 0 until count) {
                if (index == 0) bindAvatar(binding.avatar1, null)
                if (index == 1) bindAvatar(binding.avatar2, null)
                if (index == 2) bindAvatar(binding.avatar3, null)
                if (index == 3) bindAvatar(binding.avatar4, null)
                if (index == 4) bindAvatar(binding.avatar5, null)
                if (index == 5) bindAvatar(binding.avatar6, null)
            }
        }
    }

    companion object

    /**
     * Shows a countdown while the room has a positive openAtSeconds, and hides it otherwise. The
     * callback's value is used as the elapsed fraction: with openAtSeconds 10 and value 0.35, (1 -
     * 0.35) * 10 = 6.5, which toInt makes 6, so the text reads "entering the game soon...6s".
     */
    private fun bindCountdown(
        frameContainer2: FrameLayout,
        countDownView: UikitCountDownTextView,
        item: GameRoomItemBean?,
    ) {
        // A null or zero openAtSeconds falls through to the else branch.
        if ((item?.openAtSeconds ?: 0L) > 0L) {
            frameContainer2.visibility = View.VISIBLE
            // The countdown view takes milliseconds, so the seconds value is multiplied by 1000.
            countDownView.startCountdown((item?.openAtSeconds ?: 0L) * 1000) { value, isEnd ->
                Logger2.info(
                    "UikitSpineMenuItemView",
                    "startCountdown::value:$value,isEnd:$isEnd",
                )
                val remainingTimes = ((1 - value) * (item?.openAtSeconds ?: 0L)).toInt()

                // While the countdown runs, the text is refreshed on each tick; when it ends, the
                // text is cleared and both the label and its container are hidden.
                if (isEnd.not()) {
                    countDownView.text = "即将进入游戏...${remainingTimes}s"
                } else {
                    countDownView.text = ""
                    countDownView.visibility = View.GONE
                    frameContainer2.visibility = View.GONE
                }
            }
        } else {
            // Stops any countdown left from a previous room in this recycled view before hiding
            // it.
            countDownView.stopCountDown()
            countDownView.visibility = View.GONE
            frameContainer2.visibility = View.GONE
        }
    }

    /**
     * Returns the last displayed room whose seats list contains the user, or -1 for a null or
     * empty id or no match. online_players is not searched, so players listed only there are not
     * found.
     */
    fun findRoomIndexByUser(userId: String?): Int {
        if (userId.isNullOrEmpty()) return -1
        return displayList.indexOfLast { room ->
            room.seats?.any { it?.user_id == userId } == true
        }
    }

    /**
     * Swaps in the new room, matched by room_id, in both lists, using the last match in each. Only
     * the displayed row is redrawn, and the filter is not run again, so an updated room stays
     * visible even if it no longer matches filterMode until applyFilter runs.
     */
    fun updateRoom(room: GameRoomItemBean) {
        val indexAll = allRooms.indexOfLast { it.room_id == room.room_id }
        if (indexAll != -1) {
            allRooms[indexAll] = room
        }

        // In "all" mode displayList and allRooms are the same list, so this finds the entry that
        // was just replaced and assigns it again before notifying.
        val indexDisplay = displayList.indexOfLast { it.room_id == room.room_id }
        if (indexDisplay != -1) {
            displayList[indexDisplay] = room
            notifyItemChanged(indexDisplay)
        }
    }
}
