/*
 * Lists ShituTaskBean tasks, each with a title, an optional description, a percentage progress
 * bar, a progress/completion counter and a done or not-done badge. setData replaces the whole list
 * and redraws it. onBindViewHolder reads one task by position and fills every view of the item.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.ShituTaskBean
import com.cydanix.msg.msg_api.databinding.ItemTaskListOnMsgBinding
import app.text.isNullish

class MsgStudentTaskListAdapter : RecyclerView.Adapter<MsgStudentTaskListAdapter.TaskViewHolder>() {
    /**
     * The adapter's own list of tasks. setData copies references into it, so later changes to the
     * caller's list are not seen here.
     */
    private val tasks = mutableListOf<ShituTaskBean>()

    class TaskViewHolder(val binding: ItemTaskListOnMsgBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(
            ItemTaskListOnMsgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // An out-of-range position leaves the holder's previous contents in place.
        val task = tasks.getOrNull(position) ?: return
        holder.binding.apply {
            textView3.text = task.title ?: ""
            if (isNullish(task.desc)) {
                textView2.visibility = View.GONE
            } else {
                textView2.visibility = View.VISIBLE
                textView2.text = task.desc ?: ""
            }
            // Guards against division by zero. For example, progress 3 and completion 4 gives 3 /
            // 4 * 100 = 75.
            if (task.completion > 0) {
                progressBar.progress =
                    (task.progress.toFloat() / task.completion.toFloat() * 100).toInt()
            } else {
                progressBar.progress = 0
            }
            textView1.text = task.progress.toString()
            textView4.text = "/${task.completion}"

            // A task with completion 0 counts as done even at progress 0, since 0 >= 0.
            if (task.progress >= task.completion) {
                stateTextView.text = "已完成"
                stateTextView.setTextColor(Color.parseColor("#0095FF"))
                stateTextView.setNormalBackgroundColor(Color.parseColor("#FFFFFF"))
                stateTextView.setPressedBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                stateTextView.text = "未完成"
                stateTextView.setTextColor(Color.parseColor("#CCCCCC"))
                stateTextView.setNormalBackgroundColor(Color.parseColor("#F8F8F8"))
                stateTextView.setPressedBackgroundColor(Color.parseColor("#F8F8F8"))
            }
        }
    }

    fun setData(list: List<ShituTaskBean>?) {
        // A null list leaves the adapter empty, and notifyDataSetChanged redraws every row.
        tasks.clear()
        list?.let {
            tasks.addAll(it)
        }
        notifyDataSetChanged()
    }
}
