/*
 * Renders one row per first-level tag. Each row shows its tag_name as a title and a nested
 * horizontal RecyclerView of its tag_subsets through SecondLevelTagAdapter. A null tag list gives
 * no rows. A null or empty tag_subsets gives an empty inner list, because the inner adapter counts
 * null as zero. Both adapters inflate with the context passed to this one.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.FirstLevelTag

/**
 * 一级标签适配器
 * @param context 上下文
 * @param tags 标签列表
 */
class FirstLevelTagAdapter(
    private val context: Context,
    private val tags: List<FirstLevelTag>?
) : RecyclerView.Adapter<FirstLevelTagAdapter.FirstLevelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstLevelViewHolder {
        return FirstLevelViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.echo_item_blind_box_match_result, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FirstLevelViewHolder, position: Int) {
        // While tags is non-null, getItemCount keeps position inside the list. A null tag leaves
        // the title text null.
        val tag = tags?.get(position)
        holder.titleView.text = tag?.tag_name
        holder.tagsView.run {
            // The layout manager is created only on a holder's first bind. The inner adapter is
            // set on every bind, so a recycled holder shows this row's tag_subsets.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(this@FirstLevelTagAdapter.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // Each bind makes a fresh inner adapter rather than updating the old one, so no inner
            // state is carried between rows.
            adapter = SecondLevelTagAdapter(this@FirstLevelTagAdapter.context, tag?.tag_subsets)
        }
    }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    class FirstLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_tag_title)
        val tagsView: RecyclerView = itemView.findViewById(R.id.rv_tags)
    }
}
