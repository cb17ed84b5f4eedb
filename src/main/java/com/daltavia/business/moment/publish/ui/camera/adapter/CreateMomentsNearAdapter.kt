/*
 * Shows LocationPoi entries in a RecyclerView using one of two row layouts, picked once by the
 * viewTypes constructor value rather than per row. onCreateViewHolder inflates that layout, and
 * onBindViewHolder fills it, highlighting a row when one of its fields contains "1". Clicks go to
 * an optional ItemClickListener registered through setOnItemClickListener.
 */
package com.daltavia.business.moment.publish.ui.camera.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.base.location.model.LocationPoi
import app.generated.AppResourceIds
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable

/**
 * <p>发布栏附近位置列表</p>
 *
 */
class CreateMomentsNearAdapter(
    var context: Context,
    var list: List<LocationPoi>,
    private var viewTypes: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Looks up its four views once in init so binding never searches the layout again; it is used
     * only when viewTypes is 1.
     */
    class MomentsNearViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val icon: ImageView
        val title: TextView
        val subtitle: TextView
        val badge: ImageView

        init {
            icon = item.findViewById(ResourceIdTable.resourceId2131298050)
            title = item.findViewById(ResourceIdTable.resourceId2131299787)
            subtitle = item.findViewById(ResourceIdTable.resourceId2131299799)
            badge = item.findViewById(ResourceIdTable.resourceId2131299784)
        }
    }

    /**
     * Row holder for every viewTypes value other than 1; binding shows exactly one of its two
     * panels.
     */
    class MomentsReleaseViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val label: TextView
        val leftPanel: LinearLayout
        val rightPanel: LinearLayout

        init {
            label = item.findViewById(ResourceIdTable.resourceId2131299800)
            leftPanel = item.findViewById(ResourceIdTable.resourceId2131299791)
            rightPanel = item.findViewById(ResourceIdTable.resourceId2131299783)
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, so clicks before that do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * Called with the adapter's view type and the clicked location.
     */
    interface ItemClickListener {
        fun onItemClick(type: Int, locationPoi: LocationPoi)
    }


    /**
     * For viewTypes 2 at most six rows appear, e.g. 10 locations give 6 and 4 give 4; any other
     * value shows the whole list.
     */
    override fun getItemCount(): Int {
        if (viewTypes == 2) {
            return if (list.size > 6)
                6
            else
                list.size
        } else {
            return list.size
        }
    }

    fun setOnItemClickListener(lister: ItemClickListener) {
        itemClickListener = lister
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MomentsNearViewHolder) {
            holder.title.text = list[position].poiName
            holder.subtitle.text = list[position].address
            // Both branches set badge, icon and both colors because holders are recycled and would
            // otherwise keep the previous row's look; a null tags takes the gray branch through
            // the == true check.
            if (list[position].tags?.contains("1") == true) {
                holder.badge.visibility = View.VISIBLE
                holder.icon.setImageResource(AppResourceIds.drawableSelected)
                holder.title.setTextColor(Color.parseColor("#5ED2FF"))
                holder.subtitle.setTextColor(Color.parseColor("#5ED2FF"))
            } else {
                holder.badge.visibility = View.GONE
                holder.icon.setImageResource(AppResourceIds.drawableNormal)
                holder.title.setTextColor(Color.parseColor("#303030"))
                holder.subtitle.setTextColor(Color.parseColor("#989898"))
            }
        }
        if (holder is MomentsReleaseViewHolder) {
            holder.label.text = list[position].poiName
            // Left panel when poiId contains "1", right panel otherwise, including when poiId is
            // null.
            if (list[position].poiId?.contains("1") == true) {
                holder.leftPanel.visibility = View.VISIBLE
                holder.rightPanel.visibility = View.GONE
            } else {
                holder.leftPanel.visibility = View.GONE
                holder.rightPanel.visibility = View.VISIBLE
            }
        }
        // The listener gets the adapter-wide viewTypes, not a per-row type, plus the location at
        // the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(viewTypes, list[position])
        }
    }


    /**
     * The viewType argument is ignored because getItemViewType is not overridden; 1 gives the near
     * layout and any other viewTypes gives the release layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewTypes == 1) {
            val view = LayoutInflater.from(context)
                .inflate(LibraryResourceIds.layoutMomentsNear, parent, false)
            return MomentsNearViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(LibraryResourceIds.layoutMomentsRelease, parent, false)
            return MomentsReleaseViewHolder(view)
        }
    }
}
