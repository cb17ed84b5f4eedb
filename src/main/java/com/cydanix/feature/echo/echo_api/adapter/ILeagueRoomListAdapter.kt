/*
 * Defines the contract for room-list adapters. Callers replace or append room data, read it back,
 * and register a click listener without knowing the concrete adapter.
 */
package com.cydanix.feature.echo.echo_api.adapter

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData

abstract class ILeagueRoomListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun setOnRoomClickListener(listener: RoomClickListener?)

    /**
     * setData replaces the current rooms, while addData appends to them.
     */
    abstract fun setData(publicRoomList: List<PublicRoomListData>?)

    abstract fun addData(publicRoomList: List<PublicRoomListData>?)

    abstract fun getData(): List<PublicRoomListData>
}
