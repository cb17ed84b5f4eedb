/*
 * Shows a row of member avatars in which every item after the first gets a negative start margin
 * of 6 dp, so each avatar overlaps the one before it. The image for each row comes from the
 * member's avatar_url through ImageLoader, with a placeholder drawable.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.base.BaseRecyclerAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.SimpleMemberBean
import app.image2.ImageLoader
import app.ui.density.DensityUtils

class AvatarListAdapter(context: Context, list: List<SimpleMemberBean>?) : BaseRecyclerAdapter<SimpleMemberBean>(context, list) {

    override fun getLayoutId() = R.layout.item_avatar_list

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Both branches set the margin because holders are recycled. A holder that was once bound
        // at a later position must get its zero margin back when it is reused at position 0.
        if (position == 0) (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                0
        else (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                -DensityUtils.dp2pxOffset(6f)

        // The safe calls mean a null list or a null bean passes a null URL instead of throwing.
        ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.image_avatar), currentItems?.get(position)?.avatar_url, R.drawable.daltavia_img_avatar_bg_home, true)
    }
}
