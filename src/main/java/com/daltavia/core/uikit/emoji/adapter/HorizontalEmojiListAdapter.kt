/*
 * Lays out a strip of emoji strings in which the last position becomes an image button. Taps on
 * the other entries send their string to listener, and a tap on the image calls onImageEmojiClick.
 */
package com.daltavia.core.uikit.emoji.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.uikit.databinding.UikitEmojiItemEmojiBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.emoji.view.HorizontalEmojiNormalView
import app.text.isNullish
import java.util.ArrayList

/**
 * emoji 列表适配器
 */

class HorizontalEmojiListAdapter(
    private val context: Context?,
    private val list: ArrayList<String>,
    private val listener: HorizontalEmojiNormalView.EmojiClickListener?
) : RecyclerView.Adapter<HorizontalEmojiListAdapter.ViewHodler>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(UikitEmojiItemEmojiBinding.inflate(LayoutInflater.from(parent.context)))
    }

    /**
     * Each bind first resets to text visible and image gone, so a recycled holder that last showed
     * the image slot goes back to text.
     */
    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.binding.apply {
            emojiText.visibility = View.VISIBLE
            emojiImage.visibility = View.GONE
            emojiText.text = list[holder.adapterPosition]

            emojiText.setOnClickListener(object : NoDoubleClickListener(300L) {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onCustomEmojiClick(list[holder.adapterPosition])
                }
            })

            //最后一个显示功能显示
            if (position == list.size - 1) {
                itemLayout.visibility = View.VISIBLE
                emojiText.visibility = View.GONE
                emojiImage.visibility = View.VISIBLE
                emojiImage.setOnClickListener { listener?.onImageEmojiClick() }
            } else {
                // Nullish entries collapse their row to GONE.
                itemLayout.visibility = if (list[position].isNullish()) View.GONE else View.VISIBLE
            }

        }
    }

    class ViewHodler(val binding: UikitEmojiItemEmojiBinding) : RecyclerView.ViewHolder(binding.root)

}
