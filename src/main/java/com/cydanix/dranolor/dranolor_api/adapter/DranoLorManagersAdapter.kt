/*
 * Lists room managers with an avatar, nickname and action button. Action taps go to a callback,
 * and avatar taps post a member-info dialog event. The adapter owns its member list: setData
 * replaces it and removeItem drops one entry, and both then refresh every row. Taps pass through
 * NoDoubleClickListener, which filters rapid repeats before they reach the callback or the event
 * bus.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusHelper
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.route.args.DialogArgs
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener

class DranoLorManagersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val members = ArrayList<DranoLorMember>()
    /**
     * Receives the tapped member and the position that row had when it was last bound.
     */
    internal var listener: ((DranoLorMember, Int) -> Unit)? = null

    fun setListener(l: (DranoLorMember, Int) -> Unit) {
        listener = l
    }

    override fun getItemCount() = members.size

    fun getItem(position: Int): DranoLorMember {
        return members[position]
    }

    fun removeItem(position: Int) {
        Log.i("removeManager", "position:$position list size:${members.size}")
        // Positions past the last index are ignored; for example, removing position 3 from 3
        // members does nothing.
        if (position > (members.size - 1)) return
        members.removeAt(position)
        // A full refresh rebinds every row, so the positions captured by click listeners match the
        // shortened list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(getItem(position)) {
            when (holder) {
                is ItemHolder -> {
                    ImageLoader.loadImage(holder.avatar, avatar_url)
                    holder.nickname.text = nickname
                    holder.actionView.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // this@with is the member returned by getItem, not the anonymous
                            // listener object.
                            listener?.invoke(this@with, position)
                        }
                    })
                    holder.avatar.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // Prefer the member data of the current room when available
                            DranoLorState.instance.getRoomManager()?.getCurrentRoom()?.getMemberById(id)?.let { member ->
                                EventBusHelper.post(DialogArgs("member_info", member))
                            } ?: EventBusHelper.post(DialogArgs("member_info", this@with))
                        }
                    })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(ResourceIds2.friend_live_item_manager, parent, false))
    }

    /**
     * A null data clears the list; the list is refreshed either way.
     */
    fun setData(data: List<DranoLorMember>?) {
        members.clear()
        if (data != null) {
            members.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Each holder looks up its three views once, using ids from DranoLorApiConstants.
     */
    class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val avatar = v.findViewById<ImageView>(DranoLorApiConstants.iv_avatar)
        val nickname = v.findViewById<TextView>(DranoLorApiConstants.tv_nickname)
        val actionView = v.findViewById<TextView>(DranoLorApiConstants.tv_action)
    }
}
