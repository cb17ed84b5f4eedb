/*
 * Shows a list of scenes in a RecyclerView, one inflated row per entry of sceneList, with row
 * backgrounds alternating between two drawables. Tapping a row passes that row's IdAndName to
 * itemClickListener, and updateData swaps the list and redraws every row.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.IdAndName
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * PretendCp 场景选择 适配器
 */
internal class PublicLivePretendCpScenesAdapter(
    var sceneList: List<IdAndName>?
) : RecyclerView.Adapter<PublicLivePretendCpScenesAdapter.SceneNameItem>() {

    // 相邻条目交替使用的背景
    private val backgroundIds by lazy {
        listOf(
            ResourceIds.resId2131233735,
            ResourceIds.resId2131233733
        )
    }

    /**
     * When null, taps on rows are ignored.
     */
    var itemClickListener: ((IdAndName)->Unit)? = null

    internal class SceneNameItem(view: View) : RecyclerView.ViewHolder(view) {

        val backgroundLayout = view.findViewById<FrameLayout>(DranoLorApiConstants.backgroundLayoutId)
        val nameText = view.findViewById<TextView>(DranoLorApiConstants.sceneNameTextId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneNameItem {

        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.sceneItemLayout,parent,false)
        return SceneNameItem(view)
    }

    /**
     * A null list counts as empty, so no rows are created.
     */
    override fun getItemCount(): Int = sceneList?.size ?: 0

    override fun onBindViewHolder(holder: SceneNameItem, position: Int) {

        val item = sceneList?.getOrNull(position)
        holder.backgroundLayout.setBackgroundResource(backgroundIds[position % 2])
        holder.nameText?.text = item?.name

        // A new listener is attached on every bind so it captures this position's item; if there
        // is no item, the tap does nothing.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                item?.let { itemClickListener?.invoke(it) }
            }
        })
    }

    /**
     * Replaces the list wholesale and refreshes all rows without diffing.
     */
    fun updateData(list: List<IdAndName>?) {
        this.sceneList = list
        notifyDataSetChanged()
    }
}
