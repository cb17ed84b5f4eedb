/*
 * Shows ShituTaskBean rows with a title, an optional description label, a progress bar with a
 * count, a completion-state button and a divider. setData replaces the private task list and
 * rebinds every row. onBindViewHolder derives the bar value and the button state from progress and
 * completion.
 */
package com.cydanix.member.shitu.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text.isNullish
import com.cydanix.core.common.data.member.ShituTaskBean
import com.cydanix.member.shitu.databinding.ItemTaskListBinding

class ShoutuTaskListAdapter : RecyclerView.Adapter<ShoutuTaskListAdapter.TaskViewHolder>() {
    
    private var tasks: MutableList<ShituTaskBean> = mutableListOf()
    
    /**
     * A null list just empties the adapter; the full rebind also refreshes every row's divider,
     * which depends on the list size.
     */
    fun setData(list: List<ShituTaskBean>?) {
        tasks.clear()
        list?.let { tasks.addAll(it) }
        notifyDataSetChanged()
    }
    
    class TaskViewHolder(val binding: ItemTaskListBinding) : RecyclerView.ViewHolder(binding.root)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = ItemTaskListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }
    
    override fun getItemCount(): Int = tasks.size
    
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val data = tasks.getOrNull(position) ?: return
        holder.binding.apply {
            descText.text = data.title ?: ""
            if (data.desc.isNullish()) {
                labelText.visibility = android.view.View.GONE
            } else {
                labelText.visibility = android.view.View.VISIBLE
                labelText.text = data.desc ?: ""
            }
            
            // 进度条:Progress / Completion * 100
            if (data.completion > 0) {
                val progress = (data.progress.toFloat() / data.completion * 100).toInt()
                progressBar.progress = progress
            } else {
                progressBar.progress = 0
            }
            val progressValue = data.progress
            val completionValue = data.completion
            valueText.text = progressValue.toString()
            hintText.text = "/${completionValue}"
            
            // 完成状态
            if (data.progress >= data.completion) {
                actionButton.text = "已完成"
                actionButton.setTextColor(Color.parseColor("#0095FF"))
                actionButton.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
                actionButton.setPressedBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                actionButton.text = "未完成"
                actionButton.setTextColor(Color.parseColor("#CCCCCC"))
                actionButton.setNormalBackgroundColor(Color.parseColor("#F8F8F8"))
                actionButton.setPressedBackgroundColor(Color.parseColor("#F8F8F8"))
            }
            
            // 分割线(最后一个不显示)
            dividerView.visibility = if (position < tasks.size - 1) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }
    }
}
