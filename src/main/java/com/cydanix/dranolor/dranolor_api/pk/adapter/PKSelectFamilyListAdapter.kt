/*
 * Shows a list of DranoLorRoom records as selectable cards in a RecyclerView. replaceRooms fills
 * the adapter's own list and redraws. onBindViewHolder reads each room's nested ext fields and
 * falls back to defaults whenever a link in the chain is null. Taps on a row's select button go to
 * whatever listener is registered at the time of the tap. isFamilyList is fixed at construction
 * and chooses between a full card and a reduced card that shows only the leader line.
 */
package com.cydanix.dranolor.dranolor_api.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.family.FamilyRoles
import app.image2.ImageLoader
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.ItemPkSelectFamilyListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PKSelectFamilyListAdapter(private var isFamilyList: Boolean = true) : RecyclerView.Adapter<PKSelectFamilyListAdapter.PKSelectFamilyListViewHolder>() {

    /**
     * The adapter owns this list, and replaceRooms overwrites its contents in place instead of
     * keeping the caller's list.
     */
    val rooms: MutableList<DranoLorRoom>? = ArrayList()


    /**
     * The list is cleared first, so null data leaves it empty, and the full notifyDataSetChanged
     * rebinds every visible row.
     */
    fun replaceRooms(data: List<DranoLorRoom>?) {
        rooms?.clear()
        data?.let { rooms?.addAll(it) }
        notifyDataSetChanged()
    }

    fun interface OnItemClickListener {
        /**
         * The room passed here is the one bound to the tapped row and may be null.
         */
        fun onItemClick(room: DranoLorRoom?)
    }

    private var clickListener: OnItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        clickListener = itemClickListener
    }

    class PKSelectFamilyListViewHolder(itemBinding: ItemPkSelectFamilyListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PKSelectFamilyListViewHolder {
        val binding = ItemPkSelectFamilyListBinding.bind(LayoutInflater.from(parent.context).inflate(
                ResourceIds2.itemPkSelectFamilyList, parent, false))
        return PKSelectFamilyListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return rooms?.size ?: 0
    }

    override fun onBindViewHolder(holder: PKSelectFamilyListViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing; the row then binds with its
        // fallback values.
        val room = rooms?.getOrNull(position)
        ImageLoader.loadImage(holder.binding.avatarImage, room?.family_avatar_url)
        holder.binding.countText.text = room?.title_theme
        holder.binding.levelText.text = room?.ext?.family_grade?.cur_member_count?.toString() ?: "0"

        // The grade defaults to 0, and a non-zero resource id means a badge drawable exists. If
        // the lookup returns 0 for grade 0, the row shows the default badge with the text "Lv.0".
        var drawableID = FamilyRoles.levelToResId(room?.ext?.family_grade?.grade ?: 0)
        if (drawableID != 0) {
            holder.binding.idText.visibility = View.GONE
            holder.binding.badgeImage.setImageResource(drawableID)
        } else {
            // no badge for this grade: show the level as text
            holder.binding.idText.visibility = View.VISIBLE
            holder.binding.badgeImage.setImageResource(ResourceIds.resId2131231600)
            holder.binding.idText.text = "Lv.${room?.ext?.family_grade?.grade ?: 0}"
        }
        holder.binding.timeText.text = room?.ext?.family_nameplates
        holder.binding.statusImage.setImageResource(ResourceIds.resId2131231572)
        // The fighting level defaults to 1, and its string form is the key into the config map, so
        // level 3 looks up key "3" and reads that entry's name_plate URL. A missing or empty URL
        // falls back to the default drawable.
        val fighting_level = room?.ext?.family_grade?.fighting_level ?: 1
        val url = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_fighting_level_res?.get(fighting_level.toString())?.name_plate
        if (!url.isNullOrEmpty()) {
            ImageLoader.loadImage(holder.binding.statusImage, url)
        } else {
            holder.binding.statusImage.setImageResource(ResourceIds.resId2131231572)
        }
        holder.binding.nameText.text = "联盟：${room?.ext?.league?.name ?: ""}"
        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // row reports the room it currently shows.
        holder.binding.selectButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickListener?.onItemClick(room)

            }
        })
        holder.binding.descText.text = "联盟长：${room?.ext?.leader?.nickname}"
        // Each branch sets every affected visibility explicitly, so a recycled row never keeps the
        // other mode's state.
        if (isFamilyList) {
            holder.binding.descText.visibility = View.GONE
            holder.binding.itemLayout.visibility = View.VISIBLE
            holder.binding.contentLayout.visibility = View.VISIBLE
            holder.binding.nameText.visibility = View.VISIBLE
            // A sex_more value of 1 or 2 picks one of two icons; any other value, including null,
            // hides the icon.
            when (room?.ext?.sex_more) {
                1 -> {
                    holder.binding.iconImage.visibility = View.VISIBLE
                    holder.binding.iconImage.setImageResource(ResourceIds.resId2131231605)
                }

                2 -> {
                    holder.binding.iconImage.visibility = View.VISIBLE
                    holder.binding.iconImage.setImageResource(ResourceIds.resId2131231606)
                }

                else -> {
                    holder.binding.iconImage.visibility = View.GONE
                }
            }
        } else {
            // In the reduced card only the leader line stays visible.
            holder.binding.descText.visibility = View.VISIBLE
            holder.binding.itemLayout.visibility = View.GONE
            holder.binding.contentLayout.visibility = View.GONE
            holder.binding.nameText.visibility = View.GONE
            holder.binding.iconImage.visibility = View.GONE


        }
    }
}
