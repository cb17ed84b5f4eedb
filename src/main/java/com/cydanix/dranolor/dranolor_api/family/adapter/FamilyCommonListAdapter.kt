/*
 * Shows family rooms as cards in a RecyclerView and sends card and button taps to a
 * FamilyItemListener. The room list is shared by reference with the caller, and addData,
 * replaceRooms and markJoinRequested all change it and then redraw every row. joinedRoomId, each
 * room's request_join_id and FamilyRequestCache.seenKeys together pick the action button's text
 * through getJoinButtonText. The same text decides, at click time, whether the button enters the
 * family, does nothing or sends an application.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.ItemFamilyListCommonBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView
import app.family.FamilyRequestCache
import app.family.FamilyRoles
import image.loadImage
import app.text.isNullish

class FamilyCommonListAdapter(mContext: Context, hasJoinFamily: Boolean, mList: MutableList<DranoLorRoom>?) :
    RecyclerView.Adapter<FamilyCommonListAdapter.FamilyListCommonViewHolder>() {

    class FamilyListCommonViewHolder(itemBinding: ItemFamilyListCommonBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemFamilyListCommonBinding = itemBinding
    }

    private var context: Context = mContext
    /**
     * Holds the constructor list itself, not a copy, so edits here show up in the caller's list.
     * If it is null, the item count is 0 and every mutator only refreshes.
     */
    private var rooms: MutableList<DranoLorRoom>? = mList
    private var seenIds: MutableSet<Int> = mutableSetOf()
    private var hasJoinedFamily: Boolean = hasJoinFamily
    /**
     * When this matches a room's id, that room's button reads "进入家族" and a tap enters the family
     * instead of applying. While it is null, any room whose id is also null matches too.
     */
    private var joinedRoomId: String? = null

    fun setJoinedRoomId(joinedRoomId: String?) {
        this.joinedRoomId = joinedRoomId
        notifyDataSetChanged()
    }

    private var listener: FamilyItemListener? = null

    fun setListener(itemClickListener: FamilyItemListener) {
        listener = itemClickListener
    }

    interface FamilyItemListener {
        fun onApply(room: DranoLorRoom?)
        fun onEnter(room: DranoLorRoom?)
    }

    override fun getItemCount(): Int {
        return rooms?.size ?: 0
    }

    fun addData(list: List<DranoLorRoom>?) {
        if (list != null) {
            // Ids are compared as integers. With rooms "5" and "7" present, an incoming "7" and
            // "9" append only "9". Incoming rooms whose id is null or not numeric parse to null,
            // which is never in the set, so they are always appended. Duplicates within the
            // incoming list itself are not removed.
            val existing = rooms?.map { it.id?.toIntOrNull() ?: 0 }?.toCollection(mutableSetOf()) ?: mutableSetOf()
            rooms?.addAll(list.filterNot { it.id?.toIntOrNull() in existing })
        }
        notifyDataSetChanged()
    }

    fun replaceRooms(list: List<DranoLorRoom>?) {
        rooms?.clear()
        list?.let { rooms?.addAll(it) }
        notifyDataSetChanged()
    }

    fun markJoinRequested(roomId: String?) {
        // Only the first room with this id is flagged. request_join_id > 0 makes getJoinButtonText
        // return "已申请" for it.
        rooms?.firstOrNull { it.id == roomId }?.ext?.request_join_id = 1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyListCommonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.item_family_list_common, parent, false)
        return FamilyListCommonViewHolder(ItemFamilyListCommonBinding.bind(view))
    }

    override fun onBindViewHolder(holder: FamilyListCommonViewHolder, position: Int) {
        val data: DranoLorRoom? = rooms?.getOrNull(position)
        val binding = holder.binding
        binding.ivAvatar.loadImage(data?.family_avatar_url)
        val themePlain = (data?.title_theme ?: "")
        binding.tvTitle.text = themePlain

        // A missing grade falls back to level 1 for the header badge.
        val level = data?.ext?.family_grade?.grade ?: 1
        binding.ivHeader.setImageResource(FamilyRoles.levelToResId(level))
        binding.tvDesc.text = data?.slogan ?: "欢迎加入家族，一起来玩吧~"

        val curEmpirical = data?.ext?.family_grade?.cur_empirical ?: 0
        val guild = binding.flexBox.getChildAt(0) as? StateTextView
        // Experience of 0 or less hides child 0 but still writes its text.
        guild?.visibility = if (curEmpirical > 0) View.VISIBLE else View.GONE
        (binding.flexBox.getChildAt(0) as? StateTextView)?.text = formatCount(curEmpirical)
        (binding.flexBox.getChildAt(1) as? StateTextView)?.let {
            val cur = data?.ext?.family_grade?.cur_member_count ?: 0
            val max = data?.ext?.family_grade?.up_member_count ?: 0
            it.text = "$cur/$max"
        }

        val subTag = data?.ext?.game_card?.sub_tags?.getOrNull(0)
        val labelList = subTag?.tags
        binding.flexBox.children.forEachIndexed { idx, view ->
            // 0: 经验, 1: 成员比例
            if (idx == 0 || idx == 1) return@forEachIndexed
            // Tag views start at child index 2 and read labelList from idx - 2, so the first tag
            // shown is labelList[0].
            val tag = labelList?.getOrNull(idx - 2)
            val text = tag?.name
            if (isNullish(text)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                (view as? StateTextView)?.text = text
            }
        }
        val privileges = data?.ext?.game_card?.privileges
        // At most two privileges are shown. The first fills ivEnter and tvExtra, the second fills
        // ivMore and tvDesc11, and a slot with no entry is hidden.
        if (privileges.isNullOrEmpty()) {
            binding.cslContent.visibility = View.GONE
        } else {
            binding.cslContent.visibility = View.VISIBLE
            (privileges.getOrNull(0))?.let {
                binding.ivEnter.visibility = View.VISIBLE
                binding.tvExtra.visibility = View.VISIBLE
                binding.ivEnter.loadImage(it.icon)
                binding.tvExtra.text = it.description
            } ?: run {
                binding.ivEnter.visibility = View.GONE
                binding.tvExtra.visibility = View.GONE
            }
            (privileges.getOrNull(1))?.let {
                binding.ivMore.visibility = View.VISIBLE
                binding.tvDesc11.visibility = View.VISIBLE
                binding.ivMore.loadImage(it.icon)
                binding.tvDesc11.text = it.description
            } ?: run {
                binding.ivMore.visibility = View.GONE
                binding.tvDesc11.visibility = View.GONE
            }
        }
        binding.tvAction.text = getJoinButtonText(data)
        binding.tvAction.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The text is worked out again at tap time, so a join or cache change after
                // binding is still honored. An already applied room ignores the tap.
                if (joinedRoomId == data?.id) { listener?.onEnter(data); return }
                if (getJoinButtonText(data) == "已申请") return
                listener?.onApply(data)
            }
        })
        // A tap anywhere else on the card always asks to enter, even if the user has not joined.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) { listener?.onEnter(data) }
        })
    }

    private fun formatCount(value: Int): String {
        // Values from 10000 up are shown in units of ten thousand to one decimal: 12345 becomes
        // "1.2w", while 9999 stays "9999".
        return if (value < 10000) value.toString() else String.format("%.1fw", value / 10000.0)
    }

    private fun getJoinButtonText(data: DranoLorRoom?): String {
        // The checks run in order. A joined room wins first, and a join limit of -1 returns "立即加入"
        // before any pending request is checked.
        if (joinedRoomId == data?.id) return "进入家族"
        if (data?.family_join_limit == -1) return "立即加入"
        val hasRequested = (data?.ext?.request_join_id ?: 0) > 0
        // Either the server flag or the id being in FamilyRequestCache.seenKeys counts as already
        // applied.
        return if (hasRequested || FamilyRequestCache.seenKeys.contains(data?.id)) "已申请" else "申请加入"
    }
}
