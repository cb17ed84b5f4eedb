/*
 * Shows members as avatar and nickname rows in a RecyclerView and forwards a row tap to
 * onItemClick with that row's member. The adapter keeps the very list object passed to its
 * constructor and changes it in place. Callers swap the whole contents with replaceMembers or
 * append one entry with addMember, and each of these sends its own change notification.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.daltavia.core.common.listeners.NoDoubleClickListener

class RecruitedMemberAdapter(context: Context, memberList: MutableList<Member>) : RecyclerView.Adapter<RecruitedMemberAdapter.ViewHolder>() {
    private val context: Context = context
    /**
     * This is the same list object the caller passed in, so a caller that edits it directly must
     * also call a notify method itself.
     */
    private val members: MutableList<Member> = memberList

    /**
     * Stays null until set, and taps then do nothing. It is read when the tap happens, so setting
     * it after rows are bound still works.
     */
    var onItemClick: ((Member) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.itemRecruitedMember, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end returns early, so the recycled holder keeps whatever it showed
        // before.
        val member = members.getOrNull(position) ?: return
        ImageLoader.loadImage(holder.avatarView, member.avatar_url, isCircle = true)
        holder.nicknameView.setText(member.nickname)
        // Each bind installs a fresh listener that captures this member, so a recycled row never
        // reports the member it showed before.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(member)
            }
        })
    }

    fun replaceMembers(list: List<Member>?) {
        members.clear()
        // A null list leaves the adapter empty rather than keeping the old entries.
        list?.let(members::addAll)
        notifyDataSetChanged()
    }

    fun addMember(member: Member) {
        members.add(member)
        // The new item is the last one, so after growing from 2 to 3 entries this notifies an
        // insert at index 2.
        notifyItemInserted(members.size - 1)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: ImageView = view.findViewById(DranoLorApiConstants.ivAvatar)
        val nicknameView: TextView = view.findViewById(DranoLorApiConstants.tvNickname)
    }
}
