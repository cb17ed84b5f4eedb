/*
 * Lists rooms for selection and gives the room whose id matches the selected room a different
 * badge. setRooms and setSelectedRoom each redraw every row. A tap only reports the tapped room
 * through onRoomSelected and leaves the badge unchanged, so the caller must pass the choice back
 * with setSelectedRoom to show it.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.ItemLeagueSelectFamilyListBinding

import app.image2.ImageLoader

/**
 * @Description:          联赛房间选择
 * 需要加载的布局：
 * @see R.layout.item_league_select_family_list
 *
 **/
class LeagueSelectFamilyListAdapter : RecyclerView.Adapter<LeagueSelectFamilyListAdapter.LeagueSelectFamilyListViewHolder>() {
    /**
     * Public and mutable, so editing it directly skips the redraw that setRooms does.
     */
    val rooms = mutableListOf<DranoLorRoom>()
    var onRoomSelected : (DranoLorRoom?) -> Unit = {}
    private var selectedRoom: DranoLorRoom? = null
    class LeagueSelectFamilyListViewHolder(val itemBinding: ItemLeagueSelectFamilyListBinding) : RecyclerView.ViewHolder(itemBinding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueSelectFamilyListViewHolder {
        val view = ItemLeagueSelectFamilyListBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_league_select_family_list, parent, false))
        return LeagueSelectFamilyListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    /**
     * A null value empties the list.
     */
    fun setRooms(value: List<DranoLorRoom>?) {
        rooms.clear()
        value?.let {
            rooms.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setSelectedRoom(value: DranoLorRoom?) {
        selectedRoom = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LeagueSelectFamilyListViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, and the row then binds with null
        // values.
        val data = rooms.getOrNull(position)
        holder.itemBinding.apply {
            ImageLoader.loadUrl(avatarImage, data?.family_avatar_url)
            nameText.text = data?.title_theme
            // Missing counts default to 0, so a room with 3 of 10 shows 3/10 and a room without
            // family_grade shows 0/0.
            infoText.text = "主持人：" + (data?.ext?.family_grade?.cur_member_count ?:0).toString() +  "/" + (data?.ext?.family_grade?.up_member_count ?:0).toString()
            badgeImage.setImageResource(if (selectedRoom?.id == data?.id) R.drawable.ic_live_league_select else R.drawable.ic_grid_select)
            contentLayout.setOnClickListener {
                onRoomSelected(data)
            }
        }
    }

}
