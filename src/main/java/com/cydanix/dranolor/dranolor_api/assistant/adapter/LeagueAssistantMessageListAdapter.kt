/*
 * Shows league form messages as a chat-style list: items whose user_id matches the member from the
 * session get the right-hand layout with status image and notified users, and all others get the
 * left-hand layout. setData replaces the items and addData appends to them, and both redraw the
 * whole list. Each bind fills the holder's views from the bean. A row with images also fills a
 * nested horizontal image list, whose taps and touches are passed to the row container. The
 * container click then calls itemClickListener with the bean and a flag for the layout.
 */
package com.cydanix.dranolor.dranolor_api.assistant.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.assistant.bean.LeagueFormBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class LeagueAssistantMessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the tapped bean and a flag that is false for rows in the right (own) layout and
     * true for rows in the left layout.
     */
    var itemClickListener: ((LeagueFormBean, Boolean) -> Unit)? = null

    val items: MutableList<LeagueFormBean> = ArrayList()

    /**
     * Read lazily from the session on the first view-type lookup and kept for the adapter's
     * lifetime, so a later member change in the session is not seen here.
     */
    val memberId: String? by lazy { UserSession.getMember().member_id }
    /**
     * These values go from getItemViewType to onCreateViewHolder to pick the layout, so they must
     * differ.
     */
    private val selfViewType = 1
    private val otherViewType = 0

    /**
     * Appends without clearing; a null list adds nothing but still triggers a full refresh of
     * every visible row.
     */
    fun addData(data: List<LeagueFormBean>?) {
        if (data != null) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Clears first, so a null list leaves the adapter empty.
     */
    fun setData(data: List<LeagueFormBean>?) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Messages published by the current member use the right-side layout.
    override fun getItemViewType(position: Int): Int {
        // user_id is compared as text; when memberId is null no row matches, and every row takes
        // the left layout.
        return if (items[position].user_id.toString() == memberId) {
            selfViewType
        } else {
            otherViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = items[position] ?: return
        when (holder) {
            is LeagueAssistantMessageListRightHolder -> {
                holder.titleView.text = current.title
                holder.contentView.text = current.content
                holder.dateView.text = current.getPublishDateStr()
                holder.notifyView.text = current.getNotifyUsersStr()
                holder.statusImage.setImageResource(current.getStatusImgRes())
                val images = current.images
                // With no images the content may show four lines; with images it is cut to one
                // line, beside the visible image strip.
                if (images.isNullOrEmpty()) {
                    holder.imageList.visibility = View.GONE
                    holder.contentView.maxLines = 4
                } else {
                    holder.imageList.visibility = View.VISIBLE
                    holder.contentView.maxLines = 1

                    // The layout manager and nested adapter are built only the first time a holder
                    // shows images and are kept through recycling; later binds only replace the
                    // image data. A tapped image calls performClick on the container, which runs
                    // the click listener set below.
                    if (holder.imageList.adapter == null) {
                        holder.imageList.layoutManager = LinearLayoutManager(holder.imageList.context, LinearLayoutManager.HORIZONTAL, false)
                        holder.imageList.adapter = LeagueAssistantImageListAdapter<String>(false).apply { itemClickListener = { holder.container.performClick() } }
                    }

                    // The touch listener forwards the events on the image strip that no image takes
                    // to the row container, and a tapped image clicks the container, so taps on
                    // images trigger the same click as the rest of the row; the touch listener is
                    // reset on every bind because holders are recycled between items.
                    holder.imageList.setOnTouchListener { v, event -> onRightImageTouch(holder, v, event) }

                    ((holder.imageList.adapter) as? LeagueAssistantImageListAdapter<String>)?.setData(current.images)
                }

                // Set again on every bind so the listener captures the item now shown, not an item
                // from an earlier use of this recycled holder.
                holder.container.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        itemClickListener?.invoke(current, false)
                    }
                })
            }
            is LeagueAssistantMessageListLeftHolder -> {
                holder.titleView.text = current.title
                holder.contentView.text = current.content
                holder.dateView.text = current.getPublishDateStr()
                val images = current.images
                if (images.isNullOrEmpty()) {
                    holder.imageList.visibility = View.GONE
                    holder.contentView.maxLines = 4
                } else {
                    holder.imageList.visibility = View.VISIBLE
                    holder.contentView.maxLines = 1

                    if (holder.imageList.adapter == null) {
                        holder.imageList.layoutManager = LinearLayoutManager(holder.imageList.context, LinearLayoutManager.HORIZONTAL, false)
                        holder.imageList.adapter = LeagueAssistantImageListAdapter<String>(false).apply { itemClickListener = { holder.container.performClick() } }
                    }

                    // Same routing as in the right-hand row, through onLeftImageTouch.
                    holder.imageList.setOnTouchListener { v, event -> onLeftImageTouch(holder, v, event) }
                    ((holder.imageList.adapter) as? LeagueAssistantImageListAdapter<String>)?.setData(current.images)
                }
                // Left-hand rows report true as the flag.
                holder.container.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        itemClickListener?.invoke(current, true)
                    }
                })
            }
        }
    }

    /**
     * Hands the raw event to the container's own touch handling; its return value tells the image
     * strip whether the event was consumed.
     */
    private fun onRightImageTouch(holder: LeagueAssistantMessageListRightHolder, v: View?, event: MotionEvent): Boolean {
        return holder.container.onTouchEvent(event)
    }

    private fun onLeftImageTouch(holder: LeagueAssistantMessageListLeftHolder, v: View?, event: MotionEvent): Boolean {
        return holder.container.onTouchEvent(event)
    }

    /**
     * viewType comes from getItemViewType, and any value other than selfViewType falls back to the
     * left layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == selfViewType) {
            LeagueAssistantMessageListRightHolder(layoutInflater.inflate(ResourceIds2.rightLayout, parent, false))
        } else {
            LeagueAssistantMessageListLeftHolder(layoutInflater.inflate(ResourceIds2.leftLayout, parent, false))
        }
    }

    /**
     * Looks up its views once, when the holder is created; the layout must contain every id, or
     * assigning null to these non-null properties throws. The left layout has no status or notify
     * views, so only the right branch binds those.
     */
    class LeagueAssistantMessageListLeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container : ViewGroup = itemView.findViewById(DranoLorApiConstants.containerId)
        val dateView : TextView = itemView.findViewById(DranoLorApiConstants.dateViewId)
        val titleView : TextView = itemView.findViewById(DranoLorApiConstants.titleViewId)
        val contentView : TextView = itemView.findViewById(DranoLorApiConstants.contentViewId)
        val imageList: RecyclerView = itemView.findViewById(DranoLorApiConstants.imageListId)
    }

    /**
     * Uses the same ids as the left holder plus the status image and notify views, so rightLayout
     * must define all seven.
     */
    class LeagueAssistantMessageListRightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container  : ViewGroup = itemView.findViewById(DranoLorApiConstants.containerId)
        val dateView : TextView = itemView.findViewById(DranoLorApiConstants.dateViewId)
        val statusImage : ImageView = itemView.findViewById(DranoLorApiConstants.statusImageId)
        val titleView : TextView = itemView.findViewById(DranoLorApiConstants.titleViewId)
        val contentView : TextView = itemView.findViewById(DranoLorApiConstants.contentViewId)
        val imageList: RecyclerView = itemView.findViewById(DranoLorApiConstants.imageListId)
        val notifyView : TextView = itemView.findViewById(DranoLorApiConstants.notifyViewId)
    }
}
