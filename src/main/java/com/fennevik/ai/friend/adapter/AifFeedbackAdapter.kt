/*
 * Shows feedback report options as checkable rows and collects the types of the ones ticked.
 * setData replaces the list, and a click on a row flips that option's selected flag and rebinds
 * only that row. getSelectedTypes then reads the flags back. Selection lives on the
 * AiReportOptionBean objects themselves, which are the same instances passed to setData, so it
 * survives rebinds.
 */
package com.fennevik.ai.friend.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.ai.friend.R
import com.fennevik.ai.friend.databinding.AifItemViewFeedbackBinding
import com.cydanix.feature.config.bean.AiReportOptionBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class AifFeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val optionList = ArrayList<AiReportOptionBean>()

    override fun getItemCount(): Int {
        return optionList.size
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemHolder, data: AiReportOptionBean, position: Int) {
        val binding = holder.binding
        // The check icon is chosen from the selected flag on every bind, so a recycled row never
        // keeps another option's state.
        if (data.selected) {
            binding.ivChecked.setImageResource(R.drawable.aif_feedback_checked_ic)
        } else {
            binding.ivChecked.setImageResource(R.drawable.aif_feedback_unchecked_ic)
        }
        binding.tvTitle.text = data.desc ?: ""
        // The click captures this bind's position; because setData rebinds every row, that
        // position stays current.
        binding.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                toggleSelection(data, position)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSelection(data: AiReportOptionBean, position: Int) {
        // Flips the flag in place, then redraws only this row so its icon updates.
        data.selected = !data.selected
        notifyItemChanged(position)
    }


    fun getOption(position: Int): AiReportOptionBean {
        return optionList[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getOption(position)
        if (holder is ItemHolder) {
            bindItem(holder, data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AifItemViewFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    class ItemHolder(val binding: AifItemViewFeedbackBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(options: List<AiReportOptionBean>?) {
        /**
         * A null argument leaves the current list as it is, while an empty list clears it.
         */
        if (options != null) {
            optionList.clear()
            optionList.addAll(options)
            notifyDataSetChanged()
        }
    }

    fun getSelectedTypes(): Array<Int?>? {
        val selectedList = optionList.filter { it.selected }
        // Returns null rather than an empty array when nothing is ticked.
        if (selectedList.isNotEmpty()) {
            val typeList = arrayOfNulls<Int>(selectedList.size)
            // Every slot is first set to -1 and then overwritten with a selected type, in list
            // order. For example, ticked options of types 3 and 7 give [3, 7].
            for (i in typeList.indices) {
                typeList[i] = -1
            }
            for ((index, value) in selectedList.withIndex()) {
                typeList[index] = value.type
            }
            return typeList
        }
        return null
    }
}
