/*
 * Shows each second-level tag's name in one TextView per item. FirstLevelTagAdapter creates one of
 * these for every row it binds, passing that row's tag_subsets, and a null list gives zero items.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.SecondLevelTag

/**
 * 二级标签适配器
 */
class SecondLevelTagAdapter(
    private val context: Context,
    private val tags: List<SecondLevelTag>?
) : RecyclerView.Adapter<SecondLevelTagAdapter.SecondLevelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondLevelViewHolder {
        return SecondLevelViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.echo_item_blind_box_tag,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SecondLevelViewHolder, position: Int) {
        // A null element in the list leaves the text null.
        val tag = tags?.get(position)
        holder.tagView.text = tag?.name
    }

    override fun getItemCount(): Int {
        // Returns zero for a null list, so onBindViewHolder is never called and tags is never
        // read.
        return tags?.size ?: 0
    }

    class SecondLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagView: TextView = itemView.findViewById(R.id.tv_tag_name)
    }
}
