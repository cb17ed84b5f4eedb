/*
 * Shows a list of dress configs in a RecyclerView, one row each, with an icon, a face-value label
 * and a price that has a drawable on its left. The caller hands in the configs, the selected items
 * and the single selected config through updateDressList. That method filters the list, stores all
 * three and redraws every row. onBindViewHolder reads the same three fields to choose which labels
 * and which check mark a row shows. A click on a row goes out through the callback from
 * setOnDressClickListener, which receives the config and a flag saying whether it differs from the
 * selected config.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.innerdailog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.core.common.data.live.DressItem
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config7.ServerConfig
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader

class CatShowDressListAdapter : RecyclerView.Adapter<CatShowDressListAdapter.CatDressItemHolder>() {

    /**
     * The element type allows null, but the private setter is only called from updateDressList,
     * which stores non-null configs; onBindViewHolder still skips a null entry.
     */
    var dressConfigs: List<DressConfig?> = emptyList()
        private set
    /**
     * When this is null, no row counts as selected, so every row shows its face value and price.
     */
    private var selectedItems: HashSet<DressItem>? = null
    private var selectedConfig: DressConfig? = null

    /**
     * Starts as a no-op, so clicks that come before a listener is set do nothing.
     */
    private var actionCallback: (DressConfig, Boolean) -> Unit = { _, _ -> }

    override fun getItemCount(): Int = dressConfigs.size

    /**
     * Replaces any earlier listener; only one callback is kept.
     */
    fun setOnDressClickListener(action: (DressConfig, Boolean) -> Unit) {
        actionCallback = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatDressItemHolder {
        val holder = CatDressItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cp_space_item_cat_show_dress, parent, false)
        )
        return holder
    }

    /**
     * A null config list becomes an empty list, and all three fields are replaced together before
     * the rows are redrawn.
     */
    fun updateDressList(
        dressConfigs: List<DressConfig>?,
        selectedItems: HashSet<DressItem>?,
        selectedConfig: DressConfig?
    ) {
        this.selectedItems = selectedItems
        // Keep configs with status 1 and those already among the selected items
        this.dressConfigs = dressConfigs
            ?.filter { config -> config.status == 1 || selectedItems?.any { it.dress_id == config.dress_id } == true }
            ?: emptyList()
        this.selectedConfig = selectedConfig
        // A full refresh is used because filtering can shift any row's position.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CatDressItemHolder, position: Int) {
        val config = dressConfigs[position] ?: return

        // Category 0 shows bgIcon; every other category shows icon.
        if (config.category == 0) {
            ImageLoader.load(holder.iconView, config.bgIcon, cornerRadius = 16.dp2pxInt)
        } else {
            ImageLoader.load(holder.iconView, config.icon, cornerRadius = 16.dp2pxInt)
        }
        // A null face_value or price is shown as 0.
        holder.faceValueText.text = "颜值+${config.face_value ?: 0}"
        holder.priceText.text = "${config.price ?: 0}"
        val drawable = holder.itemView.context.resources.getDrawable(getPigletResource())
        // setCompoundDrawables draws the drawable only with bounds already set, so the intrinsic
        // minimum size is applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        holder.priceText.setCompoundDrawables(
            drawable, null, null, null
        )

        val isSelected = selectedItems?.any { it.dress_id == config.dress_id } ?: false
        // The null check stops a match when both ids are null; for example, with no selected
        // config nothing gets the check mark.
        val isSeleConfig = selectedConfig?.dress_id != null && selectedConfig?.dress_id == config.dress_id
        if (isSelected) {
            holder.selectedLabel.visibility = View.VISIBLE
            holder.faceValueText.visibility = View.GONE
            holder.priceText.visibility = View.GONE
        } else {
            holder.selectedLabel.visibility = View.GONE
            holder.faceValueText.visibility = View.VISIBLE
            holder.priceText.visibility = View.VISIBLE
        }
        holder.checkIcon.visibility = if (isSeleConfig) View.VISIBLE else View.GONE

        // The listener is set again on every bind because holders are reused, so it captures this
        // row's config.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // selectedConfig is read at click time: with selected id 3, clicking id 5 passes
                // true and clicking id 3 passes false.
                val isDress = config.dress_id != selectedConfig?.dress_id
                actionCallback.invoke(config, isDress)
            }

        })
    }

    class CatDressItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv_dress_icon)
        val checkIcon: ImageView = view.findViewById(R.id.iv_check)
        val faceValueText = view.findViewById<TextView>(R.id.tv_face_value)
        val priceText = view.findViewById<TextView>(R.id.tv_price)
        val selectedLabel = view.findViewById<TextView>(R.id.tv_selected)
    }

    // Price icon depends on the running package
    fun getPigletResource(): Int {
        // The comparison uses the application context's package name, not the row's context.
        val context = AppContext.getApplicationContext()
        if (context.packageName == ServerConfig.packageNames.getCredentials()) {
            return R.drawable.ic_piglet_primary
        }
        return R.drawable.ic_piglet
    }

}
