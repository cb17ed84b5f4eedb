/*
 * Shows a list of public rooms, each row with the leader's avatar and name, a role label chosen by
 * room mode, an optional nameplate, a badge, up to five online-user avatars and a sort value. The
 * adapter keeps one list of rooms that addData and setData change, and each change sends the
 * matching notify call so the list redraws. Binding fills a recycled holder from the room at that
 * position and hands the avatar row and sort value to bindAvatarsAndSort. The live-status
 * animation starts on bind and on attach and stops on detach, and row clicks go to the listener
 * set through setOnRoomClickListener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout

import app.config6.ConfigManager
import app.image2.ImageLoader
import resid.DrawableIds
import app.resid.LayoutIds
import resid.ViewIds
import app.text.isNullish

/**
 * All row data comes from items, and positions passed in by RecyclerView index straight into it,
 * so items must change only together with a notify call.
 */
class LeagueRoomListStyle3Adapter : ILeagueRoomListAdapter() {
    private val items = arrayListOf<PublicRoomListData>()
    private var listener: RoomClickListener? = null

    /**
     * Appends and reports only the new range, which starts at the old size; with 10 rows and 3
     * added this calls notifyItemRangeInserted(10, 3). A null list is ignored, and an empty list
     * changes nothing and sends no notification.
     */
    override fun addData(list: List<PublicRoomListData>?) {
        list ?: return
        val size = items.size
        items.addAll(list)
        val incrementCount = list.size
        if (incrementCount > 0) {
            notifyItemRangeInserted(size, incrementCount)
        }
    }

    /**
     * A null list keeps the current rows, while an empty list clears them all and redraws the
     * whole list.
     */
    override fun setData(list: List<PublicRoomListData>?) {
        list ?: return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Gives back the adapter's own backing list, not a snapshot, so it reflects later addData and
     * setData calls.
     */
    override fun getData(): List<PublicRoomListData> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle3ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would fail when the holder is added.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.itemLeagueRoomListStyle3, parent, false)
        return LeagueRoomListStyle3ViewHolder(view)
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // The safe cast means a holder of any other type is skipped and left unbound.
        val viewHolder = holder1 as? LeagueRoomListStyle3ViewHolder?
        val roomData = items?.get(position)
        roomData?.let {
            viewHolder?.run {
                ImageLoader.loadUrl(
                    avatarView,
                    it.ext?.leader?.avatar_url,
                    crop = true
                )

                // The animation starts at bind time as well as on attach, so a row that is bound
                // while already on screen still shows it.
                liveStatusView?.showEffect("live_status_purple.svga", null)
                liveStatusView?.setmLoops(-1)

                titleView.text = roomData?.title_theme
                // Title of the room's leader, by room mode
                modeView.text = when (roomData?.mode) {
                    // Modes 25 and 26 share the first label, 22 gets the second, and every other
                    // mode, including a null one, falls to the third.
                    25, 26 -> {
                        "联盟长"
                    }

                    22 -> {
                        "家族长"
                    }

                    else -> {
                        "主持人"
                    }
                }
                nicknameView?.text = roomData?.ext?.leader?.nickname

                // The badge is set both ways on every bind so a recycled row never keeps the last
                // room's visibility.
                if (roomData?.show_type == 12) {
                    badgeView.visibility = View.VISIBLE
                } else {
                    badgeView.visibility = View.GONE
                }

                val nameplates = roomData?.ext?.nameplates
                if (!nameplates.isNullish()) {
                    nameplateLayout?.visibility = View.VISIBLE
                    nameplateText?.text = nameplates

                    // When the room has no grade, level 1 is used. The config map is keyed by the
                    // level as a string, so level 3 looks up "3". If no nameplate URL is found,
                    // the bundled default drawable is shown instead.
                    val level = roomData?.ext?.family_grade?.fighting_level ?: 1
                    val config: AppConfiguration? = ConfigManager.activeConfigPref.get()
                    var resPic = config?.family_app_config?.family_fighting_level_res?.get(level.toString())?.name_plate

                    if (!resPic.isNullOrEmpty()) {
                        ImageLoader.loadUrl(nameplateImage, resPic)
                    } else {
                        nameplateImage?.setImageResource(DrawableIds.defaultNameplate)
                    }
                } else {
                    nameplateLayout?.visibility = View.GONE
                }

                // A new listener is set on each bind and captures this row's roomData, so a click
                // reports the room that was bound last.
                stateLayout?.setOnClickListener(object: NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onRoomClick(roomData)
                    }
                })

                bindAvatarsAndSort(
                    avatarSlot1View,
                    avatarSlot2View,
                    avatarSlot3View,
                    avatarSlot4View,
                    avatarSlot5View,
                    sortView,
                    roomData
                )
            }
        }
    }

    /**
     * Hides all five slots first, because recycled rows keep their old visibility, then shows one
     * slot per URL in list order. With 3 URLs, slots 1 to 3 show and slots 4 and 5 stay hidden.
     * URLs after the fifth are ignored.
     */
    fun bindAvatarsAndSort(
        avatarSlot1View: ImageView?,
        avatarSlot2View: ImageView?,
        avatarSlot3View: ImageView?,
        avatarSlot4View: ImageView?,
        avatarSlot5View: ImageView?,
        sortView: TextView?,
        roomData: PublicRoomListData?
    ) {
        avatarSlot1View?.visibility = View.GONE
        avatarSlot2View?.visibility = View.GONE
        avatarSlot3View?.visibility = View.GONE
        avatarSlot4View?.visibility = View.GONE
        avatarSlot5View?.visibility = View.GONE

        roomData?.online_avatar_list?.forEachIndexed { index, avatarUrl ->
            if (index == 0) {
                avatarSlot1View?.visibility = View.VISIBLE
                ImageLoader.loadUrl(avatarSlot1View, avatarUrl, crop = true)
            }
            if (index == 1) {
                avatarSlot2View?.visibility = View.VISIBLE
                ImageLoader.loadUrl(avatarSlot2View, avatarUrl, crop = true)
            }
            if (index == 2) {
                avatarSlot3View?.visibility = View.VISIBLE
                ImageLoader.loadUrl(avatarSlot3View, avatarUrl, crop = true)
            }
            if (index == 3) {
                avatarSlot4View?.visibility = View.VISIBLE
                ImageLoader.loadUrl(avatarSlot4View, avatarUrl, crop = true)
            }
            if (index == 4) {
                avatarSlot5View?.visibility = View.VISIBLE
                ImageLoader.loadUrl(avatarSlot5View, avatarUrl, crop = true)
            }
        }

        // A missing sort value is shown as "0".
        sortView?.text = roomData?.sort_value?.toString() ?: 0.toString()
    }

    /**
     * Restarts the animation that onViewDetachedFromWindow stopped, so a row scrolled back into
     * view animates again.
     */
    override fun onViewAttachedToWindow(holder1: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder1)
        val viewHolder = holder1 as? LeagueRoomListStyle3ViewHolder?
        viewHolder?.liveStatusView?.showEffect("live_status_purple.svga", null)
        viewHolder?.liveStatusView?.setmLoops(-1)
    }

    override fun onViewDetachedFromWindow(holder1: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder1)
        val viewHolder = holder1 as? LeagueRoomListStyle3ViewHolder
        // Stops the effect when the row leaves the window, so off-screen rows do not keep running
        // it until they are attached again.
        viewHolder?.liveStatusView?.stopEffect()
    }

    override fun setOnRoomClickListener(listener: RoomClickListener?) {
        // Passing null clears the listener. The click callbacks read this field when the click
        // happens, so replacing it also affects rows that are already bound.
        this.listener = listener
    }

    /**
     * Looks up every child view once when the holder is created, so binding only reads these
     * fields and never searches the view tree.
     */
    class LeagueRoomListStyle3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stateLayout = itemView.findViewById<StateConstraintLayout>(ViewIds.stateLayoutId)

        val liveStatusView = itemView.findViewById<UiKitSVGAImageView>(ViewIds.liveStatusViewId)
        val avatarView = itemView.findViewById<ImageView>(ViewIds.avatarViewId)

        val modeView = itemView.findViewById<TextView>(ViewIds.modeViewId)
        val titleView = itemView.findViewById<TextView>(ViewIds.titleViewId)
        val nicknameView = itemView.findViewById<TextView>(ViewIds.nicknameViewId)

        val nameplateLayout = itemView.findViewById<ConstraintLayout>(ViewIds.nameplateLayoutId)
        val nameplateText = itemView.findViewById<TextView>(ViewIds.nameplateTextId)
        val nameplateImage = itemView.findViewById<ImageView>(ViewIds.nameplateImageId)

        val sortView = itemView.findViewById<TextView>(ViewIds.sortViewId)

        val avatarFrame = itemView.findViewById<FrameLayout>(ViewIds.avatarFrameId)
        val avatarSlot1View = itemView.findViewById<ImageView>(ViewIds.avatarSlot1Id)
        val avatarSlot2View = itemView.findViewById<ImageView>(ViewIds.avatarSlot2Id)
        val avatarSlot3View = itemView.findViewById<ImageView>(ViewIds.avatarSlot3Id)
        val avatarSlot4View = itemView.findViewById<ImageView>(ViewIds.avatarSlot4Id)
        val avatarSlot5View = itemView.findViewById<ImageView>(ViewIds.avatarSlot5Id)

        val badgeView = itemView.findViewById<ImageView>(ViewIds.badgeViewId)
    }
}
