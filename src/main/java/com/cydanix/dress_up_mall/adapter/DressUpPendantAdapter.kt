/*
 * Lists pendant items in a RecyclerView. Each row shows an icon, a name, the days left until
 * expiry and a wear or take-off label, and clicks go to one callback with a type code. setBeans
 * fills the list, and selection and wearing live as selected and is_using flags on each bean.
 * Every change ends in a full notifyDataSetChanged, so bindItem redraws all rows from those flags.
 * Tapping the label sends 1 or 2 depending on is_using; tapping the frame sends 3 and moves the
 * selection.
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
import app.util.dpToPx
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.member.common.utils.NoDoubleClickListener
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds

class DressUpPendantAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list and changes it in place, so callback positions index directly
     * into it.
     */
    private var beans: ArrayList<DressUpContentBean> = ArrayList()
    // type: 1 = wear, 2 = take off, 3 = select
    private var listener: ((type: Int, position: Int, data: DressUpContentBean) -> Unit)? = null

    fun getBean(position: Int): DressUpContentBean {
        return beans[position]
    }

    override fun getItemCount() = beans.size
    /**
     * There is only one view type, so onCreateViewHolder never reads viewType.
     */
    override fun getItemViewType(position: Int) = 1

    fun setOnItemClickListener(listener: (type: Int, position: Int, data: DressUpContentBean) -> Unit) {
        this.listener = listener
    }

    /**
     * isChange true replaces the beans and false appends. A null data without isChange refreshes nothing.
     */
    fun setBeans(data: List<DressUpContentBean>?, isChange: Boolean) {
        if (isChange) {
            beans.clear()
        }
        if (data != null) {
            beans.addAll(data)
        }
        // Refreshes after any replace, or after an append that actually carried data.
        if (isChange || data != null) notifyDataSetChanged()
    }

    /**
     * Leaves only the bean at position selected and in use; an out-of-range position clears them
     * all.
     */
    fun selectBean(position: Int) {
        beans.forEachIndexed { index, item ->
            if (index == position) {
                item.selected = true
                item.is_using = true
            } else {
                item.selected = false
                item.is_using = false
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemHolder, item: DressUpContentBean, position: Int) {
        // The width is forced to 104 dp only when the params are MarginLayoutParams; any other
        // params keep their inflated width.
        val layoutParams = holder.frameView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.width = dpToPx(104)
            holder.frameView.layoutParams = layoutParams
        }

        ImageLoader.loadUrlSimple(holder.iconView, item.icon_url)
        holder.nameText.text = item.name ?: ""
        // package_gift_expire is compared against the current epoch seconds. For example, an
        // expiry 86400 s ahead passes 86400 to secsToDays. Once expiry has passed the value goes
        // negative, and nothing clamps it here.
        val day = DateUtils2.secsToDays(item.package_gift_expire - (System.currentTimeMillis() / 1000))
        holder.expireText.text = "${day}天到期"
        // The label follows is_using, matching type 2 or type 1 in the click handler below.
        if (item.is_using) {
            holder.actionText.text = "摘下"
        } else {
            holder.actionText.text = "佩戴"
        }
        // Both branches set a background, because holders are reused.
        if (item.selected) {
            holder.frameView.setBackgroundResource(IconIds.iconSelectedBg)
        } else {
            holder.frameView.setBackgroundResource(IconIds.iconNormalBg)
        }

        // The listener is rebuilt on every bind, capturing this bind's position and item.
        holder.actionText.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (item.is_using) {
                    listener?.invoke(2, position, item)
                } else {
                    listener?.invoke(1, position, item)
                }
            }
            })
        // Reports type 3, then moves only the selected flag, leaving is_using untouched, unlike
        // selectBean. Inside the loop, item is each list element.
        holder.frameView.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                listener?.invoke(3, position, item)
                beans.forEachIndexed { index, item ->
                    item.selected = index == position
                }
                notifyDataSetChanged()
            }
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getBean(position)
        // onCreateViewHolder always creates an ItemHolder, so every row reaches bindItem.
        when (holder) {
            is ItemHolder -> {
                bindItem(holder, item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.layoutBanner,
                parent,
                false
            )
        return ItemHolder(view)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frameView: FrameLayout = itemView.findViewById(ViewIds.widgetSlot44)
        val iconView: ImageView = itemView.findViewById(ViewIds.widgetSlot46)
        val nameText: TextView = itemView.findViewById(ViewIds.widgetSlot17)
        val expireText: TextView = itemView.findViewById(ViewIds.widgetSlot42)
        val actionText: TextView = itemView.findViewById(ViewIds.widgetSlot26)
    }
}
