/*
 * Shows one page of play-way entries as square icon-and-name cells sized so four fit across the
 * screen, and passes taps to a callback set by the caller. The cell width is worked out once, when
 * the adapter is built. Each bind then applies that width to the icon, picks either a remote image
 * or a bundled resource, and attaches a click handler that hands the bound item to
 * itemClickListener. Nothing in the adapter changes the list after construction.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.PlayWaysBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLivePlayWayListAdapter(
    private val context: Context,
    private val playWays: List<PlayWaysBean>
) : RecyclerView.Adapter<PublicLivePlayWayListAdapter.PlayWayItemHolder>() {

    /**
     * Read only when a tap happens, so assigning it after rows are bound still takes effect; while
     * it is null, taps do nothing.
     */
    var itemClickListener: ((PlayWaysBean) -> Unit)? = null
    private var itemWidth = dp2pxInt(60)

    /**
     * Example: a 1080px-wide screen at density 3 gives (1080 - 180 - 180) / 4 = 180px. Integer
     * division drops any remainder.
     */
    init {
        // Four columns: screen width minus 30dp margins on both sides and three 20dp gaps
        itemWidth =
            (ScreenUtils2.getScreenWidth(context) - dp2pxInt(30) * 2 - dp2pxInt(20) * 3) / 4
    }

    override fun getItemCount(): Int {
        return playWays.size
    }

    override fun onBindViewHolder(holder: PlayWayItemHolder, position: Int) {
        val data = playWays[position]
        // Width and height get the same value, so every icon is a square of the computed column
        // width.
        holder.icon.layoutParams.width = itemWidth
        holder.icon.layoutParams.height = itemWidth
        // The remote game_icon wins whenever it is present. The local iconRes is used only when
        // isNullish reports game_icon as unusable.
        if (!data.game_icon.isNullish()) {
            ImageLoader.loadImage(holder.icon, data.game_icon)
        } else {
            holder.icon.setImageResource(data.iconRes)
        }
        holder.name.text = data.playName
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        holder.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                itemClickListener?.invoke(data)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayWayItemHolder {
        return PlayWayItemHolder(
            LayoutInflater.from(context).inflate(ResourceIds2.playWayItemLayout, parent, false)
        )
    }

    class PlayWayItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<LinearLayout>(DranoLorApiConstants.playWayContainer)
        val icon = view.findViewById<ImageView>(DranoLorApiConstants.playWayIcon)
        val name = view.findViewById<TextView>(DranoLorApiConstants.playWayName)
    }
}
