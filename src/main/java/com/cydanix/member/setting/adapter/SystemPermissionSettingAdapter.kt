/*
 * Lists system permissions with a name, a description and a status label, and reports a tap on a
 * row to one registered callback. setData copies the given items into the adapter's own list and
 * redraws every row, so later changes to the caller's list are not seen.
 */
package com.cydanix.member.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.setting.bean.SystemPermissionSettingBean
import com.cydanix.member.setting.databinding.ItemSystemPermissionSettingBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class SystemPermissionSettingAdapter: RecyclerView.Adapter<SystemPermissionSettingAdapter.ItemSystemPermissionHolder>() {
    class ItemSystemPermissionHolder(var binding: ItemSystemPermissionSettingBinding): RecyclerView.ViewHolder(binding.root)

    private var permissions: MutableList<SystemPermissionSettingBean> = mutableListOf()
    private var onItemClickCallback: ((SystemPermissionSettingBean?) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemSystemPermissionHolder {
        val view = ItemSystemPermissionSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemSystemPermissionHolder(view)
    }

    override fun onBindViewHolder(
        holder: ItemSystemPermissionHolder,
        position: Int
    ) {
        // getOrNull gives null for a position outside the list; the row then binds empty text with
        // 去设置, and a tap sends null.
        val item = permissions.getOrNull(position)
        holder.binding.subtitleText.text = item?.permissionName
        holder.binding.titleText.text = item?.permissionDesc
        // Only an existing item whose permissionIsOpen is true shows 已开启; a false flag or a
        // missing item shows 去设置.
        holder.binding.valueText.text = if (item?.permissionIsOpen == true) "已开启" else "去设置"
        holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The callback is looked up at tap time, so one set after binding still receives
                // taps.
                onItemClickCallback?.invoke(item)
            }
        })

    }

    fun setData(list: List<SystemPermissionSettingBean>) {
        // Clearing first drops all old rows, so an empty list leaves nothing after the full
        // redraw.
        permissions.clear()
        permissions.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return permissions.size
    }

    fun setOnItemClickCallback(onItemClickCallback: ((SystemPermissionSettingBean?) -> Unit)?) {
        this.onItemClickCallback = onItemClickCallback
    }
}
