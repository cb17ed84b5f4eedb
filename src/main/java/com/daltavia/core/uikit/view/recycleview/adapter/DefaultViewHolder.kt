package com.daltavia.core.uikit.view.recycleview.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewAdapter：The ViewHolder used when creating the viewHolder object fails at RecyclerViewAdapter
 */
internal class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
