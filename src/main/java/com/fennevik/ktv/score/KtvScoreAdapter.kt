/*
 * Shows one row per Member in a RecyclerView. setData replaces the backing list,
 * onCreateViewHolder inflates the single row layout, and onBindViewHolder fills the avatar, role
 * label, nickname and three scores through bindMember. getItemViewType always returns 0, so every
 * row uses ItemHolder.
 */
package com.fennevik.ktv.score

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import im.zego.goenjoy.R
import image.loadAvatar as setImageUrl

class KtvScoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "KtvScoreAdapter"
    }

    class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val avatarView: ImageView = v.findViewById(R.id.iv_avatar)
        val roleView: TextView = v.findViewById(R.id.tv_role)
        val nicknameView: TextView = v.findViewById(R.id.tv_nickname)
        val songScoreView: TextView = v.findViewById(R.id.tv_pop_score)
        val guardScoreView: TextView = v.findViewById(R.id.tv_guard_score)
        val noteScoreView: TextView = v.findViewById(R.id.tv_note_score)
    }

    private val members = arrayListOf<Member>()
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = R.layout.tt_ktv_score_item
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = getMember(position)
        if (holder is ItemHolder) {
            bindMember(holder, member, position)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindMember(holder: ItemHolder, member: Member, position: Int) {
        holder.avatarView.setImageUrl(member.avatar_url, 0, true)
        // Role 1 shows the lead-singer label and 2 the follow-singer label; any other role clears
        // the text, so a recycled row keeps no stale label.
        when (member.role) {
            1 -> holder.roleView.setText("领唱")
            2 -> holder.roleView.setText("跟唱")
            else -> holder.roleView.setText("")
        }
        holder.nicknameView.setText(member.nickname)
        holder.songScoreView.setText(formatScore(member.score_song))
        holder.guardScoreView.setText(formatScore(member.score_guard))
        holder.noteScoreView.setText(formatScore(member.score_note))
    }

    fun formatScore(score: Long): String {
        // Scores strictly above 10000 are shown in tens of thousands with one decimal and a W
        // suffix: 12345 gives 1.2W, with the decimal separator taken from the default locale.
        // Exactly 10000 stays "10000".
        return if (score > 10000) String.format("%.1fW", score / 10000.0f) else score.toString()
    }

    fun getMember(position: Int): Member {
        return members[position]
    }

    fun setData(list: List<Member>?) {
        members.clear()
        list?.apply {
            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list do not add or remove rows.
            members.addAll(list)
            notifyDataSetChanged()
        }
    }
}
