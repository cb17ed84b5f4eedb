/*
 * Displays a selectable list of convene levels, one row per bean, and highlights the bean whose
 * selected flag is set. Tapping a row first asks the listener's canSelect. If it allows the tap,
 * the adapter clears every flag, marks the tapped bean, records it in selectedBean, redraws all
 * rows and reports the bean through onSelected. The flags are changed in place on the caller's
 * list.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.ConveneLevelBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemConveneLevelBinding

class PublicLiveConveneListAdapter(
    private val context: Context,
    val levels: List<ConveneLevelBean>?
) : RecyclerView.Adapter<PublicLiveConveneListAdapter.LevelHolder>() {

    private var listener: SelectListener? = null

    /**
     * Set only by an allowed tap, so it stays null even if a bean arrives already flagged
     * selected.
     */
    var selectedBean: ConveneLevelBean? = null
        private set

    interface SelectListener {
        fun canSelect(): Boolean
        fun onSelected(bean: ConveneLevelBean?)
    }

    fun setListener(l: SelectListener) {
        listener = l
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        val bean = levels?.get(position)
        holder.binding?.levelText?.text = bean?.level
        if (bean?.selected == true) {
            holder.itemView.setBackgroundColor(Color.parseColor("#0099E6"))
            holder.binding?.levelText?.setTextColor(Color.WHITE)
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.binding?.levelText?.setTextColor(Color.parseColor("#d9000000"))
        }

        holder.itemView.setOnClickListener {
            // Without a listener, selection is always allowed
            val can = listener?.canSelect() ?: true
            if (can) {
                // Clearing every flag first keeps at most one bean selected. No previous position
                // is stored, so all rows are redrawn.
                levels?.forEach { it.selected = false }
                bean?.selected = true
                selectedBean = bean
                notifyDataSetChanged()
                // Runs after selectedBean and the flags are updated, so the listener sees the new
                // state.
                listener?.onSelected(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.public_live_item_convene_level, parent, false)
        return LevelHolder(v)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return levels?.size ?: 0
    }

    class LevelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemConveneLevelBinding?
        init {
            binding = PublicLiveItemConveneLevelBinding.bind(itemView)
        }
    }
}
