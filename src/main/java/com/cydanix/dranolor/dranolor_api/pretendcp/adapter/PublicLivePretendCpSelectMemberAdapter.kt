/*
 * Lists seat members for a selection step, labelling each row with the member's nickname or a seat
 * number and marking members whose member_id is already in selectedMemberIds. A tap on an
 * unselected member goes to itemClickListener, while a tap on an already selected one only shows a
 * toast. updateData sets members, displayMode and selectedMemberIds together and redraws only when
 * one of them differs.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.setEnabledState
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

/**
 * PretendCp 选择成员 适配器
 */
class PublicLivePretendCpSelectMemberAdapter(
    var context: Context
) : RecyclerView.Adapter<PublicLivePretendCpSelectMemberAdapter.SelectTargetItem>() {

    var members: List<DranoLorMember>? = null
    // 1: 麦位从1号开始编号  2: 麦位从5号开始编号
    var displayMode: Int = 1
    /**
     * Matched against each member's member_id, with a null member_id checked as an empty string.
     */
    var selectedMemberIds: List<String>? = null
    var itemClickListener: ((DranoLorMember)-> Unit)? = null

    companion object

    class SelectTargetItem(view: View) : RecyclerView.ViewHolder(view) {

        val nameText = view.findViewById<TextView>(DranoLorApiConstants.memberNameId)
        val badgeView = view.findViewById<TextView>(DranoLorApiConstants.badgeId)
        val selectedMark = view.findViewById<TextView>(DranoLorApiConstants.selectedMarkId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTargetItem {

        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.selectMemberItemLayout,parent,false)
        return SelectTargetItem(view)
    }

    override fun getItemCount(): Int = members?.size ?: 0

    override fun onBindViewHolder(holder: SelectTargetItem, position: Int) {

        val item = members?.getOrNull(position)

        // Rows whose id isNullish show the badge, never the selected mark, and get a disabled
        // name.
        if (item?.id.isNullish()){
            holder.selectedMark?.visibility = View.GONE
            holder.badgeView?.visibility = View.VISIBLE
            holder.nameText?.let { it.setEnabledState(false) }
        }else{
            holder.nameText?.let { it.setEnabledState(true) }
            holder.badgeView?.visibility = View.GONE
            if (selectedMemberIds?.contains(item?.member_id.orEmpty()) == true){
                holder.selectedMark?.visibility = View.VISIBLE
            }else{
                holder.selectedMark?.visibility = View.GONE
            }
        }

        // Without a nickname the label comes from the position: position 0 reads seat 1 in mode 1
        // but seat 5 in mode 2. Any other mode skips both branches.
        if (displayMode == 1){
            holder.nameText.setBackgroundResource(ResourceIds.selectMemberBgFirst)
            holder.nameText?.text = item?.nickname ?: "${position+1}号麦"
        }else if (displayMode == 2){
            holder.nameText.setBackgroundResource(ResourceIds.selectMemberBgSecond)
            holder.nameText?.text = item?.nickname ?: "${position+5}号麦"
        }

        // The check reads selectedMemberIds at tap time; when it is null, every tap reaches the
        // listener.
        holder.nameText.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (selectedMemberIds?.contains(item?.member_id.orEmpty()) != true){
                    item?.let { itemClickListener?.invoke(it) }
                }else {
                    ToastUtils.showText("当前用户已被选")
                }
            }
        })

    }

    /**
     * Joins all member_ids into one string for comparing lists; null and empty lists both give an
     * empty string.
     */
    private fun concatMemberIds(list: List<DranoLorMember>?) = buildString {
        list?.forEach { append(it.member_id) }
    }

    fun updateData(newMembers: List<DranoLorMember>?, newMode: Int, newSelectedIds : List<String>?) {
        // Lists are compared by content, so an equal new list with the same mode triggers no
        // refresh.
        if (displayMode != newMode
            || selectedMemberIds != newSelectedIds
            || concatMemberIds(newMembers) != concatMemberIds(members))
        {
            this.displayMode = newMode
            this.selectedMemberIds = newSelectedIds
            this.members = newMembers
            notifyDataSetChanged()
        }
    }
}
