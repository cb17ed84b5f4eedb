/*
 * Declares a RecyclerView adapter contract over public room entries: subclasses expose the current
 * rooms, accept nullable replacement data and take an optional room click listener.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.PublicRoomListData

abstract class ILeagueRoomListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract val rooms: List<PublicRoomListData>

    abstract fun setData(d: List<PublicRoomListData>?)

    abstract fun setOnRoomClickListener(click: OnRoomClickListener?)

}
