/*
 * Shows family rooms as rows with avatar, title, member count, grade icon, nameplate, league name
 * and one action button. Data enters through replaceData, which clears and refills the list, or
 * addData, which appends only rooms whose parsed id is new; both redraw every row. The button
 * label comes from getButtonText, using hasJoinFamily, the member counts and request ids from the
 * server or recorded through addRequestedId. The click handler then reads that label back to
 * choose onApplyJoin or onEnterChat. setHasJoinFamily does not redraw, so a new value shows only
 * on the next bind.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.family.FamilyRoles
import app.image2.ImageLoader
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.ItemFamilyListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * The adapter edits the list it is given in place, so the caller shares it; when mList is null,
 * data calls change nothing but still notify, and getItemCount reports 0.
 */
class FamilyListAdapter(
    var mContext: Context,
    private var hasJoinFamily: Boolean,
    private var mList: MutableList<DranoLorRoom>?,
) : RecyclerView.Adapter<FamilyListAdapter.FamilyListViewHolder>() {

    private var clickListener: FamilyRoomClickListener? = null
    /**
     * Room ids marked as applied on this screen; replaceData never clears them, so they outlast
     * reloads.
     */
    private val requestedIds = mutableSetOf<Int>()

    interface FamilyRoomClickListener {
        fun onApplyJoin(room: DranoLorRoom?)
        fun onEnterChat(room: DranoLorRoom?)
    }

    fun setItemClickListener(itemClickListener: FamilyRoomClickListener) {
        clickListener = itemClickListener
    }

    fun replaceData(list: List<DranoLorRoom>?) {
        mList?.clear()
        if (list != null) {
            mList?.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Existing ids that are null or not numeric count as 0, while incoming ones become null and
     * never match, so they are always appended: existing "5","x" give {5,0}, and incoming "5" is
     * skipped while "x" and "7" are added. Duplicates inside the incoming list are all kept,
     * because existingIds is not updated during the loop.
     */
    fun addData(list: List<DranoLorRoom>?) {
        if (list != null) {
            val existingIds = mutableSetOf<Int>()
            mList?.let { currentRooms ->
                for (room in currentRooms) {
                    existingIds.add(room.id?.toIntOrNull() ?: 0)
                }
            }

            val filteredList = mutableListOf<DranoLorRoom>()
            for (item in list) {
                val itemId = item.id?.toIntOrNull()
                if (!existingIds.contains(itemId)) {
                    filteredList.add(item)
                }
            }
            mList?.addAll(filteredList)
        }
        notifyDataSetChanged()
    }

    fun setHasJoinFamily(hasJoinFamily: Boolean) {
        this.hasJoinFamily = hasJoinFamily
    }

    /**
     * Redraws every row so this room's button changes to "已申请".
     */
    fun addRequestedId(roomId: Int) {
        requestedIds.add(roomId)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FamilyListViewHolder {
        val binding = ItemFamilyListBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_list, parent, false))
        return FamilyListViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FamilyListViewHolder,
        position: Int,
    ) {
        // getOrNull lets a missing row bind with defaults: member count 0, grade 0.
        val data = mList?.getOrNull(position)
        ImageLoader.loadImage(holder.binding.avatarIv, data?.family_avatar_url)
        holder.binding.descText.text = data?.title_theme
        holder.binding.tvId.text = "${data?.ext?.family_grade?.cur_member_count ?: 0}"

        // 工会等级
        val familyGradeLevel: Int = FamilyRoles.levelToResId(data?.ext?.family_grade?.grade ?: 0)
        // A result of 0 means no dedicated grade icon, so the default icon is shown with a "Lv.N"
        // text instead.
        if (familyGradeLevel != 0) {
            holder.binding.levelTv.visibility = View.GONE
            holder.binding.iconIv.setImageResource(familyGradeLevel)
        } else {
            holder.binding.levelTv.visibility = View.VISIBLE
            holder.binding.iconIv.setImageResource(R.drawable.family_grade_default_icon)
            holder.binding.levelTv.text = "Lv." + (data?.ext?.family_grade?.grade ?: 0)
        }
        holder.binding.nameText.text = data?.ext?.family_nameplates
        // The default plate is set first, so a recycled row shows it rather than the previous
        // row's image while the configured plate loads.
        holder.binding.layerIv.setImageResource(R.drawable.family_name_plate_default)
        /*
         * 动态加载工会的等级图标
         */
        val fightingLevel = data?.ext?.family_grade?.fighting_level ?: 1
        val config = ConfigManager.getActiveConfigPref()
            .get() as AppConfiguration?
        val namePlateInfo = config?.family_app_config?.family_fighting_level_res?.get(fightingLevel.toString())
        val namePlate = namePlateInfo?.name_plate
        if (!namePlate.isNullOrEmpty()) {
            ImageLoader.loadImage(holder.binding.layerIv, namePlate)
        } else {
            holder.binding.layerIv.setImageResource(R.drawable.family_name_plate_default)
        }
        holder.binding.text2.text = "联盟：${data?.ext?.league?.name ?: ""}"
        holder.binding.color.text = getButtonText(data)
        // The action is chosen by comparing the current label to "申请加入", so label and action must
        // change together; "已申请", "成员已满" and "进入聊天" all lead to onEnterChat.
        holder.binding.color.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (holder.binding.color.text == "申请加入") {
                    clickListener?.onApplyJoin(data)
                } else {
                    clickListener?.onEnterChat(data)
                }
            }
        })
        // Tapping anywhere else on the row always asks to enter the chat.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickListener?.onEnterChat(data)
            }
        })
    }

    /**
     * Checks run in order: joined gives "进入聊天"; equal counts, e.g. 50 of 50 or both null, give
     * "成员已满"; a positive request_join_id or a locally recorded id gives "已申请"; otherwise "申请加入".
     */
    private fun getButtonText(data: DranoLorRoom?): String {
        if (hasJoinFamily) {
            return "进入聊天"
        }
        val curCount = data?.ext?.family_grade?.cur_member_count
        val upCount = data?.ext?.family_grade?.up_member_count
        if (curCount == upCount) {
            return "成员已满"
        }
        val requestJoinId = data?.ext?.request_join_id ?: 0
        val isRequested = requestJoinId > 0 || requestedIds.contains(data?.id?.toIntOrNull() ?: 0)
        return if (isRequested) "已申请" else "申请加入"
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    class FamilyListViewHolder(itemBinding: ItemFamilyListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var binding: ItemFamilyListBinding = itemBinding
    }
}
