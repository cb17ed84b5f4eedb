/*
 * Shows a mixed list of rooms in a RecyclerView using two row layouts. getItemViewType picks a
 * layout from each room's mode and show_type, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills it from the PublicRoomListData at that position. The rooms list is
 * the shared state: updateRooms appends to it or replaces it and refreshes the list, and every
 * bind reads it by position. CP rows keep their seat effect file name in the view's tag, so
 * onViewAttachedToWindow can replay the effect when a row comes back onto the screen.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.resid.ResourceIdsB
import app.text.isNullish
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.cydanix.feature.echo.echo_api.databinding.ItemAddCpRoomNewBinding
import com.cydanix.feature.echo.echo_api.databinding.ItemFleetRoomNewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class TtZdzRoomListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, but only updateRooms refreshes the list after changing it, so direct
     * edits need their own notify call.
     */
    val rooms = mutableListOf<PublicRoomListData>()

    /**
     * Defaults to a no-op, so taps before setOnItemClickListener is called do nothing. Rows that
     * are already bound also use the latest callback, because the bound listener reads this field
     * at tap time.
     */
    private var clickListener: (PublicRoomListData) -> Unit = { }

    fun setOnItemClickListener(action: (PublicRoomListData) -> Unit) {
        clickListener = action
    }

    override fun getItemCount() = rooms?.size ?: 0

    /**
     * Mode 24 gives 1. Mode 20 gives 2 when show_type is 18 and 1 otherwise. Anything else falls
     * back to the default type 0, which onCreateViewHolder also inflates as a CP row. For example,
     * mode 20 with show_type 5 returns 1, and mode 20 with show_type 18 returns 2.
     */
    override fun getItemViewType(position: Int): Int {
        val room = rooms.getOrNull(position)
        val isCpRoom = room?.mode == 24
        if (isCpRoom) {
            return 1
        }
        val isUndefinedFriendRoom = room != null && room.mode == 20 && room.show_type != 18
        if (isUndefinedFriendRoom) {
            return 1
        }
        val isFriendHall = room != null && room.mode == 20 && room.show_type == 18
        if (isFriendHall) {
            return 2
        }
        return super.getItemViewType(position)
    }

    fun updateRooms(isInit: Boolean, data: List<PublicRoomListData>) {
        if (isInit) {
            rooms.clear()
        }
        // The id set is taken before adding, so only ids already in the list are dropped, and an
        // id repeated inside data is kept twice. With ids [1, 2] stored and data [2, 3], only 3 is
        // appended, giving [1, 2, 3]. With isInit true, the list is emptied first and becomes [2,
        // 3].
        val existRoomIds = rooms.map { it.id }.toHashSet()
        rooms.addAll(data.filter { it.id !in existRoomIds })
        // Rebinds every row rather than only the appended range.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull leaves room null for an out-of-range position. Every branch below then falls
        // back to empty seats and blank texts, and the click handler ignores the tap.
        val room = rooms.getOrNull(position)

        // Views are recycled, so each branch resets what the opposite branch sets (padding,
        // border, visibility and tag). Without this, a row would keep the look of the room it
        // showed before.
        if (holder is ItemCpRoomHolder) {
            val binding = holder.mBinding
            binding.svgaLiveState.setmLoops(-1)
            binding.svgaLiveState.showEffect("live_status_white.svga")

            val memberCount = room?.member_list?.size ?: 0
            // Fewer than two members, including a missing member_list, counts as the idle state.
            // Two or more members use the pairing look.
            if (memberCount < 2) {
                binding.actionText.text = "空闲中"
                binding.actionText.setCompoundDrawablesWithIntrinsicBounds(ResourceIdsB.icStateIdle, 0, 0, 0)
                binding.actionText.setTextColor(android.graphics.Color.parseColor("#AE48FF"))
                binding.avatarImage.setImageResource(ResourceIdsB.bgCpRoomIdle)
            } else {
                binding.actionText.text = "组cp中"
                binding.actionText.setCompoundDrawablesWithIntrinsicBounds(ResourceIdsB.icStatePairing, 0, 0, 0)
                binding.actionText.setTextColor(android.graphics.Color.parseColor("#FF488A"))
                binding.avatarImage.setImageResource(ResourceIdsB.bgCpRoomPairing)
            }

            // 主号
            val primary = room?.member_list?.firstOrNull()
            // 副号
            val ornament = room?.member_list?.getOrNull(1)
            // 主号
            if (primary != null) {
                // A loaded avatar gets 1dp of padding so the gender border set as its background
                // shows around it. The empty-seat branches set the padding and background back to
                // zero.
                ImageLoader.loadUrl(binding.primaryImage, primary.avatar_url, circle = true)
                binding.primaryImage.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
                binding.primaryImage.setBackgroundResource(if (primary.isFemale) ResourceIdsB.bgAvatarBorderFemale else ResourceIdsB.bgAvatarBorderMale)
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(if (primary.isFemale) ResourceIdsB.icAgeFemale else ResourceIdsB.icAgeMale, 0, 0, 0)
                binding.titleText.text = primary.age.toString()

                // The gender effect plays only while the second seat is empty. The same file name
                // goes into the tag so onViewAttachedToWindow can replay it. Clearing the tag in
                // the other branches keeps a recycled view from replaying an old effect.
                if (ornament == null) {
                    binding.ivSvgaFirst.visibility = View.VISIBLE
                    binding.ivSvgaFirst.tag = if (primary.isFemale) "echo_room_list_female_effect.svga" else "echo_room_list_male_effect.svga"
                    binding.ivSvgaFirst.setmLoops(-1)
                    binding.ivSvgaFirst.showEffect(if (primary.isFemale) "echo_room_list_female_effect.svga" else "echo_room_list_male_effect.svga")
                } else {
                    binding.ivSvgaFirst.visibility = View.GONE
                    binding.ivSvgaFirst.tag = null
                }
            } else {
                binding.primaryImage.setImageResource(ResourceIdsB.icEmptySeatFemale)
                binding.primaryImage.setBackgroundResource(0)
                binding.primaryImage.setPadding(0, 0, 0, 0)
                binding.titleText.visibility = View.GONE
                binding.ivSvgaFirst.visibility = View.GONE
                binding.ivSvgaFirst.tag = null
            }

            // 配号
            if (ornament != null) {
                ImageLoader.loadUrl(binding.ornamentImage, ornament.avatar_url, circle = true)
                binding.ornamentImage.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
                binding.ornamentImage.setBackgroundResource(if (ornament.isFemale) ResourceIdsB.bgAvatarBorderFemale else ResourceIdsB.bgAvatarBorderMale)
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(if (ornament.isFemale) ResourceIdsB.icAgeFemale else ResourceIdsB.icAgeMale, 0, 0, 0)
                binding.subtitleText.text = ornament.age.toString()
            } else {
                // The empty second seat shows the gender opposite to the first member. A male
                // first member gives the female placeholder, and a female first member or no first
                // member gives the male one.
                binding.ornamentImage.setImageResource(
                    if (primary == null || primary.isFemale) ResourceIdsB.icEmptySeatMale
                    else ResourceIdsB.icEmptySeatFemale
                )
                binding.ornamentImage.setPadding(0, 0, 0, 0)
                binding.ornamentImage.setBackgroundResource(0)
                binding.subtitleText.visibility = View.GONE
            }
            // 房间标题
            binding.countText.text = room?.title_theme ?: ""
            // 主持
            val leader = room?.ext?.leader
            // This runs even when leader is null, so the image load then receives a null URL.
            ImageLoader.loadUrl(binding.secondaryImage, leader?.avatar_url, circle = true)
            binding.timeText.text = "主持：${leader?.nickname}"
        }

        if (holder is ItemFleetRoomHolder) {
            val binding = holder.mBinding
            // tag_id 1 and 2 each pick their own background and badge icon. Any other value, or a
            // missing game_card, uses the default background and removes the badge icon.
            when (room?.ext?.game_card?.tag_id) {
                1 -> {
                    binding.avatarImage.setImageResource(ResourceIdsB.bgFleetRoomTag1)
                    // stateText3 is nullable in this binding, so its updates are skipped when the
                    // layout lacks that view.
                    binding.stateText3?.setCompoundDrawablesWithIntrinsicBounds(ResourceIdsB.icFleetTag1, 0, 0, 0)
                }
                2 -> {
                    binding.avatarImage.setImageResource(ResourceIdsB.bgFleetRoomTag2)
                    binding.stateText3?.setCompoundDrawablesWithIntrinsicBounds(ResourceIdsB.icFleetTag2, 0, 0, 0)
                }
                else -> {
                    binding.avatarImage.setImageResource(ResourceIdsB.bgFleetRoomDefault)
                    binding.stateText3?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }

            binding.stateText3?.text = room?.ext?.game_card?.tag_name
            binding.stateText1.text = room?.ext?.game_card?.area ?: ""

            // The province line is shown only when isNullish returns false for the leader's
            // province.
            if (room?.ext?.leader?.location?.province.isNullish()) {
                binding.stateText2.visibility = View.GONE
            } else {
                binding.stateText2.visibility = View.VISIBLE
                binding.stateText2.text = room?.ext?.leader?.location?.province.toString()
            }

            binding.statusText.text = room?.title_theme ?: ""

            val leader = room?.ext?.leader
            if (leader != null) {
                ImageLoader.loadUrl(binding.slotImage2, leader.avatar_url, circle = true)
                binding.slotImage2.setBackgroundResource(ResourceIdsB.bgFleetAvatarBorder)
                binding.slotImage2.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
                binding.nameText.visibility = View.VISIBLE
                // sex 1 selects the female age icon, and every other value, including 0, selects
                // the male one.
                binding.nameText.setCompoundDrawablesWithIntrinsicBounds(if (leader.sex == 1) ResourceIdsB.icAgeFemale else ResourceIdsB.icAgeMale, 0, 0, 0)
                binding.nameText.text = leader?.age.toString()
            } else {
                // No avatar is loaded here when the leader is missing; slotImage2 is cleared.
                binding.slotImage2.setImageDrawable(null)
                binding.slotImage2.setBackgroundResource(0)
                binding.slotImage2.setPadding(0, 0, 0, 0)
                binding.nameText.visibility = View.GONE
            }

            // Members at indexes 0 to 4 fill slots 3 to 7, and each slot has its own empty-seat
            // placeholder. A room with more than five members shows only the first five.
            val member1 = room?.member_list?.getOrNull(0)
            if (member1 != null) {
                ImageLoader.loadUrl(binding.slotImage3, member1.avatar_url, circle = true)
                binding.slotImage3.setBackgroundResource(ResourceIdsB.bgFleetAvatarBorder)
                binding.slotImage3.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
            } else {
                binding.slotImage3.setBackgroundResource(0)
                binding.slotImage3.setImageResource(ResourceIdsB.icFleetEmptySeat1)
                binding.slotImage3.setPadding(0, 0, 0, 0)

            }
            val member2 = room?.member_list?.getOrNull(1)
            if (member2 != null) {
                ImageLoader.loadUrl(binding.slotImage4, member2.avatar_url, circle = true)
                binding.slotImage4.setBackgroundResource(ResourceIdsB.bgFleetAvatarBorder)
                binding.slotImage4.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
            } else {
                binding.slotImage4.setBackgroundResource(0)
                binding.slotImage4.setImageResource(ResourceIdsB.icFleetEmptySeat2)
                binding.slotImage4.setPadding(0, 0, 0, 0)

            }

            val member3 = room?.member_list?.getOrNull(2)
            if (member3 != null) {
                ImageLoader.loadUrl(binding.slotImage5, member3.avatar_url, circle = true)
                binding.slotImage5.setBackgroundResource(ResourceIdsB.bgFleetAvatarBorder)
                binding.slotImage5.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
            } else {
                binding.slotImage5.setBackgroundResource(0)
                binding.slotImage5.setImageResource(ResourceIdsB.icFleetEmptySeat3)
                binding.slotImage5.setPadding(0, 0, 0, 0)
            }

            val member4 = room?.member_list?.getOrNull(3)
            if (member4 != null) {
                ImageLoader.loadUrl(binding.slotImage6, member4.avatar_url, circle = true)
                binding.slotImage6.setBackgroundResource(ResourceIdsB.bgFleetAvatarBorder)
                binding.slotImage6.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
            } else {
                binding.slotImage6.setBackgroundResource(0)
                binding.slotImage6.setImageResource(ResourceIdsB.icFleetEmptySeat4)
                binding.slotImage6.setPadding(0, 0, 0, 0)

            }

            val member5 = room?.member_list?.getOrNull(4)
            if (member5 != null) {
                ImageLoader.loadUrl(binding.slotImage7, member5.avatar_url, circle = true)
                binding.slotImage7.setBackgroundResource(ResourceIdsB.bgFleetAvatarBorder)
                binding.slotImage7.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
            } else {
                binding.slotImage7.setBackgroundResource(0)
                binding.slotImage7.setImageResource(ResourceIdsB.icFleetEmptySeat5)
                binding.slotImage7.setPadding(0, 0, 0, 0)

            }

            // slotImage1 gets the leader avatar whatever happened above, so it is loaded even when
            // slotImage2 was cleared because the leader is missing.
            ImageLoader.loadUrl(binding.slotImage1, leader?.avatar_url, circle = true)
            binding.seatText.text = "房主：${leader?.nickname}"
        }

        // A new listener replaces the old one on every bind, so it captures the room bound at this
        // position. If rooms changes without a rebind, the row keeps the room it captured.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (room != null) {
                    clickListener(room)
                }
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 and the fallback both inflate the CP layout, so only type 2 gets the fleet
        // layout.
        return when(viewType) {
            1 -> ItemCpRoomHolder(ItemAddCpRoomNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> ItemFleetRoomHolder(ItemFleetRoomNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ItemCpRoomHolder(ItemAddCpRoomNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Only CP rows are handled here. The effect name stored in the tag during binding is replayed
     * when the row attaches again, and rows whose tag is null or not a String are left alone.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ItemCpRoomHolder) {
            val tag = holder.mBinding.ivSvgaFirst.tag
            val effect = if (tag is String) tag else null
            if (!effect.isNullish()) {
                holder.mBinding.ivSvgaFirst.setmLoops(-1)
                holder.mBinding.ivSvgaFirst.showEffect(effect ?: "")
            }
        }
    }

    companion object

    /**
     * Used for view type 1 and for any unrecognised type. onBindViewHolder and
     * onViewAttachedToWindow read mBinding directly.
     */
    class ItemCpRoomHolder(val mBinding: ItemAddCpRoomNewBinding) : RecyclerView.ViewHolder(mBinding.root)

    /**
     * Used only for view type 2.
     */
    class ItemFleetRoomHolder(val mBinding: ItemFleetRoomNewBinding) : RecyclerView.ViewHolder(mBinding.root)
}
