/*
 * Shows a row of emoji images inside a popup window, one image per list entry. Each image is
 * loaded from the entry's URL, or shows a placeholder when there is none. Tapping an image reports
 * its position and entry to the registered listener and then dismisses the popup. Item margins are
 * widened at both ends of the row so the first and last images get extra padding.
 */
package com.daltavia.business.moment.ui.adapter

import app.image2.ImageLoader
import app.util.dpToPx
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.daltavia.business.moment.R

/**
 * 点赞弹窗菜单适配器
 */
class EmojiPopupMenuListAdapter(
    private var context: Context,
    private var menuList: List<MomentLikeEmojiBean>?,
    private var popupWindow: PopupWindow?
) :
    RecyclerView.Adapter<EmojiPopupMenuListAdapter.MenuViewHolder>() {
    private val TAG = EmojiPopupMenuListAdapter::class.java.simpleName

    /**
     * May stay null; taps still dismiss the popup without reporting anything.
     */
    private var itemClickListener: OnEmojiMenuItemClickListener? = null


    /**
     * 设置子项点击监听器
     *
     * @param listener 监听器
     */
    fun setItemClickListener(listener: OnEmojiMenuItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * 创建 ViewHolder
     *
     * @param parent 父容器
     * @param viewType 视图类型
     * @return 创建的 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.biz_moment_item_emoji_popup_layout, parent, false)
        return MenuViewHolder(view)
    }

    /**
     * 绑定数据到 ViewHolder
     *
     * @param holder   ViewHolder
     * @param position item 的位置
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val entry = menuList?.get(position)
        val shouldShow = entry?.is_shouldShow_big_svga
        // 日志文本只构建，不输出
        "EmojiPopupMenuListAdapter entry $entry, shouldShow = $shouldShow"
        // A null entry or a null or empty URL shows the placeholder directly, without going
        // through the image loader.
        if (entry?.url.isNullOrEmpty()) {
            holder.imageView.setImageResource(R.drawable.biz_moment_icon_comment_like_placeholder)
        } else {
            ImageLoader.loadImage(
                holder.imageView,
                entry?.url,
                R.drawable.biz_moment_icon_comment_like_placeholder,
                false
            )
        }

        // The handler is replaced on every bind, so a recycled view reports the position and entry
        // it was last bound with. The listener runs before the popup is dismissed.
        holder.imageView?.setOnClickListener { v: View? ->
            itemClickListener?.onItemClick(position, entry)
            popupWindow?.dismiss()
        }
        // For three items, position 0 gets 12dp start and 6dp end, position 1 gets 6dp on both
        // sides, and position 2 gets 6dp start and 12dp end. A single item gets 12dp on both
        // sides.
        val marginStart = (if (position == 0) 12 else 6).dpToPx()
        val marginEnd = (if (position == (menuList?.size ?: 0) - 1) 12 else 6).dpToPx()
        (holder.imageView.layoutParams as? RelativeLayout.LayoutParams)?.marginStart = marginStart
        (holder.imageView.layoutParams as? RelativeLayout.LayoutParams)?.marginEnd = marginEnd
    }

    /**
     * 返回列表项数量
     *
     * @return 列表项数量
     */
    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return menuList?.size ?: 0
    }


    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView =
            itemView.findViewById<ImageView>(R.id.iv_comment_like)
    }

    /**
     * Both the position and the entry are passed as they were at bind time, and the entry may be
     * null.
     */
    interface OnEmojiMenuItemClickListener {
        fun onItemClick(position: Int, entry: MomentLikeEmojiBean?)
    }
}
