/*
 * Adapter for a single-choice topic list; each row shows a check icon chosen from its item's
 * selected flag, plus the topic text. A tap toggles that item, clears every other item's flag and
 * redraws the whole list, so at most one topic stays selected. A null list shows no rows.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.TopicItem

class SelectTopicInnerAdapter(private val mContext: Context, val topics: List<TopicItem>?) : RecyclerView.Adapter<SelectTopicInnerAdapter.InnerTopicViewHolder>() {

    private var itemSelectedListener: ((position: Int, topicItem: TopicItem?, isSelected: Boolean) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InnerTopicViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.echo_layout_item_select_topic, parent, false)
        )

    override fun getItemCount() = topics?.size ?: 0

    override fun onBindViewHolder(holder: InnerTopicViewHolder, position: Int) {
        val topicItem = topics?.get(position)
        holder.checkIcon.setImageResource(if (topicItem?.selected == true) R.drawable.icon_dialog_topic_selected else R.drawable.icon_dialog_topic_unselected)
        holder.contentView.text = topicItem?.content
        // The listener runs before any flags change and receives the new state. For example,
        // tapping unselected item 0 while item 2 is selected reports (0, item0, true) and then
        // leaves only item 0 selected. Tapping a selected item reports false and leaves none
        // selected.
        holder.itemView.setOnClickListener {
            val isSelected = topicItem?.selected ?: false
            itemSelectedListener?.invoke(position, topicItem, !isSelected)
            topics?.forEach { it.selected = false }
            topicItem?.apply { selected = !isSelected }
            notifyDataSetChanged()
        }
    }

    fun setItemSelectedListener(listener: ((position: Int, topicItem: TopicItem?, isSelected: Boolean) -> Unit)?) {
        itemSelectedListener = listener
    }

    class InnerTopicViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val checkIcon: ImageView = rootView.findViewById(R.id.iv_check)
        val contentView: TextView = rootView.findViewById(R.id.tv_topic_content)
    }
}
