/*
 * Adapter that shows a nullable list of FleetTaskItem, one row per task, with the task's
 * description and its score as current/max. tasks is a public var, so a caller that assigns it
 * must also notify the adapter. A null list shows no rows.
 */
package com.cydanix.dranolor.dranolor_api.fleet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.LayoutResources
import com.cydanix.dranolor.dranolor_api.fleet.bean.FleetTaskItem

class PublicLiveFleetTaskListAdapter(var tasks: List<FleetTaskItem>?) :
    RecyclerView.Adapter<PublicLiveFleetTaskListAdapter.FleetTaskItemViewHolder>() {
    override fun onBindViewHolder(holder: FleetTaskItemViewHolder, position: Int) {
        // getOrNull guards against the list changing size between getItemCount and binding.
        val item = tasks?.getOrNull(position)
        // The holder's field names are crossed, but the view ids match: desc goes to the
        // taskDescText view.
        holder.scoreView.text = item?.desc
        // A missing value prints as "null", so a cur_score of "3" with a null max_score shows
        // "3/null".
        holder.descView.text = "${item?.cur_score}/${item?.max_score}"
    }

    override fun getItemCount(): Int {
        return tasks?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetTaskItemViewHolder {
        return FleetTaskItemViewHolder(
            LayoutInflater.from(

                parent.context
            ).inflate(LayoutResources.itemFleetTask, parent, false)
        )
    }

    class FleetTaskItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scoreView = itemView.findViewById<TextView>(DranoLorApiConstants.taskDescText)
        val descView = itemView.findViewById<TextView>(DranoLorApiConstants.taskScoreText)
    }
}
