/*
 * Declares what a lobby-room list adapter must offer on top of RecyclerView.Adapter: finding items
 * by id, adding, replacing, updating and removing LorvoTraItemBean entries, reading current and
 * selected items, attaching listeners and showing seat guides. Every member is abstract, so each
 * concrete list style supplies its own behaviour.
 */
package com.daltavia.business.moment.welvelor.adapter.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import app.welvelor.listener.LorvoTraItemListener
import app.paging.PagingState

abstract class ILorvoTraListStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both this and findPositionById map an id to an Int position; what each returns for a missing
     * or null id is left to subclasses.
     */
    abstract fun getPositionById(id: String?): Int
    abstract fun containsItem(id: String?): Boolean
    abstract fun addData(list: List<LorvoTraItemBean>?)
    /**
     * The guide ids come from LorvoTraListResponse. The two flags tell the adapter which guides
     * were already shown.
     */
    abstract fun showSeatGuide(
        guide_lobby_id: Long?,
        guide_seat_id: Int?,
        hasShowSeatGuide: Boolean,
        hasShowReadyGuide: Boolean
    )

    abstract fun removeItem(lobbyId: String?)
    abstract fun updateItem(lobbyRoomItemBean: LorvoTraItemBean?)
    abstract fun bindEventListener(eventListener: LorvoTraItemListener?)
    abstract fun setOnItemClickListener(listener: PagingState?)
    abstract fun findPositionById(id: String?): Int
    abstract fun getCurrentData(): List<LorvoTraItemBean?>?
    abstract fun getSelectedItems(): List<LorvoTraItemBean?>?
    abstract fun setData(list: List<LorvoTraItemBean>?)
}
