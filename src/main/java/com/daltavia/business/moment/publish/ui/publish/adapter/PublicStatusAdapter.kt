/*
 * Shows a list of StatusBean entries as two kinds of row. Entries whose level equals TYPE_TOP
 * become title rows, and all other entries become selectable rows with an icon, a name and checked
 * or unchecked styling taken from isCheck. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches on the holder's class. Tapping a
 * bottom row only reports its bean to StatusListener. The caller must update isCheck and refresh
 * the adapter for the styling to change.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.publish.bean.StatusBean
import app.image2.ImageLoader

class PublicStatusAdapter(
    var context: Context,
    var statuses: ArrayList<StatusBean>?,
    var listener: StatusListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * getItemViewType compares each bean's level against this value, so it must equal the
         * level used for header entries.
         */
        var TYPE_TOP: Int = 1
        var TYPE_BOTTOM: Int = 2
    }

    interface StatusListener {
        fun onStatusSelected(statusBean: StatusBean?)
    }

    private fun bindTopItem(holder: TopItemViewHolder?, position: Int) {
        holder?.titleView?.text = statuses?.get(position)?.name
    }

    private fun bindBottomItem(holder: BottomItemViewHolder?, position: Int) {
        ImageLoader.loadUrl(holder?.iconView, statuses?.get(position)?.icon)
        holder?.nameView?.text = statuses?.get(position)?.name
        val statusBean = statuses?.get(position)
        // A null bean or a null isCheck counts as unchecked.
        val isSelected = statusBean?.isCheck ?: false
        if (isSelected) {
            holder?.backgroundView?.setBackgroundResource(R.drawable.bg_checked)
            holder?.nameView?.setTextColor(Color.WHITE)
        } else {
            holder?.backgroundView?.setBackgroundResource(R.drawable.bg_unchecked)
            // The colour string is ARGB, so this is white with alpha 0xCC, dimmer than the checked
            // text.
            holder?.nameView?.setTextColor(Color.parseColor("#CCffffff"))
        }
        // The adapter never changes isCheck itself; the click only hands the bean to the listener.
        holder!!.itemView.setOnClickListener {
            listener?.onStatusSelected(statuses?.get(position))
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return statuses?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null bean or level differs from TYPE_TOP, so that entry is drawn as a bottom row.
        val isTop = statuses?.get(position)?.level == TYPE_TOP

        return if (isTop) TYPE_TOP else TYPE_BOTTOM
    }

    inner class TopItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var titleView: TextView? = rootView.findViewById(R.id.titleView)
    }

    inner class BottomItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var nameView: TextView? = rootView.findViewById(R.id.nameView)
        var iconView: ImageView? = rootView.findViewById(R.id.iconView)
        var backgroundView: View? = rootView.findViewById(R.id.backgroundView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class would be left unbound, but onCreateViewHolder only returns
        // these two kinds.
        when (holder) {
            is TopItemViewHolder -> {
                bindTopItem(holder, position)
            }
            is BottomItemViewHolder -> {
                bindBottomItem(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOP -> {
                var view =
                    LayoutInflater.from(context).inflate(R.layout.layout_top_item, parent, false)
                TopItemViewHolder(view)
            }
            TYPE_BOTTOM -> {
                var view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_bottom_item, parent, false)
                BottomItemViewHolder(view)
            }
            else -> {
                var view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_bottom_item, parent, false)
                BottomItemViewHolder(view)
            }
        }


    }
}
