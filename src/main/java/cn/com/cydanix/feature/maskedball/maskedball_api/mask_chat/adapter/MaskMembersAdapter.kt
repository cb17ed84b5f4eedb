/*
 * Lists the members asking for a mic seat, one row each, and wires each row's agree and refuse
 * buttons to the listener. bindMember fills the avatar, nickname, sex badge and role label, and
 * the role page's adapter calls it too, so both lists look alike. The list given here is read on
 * every call and never changed, so whoever changes it must notify the adapter.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemApplyingMembersBinding
import sdk.base.mask.chat.ui.members.listener.MemberClickListener

/**
 * The members applying for a mic seat (the owner's apply-mic page): avatar, nickname, sex and
 * role, with agree and refuse buttons that hand the row's member and position to [listener].
 */
class MaskMembersAdapter(
    private val context: Context?,
    private val list: List<CydaNixMember>,
    private val listener: MemberClickListener?
) : RecyclerView.Adapter<MaskMembersAdapter.Holder>() {

    class Holder(val binding: LiveMaskItemApplyingMembersBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size

    /**
     * Falls back to the parent's context when none was given.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LiveMaskItemApplyingMembersBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = list[position]
        bindMember(holder.binding, member.avatar_url, member.nickname, member.isFemale(), member.role)
        // Both visibilities are set on every bind, because the role page uses the same layout with
        // the single text button instead.
        holder.binding.textButton.visibility = View.GONE
        holder.binding.doubleButtonLayout.visibility = View.VISIBLE
        holder.binding.agreeButton.setOnClickListener {
            // The position is read at click time, so it stays right after rows are added or
            // removed; it is RecyclerView.NO_POSITION (-1) if the row is no longer bound.
            listener?.onButtonClick(true, member, holder.bindingAdapterPosition)
        }
        holder.binding.refuseButton.setOnClickListener {
            listener?.onButtonClick(false, member, holder.bindingAdapterPosition)
        }
    }

    companion object {
        /** The row's member part, shared with the role page's rows. */
        fun bindMember(binding: LiveMaskItemApplyingMembersBinding, avatarUrl: String?, nickname: String?, female: Boolean, role: Int) {
            ImageLoader.loadImage(binding.avatarImage, avatarUrl, R.drawable.daltavia_img_avatar_bg_home, true)
            binding.nicknameText.text = nickname ?: ""
            // Female members get one badge colour and the female icon; all others get the other
            // colour and the male icon.
            binding.sexLayout.setNormalBackgroundColor(Color.parseColor(if (female) "#FFA9E6" else "#60c0d5"))
            binding.sexImage.setImageResource(if (female) R.drawable.daltavia_icon_sex_female else R.drawable.daltavia_icon_sex_male)
            // Only an owner or a manager gets a label. The label is hidden in every other case, so
            // a recycled row drops an earlier one.
            when (role) {
                CydaNixMember.ROLE_OWNER -> {
                    binding.roleText.setText(R.string.live_mask_role_leader)
                    binding.roleText.visibility = View.VISIBLE
                }
                CydaNixMember.ROLE_MANAGER -> {
                    binding.roleText.setText(R.string.live_mask_role_manager)
                    binding.roleText.visibility = View.VISIBLE
                }
                else -> binding.roleText.visibility = View.GONE
            }
        }
    }
}
