/*
 * Lists DranoLorMember rows, each with a round avatar, a nickname, an age badge styled by gender,
 * sub-tag text and a checkbox. setData copies a list in and redraws it, and clearMembers empties
 * that copy. The adapter keeps no checkbox state of its own. Each bind reads PkState.members by
 * member id, and a user toggle is only reported through selectListener. The listener's owner must
 * therefore update PkState, or the box loses its tick when the row is rebound.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.pk.state.PkState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.uikit.view.stateview.StateTextView

/**
 * 联盟PK免处罚用户选择列表
 */
class LeaguePKNonPunishUserListAdapter :
    RecyclerView.Adapter<LeaguePKNonPunishUserListAdapter.LeaguePKContributionListHolder>() {
    class LeaguePKContributionListHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var containerLayout: ConstraintLayout = itemView.findViewById(DranoLorApiConstants.nonPunishItemLayout)

        val avatarView: ImageView = rootView.findViewById(DranoLorApiConstants.avatarImage)
        val nicknameView: TextView = rootView.findViewById(DranoLorApiConstants.nicknameText)
        val ageView: StateTextView = rootView.findViewById(DranoLorApiConstants.ageText)
        val subTagsView: TextView = rootView.findViewById(DranoLorApiConstants.subTagsText)
        val checkBox: CheckBox = rootView.findViewById(DranoLorApiConstants.selectCheckBox)

    }

    /**
     * Holds the copy made by setData and stays null until the first non-null list arrives.
     */
    var members: ArrayList<DranoLorMember>? = null
        private set

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LeaguePKContributionListHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(ResourceIds2.leaguePkNonPunishUserItem, parent, false)

        return LeaguePKContributionListHolder(itemView = inflate)
    }

    override fun onBindViewHolder(holder: LeaguePKContributionListHolder, position: Int) {
        members?.get(position)?.let { member ->
            ImageLoader.loadUrl(holder.avatarView, member.avatar_url, circle = true)
            holder.nicknameView.text = member.nickname
            // The age gets a fixed suffix, so an age of 23 shows as 23岁.
            holder.ageView.text = "${member.age}岁"

            // Any member whose isMale is false gets the second style, and each branch gives the
            // normal and pressed backgrounds the same color, so pressing the badge leaves it
            // unchanged.
            if (member.isMale) {
                val drawable =
                    holder.containerLayout.context.resources.getDrawable(ResourceIds.maleAgeIcon)
                // setCompoundDrawables draws nothing without bounds, so the icon is first sized to
                // its intrinsic width and height.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                holder.ageView.setCompoundDrawables(drawable, null, null, null)

                holder.ageView.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
                holder.ageView.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
            } else {
                val drawable =
                    holder.containerLayout.context.resources.getDrawable(ResourceIds.femaleAgeIcon)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                holder.ageView.setCompoundDrawables(drawable, null, null, null)

                holder.ageView.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
                holder.ageView.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
            }


            // A null show_sub_tags falls back to fixed placeholder text.
            holder.subTagsView.text = member.show_sub_tags ?: "暂无联盟信息"

            // Checked state is read from the shared PkState.members map, so a selection survives
            // row recycling and rebinding.
            holder.checkBox.setOnCheckedChangeListener(null)
            // The old listener was removed just before this line. Without that, restoring the
            // state of a recycled row would fire the previous member's listener and report a
            // toggle the user never made.
            holder.checkBox.isChecked = PkState.members.containsKey(member.id)
            // This listener fires only on toggles made after binding. It passes the new state and
            // this row's member to selectListener, then records the click for analytics.
            holder.checkBox.setOnCheckedChangeListener { button, isChecked ->
                selectListener?.invoke(isChecked, member)

                SensorsDataAutoTrackHelper.trackViewOnClick(button)
            }
        }
    }

    override fun getItemCount(): Int = members?.size ?: 0

    fun setData(list: List<DranoLorMember>?) {
        // A null list is ignored, while a non-null list is copied, so later changes to the
        // caller's list do not affect the rows.
        if (list != null) {
            members = arrayListOf(*(list.toTypedArray()))
            this.notifyDataSetChanged()
        }
    }

    /**
     * Empties the copy in place. If setData was never called, members is null and only the redraw
     * happens. PkState is left untouched, so selections survive a clear.
     */
    fun clearMembers() {
        members?.clear()
        this.notifyDataSetChanged()
    }


    /**
     * 点击选中列表成员
     */
    var selectListener: ((isSelected: Boolean, member: DranoLorMember) -> Unit)? = null
}
