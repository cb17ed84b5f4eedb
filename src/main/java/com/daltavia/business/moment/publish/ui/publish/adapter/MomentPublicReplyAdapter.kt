/*
 * Shows each string in replyList as an icon in a RecyclerView row and reports the tapped entry
 * through ReplyClickListener. Each entry goes to ImageLoader along with a fallback drawable and a
 * 9dp value converted to pixels for the context. A null list gives no rows.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.tools.ScreenUtils
import com.daltavia.business.moment.publish.R

import app.image2.ImageLoader

import java.util.ArrayList

/**
 * Moment Public 回复Adapter
 */
class MomentPublicReplyAdapter(private val context: Context?,
                               val replyList: ArrayList<String>?,
                               val listener: ReplyClickListener?) :
    RecyclerView.Adapter<MomentPublicReplyAdapter.ItemViewHolder>() {

    /**
     * item 点击事件
     */
    interface ReplyClickListener {
        fun onReplyClick(reply: String?)
    }

    /**
     * The click lambda keeps the position from bind time, so it reads replyList at that index when
     * the tap happens.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        ImageLoader.loadImage(
            holder.itemView?.findViewById<ImageView>(R.id.iv_icon),
            replyList?.get(position),
            R.drawable.sticker_emoji,
            false,
            ScreenUtils.dip2px(context, 9f)
        )

        holder.itemView?.setOnClickListener {
            listener?.onReplyClick(replyList?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The parent is passed only so the item layout's params resolve. attachToRoot is false
        // because the RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.moment_public_reply_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so onBindViewHolder never indexes into it.
        return replyList?.size ?: 0
    }

    inner class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
