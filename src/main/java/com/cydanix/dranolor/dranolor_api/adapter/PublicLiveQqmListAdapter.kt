/*
 * Lists members, each with an avatar, a nickname and an expiry label, and sends taps on three
 * targets to a QqmItemListener. A null member list is shown as empty. The expiry label is written
 * only during bind; nothing here refreshes it afterwards. Each bind replaces all three click
 * handlers, so a recycled row always reports its current member.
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
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.QiaomenMember
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateButton

class PublicLiveQqmListAdapter(
    private val context: Context,
    val members: List<QiaomenMember>?
) : RecyclerView.Adapter<PublicLiveQqmListAdapter.QqmHolder>() {

    /**
     * Each callback gets the member of the tapped row. It is read at tap time, so it can be set
     * after rows are bound.
     */
    var listener: QqmItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QqmHolder {
        return QqmHolder(
            LayoutInflater.from(context).inflate(ResourceIds2.qqmItemLayout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list gives a count of zero, so bind is never called without a list.
        return members?.size ?: 0
    }

    override fun onBindViewHolder(holder: QqmHolder, position: Int) {
        // When the list is non-null, get returns a non-null element, so member is null only by its
        // type, never in practice.
        val member = members?.get(position)
        // The image loader is asked for a circular crop of the avatar.
        ImageLoader.loadImage(holder.avatar, member?.avatar_url, isCircle = true)
        holder.nickname.text = member?.nickname
        // Example: a ttl of 30 shows as "30秒后失效".
        holder.expireText.text = "${member?.ttl}秒后失效"
        holder.avatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onAvatarClick(member)
            }
        })
        holder.firstButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onPrimaryClick(member)
            }
        })
        holder.secondButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onSecondaryClick(member)
            }
        })
    }

    class QqmHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar = view.findViewById<ImageView>(DranoLorApiConstants.qqmAvatar)
        val nickname = view.findViewById<TextView>(DranoLorApiConstants.qqmNickname)
        val expireText = view.findViewById<TextView>(DranoLorApiConstants.qqmExpireText)
        val firstButton = view.findViewById<StateButton>(DranoLorApiConstants.qqmFirstButton)
        val secondButton = view.findViewById<StateButton>(DranoLorApiConstants.qqmSecondButton)
    }

    /**
     * The parameters are nullable only to match the type of member; a bound row always passes a
     * real member.
     */
    interface QqmItemListener {
        fun onPrimaryClick(qqm: QiaomenMember?)
        fun onSecondaryClick(qqm: QiaomenMember?)
        fun onAvatarClick(qqm: QiaomenMember?)
    }
}
