/*
 * Binds a replaceable list of MemberNewTag entries into item views. setData copies the given list
 * into the adapter's own list and rebinds everything, then onBindViewHolder fills each holder's
 * icon, title and background from its entry, using views looked up once when the holder is
 * created.
 */
package com.cydanix.member.common.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.load
import com.cydanix.core.common.data.member.MemberNewTag
import com.daltavia.core.uikit.view.stateview.StateLinearLayout
import res.LayoutIds
import res.ViewIds

class MemberNewTagAdapter(private val appContext: Context) : RecyclerView.Adapter<MemberNewTagAdapter.MemberTagHolder>() {

    private val tags = mutableListOf<MemberNewTag>()

    /**
     * A null list just clears the adapter. The entries are copied, so later changes to the
     * caller's list are not seen until setData is called again.
     */
    fun setData(list: List<MemberNewTag>?) {
        tags.clear()
        list?.let { tags.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberTagHolder, position: Int) {
        val data = tags.getOrNull(position)

        holder.iconView.load(data?.icon)

        holder.titleView.text = data?.title

        // A missing entry or background falls back to the built-in colour string, and
        // Color.parseColor throws on a malformed string.
        holder.stateLayout?.setNormalBackgroundColor(Color.parseColor(data?.background ?: "#1AFFFFFF"))
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberTagHolder {
        val view = LayoutInflater.from(appContext).inflate(LayoutIds.memberNewTagItem, parent, false)
        return MemberTagHolder(view)
    }

    class MemberTagHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        val stateLayout: StateLinearLayout? = itemView.findViewById(ViewIds.tagLayout)
        val iconView: ImageView = itemView.findViewById(ViewIds.tagIcon)
        val titleView: TextView = itemView.findViewById(ViewIds.tagTitle)

    }
}
