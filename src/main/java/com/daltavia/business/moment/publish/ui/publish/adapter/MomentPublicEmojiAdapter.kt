/*
 * Shows emoticons loaded from their link URLs, each over a rectangular background tile whose color
 * is drawn at random from StickersConfigProvider's default colors. Because the color is drawn
 * again on every bind, an item can change color when it is rebound or recycled. Tapping an item
 * opens PublicStickersEmojiFragment for that emoticon through NavManager and reports a sticker
 * click event. createColorDrawable turns a color string into a drawable and falls back to a fixed
 * color when parsing fails.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.generated.LibraryResourceIds
import app.generated.ResourceIdTable
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import com.daltavia.business.moment.publish.ui.publish.PublicStickersEmojiFragment
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.business.moment.publish.util.StickersConfigProvider
import java.util.Random

class MomentPublicEmojiAdapter(mContext: Context, private var emoticons: ArrayList<EmoticonBean>?) :
    RecyclerView.Adapter<MomentPublicEmojiAdapter.ItemViewHolder>() {

    var context: Context = mContext

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Starts a separate bitmap load for the same link, with an empty completion callback,
        // apart from the load into the view on the next line.
        ImageLoader.loadBitmapFromUrl(context, emoticons?.get(position)?.link) {
            // 加载完成，位图可用
        }
        ImageLoader.loadUrl(holder.imageView, emoticons?.get(position)?.link)
        // The non-empty check guards nextInt, which requires a positive bound; with 4 colors,
        // randomIndex lands in 0..3.
        if (StickersConfigProvider.createDefaultColors().isNotEmpty()) {
            val random = Random()
            val randomIndex = random.nextInt(StickersConfigProvider.createDefaultColors().size)
            // overlayView is nullable, so a layout without the background view simply gets no tile
            // color.
            holder.overlayView?.background =
                createColorDrawable(StickersConfigProvider.createDefaultColors()[randomIndex])
        }
        // The tap passes false and the emoticon at the position captured when this item was bound.
        holder.itemView.setOnClickListener {
            // 启动自定义Fragment
            NavManager.navigateWithDefaults(
                PublicStickersEmojiFragment.create(false, emoticons?.get(position))
            )
            // 埋点 贴纸点击
            EventTracker.reportAppClick(
                "sticker", "sticker"
            )
        }
    }

    override fun getItemCount(): Int {
        return emoticons?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(LibraryResourceIds.emojiItemLayout, parent, false)
        return ItemViewHolder(itemView)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val imageView: ImageView = view.findViewById(ResourceIdTable.emojiImage)
        val overlayView: View? = view.findViewById(ResourceIdTable.emojiBackground)
    }

    /**
     * Any exception during parsing, such as from a null or malformed string, yields the fallback
     * color; both branches return a plain rectangle.
     */
    fun createColorDrawable(color: String?): Drawable {
        return try {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor(color))
            }
        } catch (e: Exception) { // 颜色解析失败时使用默认颜色
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // 安全默认色
                setColor(Color.parseColor("#FFD9D9"))
            }
        }
    }
}
