/*
 * Shows a read-only list of CydaNixMember as rows with a round avatar, a nickname and a checkbox,
 * using the same row layout as the friend list. Each checkbox is set from the member's own
 * is_checked field. When the user toggles it, the adapter passes the position and the new state to
 * the listener registered through setOnItemClickListener. The adapter never changes the members
 * itself, so the caller must record the selection. A listener must be set before any checkbox can
 * be toggled.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

import image.loadImage

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

class LiveGroupInviteRecentListAdapter(
    private val mContext: Context,
    private val members: List<CydaNixMember>
) : RecyclerView.Adapter<LiveGroupInviteRecentListAdapter.MyViewHolder>() {

    /**
     * Private, so setOnItemClickListener is the only way to assign it.
     */
    private var listener: OnItemClickListener? = null

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.apply {
            val cb_item_select_invite_friends_list = findViewById<CheckBox>(R.id.cb_item_select_invite_friends_list)
            val iv_item_head_invite_friends_list = findViewById<ImageView>(R.id.iv_item_head_invite_friends_list)
            val tv_item_name_invite_friends_list = findViewById<TextView>(R.id.tv_item_name_invite_friends_list)
            // Detaches the listener left from this view's previous binding, so restoring isChecked
            // below does not fire a callback for the wrong row.
            cb_item_select_invite_friends_list.setOnCheckedChangeListener(null)
            val member = members[position]
            val s = member.avatar_url
            iv_item_head_invite_friends_list.loadImage(
                url = s,
                placeHolder = R.drawable.daltavia_img_avatar_bg,
                isCircle = true
            )
            tv_item_name_invite_friends_list.text = member.nickname
            // The selection is read from the member object itself, not from a separate wrapper.
            cb_item_select_invite_friends_list.isChecked = member.is_checked
            cb_item_select_invite_friends_list.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Reports the position captured at bind time.
                    listener!!.onItemCheckedChange(position, isChecked)
                }
            })
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates with the parent for layout params but leaves attaching to RecyclerView.
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.live_group_invite_friends_item, viewGroup, false)
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun getItemCount() = members.size

    interface OnItemClickListener {
        fun onItemCheckedChange(position: Int, isChecked: Boolean)
    }

}
