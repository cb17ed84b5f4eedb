/*
 * Lists table-game cue items as 160dp-wide cards and reports three kinds of clicks to one
 * listener: 1 to wear, 2 to take off and 3 to select. Items live in one mutable list that setItems
 * fills, getItem reads, and selectItem or a card tap changes; every change redraws the whole list.
 * The selected flag drives the card background while is_using drives the wear/take-off label, so a
 * card can be highlighted without being worn. Only one view type exists, so every row is built and
 * bound as an ItemHolder.
 */
package com.cydanix.dress_up_mall.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.util.TimeFormatter as DateUtils2
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import app.util.dpToPx
import com.cydanix.member.common.utils.NoDoubleClickListener
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds

class DressUpTableGameCueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // type: 1 = wear, 2 = take off, 3 = select
    private var clickListener: ((type:Int, position:Int, item: DressUpContentBean)->Unit)? = null
    private var  items = arrayListOf<DressUpContentBean>()
    fun getItem(position:Int):DressUpContentBean{
        return this.items[position]
    }
    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Always 1, so onCreateViewHolder never needs to branch on viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }
    fun setClickListener(l:((type:Int, position:Int, item: DressUpContentBean)->Unit)){
        this.clickListener = l
    }
    /**
     * Clears first only when refresh is true; a null list without refresh neither changes nor
     * redraws the list.
     */
    fun setItems(all:List<DressUpContentBean>?, refresh:Boolean){
        if(refresh) this.items.clear()
        if(all != null){
            this.items.addAll(all)
        }
        if (refresh || all != null) notifyDataSetChanged()
    }
    /**
     * Sets both selected and is_using on the item at position only; an out-of-range position
     * clears them on every item.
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
    @SuppressLint("SetTextI18n")
    fun bindItem(holder:ItemHolder, item:DressUpContentBean, position: Int){
        (holder.container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.width = dpToPx(160)
            holder.container.layoutParams = it
        }
        ImageLoader.loadUrl(holder.cover, item.icon_url)
        holder.actionView?.text = item.name ?: ""
        // Both values are in seconds; an item expiring 172,800 seconds from now passes delta
        // 172800 to secsToDays.
        val delta = item.package_gift_expire - System.currentTimeMillis()/1000
        holder.nameView?.text = "${DateUtils2.secsToDays(delta)}天到期"
        if(item.is_using){
            holder.expireView?.text = "摘下"
        }else{
            holder.expireView?.text = "佩戴"
        }
        holder.container.setBackgroundResource(if(item.selected) IconIds.iconEdit else IconIds.iconClose)
        holder.expireView?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if(item.is_using){
                    clickListener?.invoke(2, position, item)
                }else{
                    clickListener?.invoke(1, position, item)
                }
            }
        })
        // A card tap sends type 3 first, then moves only the selected flag to this position and
        // redraws. is_using is left as it was, so the worn item and its label do not change.
        holder.container.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                clickListener?.invoke(3, position, item)
                var index = 0
                items.forEach {
                    it.selected = index == position
                    index += 1
                }
                notifyDataSetChanged()
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(holder){
            is ItemHolder->{
                bindItem(holder, item, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layoutCard, parent, false)
        return ItemHolder(view)
    }

    companion object

    class ItemHolder(v: View): RecyclerView.ViewHolder(v){
        val container: FrameLayout = v.findViewById(ViewIds.widgetSlot44)
        val cover: ImageView = v.findViewById(ViewIds.widgetSlot46)
        val actionView: TextView = v.findViewById(ViewIds.widgetSlot17)
        val nameView: TextView = v.findViewById(ViewIds.widgetSlot42)
        val expireView: TextView = v.findViewById(ViewIds.widgetSlot26)
    }
}
