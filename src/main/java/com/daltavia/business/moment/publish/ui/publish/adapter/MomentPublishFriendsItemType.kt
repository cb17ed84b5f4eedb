/*
 * Binds one row of a friends picker that shows avatar, nickname and a checkbox, with the selection
 * capped at two members. The member's member_rank field holds the checked state: a nonzero rank
 * shows a check and adds the member to the shared selectedMapMembers map by id during binding. Row
 * taps only flip the checkbox, so both row taps and direct checkbox taps end in the checkbox
 * listener, which writes member_rank and reports to selectionListener. This code only adds to the
 * map.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.ToastUtils
import app.generated.AppResourceIds
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.generated.StyleResourceIds
import app.image2.ImageLoader
import app.ui.adapter.AdapterItem
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import moment.ViewResultCallback
import java.util.HashMap

class MomentPublishFriendsItemType(
    data: Member?,
    val selectedMapMembers: HashMap<String, Member>?,
    val selectionListener: ViewResultCallback<Member?>?
) : AdapterItem<Member?, RecyclerView.ViewHolder>(data) {

    override fun getItemLayoutRes(): Int {
        return LibraryResourceIds.friendsItemLayout
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val avatarView = holder.itemView.findViewById<ImageView>(ResourceIdTable.friendAvatar)
        val nameView = holder.itemView.findViewById<TextView>(ResourceIdTable.friendNickname)
        val checkBox = holder.itemView.findViewById<CheckBox>(ResourceIdTable.friendCheckBox)
        val container = holder.itemView.findViewById<View>(ResourceIdTable.friendItemContainer)
        ImageLoader.loadUrl(
            avatarView, data?.avatar_url, AppResourceIds.avatarPlaceholder, true
        )
        nameView.text = data?.nickname ?: ""
        // The old listener is detached before isChecked is reset, so restoring state on a recycled
        // view does not fire the previous binding's callback.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = false
        // Null data or a zero rank leaves the box unchecked and the map untouched.
        if ((data?.member_rank ?: 0) != 0) {
            checkBox.isChecked = true
            if (data?.id != null) {
                // Putting only when the id is absent keeps the first Member stored for that id.
                val hasContain = selectedMapMembers?.containsKey(data!!.id!!) == true
                if (!hasContain) {
                    selectedMapMembers?.put(data!!.id!!, data!!)
                }
            }
        }
        container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Unchecking is always allowed, but checking is refused once the map holds two
                // entries; for example, with two ids stored, tapping an unchecked third row shows
                // the toast and leaves the box unchecked.
                if (!checkBox.isChecked && (selectedMapMembers?.size ?: 0) >= 2) {
                    ToastUtils.showResToast(StyleResourceIds.friendsLimitToast)
                    return
                }
                checkBox.isChecked = !checkBox.isChecked
            }
        })
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && (selectedMapMembers?.size ?: 0) >= 2) {
                ToastUtils.showResToast(StyleResourceIds.friendsLimitToast)
                checkBox.isChecked = false
                return@setOnCheckedChangeListener
            }
            data?.member_rank = if (isChecked) 1 else 0
            selectionListener?.onResult(checkBox, data)
        }
    }
}
