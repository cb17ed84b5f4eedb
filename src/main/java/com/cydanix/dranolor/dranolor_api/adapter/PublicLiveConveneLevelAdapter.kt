/*
 * Renders convene levels as rows, and a tap leaves exactly one of them flagged as selected. Each
 * row's highlight comes from its bean's own selected flag, while selectedLevel separately
 * remembers the last tapped bean. So a bean that arrives already flagged is drawn highlighted, but
 * getSelectedLevel still returns null until a tap. On a tap, the optional listener's canSelect is
 * asked first. Then every flag is cleared, the tapped one is set, all rows are redrawn, and the
 * level is reported to the listener.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.ConveneLevelBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemConveneLevelBinding

class PublicLiveConveneLevelAdapter(
    private var context: Context,
    private var levelList: List<ConveneLevelBean>?
) : RecyclerView.Adapter<PublicLiveConveneLevelAdapter.LevelHolder>() {
    internal var selectedLevel: ConveneLevelBean? = null
    internal var listener: OnLevelSelectListener? = null
    override fun getItemCount(): Int {
        // A null list shows as an empty list rather than failing.
        return levelList?.size ?: 0
    }

    fun setListener(listener: OnLevelSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        return LevelHolder(
            LayoutInflater.from(context)
                .inflate(ResourceIds2.publicLiveItemConveneLevel, parent, false)
        )
    }

    fun getSelectedLevel(): ConveneLevelBean? {
        return selectedLevel
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        val level = levelList?.get(position)
        holder.binding.levelText.text = level?.level
        // A null bean or an unset flag counts as unselected.
        val isSelected = level?.selected == true
        if (isSelected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#0099E6"))
            holder.binding.levelText.setTextColor(0xffffffff.toInt())
        } else {
            // Both branches set the background and the text color, because a recycled row may
            // still carry the other state's look.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.binding.levelText.setTextColor(Color.parseColor("#d9000000"))
        }
        holder.itemView.setOnClickListener {
            // Selection only changes when no listener is set or the listener allows it
            if(listener == null || listener?.canSelect() == true) {
                // The flags live on the beans the caller passed in, so clearing them here also
                // changes the caller's list.
                levelList?.forEach {
                    it.selected = false
                }
                level?.selected = true
                selectedLevel = level
                // A full refresh is needed so the previously highlighted row, wherever it sits,
                // loses its highlight.
                notifyDataSetChanged()
                // This is called after the state and the redraw are updated, so a listener that
                // calls getSelectedLevel sees the new level.
                listener?.onLevelSelected(level)
            }
        }
    }


    class LevelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemConveneLevelBinding = PublicLiveItemConveneLevelBinding.bind(itemView)
    }

    /**
     * canSelect is asked on every tap before anything changes. Returning false leaves the flags,
     * selectedLevel and the listener call untouched.
     */
    interface OnLevelSelectListener {
        fun canSelect():Boolean
        fun onLevelSelected(level: ConveneLevelBean?)
    }
}
