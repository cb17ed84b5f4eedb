/*
 * Shows a list of count choices inside a popup, labels each row with its count followed by "次",
 * and highlights the row whose value equals selectCount. A tap reports the position and count to
 * the listener and then dismisses the popup. The list, the selected count and the popup are given
 * at construction. The listener is set separately and may be null, in which case a tap only
 * dismisses the popup.
 */
package com.fennevik.skill.adapter

import pribevel.DrawableIds
import pribevel.LayoutIds
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.skill.skill_main.databinding.ItemViewSkillReleaseCountBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class SillReleaseCountListAdapter(
    private var context: Context,
    private var menuList: List<Int>?,
    private var selectCount: Int,
    var popupWindow: PopupWindow?
) :
    RecyclerView.Adapter<SillReleaseCountListAdapter.MenuViewHolder>() {

    interface OnCountSelectedListener {
        fun onCountSelected(position: Int, data: Int?)
    }

    private var countSelectedListener: OnCountSelectedListener? = null

    fun setOnCountSelectedListener(listener: OnCountSelectedListener?) {
        countSelectedListener = listener
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return menuList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // The view is inflated against the parent but not attached, because RecyclerView attaches
        // it itself.
        val binding = ItemViewSkillReleaseCountBinding.bind(
            LayoutInflater.from(context)
                .inflate(LayoutIds.itemViewSkillReleaseCount, parent, false)
        )
        return MenuViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val binding = holder.binding

        binding.countText.text = "${getCountAt(position)}次"
        // With menuList [1, 3, 5] and selectCount 3, only position 1 gets the background. The
        // other rows are cleared because a recycled view may still carry an earlier highlight.
        if (selectCount == getCountAt(position)) {
            binding.countText.setBackgroundResource(DrawableIds.selectedCountBackground)
        } else {
            binding.countText.background = null
        }

        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The position is the one captured when the row was bound.
                countSelectedListener?.onCountSelected(position, getCountAt(position))
                popupWindow?.dismiss()
                // All rows share one popupWindow field, so once it is set to null, later taps
                // still report but do not dismiss again.
                popupWindow = null
            }
        })

    }

    private fun getCountAt(position: Int): Int {
        // A null list or a null element yields 0.
        return menuList?.get(position) ?: 0
    }

    class MenuViewHolder(val binding: ItemViewSkillReleaseCountBinding) :
        RecyclerView.ViewHolder(binding.root)

}
