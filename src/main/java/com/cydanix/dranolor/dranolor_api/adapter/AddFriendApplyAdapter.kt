/*
 * Shows pending friend applications in a RecyclerView, one row per member with avatar, nickname
 * and two buttons. Each button calls requestAgree with a result code: 100 for the agree button and
 * 200 for the ignore button. When the server responds, that member is removed from the shared
 * members list, every row is redrawn and the change callback runs. setData swaps in a new list and
 * redraws. The same list backs both binding and these removals.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import app.net.request.request

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.api.friend.MomentApi
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.base2.EventBus as EventBusManager
import app.image2.ImageLoader
import app.model.SenderReceiverBean
import app.network.ApiClient as ApiService
import app.net.request.enqueueCall
import app.live.room.DranoLorState
import session.UserSession
import app.live.track.LiveEventReporter

/**
 * 申请
 */
class AddFriendApplyAdapter(private var context: Context, members: List<DranoLorMember>?) :
    RecyclerView.Adapter<AddFriendApplyAdapter.AddFriendApplyHolder>() {

    /**
     * Only setData and the click handlers change this list. A null list means zero rows.
     */
    var members: List<DranoLorMember>? = members
        private set

    /**
     * Runs after each removal that follows a server response, once the rows have been redrawn.
     */
    internal var changeCallback: (() -> Unit)? = null

    class AddFriendApplyHolder(view: View) : RecyclerView.ViewHolder(view) {

        val avatarView: ImageView = itemView.findViewById(ResourceIds2.iv_avatar)
        val nicknameView: TextView = itemView.findViewById(ResourceIds2.tv_nickname)
        val agreeButton: TextView = itemView.findViewById(ResourceIds2.tv_agree)
        val ignoreButton: TextView = itemView.findViewById(ResourceIds2.tv_ignore)

    }

    fun setChangeListener(callback: (() -> Unit)?) {
        this.changeCallback = callback
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddFriendApplyHolder {
        val root = LayoutInflater.from(context).inflate(LayoutIds.item_add_friend_apply, parent, false)
        return AddFriendApplyHolder(root)
    }

    override fun onBindViewHolder(holder: AddFriendApplyHolder, position: Int) {
        // getOrNull gives null for a position past the end. That row then has no avatar or
        // nickname, and requestAgree returns at once without a request.
        val member = members?.getOrNull(position)
        ImageLoader.loadImage(
            holder.avatarView,
            member?.avatar,
            isCircle = true
        )
        holder.nicknameView.text = member?.nickname
        holder.agreeButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestAgree(100, member) {
                    // This removes the member captured when the row was bound, not whatever now
                    // sits at this position. The list is cast to a mutable collection, so any list
                    // given to setData has to support remove.
                    members?.let { (it as MutableCollection<DranoLorMember?>).remove(member) }
                    notifyDataSetChanged()
                    changeCallback?.invoke()
                }
            }
        })
        holder.ignoreButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestAgree(200, member) {
                    members?.let { (it as MutableCollection<DranoLorMember?>).remove(member) }
                    notifyDataSetChanged()
                    changeCallback?.invoke()
                }
            }
        })
    }

    private fun requestAgree(
        sendResult: Int,
        member: DranoLorMember?,
        callback: () -> Unit
    ) {
        if (null == member) {
            return
        }
        // The gift id comes from module config, and 947 is used when the config or its field is
        // missing.
        val requestedGiftId =
            ConfigManager.getModuleConfigPref().get()?.audio_tryst_triadic_config?.request_friends_gift_id
                ?: 947
        val senderId = member.id
        val service = ApiService.getDefaultService(MomentApi::class.java)
        // If there is no room, or its id is not numeric, 0 is sent.
        val liveId = DranoLorState.liveRoom?.id?.toIntOrNull() ?: 0
        val call = service.paidRelation(
            senderId,
            sendResult,
            liveId,
            "AudioTrystTriadic",
            requestedGiftId,
        )
        call.request {
            // Only a response removes the row. It also posts the result code with the current user
            // id and the member id on the event bus, sending null ids as empty strings, and
            // reports success.
            this.setOnResponse { _, _ ->
                callback()
                EventBusManager.post(
                    SenderReceiverBean(
                        sendResult,
                        UserSession.currentUserId() ?: "",
                        member.id ?: ""
                    )
                )
                LiveEventReporter.reportMutualClickResult(
                    "AudioTrystTriadic",
                    "agree_friend",
                    member.id ?: "",
                    DranoLorState.liveRoom?.id?.toIntOrNull(),
                    true,
                )
            }
            // An error reports the same event with false and skips the callback, so the member
            // stays listed and can be tapped again.
            this.setOnError { _, _ ->
                LiveEventReporter.reportMutualClickResult(
                    "AudioTrystTriadic",
                    "agree_friend",
                    member.id ?: "",
                    DranoLorState.liveRoom?.id?.toIntOrNull(),
                    false,
                )
            }
            this.setOnFailure { _, _ -> }
        }
    }

    /**
     * Stores the given reference as is, without copying it, and redraws every row. Removals
     * triggered by clicks then act on this same list.
     */
    fun setData(data: List<DranoLorMember>?) {
        this.members = data
        notifyDataSetChanged()
    }

}
