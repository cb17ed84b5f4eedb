/*
 * Binds one play-together room, held as a ListBean, into a row of the item_play_together layout
 * when the list adapter calls bindView. The row shows the leader's avatar as a circle and the
 * theme title. It shows either the pretty id or the plain room id, and passes taps to the
 * OnItemClickListener given at construction.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.ListBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.ui.adapter.AdapterItem
import app.resid.LayoutIds
import app.resid.ResourceIdsC

class PlayTogetherType(
    val context: Context,
    playTogetherSearch: ListBean?,
    val listener: OnItemClickListener?
) : AdapterItem<ListBean?, RecyclerView.ViewHolder>(playTogetherSearch) {

    /**
     * bindView reads only this bean and ignores the index it receives.
     */
    val item: ListBean? = playTogetherSearch

    /**
     * Receives the row's bean, which may be null.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ListBean?)
    }


    /**
     * The row's layout, which the adapter inflates.
     */
    override fun getItemLayoutRes(): Int {
        return LayoutIds.item_play_together
    }

    /**
     * Views are looked up by id on every bind rather than cached in the holder.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, i: Int) {
        val itemImage = holder.itemView.findViewById<ImageView>(ResourceIdsC.iv_play_together_avatar)
        ImageLoader.load(itemImage, item?.ext?.leader?.avatar_url, isCircle = true)

        val itemName = holder.itemView.findViewById<TextView>(ResourceIdsC.tv_play_together_title)
        itemName.text = item?.title_theme

        // The pretty id wins when it is neither null nor 0. For example, a pretty_id of 0 falls
        // back to the room id. Both branches set both visibilities so a recycled row never keeps
        // the other branch's view.
        if (item?.pretty_id != null && item?.pretty_id != 0) {
            holder.itemView.findViewById<View>(ResourceIdsC.tv_room_id).visibility = View.GONE
            holder.itemView.findViewById<View>(ResourceIdsC.layout_pretty_id).visibility = View.VISIBLE
            val itemPrettyId = holder.itemView.findViewById<TextView>(ResourceIdsC.tv_pretty_id)
            itemPrettyId.text = item?.pretty_id.toString()
        } else {
            holder.itemView.findViewById<View>(ResourceIdsC.tv_room_id).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(ResourceIdsC.layout_pretty_id).visibility = View.GONE
            val itemId = holder.itemView.findViewById<TextView>(ResourceIdsC.tv_room_id)
            // A null id renders as the text "null" after the prefix.
            itemId.text = "房间ID:${item?.id}"
        }
        // With a null listener a tap does nothing.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onItemClick(item)
            }
        })
    }
}
