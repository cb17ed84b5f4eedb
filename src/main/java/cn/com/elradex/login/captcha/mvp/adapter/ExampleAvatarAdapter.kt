/*
 * Binds a nullable list of ExampleAvatar items to a RecyclerView, showing each item's optional
 * title and an image with rounded corners, loaded from either a URL or a resource id. mContext is
 * lateinit and is used for inflation, so it must be set before the first onCreateViewHolder call.
 * getItemCount reads avatars directly, so a null list shows no rows.
 */
package cn.com.elradex.login.captcha.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elradex.login.captcha.bean.ExampleAvatar
import cn.com.elradex.login.captcha.databinding.LoginItemExampleAvatarBinding
import app.image2.ImageLoader
import common.core.framework.utils.screen.ScreenUtil
import app.text.StringUtils
class ExampleAvatarAdapter : RecyclerView.Adapter<ExampleAvatarAdapter.ItemViewHolder>() {
    var avatars: List<ExampleAvatar>? = null

    lateinit var mContext: Context

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        holder.binding.apply {
            // Nothing is bound when the list is null or when the entry at this position is null.
            val avatar = avatars?.get(position)
            if (avatar != null) {
                this.loginAvatarItemTitle.text = avatar.title.orEmpty()
                this.loginAvatarItemTitle.visibility = if (StringUtils.isEmpty(avatar.title)) View.GONE else View.VISIBLE

                // An empty url falls back to the local resource id. Both paths pass -1 as the
                // third argument and a 20dp corner radius.
                if (StringUtils.isEmpty(avatar.url)) {
                    ImageLoader.loadResource(
                            this.avatarImage,
                            avatar.resId, -1,
                            isCircle = false,
                            corner = ScreenUtil.dp2px(20)
                    )
                } else {
                    ImageLoader.loadUrl(
                            this.avatarImage,
                            avatar.url, -1,
                            isCircle = false,
                            corner = ScreenUtil.dp2px(20)
                    )
                }

                // The spacer views show only on the first and last items, padding the two ends of
                // the list. With a single item, both spacers show.
                this.loginAvatarItemLeftMargin.visibility = if (position == 0) View.VISIBLE else View.GONE
                // The elvis binds tighter than ==, so this compares position with lastIndex. For
                // example, with 5 items lastIndex is 4, and only position 4 shows the right
                // spacer.
                this.loginAvatarItemRightMargin.visibility = if (position == avatars?.lastIndex ?: 0) View.VISIBLE else View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflates with mContext rather than parent.context, so this throws
        // UninitializedPropertyAccessException if mContext was never set.
        val binding = LoginItemExampleAvatarBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return avatars?.size ?: 0
    }


    inner class ItemViewHolder(val binding: LoginItemExampleAvatarBinding) : RecyclerView.ViewHolder(binding.root)
}
