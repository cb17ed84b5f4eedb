/*
 * Shows Moment objects as RecyclerView rows, each with an image or text, nickname, like icon,
 * multi-image marker and time. Callers fill the shared moments list through updateMoments, either
 * replacing it or appending to it, and patch likes through updateLikeState. Both of these refresh
 * the whole list. Image taps and like taps go to an optional MomentActionListener, and a like tap
 * goes there only while the moment is unliked.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.image2.ImageLoader
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import resources2.IdRes2
import resources2.LayoutRes2
import resources2.WidgetRes

class CloseFriendListAdapter : RecyclerView.Adapter<CloseFriendListAdapter.CloseFriendListViewHolder>() {

    /**
     * The adapter owns this list. bindItem and getItemCount read it, and updateMoments and
     * updateLikeState change it and then notify the view.
     */
    val moments: ArrayList<Moment> = ArrayList()
    /**
     * While this is null, taps on rows are ignored.
     */
    var listener: MomentActionListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CloseFriendListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes2.item_close_friend, parent, false)
        return CloseFriendListViewHolder(view)
    }

    fun bindItem(holder: CloseFriendListViewHolder, position: Int) {
        val moment = moments[position]
        val images = moment.moment_images
        // A null image list counts as zero images, so the row shows text and hides the marker.
        val imageCount = images?.size ?: 0

        // With one or more images, the first image's URL loads and the text hides. Otherwise the
        // text shows and default_image loads, or an empty string if that is null.
        val imageUrl = if (imageCount > 0) {
            holder.contentText.visibility = View.GONE
            images?.getOrNull(0)?.url
        } else {
            holder.contentText.visibility = View.VISIBLE
            holder.contentText.text = moment.content
            moment.default_image ?: ""
        }

        ImageLoader.loadImage(
            holder.imageView,
            imageUrl,
            IdRes2.image_placeholder
        )

        holder.nicknameText.text = moment.member?.nickname

        holder.likeIcon.setImageResource(
            if (moment.is_like) IdRes2.icon_liked else IdRes2.icon_like
        )

        // The marker shows only for two or more images: one image hides it and three show it.
        holder.indicatorView.visibility = if (imageCount > 1) View.VISIBLE else View.GONE

        holder.timeText.text = moment.time_desc

        // The listeners are set again on each bind, so a recycled row reports the moment it now
        // shows.
        holder.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(moment)
            }
        })

        holder.moreButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Tapping an already liked moment does nothing.
                if (!moment.is_like) {
                    listener?.onLikeClick(moment)
                }
            }
        })
    }

    /**
     * Returns null for an empty list, otherwise the last moment loaded.
     */
    fun getLastMoment() = if (moments.isEmpty()) {
        null
    } else {
        moments.last()
    }


    /**
     * @param moments 动态数据
     * @param clear true: 清空数据重新更新 false: 追加数据
     */
    fun updateMoments(moments: List<Moment>?, clear: Boolean) {
        // With clear false, the new moments are appended. A null list adds nothing but still
        // refreshes the view.
        if (clear) this.moments?.clear()
        moments?.let { this.moments?.addAll(it) }
        notifyDataSetChanged()
    }

    fun updateLikeState(moment: Moment?) {
        if (moment == null) return
        // Matches on moment_id and copies the like flag and count into each match. A refresh runs
        // once per match, and none runs when nothing matches.
        moments?.forEach {
            if (it.moment_id == moment.moment_id) {
                it.is_like = moment.is_like
                it.like_count = moment.like_count
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Looks up the row views once, when the row is created, so binding does not search again.
     */
    class CloseFriendListViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val contentText = itemView.findViewById<TextView>(WidgetRes.text_content)
        val nicknameText = itemView.findViewById<TextView>(WidgetRes.text_content)
        val imageView = itemView.findViewById<ImageView>(WidgetRes.image_moment)
        val likeIcon = itemView.findViewById<ImageView>(WidgetRes.image_like)
        val indicatorView = itemView.findViewById<ImageView>(WidgetRes.image_multi)
        val timeText = itemView.findViewById<TextView>(WidgetRes.text_time)
        val moreButton = itemView.findViewById<View>(WidgetRes.view_like)
    }

    /**
     * Receives image taps, and like taps on unliked moments.
     */
    interface MomentActionListener {
        fun onLikeClick(moment: Moment)
        fun onItemClick(moment: Moment)
    }

    override fun getItemCount() = moments?.size ?: 0
    override fun onBindViewHolder(holder: CloseFriendListViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
