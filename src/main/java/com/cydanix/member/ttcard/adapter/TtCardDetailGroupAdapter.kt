/*
 * Shows a list of tag groups, each a title above a wrapped grid of its sub-tags, which a nested
 * TtCardDetailSubTagAdapter renders. Every bind builds a fresh inner layout manager and adapter
 * from the group's subsets. A click on any sub-tag is passed up to the single callback set through
 * setOnGroupClick. A null group list counts as zero rows.
 */
package com.cydanix.member.ttcard.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.member.ttcard.R
import com.daltavia.core.common.bean.member.TtFirstTag
import com.cydanix.core.common.data.member.TtSubTag

class TtCardDetailGroupAdapter(
    private val context: Context,
    private var tagGroups: List<TtFirstTag>?
) : RecyclerView.Adapter<TtCardDetailGroupAdapter.TagGroupViewHolder>() {

    /**
     * One callback is shared by all rows and takes no arguments, so the host learns only that some
     * sub-tag was tapped, not which group or tag.
     */
    private var onGroupClick: (() -> Unit)? = null

    override fun onBindViewHolder(holder: TagGroupViewHolder, position: Int) {
        val tagGroup = tagGroups?.get(position)
        holder.tvTitle.text = tagGroup?.tag_name
        holder.tvTitle.setTextColor(Color.WHITE)
        // Hiding the inner list on null or empty subsets stops a recycled row from showing the
        // previous group's tags.
        if (tagGroup?.subsets.isNullOrEmpty()) {
            holder.rvTags.visibility = View.GONE
        } else {
            holder.rvTags.visibility = View.VISIBLE
            val layoutManager = FlexboxLayoutManager(context).apply {
                setFlexDirection(0)
                setFlexWrap(1)
            }
            holder.rvTags.layoutManager = layoutManager
            // If subsets is not a MutableList, the safe cast gives null and the inner adapter
            // reports zero items.
            val subTagAdapter = TtCardDetailSubTagAdapter(context, tagGroup?.subsets as? MutableList<TtSubTag>)
            holder.rvTags.adapter = subTagAdapter
            // The adapter, tag and position that the inner callback receives are dropped here.
            subTagAdapter.setOnItemClick { adapter, data, position ->
                onGroupClick?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagGroupViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ttcard_detail_item_group, parent, false)
        return TagGroupViewHolder(view)
    }

    fun setOnGroupClick(onclick: (() -> Unit)?) {
        this.onGroupClick = onclick
    }

    override fun getItemCount(): Int {
        return tagGroups?.size ?: 0
    }

    class TagGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_tag_name)
        val rvTags: RecyclerView = view.findViewById(R.id.rv_sub_tags)
    }
}
