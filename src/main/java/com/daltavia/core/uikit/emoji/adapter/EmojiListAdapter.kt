/*
 * Shows each EmojiCustom's key as text in the shared emoji item layout. Taps pass the tapped entry
 * to listener unless isPreview is set, and entries with no key are hidden.
 */
package com.daltavia.core.uikit.emoji.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.uikit.databinding.UikitEmojiItemEmojiBinding
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.emoji.view.UiKitEmojiNormalView
import java.util.ArrayList

/**
 * emoji 列表适配器
 */

class EmojiListAdapter(
    private val context: Context?,
    private val list: ArrayList<EmojiCustom>,
    private val listener: UiKitEmojiNormalView.EmojiClickListener?,
    private val isPreview: Boolean = false,
) : RecyclerView.Adapter<EmojiListAdapter.EmojiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return EmojiViewHolder(UikitEmojiItemEmojiBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount() = list.size

    /**
     * The text is read through holder.adapterPosition, while the click target and visibility use
     * `position`.
     */
    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.binding.apply {
            emojiText.visibility = View.VISIBLE
            emojiText.text = list[holder.adapterPosition]?.getKey() ?: ""
            if (!isPreview) {
                emojiText.setOnClickListener(object : NoDoubleClickListener(300L) {
                    override fun onNoDoubleClick(view: View?) {
                        listener?.onCustomEmojiClick(list[position])
                    }
                })
            }
            // A null or empty key collapses the row to GONE, so that entry takes no space in the
            // grid.
            itemLayout.visibility = if (TextUtils.isEmpty(list[position]?.getKey())) View.GONE else View.VISIBLE
        }
    }

    class EmojiViewHolder(val binding: UikitEmojiItemEmojiBinding) : RecyclerView.ViewHolder(binding.root)

}
