/*
 * Shows room background items as cards with a cover, name, days-to-expiry text and a wear/take-off
 * button. setItems and selectItem change the shared items list and then redraw every row with
 * notifyDataSetChanged. Binding reads each item's is_using flag to choose the button label and
 * card background. A button tap reports 2 for a worn item or 1 otherwise to the listener from
 * setClickListener.
 */
package com.cydanix.dress_up_mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.util.TimeFormatter as DateUtils2
import app.util.dpToPx
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds

class DressUpRoomBgAdapter(context: Context) :
    RecyclerView.Adapter<DressUpRoomBgAdapter.RoomBgItemHolder>() {
    // type: 1 = wear, 2 = take off
    private var clickListener: ((type:Int, position:Int, item: DressUpContentBean)->Unit)? = null
    var context:Context = context
    private var  items = arrayListOf<DressUpContentBean>()
    /**
     * Card width in pixels, set once in init; each bind uses it for the cover width and twice it
     * for the cover height.
     */
    private var itemWidth:Int

    /**
     * Example: on a 1080px-wide screen where dp2pxInt(16) is 48 and dp2pxInt(8) is 24, the width
     * is (1080 - 96 - 48) / 3 = 312px, giving 312x624px covers.
     */
    init {
        this.itemWidth = dp2pxInt(104)
        // three columns between 16dp side margins and 8dp gaps
        itemWidth = (ScreenUtils2.screenWidth(this.context)-2*dp2pxInt(16) - 2 * dp2pxInt(8))/3
    }
    /**
     * With refresh the list is cleared first, otherwise items are appended; null with refresh
     * false skips the redraw, and null with refresh true leaves an empty list.
     */
    fun setItems(all:List<DressUpContentBean>?, refresh:Boolean){
        if(refresh) this.items.clear()
        if(all != null){
            this.items.addAll(all)
        }
        if (refresh || all != null) notifyDataSetChanged()
    }
    /**
     * Marks only the item at position as selected and in use and clears both flags on all others;
     * a position outside the list clears every item.
     */
    fun selectItem(position:Int){
        var index = 0
        for (item in items){
            if(index == position){
                item.selected = true
                item.is_using = true
            }else{
                item.selected = false
                item.is_using = false
            }
            index += 1;
        }
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoomBgItemHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.layoutSheet, parent, false)
        return RoomBgItemHolder(v)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RoomBgItemHolder, position: Int) {
        val item = items[position]
        holder.cover.layoutParams.width = this.itemWidth
        holder.cover.layoutParams.height = 2*this.itemWidth
        ImageLoader.loadUrl(holder.cover, item.icon_url)
        holder.nameView?.text = item.name
        // Both sides are in seconds; an expiry 86,400 seconds from now gives delta 86400, and a
        // past expiry gives a negative delta.
        val delta = item.package_gift_expire - System.currentTimeMillis()/1000
        holder.expireView?.text = "${DateUtils2.secsToDays(delta)}天到期"
        if(item.is_using){
            holder.actionView?.text = "摘下"
            holder.actionView?.setNormalStrokeWidth(0.5.dpToPx())
            holder.container.setBackgroundResource(IconIds.iconEdit)
        }else{
            holder.actionView?.text = "佩戴"
            holder.actionView?.setNormalStrokeWidth(0.5.dpToPx())
            holder.container.setBackgroundResource(IconIds.iconClose)
        }
        holder.actionView?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if(item.is_using){
                    this@DressUpRoomBgAdapter.clickListener?.invoke(2, position, item)
                }else{
                    this@DressUpRoomBgAdapter.clickListener?.invoke(1, position, item)
                }
            }
        })
    }
    fun setClickListener(l:((type:Int, position:Int, item: DressUpContentBean)->Unit)?){
        this.clickListener = l
    }

    companion object

    class RoomBgItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val container: ViewGroup = v.findViewById(ViewIds.widgetSlot11)
        val cover: ImageView = v.findViewById(ViewIds.widgetSlot34)
        val nameView: TextView? = v.findViewById(ViewIds.widgetSlot06)
        val expireView: TextView? = v.findViewById(ViewIds.widgetSlot48)
        val actionView: StateTextView? = v.findViewById(ViewIds.widgetSlot07)
    }
}
