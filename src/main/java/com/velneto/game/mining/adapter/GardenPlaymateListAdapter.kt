/*
 * A RecyclerView adapter that shows a list of friend rows, or one placeholder row when the list
 * holds no friend beans. submitList changes the shared items list, updateEmptyState then adds or
 * strips the placeholder, and the whole list is redrawn. Button taps on a friend row go to the
 * PlaymateListener set through setListener. Rows start a countdown when attached, which redraws
 * their own position, and release their effects when detached.
 */
package com.velneto.game.mining.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.velneto.game.mining.databinding.GardenItemTtFriendListEmptyBinding
import com.velneto.game.mining.viewholder.TtFriendListViewHolder
import item.EmptyItem
import item.GardenListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GardenPlaymateListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The display order, made of wrapped friend beans and possibly EmptyItem placeholders; any
     * entry that is not an EmptyItem is drawn as a friend row.
     */
    private val items: MutableList<GardenListItem<*>> = mutableListOf()
    private var listener: PlaymateListener? = null
    private val TAG = "PlaymateListAdapter"
    fun bindEmptyViewHolder(holder: TtFriendEmptyViewHolder, position: Int) {

    }
    /**
     * Builds a new filtered list on each call, so placeholders are never counted as playmates.
     */
    fun getPlaymateItems(): List<GardenListItem<*>> {
        return items.filter { it.item is TtFriendListItemBean }
    }
    /**
     * With isRefresh false the list is appended to. For example, [Empty] plus two beans becomes
     * [a, b] once updateEmptyState removes the placeholder.
     */
    fun submitList(list: List<GardenListItem<*>>, isRefresh: Boolean) {
        if (isRefresh) items.clear()
        items.addAll(list)
        updateEmptyState()
        notifyDataSetChanged()
    }
    /**
     * Adds a placeholder only when there are no beans and no placeholder yet. When beans exist, it
     * removes every placeholder, including any that came in through submitList.
     */
    fun updateEmptyState() {
        val hasRealItem = getPlaymateItems().isNotEmpty()
        val hasEmptyItem = items.any { it.item is EmptyItem }
        if (!hasRealItem) {
            if (!hasEmptyItem) {
                items.add(GardenListItem(EmptyItem()))
            }
        } else {
            if (hasEmptyItem) {
                // 找到空位并移除
                items.removeAll { it.item is EmptyItem }
            }
        }
    }

    /**
     * The index search and the notify both run on the main thread, where the items are changed,
     * so the index found is still the item's when it is notified.
     */
    suspend fun notifyItemChangedByData(picked: TtFriendListItemBean) {
        withContext(Dispatchers.Main) {
            // Matches the first entry whose wrapped item equals the bean, so the result depends on
            // the bean's equals.
            val index = items.indexOfFirst { it.item == picked }
            if (index in 0 until items.size) {
                notifyItemChanged(index)
            }
        }
    }

    fun setListener(listener: PlaymateListener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    /**
     * A position out of range gives null through getOrNull and falls to type 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)?.item) {
            is EmptyItem -> 4
            else -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 4 gets a friend row holder.
        return if (viewType == 4) {
            val binding =
                GardenItemTtFriendListEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            TtFriendEmptyViewHolder(binding)
        } else {
            TtFriendListViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TtFriendListViewHolder) {
            // A new callback object is set on every bind and replaces the row's previous one. When
            // no listener is set, taps are dropped.
            holder.setListener(object : TtFriendListViewHolder.FriendListener {
                override fun onGuide(bean: TtFriendListItemBean, rect: Rect) {
                    listener?.onStolenRedPackage(bean, rect)
                }

                override fun onItemClick(bean: TtFriendListItemBean) {
                    listener?.onAgreeApply(bean)
                }
            })
            holder.bind(holder, items[position])
        } else if (holder is TtFriendEmptyViewHolder) {
            bindEmptyViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TtFriendListViewHolder) {
            // The callback checks the holder's current position again, because the row may have
            // moved or been removed. A holder with no position gives -1, which fails the range
            // check.
            holder.startCountdown {
                val position = holder.adapterPosition
                if (position in items.indices) {
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is TtFriendListViewHolder) {
            // Pairs with startCountdown in onViewAttachedToWindow, so a row that scrolls off stops
            // its countdown work.
            holder.releaseEffects()
        }
    }

    class TtFriendEmptyViewHolder(binding: GardenItemTtFriendListEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: GardenItemTtFriendListEmptyBinding

        init {
            this.binding = binding as GardenItemTtFriendListEmptyBinding
        }
    }

    interface PlaymateListener {
        /** The apply button of a row that asks to be a playmate. */
        fun onAgreeApply(data: TtFriendListItemBean?)
        /** The steal button of a friend's row, with the button's place on screen. */
        fun onStolenRedPackage(data: TtFriendListItemBean?, startRect: Rect?)
    }

    companion object
}
