/*
 * A RecyclerView adapter that shows public rooms in three card layouts, chosen from each room's
 * mode and show_type. Rooms enter through refreshRooms into roomList. getItemViewType picks a
 * layout, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the holder
 * to one of the init methods. Those methods fill the views and attach a click listener that
 * forwards the room to itemClickAction. Holders are reused, so each bind sets visibility both ways
 * rather than relying on the layout's initial state.
 */
package com.daltavia.business.moment.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.resources3.DrawableIds
import app.text.isNullish
import com.cydanix.core.common.data.live.PublicRoomListData
import com.daltavia.business.moment.databinding.ItemRecomRoomListBinding
import com.daltavia.business.moment.databinding.ItemRecomRoomListCpBinding
import com.daltavia.business.moment.databinding.ItemRecomRoomListFleetBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class RecomRoomListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These three values are only used to link getItemViewType to onCreateViewHolder; any
         * value other than the first two gets the default layout.
         */
        private const val VIEW_TYPE_CP = 1
        private const val VIEW_TYPE_FLEET = 2
        private const val VIEW_TYPE_DEFAULT = 3
    }

    /**
     * Backing list for every position the adapter reports. Code that changes it directly, without
     * refreshRooms, must also call a notify method itself.
     */
    val roomList: MutableList<PublicRoomListData> = mutableListOf()

    /**
     * Starts as a no-op, so taps made before setItemClickAction is called do nothing.
     */
    private var itemClickAction: (position: Int, data: PublicRoomListData) -> Unit = { _, _ -> }

    fun setItemClickAction(action: (Int, PublicRoomListData) -> Unit) {
        this.itemClickAction = action
    }

    /**
     * Checks run in order, so mode 24 wins over everything else. Mode 20 with show_type 18 gives
     * the fleet layout, while mode 20 with any other show_type falls through to the default.
     * getOrNull turns an out-of-range position into a null room, which also yields the default
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val room: PublicRoomListData? = roomList.getOrNull(position)
        return when {
            room?.mode == 24 -> Companion.VIEW_TYPE_CP
            room?.mode == 20 && room?.show_type == 18 -> Companion.VIEW_TYPE_FLEET
            else -> Companion.VIEW_TYPE_DEFAULT
        }
    }

    /**
     * The parent is passed with attachToRoot false so that layout params come from the
     * RecyclerView while the RecyclerView itself attaches the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CP -> ItemCPRoomHolder(
                ItemRecomRoomListCpBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_FLEET -> ItemFleetRoomHolder(
                ItemRecomRoomListFleetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ItemRecomRoomHolder(
                ItemRecomRoomListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class rather than the view type. Each holder class is only
        // created for one view type, so the two always agree.
        when (holder) {
            is ItemCPRoomHolder -> initCpRoomItem(holder, position)
            is ItemFleetRoomHolder -> initFleetRoomItem(holder, position)
            is ItemRecomRoomHolder -> initRecomRoomItem(holder, position)
            else -> {
            }
        }
    }

    override fun getItemCount(): Int = roomList.size

    @SuppressLint("NotifyDataSetChanged")
    fun refreshRooms(reload: Boolean, data: List<PublicRoomListData>) {
        if (reload) {
            roomList.clear()
        }
        val targetIds = roomList.map { it.id }.toHashSet()
        data.filterNot { targetIds.contains(it.id) }.let {
            roomList.addAll(it)
        }
        // The whole list is redrawn, because both clearing and appending can change it.
        notifyDataSetChanged()
    }

    /**
     * A null or empty url hides the view. Otherwise the view is made visible again, since a
     * recycled holder may have hidden it for an earlier room, and the url is then loaded as a
     * circular image.
     */
    fun bindAvatarImage(view: ImageView?, url: String?) {
        if (url.isNullOrEmpty()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            ImageLoader.loadUrl(
                imageView = view,
                url = url,
                circle = true
            )
        }
    }

    /**
     * Fills the layout used for VIEW_TYPE_CP. It shows the host plus one guest line, not an avatar
     * row.
     */
    fun initCpRoomItem(holder: ItemCPRoomHolder, position: Int) {
        val room = roomList[position]
        val binding = holder.binding

        // Shows the placeholder drawable until the background loads, with corners rounded by 12 dp
        // converted to pixels.
        ImageLoader.loadUrl(
            imageView = binding.ivBackground,
            url = room.background_url,
            placeHolder = DrawableIds.placeholder,
            cornerRadius = 12.dp2pxInt
        )

        // Only a non-empty text_icon is loaded. A missing ext, game_card or icon, or an empty
        // string, sets the fallback drawable instead.
        room.ext?.game_card?.text_icon?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.loadUrl(
                imageView = binding.ivGameIcon,
                url = it,
            )
        } ?: run {
            binding.ivGameIcon.setImageResource(DrawableIds.noIcon)
        }

        // Plain let rather than ?.let, so a null tag_name still reaches the isNullish check and
        // hides the label.
        room.ext?.game_card?.tag_name.let {
            if (it.isNullish) {
                binding.tvTagName.visibility = View.GONE
            } else {
                binding.tvTagName.visibility = View.VISIBLE
                binding.tvTagName.text = it.orEmpty()
            }
        }

        binding.tvTitle.text = room.title_theme

        // Reattached on every bind, so the callback carries this bind's position and room.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                room?.let { itemClickAction.invoke(position, it) }
            }
        })

        ImageLoader.loadUrl(
            imageView = binding.ivLeaderAvatar,
            url = room.ext?.leader?.avatar_url,
            circle = true,
        )

        // A missing leader leaves just the fixed prefix followed by an empty name.
        binding.tvHostName.text = "主持：${room.ext?.leader?.nickname.orEmpty()}"
        // Show the female guest if present, otherwise fall back to the host
        room.ext?.guest_female?.let {
            // Sex 1 selects the male icon; any other value, including null, selects the female
            // icon.
            val icon = if (it.sex == 1) {
                DrawableIds.maleIcon
            } else {
                DrawableIds.femaleIcon
            }
            binding.tvGuestAge.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // A null age is shown as 0 followed by the fixed suffix.
            binding.tvGuestAge.text = "${it.age ?: 0}岁"
            binding.tvGuestName.text = it.nickname.orEmpty()
        } ?: run {
            val icon = if (room.ext?.leader?.sex == 1) {
                DrawableIds.maleIcon
            } else {
                DrawableIds.femaleIcon
            }
            binding.tvGuestAge.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            binding.tvGuestAge.text = "${room.ext?.leader?.age ?: 0}岁"
            binding.tvGuestName.text = room.ext?.leader?.nickname.orEmpty()
        }
    }

    /**
     * Fills the layout used for VIEW_TYPE_FLEET: up to three online avatars, a location line and
     * the leader's age.
     */
    fun initFleetRoomItem(holder: ItemFleetRoomHolder, position: Int) {
        val room = roomList[position]
        val binding = holder.binding
        ImageLoader.loadUrl(
            imageView = binding.ivBackground,
            url = room.background_url,
            placeHolder = DrawableIds.placeholder,
            cornerRadius = 12.dp2pxInt
        )

        room.ext?.game_card?.text_icon?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.loadUrl(
                imageView = binding.ivGameIcon,
                url = it,
            )
        } ?: run {
            binding.ivGameIcon.setImageResource(DrawableIds.noIcon)
        }

        room.ext?.game_card?.tag_name.let {
            if (it.isNullish) {
                binding.tvTagName.visibility = View.GONE
            } else {
                binding.tvTagName.visibility = View.VISIBLE
                binding.tvTagName.text = it.orEmpty()
            }
        }

        binding.tvTitle.text = room.title_theme
        // Indices past the end of online_avatar_list, or a null list, pass null and hide that
        // avatar slot.
        bindAvatarImage(binding.ivAvatar1, room.online_avatar_list?.getOrNull(0))
        bindAvatarImage(binding.ivAvatar2, room.online_avatar_list?.getOrNull(1))
        bindAvatarImage(binding.ivAvatar3, room.online_avatar_list?.getOrNull(2))

        // Combines game area and leader province. For example, area "A" and province "P" give "A |
        // P". If only one is non-empty, it is used alone. If both are empty, the text stays empty
        // and the view is hidden.
        var text = ""
        val area = room.ext?.game_card?.area.orEmpty()
        val location = room.ext?.leader?.location?.province.orEmpty()
        if (area.isNotEmpty() && location.isNotEmpty()) {
            text = "$area | $location"
        } else if (area.isNotEmpty()) {
            text = area
        } else if (location.isNotEmpty()) {
            text = location
        }
        if (text.isNullish) {
            binding.tvLocation.visibility = View.GONE
        } else {
            binding.tvLocation.visibility = View.VISIBLE
            binding.tvLocation.text = text
        }

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                room?.let { itemClickAction.invoke(position, it) }
            }
        })

        ImageLoader.loadUrl(
            imageView = binding.ivLeaderAvatar,
            url = room.ext?.leader?.avatar_url,
            circle = true,
        )
        // As in the CP layout, a missing leader or age shows 0.
        binding.tvAge.text = "${room.ext?.leader?.age ?: 0}岁"
        // Sex 1 selects the male icon, and anything else, including a missing leader, selects the
        // female icon.
        val icon = if (room.ext?.leader?.sex == 1) {
            DrawableIds.maleIcon
        } else {
            DrawableIds.femaleIcon
        }
        binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /**
     * Fills the default layout, which also covers rooms whose mode matches neither special case.
     */
    fun initRecomRoomItem(holder: ItemRecomRoomHolder, position: Int) {
        val room = roomList[position]
        val binding = holder.binding
        ImageLoader.loadUrl(
            imageView = binding.ivBackground,
            url = room.background_url,
            placeHolder = DrawableIds.placeholder,
            cornerRadius = 12.dp2pxInt
        )

        room.ext?.game_card?.text_icon?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.loadUrl(
                imageView = binding.ivGameIcon,
                url = it,
            )
        } ?: run {
            binding.ivGameIcon.setImageResource(DrawableIds.noIcon)
        }

        room.ext?.game_card?.tag_name.let {
            if (it.isNullish) {
                binding.tvTagName.visibility = View.GONE
            } else {
                binding.tvTagName.visibility = View.VISIBLE
                binding.tvTagName.text = it.orEmpty()
            }
        }

        binding.tvTitle.text = room.title_theme
        bindAvatarImage(binding.ivAvatar1, room.online_avatar_list?.getOrNull(0))
        bindAvatarImage(binding.ivAvatar2, room.online_avatar_list?.getOrNull(1))
        bindAvatarImage(binding.ivAvatar3, room.online_avatar_list?.getOrNull(2))

        // Handled the same way as tag_name above: if isNullish holds for the value, including
        // null, the label is hidden.
        room.ext?.game_card?.tag_type_name.let {
            if (it.isNullish) {
                binding.tvTagTypeName.visibility = View.GONE
            } else {
                binding.tvTagTypeName.visibility = View.VISIBLE
                binding.tvTagTypeName.text = it.orEmpty()
            }
        }
        // A null live_count is displayed as "0".
        binding.tvLiveCount.text = "${room.live_count ?: 0}"

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                room?.let { itemClickAction.invoke(position, it) }
            }
        })
    }

    /**
     * Each holder only keeps its binding so that bind code can reach the typed views.
     */
    class ItemCPRoomHolder(mBinding: ItemRecomRoomListCpBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        val binding: ItemRecomRoomListCpBinding = mBinding
    }

    class ItemFleetRoomHolder(mBinding: ItemRecomRoomListFleetBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        val binding: ItemRecomRoomListFleetBinding = mBinding
    }

    class ItemRecomRoomHolder(mBinding: ItemRecomRoomListBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        val binding: ItemRecomRoomListBinding = mBinding
    }

}
