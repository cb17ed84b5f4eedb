/*
 * Binds a row of member avatars and moves every item after the first 6dp back along its start
 * edge, so neighbours overlap.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import com.daltavia.core.common.bean.member.Member
import app.image2.ImageLoader
import app.ui.density.DensityUtils

/** 面具派对邀请头像列表 */
class MaskInviteAvatarListAdapter(context: Context, list: List<Member>?) : BaseRecyclerAdapter<Member>(context, list) {

    override fun getLayoutId(): Int {
        return R.layout.item_mask_invite_avatar_list
    }

    /**
     * This overrides onBindViewHolder directly and handles both margin cases because holders are
     * recycled. A holder given -6dp at position 3 and later reused at position 0 would otherwise
     * keep the negative margin.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position == 0) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = 0
        } else {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = -DensityUtils.dp2px(6f)
        }
        holder.itemView.run {
            findViewById<ImageView>(R.id.imageAvatar)?.also {
                // Loads the avatar_url of the item at this position into imageAvatar, passing the
                // daltavia_img_avatar_bg_home drawable and true along with it.
                ImageLoader.load(it, currentItems?.get(position)?.avatar_url, R.drawable.daltavia_img_avatar_bg_home, true)
            }
        }
    }
}
