/*
 * Shows a row of family tabs whose selected state is stored in each item's tab_selected flag, in
 * the list the caller passed in. A click clears every flag, sets the clicked item, redraws all
 * rows and then reports the position and item to the listener. selectTab changes the selection the
 * same way but never calls the listener. Selected rows use bold dark text with the indicator
 * shown; the rest use plain light text with it hidden.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTabItem

class FamilyListTabAdapter(
    val context: Context,
    private val tabs: List<FamilyTabItem>?
) : RecyclerView.Adapter<FamilyListTabAdapter.FamilyListTabHolder>() {

    /**
     * Nullable, so passing null to the setter stops callbacks.
     */
    private var onTabSelected: ((position: Int, item: FamilyTabItem?) -> Unit)? = null

    fun setOnTabSelectedListener(listener: ((position: Int, item: FamilyTabItem?) -> Unit)?) {
        this.onTabSelected = listener
    }

    /**
     * Re-selecting the current tab does nothing; a position out of range clears every tab, leaves
     * none selected and still redraws.
     */
    fun selectTab(position: Int) {
        val item = tabs?.getOrNull(position)
        if (item?.tab_selected == true) return
        tabs?.forEach { it.tab_selected = false }
        item?.tab_selected = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FamilyListTabHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_family_list_tab, parent, false)
        return FamilyListTabHolder(view)
    }

    override fun getItemCount(): Int {
        return tabs?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: FamilyListTabHolder,
        position: Int,
    ) {
        val item = tabs?.get(position)
        holder.titleView.text = item?.name
        if (item?.tab_selected == true) {
            holder.titleView.typeface = Typeface.DEFAULT_BOLD
            holder.titleView.setTextColor(Color.parseColor("#333333"))
            holder.indicatorView.visibility = View.VISIBLE
        } else {
            holder.titleView.typeface = Typeface.DEFAULT
            holder.titleView.setTextColor(Color.parseColor("#D2D5D5"))
            holder.indicatorView.visibility = View.GONE
        }
        // Each click redraws all rows, so the position captured at bind time stays current.
        holder.itemView.setOnClickListener {
            // Clicking the tab that is already selected does not call the listener again.
            if (item?.tab_selected == true) return@setOnClickListener
            tabs?.forEach { it.tab_selected = false }
            item?.tab_selected = true
            notifyDataSetChanged()
            onTabSelected?.invoke(position, item)
        }
    }

    class FamilyListTabHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var titleView: TextView = rootView.findViewById(R.id.title_view)
        var indicatorView: ImageView = rootView.findViewById(R.id.indicator_view)
    }
}
