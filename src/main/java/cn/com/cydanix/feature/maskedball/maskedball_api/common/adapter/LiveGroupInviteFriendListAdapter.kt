/*
 * Shows a mutable list of FollowMember entries as rows with a round avatar, a nickname and a
 * checkbox. Each row's checkbox is set from the entry's is_checked field. When the user toggles a
 * checkbox, the adapter passes the row position and the new state to the registered
 * OnItemClickListener. The adapter never writes is_checked back itself, so the listener's owner
 * must update the list. A listener must be set before any checkbox can be toggled.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.FollowMember

import image.loadImage

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

class LiveGroupInviteFriendListAdapter(
    private val mContext: Context,
    private val mFriendListEntities: MutableList<FollowMember>
) : RecyclerView.Adapter<LiveGroupInviteFriendListAdapter.MyViewHolder>() {

    /**
     * Public, so it can be assigned directly as well as through setOnItemClickListener.
     */
    var listener: OnItemClickListener? = null

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.apply {
            val cb_item_select_invite_friends_list = findViewById<CheckBox>(R.id.cb_item_select_invite_friends_list)
            val iv_item_head_invite_friends_list = findViewById<ImageView>(R.id.iv_item_head_invite_friends_list)
            val tv_item_name_invite_friends_list = findViewById<TextView>(R.id.tv_item_name_invite_friends_list)
            // Rows are recycled, so this row may still hold the listener from a previous position.
            // Clearing it first stops the isChecked assignment below from reporting a change that
            // the user did not make.
            cb_item_select_invite_friends_list.setOnCheckedChangeListener(null)
            // Every entry must carry a non-null member, or binding throws here.
            val member = mFriendListEntities[position].member!!
            iv_item_head_invite_friends_list.loadImage(
                url = member.avatar_url,
                placeHolder = R.drawable.daltavia_img_avatar_bg,
                isCircle = true
            )
            tv_item_name_invite_friends_list.text = member.nickname
            // The checked state comes from the backing list, so a recycled row shows this entry's
            // selection rather than the one it had before.
            cb_item_select_invite_friends_list.isChecked = mFriendListEntities[position].is_checked
            cb_item_select_invite_friends_list.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // The position reported is the one captured when the row was bound.
                    listener!!.onItemCheckedChange(position, isChecked)
                }
            })
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // The parent is passed so the layout params resolve, but the view is not attached because
        // RecyclerView attaches it.
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.live_group_invite_friends_item, viewGroup, false)
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun getItemCount() = mFriendListEntities.size

    interface OnItemClickListener {
        fun onItemCheckedChange(position: Int, isChecked: Boolean)
    }

}
