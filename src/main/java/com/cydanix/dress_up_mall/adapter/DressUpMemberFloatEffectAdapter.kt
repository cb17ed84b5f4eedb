/*
 * Shows the user's owned float effects as cards with a name, the days until expiry and a wear or
 * remove button. Items arrive through replaceItems and are redrawn in full after each change.
 * selectItem leaves exactly one item in use. Taps on the button report to the single listener with
 * the action implied by the current is_using flag.
 */
package com.cydanix.dress_up_mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import resources3.IconIds
import resources3.LayoutIds
import resources3.ViewIds
import app.util.TimeFormatter as DateUtils2
import app.util.dpToPx

class DressUpMemberFloatEffectAdapter(context: Context) : RecyclerView.Adapter<DressUpMemberFloatEffectAdapter.MemberFloatEffectItemHolder>() {
    private val items = arrayListOf<DressUpContentBean>()
    // 回调参数: 操作类型(1 佩戴, 2 摘下), 位置, 数据
    private var listener: ((Int, Int, DressUpContentBean) -> Unit)? = null
    /**
     * The 104 dp default is replaced in init.
     */
    private var itemWidth = 104.dp2pxInt()
    private var context = context

    init {
        // The width is the screen minus 16 dp twice and 8 dp twice, split in three; a 1080 px
        // screen at density 3 gives 1080 − 96 − 48 = 936, so 312 px.
        val contentWidth = ScreenUtils2.getScreenWidth(context) - 16.dp2pxInt() * 2 - 8.dp2pxInt() * 2
        itemWidth = contentWidth / 3
    }

    /**
     * Makes the row at position the only selected, in-use item; an out-of-range position clears
     * every row.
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

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: ((Int, Int, DressUpContentBean) -> Unit)?) {
        this.listener = listener
    }

    /**
     * When isReplace is false the list is appended. A null list adds nothing, but a clear is
     * still notified.
     */
    fun replaceItems(list: List<DressUpContentBean>?, isReplace: Boolean) {
        if (isReplace) {
            items.clear()
        }
        list?.let {
            items.addAll(it)
        }
        if (isReplace || list != null) notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberFloatEffectItemHolder, position: Int) {
        val bean = items[position]
        ImageLoader.loadImage(holder.icon, bean.icon_url)
        holder.nameView?.text = bean.name
        // A past expiry gives secsToDays a negative number of seconds.
        val expireSeconds = bean.package_gift_expire - System.currentTimeMillis() / 1000
        holder.expireView?.text = "${DateUtils2.secsToDays(expireSeconds)}天到期"
        // Both the button text and the container background follow is_using here, not selected.
        if (bean.is_using) {
            holder.actionView?.text = "摘下"
            holder.actionView?.setNormalStrokeWidth(dpToPx(0.5))
            holder.container.setBackgroundResource(IconIds.icon_edit)
        } else {
            holder.actionView?.text = "佩戴"
            holder.actionView?.setNormalStrokeWidth(dpToPx(0.5))
            holder.container.setBackgroundResource(IconIds.icon_close)
        }
        // The listener only reports wear or remove; flags change only through selectItem or
        // replaceItems.
        holder.actionView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (bean.is_using) {
                    listener?.invoke(2, position, bean)
                } else {
                    listener?.invoke(1, position, bean)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberFloatEffectItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_header, parent, false)
        return MemberFloatEffectItemHolder(view)
    }

    class MemberFloatEffectItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<ViewGroup>(ViewIds.float_effect_container)
        val icon = view.findViewById<ImageView>(ViewIds.float_effect_icon)
        /**
         * The text and action views are nullable and bound with safe calls, so a layout without
         * them still binds the icon and container.
         */
        val nameView: TextView? = view.findViewById(ViewIds.float_effect_name)
        val expireView: TextView? = view.findViewById(ViewIds.float_effect_expire)
        val actionView: StateTextView? = view.findViewById(ViewIds.float_effect_action)
    }

    companion object {
    }
}
