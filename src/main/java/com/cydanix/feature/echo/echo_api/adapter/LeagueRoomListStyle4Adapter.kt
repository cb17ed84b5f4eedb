/*
 * Shows public rooms as cards in a RecyclerView. Each card has the leader's avatar and nickname, a
 * theme title, an optional badge, up to five online-member avatars and a sort value. setData
 * replaces the backing list and redraws every row. addData appends and notifies only the new
 * range, so existing cards are not rebound. Each bind wires the card root to the listener set
 * through setOnRoomClickListener, and that listener is read at click time. A looping SVGA
 * live-status effect starts when a card attaches to the window and stops when it detaches.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout
import app.image2.ImageLoader
import app.resid.LayoutIds
import app.resid.ResourceIdsC

class LeagueRoomListStyle4Adapter(val mode: Int) : ILeagueRoomListAdapter() {

    private var listener: RoomClickListener? = null

    /**
     * getData hands out this same list object, so later setData or addData calls change what
     * earlier callers hold.
     */
    private var items: ArrayList<PublicRoomListData> = ArrayList()

    override fun getData(): List<PublicRoomListData> {
        return items
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears all rows.
     */
    override fun setData(list: List<PublicRoomListData>?) {
        list?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * With 10 rows present and 5 appended, notifyItemRangeInserted(10, 5) covers positions 10 to
     * 14. An empty list adds nothing and sends no notification.
     */
    override fun addData(list: List<PublicRoomListData>?) {
        list?.let {
            val oldPos = items.size
            items.addAll(it)
            if (list.isNotEmpty()) {
                notifyItemRangeInserted(oldPos, list.size)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * viewType is not read, so every row inflates the same layout. The view is not attached to the
     * parent here because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle4ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_league_room_list_style4, parent, false)
        return LeagueRoomListStyle4ViewHolder(view)
    }

    /**
     * The effect is restarted each time a card comes back into view. It pairs with stopEffect in
     * onViewDetachedFromWindow so that off-screen cards stop their effect.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LeagueRoomListStyle4ViewHolder) {
            holder.svga?.showEffect("live_status_purple.svga", null)
        }
        if (holder is LeagueRoomListStyle4ViewHolder) {
            holder.svga?.setmLoops(-1)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LeagueRoomListStyle4ViewHolder) {
            holder.svga?.stopEffect()
        }
    }

    override fun setOnRoomClickListener(listener: RoomClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LeagueRoomListStyle4ViewHolder) {
            val data: PublicRoomListData = items?.get(position) ?: return
            ImageLoader.loadUrl(holder.avatar, data?.ext?.leader?.avatar_url)
            holder.svga?.showEffect("live_status_purple.svga", null)
            holder.svga?.setmLoops(-1)
            holder.title.text = data?.title_theme
            holder.nickname?.text = data?.ext?.leader?.nickname
            // The badge is set in both directions so a recycled holder never keeps the badge from
            // a row it showed earlier.
            holder.badge.visibility = if (data?.show_type == 12) View.VISIBLE else View.GONE

            // The click listener is replaced on every bind, so a recycled holder reports the data
            // of its current row.
            holder.root?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    listener?.onRoomClick(data)
                }
            })
            bindItemViews(
                holder.avatar1,
                holder.avatar2,
                holder.avatar3,
                holder.avatar4,
                holder.avatar5,
                holder.sortText,
                data
            )

        }
    }

    // Shows up to five online member avatars and the room's sort value.
    private fun bindItemViews(
        avatar1: ImageView?,
        avatar2: ImageView?,
        avatar3: ImageView?,
        avatar4: ImageView?,
        avatar5: ImageView?,
        sortText: TextView?,
        data: PublicRoomListData?
    ) {

        // All five slots are hidden first, and only slots with a matching list entry are shown
        // again. For example, three avatars show slots 1 to 3 and hide 4 and 5. Entries past the
        // fifth are skipped.
        avatar1?.visibility = View.GONE
        avatar2?.visibility = View.GONE
        avatar3?.visibility = View.GONE
        avatar4?.visibility = View.GONE
        avatar5?.visibility = View.GONE

        data?.online_avatar_list?.let {
            for ((index, avatar) in it.withIndex()) {
                if (index == 0) {
                    avatar1?.visibility = View.VISIBLE
                    ImageLoader.load(avatar1, avatar, isCircle = true)
                }
                if (index == 1) {
                    avatar2?.visibility = View.VISIBLE
                    ImageLoader.load(avatar2, avatar, isCircle = true)
                }
                if (index == 2) {
                    avatar3?.visibility = View.VISIBLE
                    ImageLoader.load(avatar3, avatar, isCircle = true)
                }
                if (index == 3) {
                    avatar4?.visibility = View.VISIBLE
                    ImageLoader.load(avatar4, avatar, isCircle = true)
                }
                if (index == 4) {
                    avatar5?.visibility = View.VISIBLE
                    ImageLoader.load(avatar5, avatar, isCircle = true)
                }
            }
        }

        // A null data object or sort_value shows "0".
        sortText?.text = "${data?.sort_value ?: 0}"
    }


    /**
     * Views are looked up once, when the holder is created. The nullable ones are skipped with ?.
     * if they are absent, while avatar, title and badge are declared non-null and must be present
     * in the layout.
     */
    class LeagueRoomListStyle4ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val root: StateConstraintLayout? = itemView.findViewById(ResourceIdsC.cl_room_item)
        val svga: UiKitSVGAImageView? = itemView.findViewById(ResourceIdsC.svga_live_status)
        val avatar: ImageView = itemView.findViewById(ResourceIdsC.iv_leader_avatar)
        val title: TextView = itemView.findViewById(ResourceIdsC.tv_room_title)
        val nickname: TextView? = itemView.findViewById(ResourceIdsC.tv_leader_nickname)
        val sortText: TextView? = itemView.findViewById(ResourceIdsC.tv_sort_value)
        val clickTarget: FrameLayout? = itemView.findViewById(ResourceIdsC.fl_container)
        val avatar1: ImageView? = itemView.findViewById(ResourceIdsC.iv_online_avatar_1)
        val avatar2: ImageView? = itemView.findViewById(ResourceIdsC.iv_online_avatar_2)
        val avatar3: ImageView? = itemView.findViewById(ResourceIdsC.iv_online_avatar_3)
        val avatar4: ImageView? = itemView.findViewById(ResourceIdsC.iv_online_avatar_4)
        val avatar5: ImageView? = itemView.findViewById(ResourceIdsC.iv_online_avatar_5)
        val badge: ImageView = itemView.findViewById(ResourceIdsC.iv_show_type_badge)
    }
}
