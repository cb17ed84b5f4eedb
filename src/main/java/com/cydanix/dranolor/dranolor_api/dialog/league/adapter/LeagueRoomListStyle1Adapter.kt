/*
 * Binds a list of public league rooms into a RecyclerView, one row per room, and reports row taps
 * to an optional listener. setData replaces the backing list and refreshes every row.
 * onBindViewHolder fills the row's cached views from one room. The guest area falls back from the
 * female guest to the room leader, and then to a placeholder. A nameplate badge appears only when
 * the room has nameplate text, and its icon comes from the active app configuration, keyed by
 * family fighting level.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout

class LeagueRoomListStyle1Adapter:ILeagueRoomListAdapter(){
    /**
     * Read when a tap happens, not when a row is bound, so a listener set or cleared later still
     * applies to rows already on screen.
     */
    private var listener:OnRoomClickListener?=null
    private var dataList : ArrayList<PublicRoomListData> = ArrayList()
    /**
     * Returns the backing list itself rather than a copy, so changes made through it reach the
     * adapter without any notify call.
     */
    override val rooms: MutableList<PublicRoomListData>
        get() = dataList
    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener=listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle1ViewHolder {
        return LeagueRoomListStyle1ViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_league_room_style1,parent,false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder !is LeagueRoomListStyle1ViewHolder){
            return
        }
        val room=dataList[position]
        holder.titleText.text=room.title_theme//房间标题
        // Falls back to the leader when there is no female guest, so the guest area shows the
        // leader's avatar, age and nickname.
        var female=room.ext?.guest_female
        if (null==female){//无女嘉宾
            val leader=room.ext?.leader//房主
            female=leader
        }
        // Every branch sets visibility, text and colour, so a recycled holder never keeps the
        // previous room's guest state. A missing age shows as 0.
        if (null==female){
            holder.femaleAvatar?.setImageResource(ResourceIds.ic_no_female_guest)
            holder.ageText?.visibility=View.GONE
            holder.femaleNickname?.text="暂无女嘉宾"
            holder.femaleNickname?.setTextColor(Color.parseColor("#4d000000"))
        }else{
            ImageLoader.loadImage(holder.femaleAvatar,female.avatar_url, isCircle = true)
            holder.ageText?.visibility=View.VISIBLE
            holder.ageText?.text="${female.age?:0}岁"
            holder.femaleNickname?.text=female.nickname
            holder.femaleNickname?.setTextColor(Color.parseColor("#d9000000"))
        }
        ImageLoader.loadImage(holder.bgImage,room.background_url)
        ImageLoader.loadImage(holder.leaderAvatar,room.ext?.leader?.avatar_url, isCircle = true)
        holder.leaderNickname?.text = room.ext?.leader?.nickname
        val nameplates=room.ext?.nameplates
        if (!isNullish(nameplates)){
            holder.nameplateLayout?.visibility=View.VISIBLE
            holder.nameplateText?.text=nameplates
            // With no grade or no fighting level, the level defaults to 1. The lookup key is its
            // string form, so level 3 reads entry "3".
            val level=room.ext?.family_grade?.fighting_level?:1
            var nameplateIcon:String?=null
            (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.family_app_config?.family_fighting_level_res?.get("$level")?.let {
                nameplateIcon = it.name_plate
            }
            // A missing config, missing entry or empty name_plate all fall back to the bundled
            // default nameplate icon.
            if (nameplateIcon.isNullOrEmpty()){
                holder.nameplateImage?.setImageResource(ResourceIds.ic_default_nameplate)
            }else{
                ImageLoader.loadImage(holder.nameplateImage, nameplateIcon)
            }
        }else{
            // Hidden when nameplates is nullish, so a recycled row does not keep an earlier room's
            // badge.
            holder.nameplateLayout?.visibility=View.GONE
        }
        // Replaced on each bind. The closure captures this bind's room, so a recycled row reports
        // the room it currently shows.
        holder.stateLayout?.setOnClickListener(
                object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onRoomClick(room)
                    }
                }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(list: List<PublicRoomListData>?) {
        if (null!=list){
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }
    /**
     * Looks up each child view once when the row is created, so binding does no view searches.
     * Every view except titleText is nullable and is used with safe calls.
     */
    class LeagueRoomListStyle1ViewHolder:RecyclerView.ViewHolder{
        var rootView:View
        var stateLayout: StateConstraintLayout?
        val bgImage:ImageView?
        val femaleAvatar:ImageView?
        val titleText:TextView
        val ageText:TextView?
        val femaleNickname:TextView?
        val leaderAvatar:ImageView?
        val leaderNickname:TextView?
        val nameplateLayout:ConstraintLayout?
        val nameplateText:TextView?
        val nameplateImage:ImageView?
        constructor(itemView: View) : super(itemView){
            rootView=itemView
            stateLayout=itemView.findViewById(DranoLorApiConstants.state_layout)
            bgImage=itemView.findViewById(DranoLorApiConstants.iv_background)
            femaleAvatar=itemView.findViewById(DranoLorApiConstants.iv_female_avatar)
            titleText=itemView.findViewById(DranoLorApiConstants.tv_title)
            ageText=itemView.findViewById(DranoLorApiConstants.tv_age)
            femaleNickname=itemView.findViewById(DranoLorApiConstants.tv_female_nickname)
            leaderAvatar=itemView.findViewById(DranoLorApiConstants.iv_leader_avatar)
            leaderNickname=itemView.findViewById(DranoLorApiConstants.tv_leader_nickname)
            nameplateLayout=itemView.findViewById(DranoLorApiConstants.cl_nameplate)
            nameplateText = itemView.findViewById(DranoLorApiConstants.tv_nameplate)
            nameplateImage = itemView.findViewById(DranoLorApiConstants.iv_nameplate)
        }
    }
}
