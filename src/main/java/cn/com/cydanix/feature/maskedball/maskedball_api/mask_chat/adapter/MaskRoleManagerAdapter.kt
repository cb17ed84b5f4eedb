/*
 * Lists the room's managers with the applying-members row layout. It reuses MaskMembersAdapter's
 * holder and bindMember for the member part and shows only the single remove button. A tap turns
 * the row's RoleBean into a CydaNixMember for the listener.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.RoleBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemApplyingMembersBinding
import common.core.feature.live.mask.role.listener.RoleListener

/**
 * The room's managers (the owner's role page): each row shows the manager and a remove button,
 * which hands [listener] the row as a member (its uid as id) and its position.
 */
class MaskRoleManagerAdapter(
    private val context: Context?,
    private val list: List<RoleBean>,
    private val listener: RoleListener?
) : RecyclerView.Adapter<MaskMembersAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaskMembersAdapter.Holder =
        MaskMembersAdapter.Holder(LiveMaskItemApplyingMembersBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: MaskMembersAdapter.Holder, position: Int) {
        val role = list[position]
        // The badge is female only when sex equals CydaNixMember.FEMALE; any other value shows as
        // male.
        MaskMembersAdapter.bindMember(holder.binding, role.avatar_url, role.nickname, role.sex == CydaNixMember.FEMALE, role.role)
        holder.binding.doubleButtonLayout.visibility = View.GONE
        holder.binding.textButton.visibility = View.VISIBLE
        holder.binding.textButton.setOnClickListener {
            // Built on each tap from the row's data; the uid goes into id, and member_id is kept
            // separately.
            val member = CydaNixMember().apply {
                id = role.uid
                member_id = role.member_id
                nickname = role.nickname
                avatar_url = role.avatar_url
                this.role = role.role
            }
            // The flag is true only for a manager row, e.g. an ROLE_OWNER row passes false; the
            // position is read at tap time.
            listener?.onRemoveClick(role.role == CydaNixMember.ROLE_MANAGER, member, holder.bindingAdapterPosition)
        }
    }
}
