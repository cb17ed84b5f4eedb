/*
 * Shows members in rows with an avatar, nickname, family title and an invite control. setData
 * replaces the backing list and redraws every row, while removeMember drops one entry by id and
 * notifies only that row. Each bind attaches click handlers that read the listener properties when
 * clicked, so listeners assigned after binding still fire.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.ViewIds
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader

class LeagueAppointmentAdapter : RecyclerView.Adapter<LeagueAppointmentAdapter.LeagueAppointmentViewHolder>() {

    /**
     * The adapter owns this list; setData copies references into it, so later changes to the
     * caller's list don't alter the rows.
     */
    private val members = arrayListOf<Member>()

    var itemClickListener: ((Member) -> kotlin.Unit)? = null

    var avatarClickListener: ((Member) -> kotlin.Unit)? = null


    override fun getItemCount(): Int {
        return members.size
    }

    fun removeMember(removeMember: Member?) {
        // A null argument compares ids against null, so it removes the first member whose id is
        // null, if any.
        var removeIndex = -1
        members.forEachIndexed { index, member ->
            if (removeIndex == -1 && member?.id == removeMember?.id) {
                removeIndex = index
                // This only ends the current lambda call, not the loop; the removeIndex check
                // keeps later matches from overwriting it, so the first match wins.
                return@forEachIndexed
            }
        }
        // When no id matched, both the list and the view stay untouched.
        if (removeIndex != -1) {
            members.removeAt(removeIndex)
            // Only the removed row is notified, so later rows shift up: removing index 2 of 5
            // leaves 4, and old index 3 becomes 2.
            notifyItemRemoved(removeIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueAppointmentViewHolder {
        val view = with(LayoutInflater.from(parent.context)) {
            inflate(ResourceIds2.item_league_appointment, parent, false)
        }
        return LeagueAppointmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: LeagueAppointmentViewHolder, position: Int) {
        val data = members[position] ?: return
        // Uses avatar_url first, then avatar, and shows the default avatar if the load has
        // nothing.
        ImageLoader.load(holder.avatar, data.avatar_url ?: data.avatar, ResourceIds.default_avatar, true)
        holder.nicknameText.text = data.nickname
        holder.familyTitleText.text = data.family?.title_theme
        // Handlers are set again on every bind because holders are recycled, and each captures the
        // member at this position.
        holder.inviteText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.invoke(data)
            }
        })
        holder.avatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                avatarClickListener?.invoke(data)
            }

        })
    }

    /**
     * A null list changes nothing, while an empty list clears every row.
     */
    fun setData(list: List<Member>?) {
        list?.run {
            members.clear()
            members.addAll(list)
            notifyDataSetChanged()
        }
    }


    /**
     * Views are looked up once when the holder is created, and every later bind reuses them.
     */
    class LeagueAppointmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView

        var itemContainer: ConstraintLayout = itemView.findViewById(ViewIds.cl_appointment_item)

        val avatar: ImageView = itemView.findViewById(ViewIds.iv_avatar)

        val nicknameText: TextView = itemView.findViewById(ViewIds.tv_nickname)

        val familyTitleText: TextView = itemView.findViewById(ViewIds.tv_family_title)

        val inviteText: TextView = itemView.findViewById(ViewIds.tv_invite)

    }
}
