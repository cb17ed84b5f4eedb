/*
 * Feeds a RecyclerView with a mixed list of garden rows: a main game view, a title row, an invite
 * row, friend rows and an empty-state row. Each row's kind is chosen by the runtime type of its
 * item's data. updateList merges incoming items into the single items list and skips friends whose
 * user id is already present; updateEmptyState then adds or removes the empty row before a full
 * redraw. getItemViewType picks a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands off to a bind method for each holder class. Row actions go to the
 * listener set by setListener, and friend countdowns and the invite animation are tied to window
 * attach and detach.
 */
package com.cydanix.feature.echo.echo_api.adapter

import app.analytics2.AnalyticsTracker
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.router.Router2
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.cydanix.feature.config.bean.AppConfiguration
import item.EmptyItem
import item.GardenListItem
import item.GardenMainItem
import item.InviteNewItem
import item.TitleItem2
import com.cydanix.feature.echo.echo_api.databinding.ItemGameGardenMainBinding
import com.cydanix.feature.echo.echo_api.databinding.ItemTtFriendListEmptyBinding
import com.cydanix.feature.echo.echo_api.databinding.ItemTtFriendListInviteNewBinding
import com.cydanix.feature.echo.echo_api.databinding.ItemTtFriendListTitleBinding
import com.velneto.game.mining.viewholder.TtFriendListViewHolder
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GardenGameListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_GARDEN_MAIN = 1
        private const val VIEW_TYPE_TITLE = 2
        private const val VIEW_TYPE_FRIEND = 3
        private const val VIEW_TYPE_EMPTY = 4
        private const val VIEW_TYPE_INVITE_NEW = 5
    }

    val TAG = "GardenGameListAdapter"

    /**
     * The one backing list for every row kind, so an index here is the adapter position used by
     * every bind and notify call.
     */
    private var items = mutableListOf<GardenListItem<*>>()

    /**
     * Stays null until setListener is called, and every forwarding call uses ?. on it, so row
     * actions are silently dropped until then.
     */
    private var listener: GardenGameListListener? = null

    fun setListener(listener: GardenGameListListener) {
        this.listener = listener
    }

    /**
     * Picks friend rows by their data type alone, so title, empty, invite and main rows are never
     * counted.
     */
    fun getFriendListItems() = items.filter { it.data is TtFriendListItemBean }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An out-of-range position, an item with null data, a TtFriendListItemBean or any unrecognised
     * data type all fall through to the friend view type.
     */
    override fun getItemViewType(position: Int): Int {
        items.getOrNull(position)?.data?.let {
            return when (it) {
                is GardenMainItem -> VIEW_TYPE_GARDEN_MAIN
                is TitleItem2 -> VIEW_TYPE_TITLE
                is EmptyItem -> VIEW_TYPE_EMPTY
                is InviteNewItem -> VIEW_TYPE_INVITE_NEW
                else -> VIEW_TYPE_FRIEND
            }
        }
        return VIEW_TYPE_FRIEND
    }

    /**
     * Deduplicates incoming friends only against friends already held, not against each other. For
     * example, with held ids {a} and incoming friends a and b, only b is appended. A friend with
     * no user_info counts as id "", so once one is held, later ones without an id are dropped.
     * Non-friend items are always appended.
     */
    fun updateList(list: List<GardenListItem<*>>, showRefresh: Boolean) {
        // With showRefresh set, the list is emptied first, so currentIds is empty and no incoming
        // friend is filtered out.
        if (showRefresh) items.clear()
        val friendList = items.filter { it.data is TtFriendListItemBean }
        val currentIds = friendList.map {
            val friendListItem = (it.data as TtFriendListItemBean)
            friendListItem.user_info?.id ?: ""
        }.toSet()
        val filteredNewList = list.filter { newItem ->
            when (val data = newItem.data) {
                is TtFriendListItemBean -> {
                    val newId = data.user_info?.id ?: ""
                    newId !in currentIds
                }

                else -> true
            }
        }
        items.addAll(filteredNewList)
        // Runs after the merge so the empty row matches the final friend count before the redraw
        // below.
        updateEmptyState()
        notifyDataSetChanged()
    }

    fun bindGardenMainHolder(holder: GardenGameMainHolder, position: Int) {
        Logger2.info(TAG, "initGardenMainHolder")
        items.getOrNull(position)?.data?.let {
            (it as? GardenMainItem)?.let {
                Logger2.info(TAG, "initGardenMainHolder init")
                // Clears the frame first so it holds only the view returned by detachGameView,
                // even when this holder is rebound.
                holder.binding.contentFrame.apply {
                    removeAllViews()
                    addView(it.content.detachGameView())
                }
            }
        }
    }

    fun bindInviteNewUserHolder(holder: TtInviteNewUserHolder, position: Int) {
        holder.binding.inviteText.setOnNoDoubleClickListenerWithEffect {
            // The check runs at click time, not at bind time. A missing configuration, a missing
            // switch or a false flag all count as unavailable; that shows a toast and skips
            // navigation and tracking.
            val moduleConfig =
                ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            if (moduleConfig?.tt_ab_switch?.is_garden_invite_available != true) {
                ToastUtils.showToast("邀请功能暂未开启，敬请期待")
                return@setOnNoDoubleClickListenerWithEffect
            }
            Router2.build3("/game/package/goto_invite").navigate()
            AnalyticsTracker.trackMutualClick("cydanix_garden", "invite")
        }
    }

    /**
     * Callable from any coroutine context, because the list lookup and the notify run on the main
     * dispatcher. The lookup matches data by equality, and when nothing matches, indexOfFirst
     * returns -1, which fails the range check and notifies nothing.
     */
    suspend fun notifyItemChangedByData(item: TtFriendListItemBean) {
        withContext(Dispatchers.Main) {
            val pos = items.indexOfFirst { it.data == item }
            if (pos in items.indices) {
                notifyItemChanged(pos)
            }
        }
    }

    fun bindTitleHolder(holder: TtFriendListTitleHolder, position: Int) {
        val item = items.getOrNull(position)?.data ?:return
        (item as? TitleItem2)?.let {
            holder.binding.apply {
                // Joins title and count with a slash. For example, title "Friends" and count 3
                // shows "Friends/3".
                titleText.text = "${it.title}/${it.count}"
                // Both click handlers are set again on every bind, so a recycled holder always
                // forwards to the current listener.
                subtitleText.setOnClickListener(object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                     listener?.onRecommendFriends()
                    }
                })
                ivPowerAdd.setOnNoDoubleClickListenerWithEffect {
                    listener?.onGetEnergy()
                }
            }
        }
    }

    fun bindEmptyHolder(holder: TtFriendEmptyViewHolder, position: Int) {
    }

    /**
     * Keeps at most one EmptyItem and only while no friend row exists. It is appended at the end
     * of the list, after any title or invite rows.
     */
    fun updateEmptyState() {
        val hasFriendItems = getFriendListItems().isNotEmpty()
        if (!hasFriendItems) {
            // 添加空状态项（如果不存在）
            if (items.none { it.data is EmptyItem }) {
                items.add(GardenListItem(EmptyItem()))
            }
        } else {
            // 移除空状态项
            val newList = items.filter { it.data !is EmptyItem }
            items.clear()
            items.addAll(newList)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GardenGameMainHolder -> bindGardenMainHolder(holder, position)
            is TtInviteNewUserHolder -> bindInviteNewUserHolder(holder, position)
            is TtFriendListTitleHolder -> bindTitleHolder(holder, position)
            is TtFriendListViewHolder -> holder.apply {
                // Adapts the friend holder's callbacks to this adapter's listener: onGuide becomes
                // onStolenRedPackage and onItemClick becomes onAgreeApply.
                setListener(object : TtFriendListViewHolder.FriendListener {
                    override fun onGuide(item: TtFriendListItemBean, rect: Rect) {
                        listener?.onStolenRedPackage(item, rect)
                    }

                    override fun onItemClick(item: TtFriendListItemBean) {
                        listener?.onAgreeApply(item)
                    }
                })
                bind(holder, items[position])
            }
            is TtFriendEmptyViewHolder -> bindEmptyHolder(holder, position)
        }
    }

    class GardenGameMainHolder(var binding: ItemGameGardenMainBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TtFriendListTitleHolder(var binding: ItemTtFriendListTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TtInviteNewUserHolder(var binding: ItemTtFriendListInviteNewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GardenGameTopMenuHolder protected constructor() :
        RecyclerView.ViewHolder(null!!)

    class TtFriendEmptyViewHolder(var binding: ItemTtFriendListEmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * VIEW_TYPE_FRIEND has no branch of its own and, like any unknown type, takes the else
         * branch.
         */
        return when (viewType) {
            VIEW_TYPE_GARDEN_MAIN -> GardenGameMainHolder(
                ItemGameGardenMainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_TITLE -> TtFriendListTitleHolder(
                ItemTtFriendListTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_EMPTY -> TtFriendEmptyViewHolder(
                ItemTtFriendListEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_INVITE_NEW -> TtInviteNewUserHolder(
                ItemTtFriendListInviteNewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> TtFriendListViewHolder.create(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TtFriendListViewHolder) {
            // The countdown callback reads the holder's position when it fires, not the position
            // it had when attached. A holder no longer bound to a position returns NO_POSITION,
            // which fails the range check.
            holder.startCountdown { item ->
                if (holder.adapterPosition in items.indices) {
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
        if (holder is TtInviteNewUserHolder) {
            // The effect starts on attach and is stopped in onViewDetachedFromWindow, so the
            // invite animation runs only while the row is on screen.
            holder.binding.inviteImage.apply {
                setmLoops(-1)
                setmClearAfterDetached(false)
                showEffect("game_garden_invite_btn.svga")
            }
        }
    }

    /**
     * Undoes the work done on attach: friend holders release their effects and the invite
     * animation stops, so off-screen rows keep nothing running.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is TtFriendListViewHolder) {
            holder.releaseEffects()
        }
        if (holder is TtInviteNewUserHolder) {
            holder.binding.inviteImage.stopEffect()
        }
    }
}
