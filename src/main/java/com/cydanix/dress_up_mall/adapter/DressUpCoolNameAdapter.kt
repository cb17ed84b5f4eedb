/*
 * Lists dress-up items in square cells, each showing an icon, a name, the days left before expiry
 * and a wear/remove button. updateItems replaces or appends to the list. Every bind reads the
 * selected and is_using flags on the shared beans. Clicks report a code, the position and the item
 * through itemClickListener. The wear/remove button reports 1 or 2 depending on is_using, and a
 * tap on the cell reports 3 and moves the selected flag to that cell. selectItem instead moves
 * both flags to one position.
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
import app.util.TimeFormatter as DateUtils2
import app.image2.ImageLoader
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.transfer.R

class DressUpCoolNameAdapter(mItemSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
    }

    private var items = arrayListOf<DressUpContentBean>()
    /**
     * Applied as both width and height of each cell's frame, so cells come out square.
     */
    private var itemSize = mItemSize
    private var itemClickListener: ((type: Int, position: Int, item: DressUpContentBean) -> Unit)? = null//type 1使用，2卸载， 3选中某个item

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItemClickListener(listener: (type: Int, position: Int, item: DressUpContentBean) -> Unit) {
        itemClickListener = listener
    }

    /**
     * isRefresh clears the list first. Null items with isRefresh leave the list empty. Null items
     * without isRefresh change nothing and skip the notify.
     */
    fun updateItems(items: List<DressUpContentBean>?, isRefresh: Boolean) {
        if (isRefresh) {
            this.items.clear()
        }
        if (items != null) {
            this.items.addAll(items)
        }
        if (isRefresh || items != null) notifyDataSetChanged()
    }

    /**
     * A single constant type, so the ItemHolder branch in onBindViewHolder always runs.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItem(position: Int): DressUpContentBean {
        return items[position]
    }

    /**
     * The item at position becomes both selected and in use, and every other item loses both
     * flags; an out-of-range position clears them all.
     */
    fun selectItem(position: Int) {
        items.forEachIndexed { index, dressUpContentBean ->
            if (index == position) {
                dressUpContentBean.selected = true
                dressUpContentBean.is_using = true
            } else {
                dressUpContentBean.selected = false
                dressUpContentBean.is_using = false
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collection_adapter, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ItemHolder -> bindItem(holder, item, position)
        }

    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemHolder, item: DressUpContentBean, position: Int) {
        // The size is set only when the params are MarginLayoutParams; otherwise the frame keeps
        // its layout size.
        val layoutParams = holder.frameLayout.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.width = itemSize
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.height = itemSize
        }
        ImageLoader.loadImage(holder.imageView, item.icon_url)
        holder.actionView.text = item.name ?: ""
        // Seconds until expiry, using package_gift_expire as epoch seconds. For example, an expiry
        // 172800 s ahead passes 172800 to secsToDays. An item that has already expired gives a
        // negative value.
        val days = item.package_gift_expire - System.currentTimeMillis() / 1000
        holder.expireView.text = "${DateUtils2.secsToDays(days)}天到期"
        if (item.is_using) {
            holder.nameView.text = "摘下"
        } else {
            holder.nameView.text = "佩戴"
        }

        if (item.selected) {
            holder.frameLayout.setBackgroundResource(R.drawable.dress_up_icon_like)
        } else {
            holder.frameLayout.setBackgroundResource(R.drawable.dress_up_icon_close)
        }

        // position and item are captured at bind time; each change made inside this adapter calls
        // notifyDataSetChanged, which rebinds them.
        holder.nameView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (item.is_using) {
                    itemClickListener?.invoke(2, position, item)
                } else {
                    itemClickListener?.invoke(1, position, item)
                }
            }
        })

        holder.frameLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback fires before the selection moves. Only selected changes here;
                // is_using is left as it is, unlike in selectItem.
                itemClickListener?.invoke(3, position, item)
                items.forEachIndexed { index, dressUpContentBean ->
                    dressUpContentBean.selected = index == position
                }
                notifyDataSetChanged()
            }
        })

    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val frameLayout = v.findViewById<FrameLayout>(R.id.dress_up_gift_background)
        val imageView = v.findViewById<ImageView>(R.id.mall_gift_icon)
        val actionView = v.findViewById<TextView>(R.id.mall_dialog_tv)
        val expireView = v.findViewById<TextView>(R.id.pack_gift_expire)
        val nameView = v.findViewById<TextView>(R.id.title)
    }
}
