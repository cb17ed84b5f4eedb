/*
 * A RecyclerView adapter that shows a list of members, one row each, with avatar, nickname,
 * relation label, online dot, invite status and a red-packet icon. setData replaces the shared
 * members list and addData appends to it; both then redraw every row. onBindViewHolder reads the
 * member at the given position from that list and routes taps on the avatar and icon through
 * Router2. A tap on the invite container goes instead to itemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.router.Router2
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FriendListAdapter(var context: Context) : RecyclerView.Adapter<FriendListAdapter.FriendListHolder>() {

    var members = mutableListOf<DranoLorMember>()
    /**
     * Called with the bound member when its invite container is tapped; while null, those taps do
     * nothing.
     */
    var itemClickListener: ((DranoLorMember?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendListHolder {
        return FriendListHolder(LayoutInflater.from(context).inflate(ResourceIds2.friendListItem, parent, false))
    }

    /**
     * 添加数据，去重
     */
    fun addData(members: List<DranoLorMember>?) {
        // Keeps only incoming members whose id is not already in the list, e.g. existing ids 1,2
        // and incoming 2,3 append only 3; a null argument appends nothing but still triggers a
        // full redraw.
        val list = members?.filter { newMember ->
            this.members.find { it.id == newMember.id } == null
        }
        this.members.addAll(list ?: mutableListOf())
        notifyDataSetChanged()
    }

    /**
     * Looks up each row's child views once, so binding never searches the view tree again.
     */
    class FriendListHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: ImageView = view.findViewById(DranoLorApiConstants.friendAvatar)
        val nicknameView: TextView = view.findViewById(DranoLorApiConstants.friendNickname)
        val relationView: TextView = view.findViewById(DranoLorApiConstants.friendRelation)
        val giftIcon: ImageView = view.findViewById(DranoLorApiConstants.friendRedPacket)
        val container: LinearLayout = view.findViewById(DranoLorApiConstants.friendInviteLayout)
        val inviteStatusView: TextView = view.findViewById(DranoLorApiConstants.friendInviteStatus)
        val onlineIndicator: View = view.findViewById(DranoLorApiConstants.friendOnline)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(viewHolder: FriendListHolder, position: Int) {
        val member: DranoLorMember? = members[position]
        ImageLoader.loadImage(viewHolder.avatarView, member?.avatar_url, isCircle = true)
        viewHolder.nicknameView.text = member?.nickname
        // Every branch sets visibility because holders are recycled; codes other than 1, 2, 3 and
        // 100, or a null relation, hide the label so a previous row's text never shows.
        when (member?.relation) {
            1 -> {
                viewHolder.relationView.visibility = View.VISIBLE
                viewHolder.relationView.text = "密友"
            }
            2 -> {
                viewHolder.relationView.visibility = View.VISIBLE
                viewHolder.relationView.text = "玩伴"
            }
            3 -> {
                viewHolder.relationView.visibility = View.VISIBLE
                viewHolder.relationView.text = "关注"
            }
            100 -> {
                viewHolder.relationView.visibility = View.VISIBLE
                viewHolder.relationView.text = "联盟"
            }
            else -> {
                viewHolder.relationView.visibility = View.GONE
            }
        }

        viewHolder.onlineIndicator.visibility = if (member?.is_online == true) View.VISIBLE else View.GONE
        // A rejected invite takes priority over a pending one. INVISIBLE keeps the container's
        // space in the layout while the status text is shown.
        if (member?.hasRejectInvited == true) {
            viewHolder.container.visibility = View.INVISIBLE
            viewHolder.inviteStatusView.visibility = View.VISIBLE
            viewHolder.inviteStatusView.setTextColor(Color.RED)
            viewHolder.inviteStatusView.text = "已拒绝"
        } else if (member?.hasInvited == true) {
            viewHolder.container.visibility = View.INVISIBLE
            viewHolder.inviteStatusView.visibility = View.VISIBLE
            viewHolder.inviteStatusView.setTextColor(Color.parseColor("#99000000"))
            viewHolder.inviteStatusView.text = "邀请中"
        } else {
            viewHolder.inviteStatusView.visibility = View.GONE
            viewHolder.container.visibility = View.VISIBLE
        }

        // The icon appears only when the award scene equals "receive_red"; its image switches to
        // the used-out resource when isUseOut() returns true.
        viewHolder.giftIcon.visibility = if (member?.carry_award?.scene == "receive_red") View.VISIBLE else View.GONE
        viewHolder.giftIcon.setImageResource(if (member?.carry_award?.isUseOut() == true) ResourceIds.redPacketUsedOut else ResourceIds.redPacket)
        // Listeners are replaced on every bind and capture this row's member, so a recycled holder
        // never acts for the member it showed before.
        viewHolder.giftIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router2.build("/friend_live/show_red_packet_dialog").addParameter("id", member?.id).addParameter("avatar", member?.avatar_url).execute()
            }
        })

        viewHolder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router2.build("/member/info").addParameter("id", member?.id).execute()
            }
        })

        viewHolder.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                itemClickListener?.invoke(member)
            }
        })
    }

    /**
     * Clears the list and then copies the given members in, so a null argument leaves the list
     * empty.
     */
    fun setData(members: List<DranoLorMember>?) {
        this.members.clear()
        this.members.addAll(members ?: mutableListOf())
        notifyDataSetChanged()
    }
}
