/*
 * Renders a room member list that mixes section title rows, given as String items, with member
 * rows, given as DranoLorMember items. getItemViewType maps Strings to type 0 and everything else
 * to type 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the
 * holder class. A member row shows the avatar, the owner badge, either the mic state icon or a mic
 * action label, and a red packet icon. Taps are passed to the Listener set through setListener,
 * except the red packet tap, which opens a route through Router.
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
import app.live.room.DranoLorState
import router.Router
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class RoomMemberListAdapter(context: Context, private var items: List<Any>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context = context
    /**
     * Fetched on first use during a bind and reused after that, so a later change to the stored
     * member is not picked up.
     */
    private val currentMember: Member? by lazy { UserSession.memberStore.getMember() }
    private var listener: Listener? = null
    /**
     * Read once when the adapter is built and compared with member.id to choose the action label
     * and the action tap callback.
     */
    private var currentUserId: String? = UserSession.currentUserId()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val data = items?.get(position)
        // Every non-String item gets type 1 and a member layout, even if it is not a
        // DranoLorMember.
        return if (data is String) 0 else 1

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        if (holder is MemberItemTitleHolder) {
            holder.titleView.setText(item.toString())
        }

        if (holder is MemberItemNormalHolder) {
            // A type 1 item that is not a DranoLorMember returns here, leaving the recycled row's
            // old content on screen.
            val member = item as? DranoLorMember ?: return
            ImageLoader.loadImage(holder.avatarView, member.avatar_url, isCircle = true)
            holder.ownerBadge.visibility = if (member.isRoomOwner()) View.VISIBLE else View.GONE
            holder.nicknameView.setText(member.nickname)

            //是否上麦
            if (member.isInMic()) {
                holder.actionText.visibility = View.GONE
                holder.micIcon.visibility = View.VISIBLE
                // The icon reflects whether that member's mic is open or closed.
                holder.micIcon.setImageResource(if (member.isMicOpen()) ResourceIds.icMicOpen else ResourceIds.icMicClose)
            } else {
                holder.actionText.visibility = View.VISIBLE
                holder.micIcon.visibility = View.GONE
                // The current user sees one label and everyone else sees another. The tap handler
                // further down uses the same id test to choose between onDownMic and onInviteMic.
                holder.actionText.setText(if (member.id == currentUserId) "上麦" else "邀请上麦")
            }


            //点红包
            holder.awardIcon?.let { view ->
                view.visibility = if (member.carry_award?.scene == "receive_red" && (currentMember?.isFemale == true && DranoLorState.currentRoom?.mode == 24 && ((currentMember?.family_role == 5) || (currentMember?.family_role == 4)))
                ) View.VISIBLE
                else View.GONE
            }

            // Visibility is set just above. The icon shows only when the member carries an award
            // whose scene is "receive_red", the current member is female, the current room's mode
            // is 24 and the current member's family_role is 4 or 5; otherwise it is gone. The
            // image and tap handler below are set either way.
            holder.awardIcon.apply {
                setImageResource(
                    if (member.carry_award?.let { it.isUseOut() } == true) {
                        // A null carry_award fails the == true test and gets the normal red packet
                        // image.
                        ResourceIds.redPacketUsedOut
                    } else {
                        ResourceIds.redPacket
                    }
                )

                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The tapped member's id and avatar url are passed as route parameters.
                        Router.build("/friend_live/show_red_packet_dialog")
                            .addParameter("id", (item as DranoLorMember?)?.id).addParameter("avatar", (item as DranoLorMember?)?.avatar_url).execute()
                    }
                })
            }

            holder.micIcon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // If no listener is set the tap is ignored, and the listener is looked up at
                    // tap time.
                    listener?.onMicClick(item as DranoLorMember)
                }
            })

            holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onAvatarClick(item as DranoLorMember)
                }
            })

            holder.actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (member.id == currentUserId) {
                        listener?.onDownMic(item as DranoLorMember)
                    } else {
                        listener?.onInviteMic(item as DranoLorMember)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // Type 0 comes only from String items in getItemViewType.
            val view = LayoutInflater.from(context).inflate(LayoutIds.itemRoomMemberTitle, parent, false)
            return MemberItemTitleHolder(view)
        } else {
            val itemView = LayoutInflater.from(context).inflate(LayoutIds.itemRoomMemberNormal, parent, false)
            return MemberItemNormalHolder(itemView)
        }
    }

    class MemberItemNormalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(DranoLorApiConstants.ivAvatar)
        val awardIcon: ImageView = itemView.findViewById(DranoLorApiConstants.ivAward)
        val ownerBadge: ImageView = itemView.findViewById(DranoLorApiConstants.ivOwner)
        val nicknameView: TextView = itemView.findViewById(DranoLorApiConstants.tvNickname)
        val micIcon: ImageView = itemView.findViewById(DranoLorApiConstants.ivMic)
        val actionText: TextView = itemView.findViewById(DranoLorApiConstants.tvAction)
    }

    class MemberItemTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(DranoLorApiConstants.tvTitle)
    }

    companion object

    /**
     * Each callback receives the member bound to the row that was tapped.
     */
    interface Listener {
        fun onInviteMic(member: DranoLorMember)
        fun onMicClick(member: DranoLorMember)
        fun onAvatarClick(member: DranoLorMember)
        fun onDownMic(member: DranoLorMember)
    }
}
