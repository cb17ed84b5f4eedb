/*
 * Shows search-history strings in a RecyclerView, each row with its text and a delete icon. The
 * adapter keeps the caller's mutable list and edits it in place. Tapping the icon removes that
 * string, refreshes every row, then calls the delete listener; tapping the row passes the string
 * to the item-click listener. Both listeners are optional, and both taps go through
 * NoDoubleClickListener.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemSearchHistoryBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveMusicHistoryAdapter(private var context: Context, private var items: MutableList<String>?) : RecyclerView.Adapter<PublicLiveMusicHistoryAdapter.MusicHistoryViewHolder>() {
    private var itemClickListener: ((String?) -> Unit)? = null
    private var deleteListener: ((String?) -> Unit)? = null
    fun setDeleteListener(deleteListener: ((String?) -> Unit)?) {
        this.deleteListener = deleteListener
    }
    fun setItemClickListener(itemClickListener: ((String?) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicHistoryViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_item_search_history, parent, false)
        return MusicHistoryViewHolder(itemView)
    }
    override fun onBindViewHolder(holder: MusicHistoryViewHolder, position: Int) {
        // When the list is null, getItemCount reports 0, so normal binding never reaches the
        // empty-string fallback.
        val music = items?.get(position) ?: ""
        holder.binding?.apply {
            text.text = music
            icon.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // remove drops the first equal string, so in ["a", "a"] tapping the second
                    // row's icon removes the first entry; the rows look the same because the
                    // values match.
                    items?.remove(music)
                    // A full refresh rebinds every row, so each click handler captures the value
                    // that now sits at its position.
                    notifyDataSetChanged()
                    deleteListener?.invoke(music)
                }
            })
        }
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                itemClickListener?.invoke(music)
            }
        })
    }
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
    /**
     * Returns the same list the adapter mutates, so it already reflects deletions made through the
     * icon.
     */
    fun getItems(): MutableList<String>? {
        return items
    }

    class MusicHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: PublicLiveItemSearchHistoryBinding? = null
            private set

        init {
            binding = PublicLiveItemSearchHistoryBinding.bind(itemView)
        }
    }
}
