/*
 * Shows each RandomWordsItem as a line of text in a RecyclerView and passes the tapped item to
 * clickListener. items is the adapter's own list, and getItemCount, onBindViewHolder and the click
 * handler all read it.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgItemLayoutRandomWordsBinding
import com.cydanix.msg.msg_common.bean.RandomWordsItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.liveroom.ids.LayoutIds

class ConversationRandomWordsListAdapter :
    RecyclerView.Adapter<ConversationRandomWordsListAdapter.RandomWordsViewHolder>() {
    private val items = ArrayList<RandomWordsItem>()
    /**
     * While this is null, taps still register but nothing is passed on.
     */
    var clickListener: ((RandomWordsItem) -> Unit)? = null

    class RandomWordsViewHolder(val binding: MsgItemLayoutRandomWordsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomWordsViewHolder {
        return  RandomWordsViewHolder(
            MsgItemLayoutRandomWordsBinding.bind(
                LayoutInflater.from(parent.context).inflate(LayoutIds.msg_item_layout_random_words, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RandomWordsViewHolder, position: Int) {
        // An out-of-range position or a null text shows an empty string instead of failing.
        val item = items.getOrNull(position)
        val content = item?.text ?: ""
        holder.binding.textView.text = content
        holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Looks the item up again by the position captured at bind time, so if the list no
                // longer has that index the tap is dropped.
                clickListener?.invoke(items.getOrNull(position) ?: return)
            }
        })
    }
}
