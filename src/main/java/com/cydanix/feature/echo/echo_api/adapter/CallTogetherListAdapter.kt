/*
 * Renders call-together entries as rows showing the room leader's avatar, nickname, age, gender,
 * province and a title with the room's current and full counts, and passes row taps to a
 * caller-supplied callback. The caller must set context before the RecyclerView creates rows, and
 * sets infoList and member for binding. onCreateViewHolder inflates a row and caches its views in
 * the holder, and onBindViewHolder fills them for one position.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.resid.LayoutIds
import app.resid.ResourceIdsB
import app.resid.ResourceIdsC
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.echo.echo_api.bean.CallTogetherInfoBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateLinearLayout

class CallTogetherListAdapter : RecyclerView.Adapter<CallTogetherListAdapter.CallTogetherItemHolder>() {
    /**
     * Must be assigned before the first onCreateViewHolder call, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * A null list yields zero rows. Replacing it does not redraw rows by itself; the caller must
     * notify the adapter.
     */
    var infoList: List<CallTogetherInfoBean>? = null

    /**
     * Read only for the same-province check. When it is null, the icon stays hidden.
     */
    var member: Member? = null

    var itemClickListener: ((item: CallTogetherInfoBean) -> Unit)? = null

    override fun getItemCount() = infoList?.size ?: 0

    override fun onBindViewHolder(holder: CallTogetherItemHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing, and every later read is
        // null-safe.
        val item = infoList?.getOrNull(position)
        val room = item?.room
        val leader = room?.ext?.leader
        ImageLoader.loadImage(holder.avatarView, leader?.avatar_url, isCircle = true)
        holder.nicknameView.text = leader?.nickname
        holder.ageView.text = leader?.age.toString()

        // Any case other than an explicit true, including a missing leader, takes the male branch.
        if (leader?.isFemale == true) {
            holder.genderIcon.setImageResource(ResourceIdsB.icon_female)
            // Normal and pressed colors are the same, so the button does not change color when
            // pressed.
            holder.joinButton.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
            holder.joinButton.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
        } else {
            holder.genderIcon.setImageResource(ResourceIdsB.icon_male)
            holder.joinButton.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
            holder.joinButton.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
        }
        // The check below also needs a non-null leader province_id, so two missing ids never count
        // as a match.
        holder.provinceView.text = leader?.location?.province
        // Shown only when the leader is in the same province as the current member
        holder.sameProvinceIcon.visibility =
            if (leader?.location?.province_id != null && member?.location?.province_id == leader?.location?.province_id) View.VISIBLE else View.GONE

        // Missing counts fall back to 0. For example, cur_count 3 and full_limit 5 end the title
        // with "（3/5）".
        holder.titleView.text = "【${item?.game_name}】${item?.tag_string}（${item?.cur_count ?: 0}/${item?.full_limit ?: 0}）"
        holder.joinLabel.text = "立即加入>>"
        // A new listener replaces the old one on each bind, so a recycled row always reports the
        // item bound last.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                item?.run { itemClickListener?.invoke(this) }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallTogetherItemHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.item_call_together, parent, false)
        return CallTogetherItemHolder(view)
    }

    /**
     * Looks up each child view once per holder, so rebinding does not search the view tree again.
     */
    class CallTogetherItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val avatarView = rootView.findViewById<ImageView>(ResourceIdsC.iv_avatar)
        val nicknameView = rootView.findViewById<TextView>(ResourceIdsC.tv_nickname)
        val joinButton = rootView.findViewById<StateLinearLayout>(ResourceIdsC.ll_join)
        val genderIcon = rootView.findViewById<ImageView>(ResourceIdsC.iv_gender)
        val ageView = rootView.findViewById<TextView>(ResourceIdsC.tv_age)
        val container = rootView.findViewById<StateLinearLayout>(ResourceIdsC.ll_container)
        val provinceView = rootView.findViewById<TextView>(ResourceIdsC.tv_province)
        val sameProvinceIcon = rootView.findViewById<ImageView>(ResourceIdsC.iv_same_province)
        val titleView = rootView.findViewById<TextView>(ResourceIdsC.tv_title)
        val joinLabel = rootView.findViewById<TextView>(ResourceIdsC.tv_join)
    }
}
