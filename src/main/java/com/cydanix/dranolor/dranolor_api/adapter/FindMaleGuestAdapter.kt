/*
 * Shows guests as fixed-width cells containing an avatar, a nickname and a red-packet icon. The
 * icon is visible only when the member's carry_award scene is "receive_red". Tapping it routes to
 * a red-packet dialog with the member's id and avatar. updateData mutates the same list object
 * given to the constructor, so the caller's list changes too.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.ItemLayoutMaleGuestBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FindMaleGuestAdapter(private var context: Context, var members: MutableList<Member>?) : RecyclerView.Adapter<FindMaleGuestAdapter.GuestItemViewHolder>() {
    /**
     * This 72dp value is overwritten by the init block, which runs after this initializer because
     * it is declared later.
     */
    private var itemWidth = 72.dp2pxInt()

    /**
     * When members is null, nothing is stored and only a refresh happens.
     */
    fun updateData(list: List<Member>?) {
        members?.clear()
        list?.let { members?.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = members?.size ?: 0

    override fun onBindViewHolder(holder: GuestItemViewHolder, position: Int) {
        holder.binding.root.layoutParams.width = itemWidth
        // getOrNull leaves every field null for an out-of-range position instead of throwing.
        val member = members?.getOrNull(position)
        ImageLoader.loadUrl(holder.binding.avatarImage, member?.avatar_url)
        holder.binding.nameText.text = member?.nickname
        holder.binding.genderImage.run {
            // The genderImage view holds the red-packet icon, which switches to the used-up
            // variant when isUseOut is true.
            visibility = if (member?.carry_award?.scene == "receive_red") View.VISIBLE else View.GONE
            setImageResource(if (member?.carry_award?.isUseOut() == true) ResourceIds.redPacketUsedUpIcon else ResourceIds.redPacketIcon)
        }
        // The listener is attached even when the icon is hidden; a GONE view receives no clicks.
        holder.binding.genderImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/friend_live/show_red_packet_dialog").withParam("id", member?.id)
                        .withParam("avatar", member?.avatar_url).execute()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestItemViewHolder {
        val view = LayoutInflater.from(context).inflate(ResourceIds2.maleGuestItemLayout, parent, false)
        return GuestItemViewHolder(view)
    }

    class GuestItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var binding: ItemLayoutMaleGuestBinding = ItemLayoutMaleGuestBinding.bind(view)
    }

    /**
     * Removes two 36dp margins and one 18dp gap before dividing by three. For example, at 1080px
     * and density 3: 1080 − 216 − 54 = 810, and 810 / 3 = 270px.
     */
    init {
        // Three guests per row
        itemWidth = (ScreenUtils2.screenWidth(context) - 36.dp2pxInt() * 2 - 18.dp2pxInt()) / 3
    }
}
