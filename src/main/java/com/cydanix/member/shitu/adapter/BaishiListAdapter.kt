/*
 * Binds ShituOpeListBean rows to a member card showing avatar, nickname, age text styled by
 * gender, an optional level badge, and one of two state texts picked by status. Callers fill items
 * through setData or addData and register an ActionListener. They later call markStatusById to set
 * one row's status to 2 and rebind it, which hides the clickable state text. Each bind resets
 * visibility and click handlers, since holders are recycled between rows.
 */
package com.cydanix.member.shitu.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.shitu.DrawableIds
import com.cydanix.member.shitu.ShituRouter
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.ItemShituBaishiListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import image.loadImage

class BaishiListAdapter : RecyclerView.Adapter<BaishiListAdapter.BaishiViewHolder>() {

    /**
     * Changes only the first row whose member id equals id, and a null id matches a row with no
     * member or no member id.
     */
    fun markStatusById(id: String?) {
        val i = items.indexOfFirst { it.member?.id == id }
        if (i != -1) {
            items[i].status = 2
            notifyItemChanged(i)
        }
    }

    /**
     * Public and mutable, so direct edits bypass the adapter's notify calls.
     */
    val items: MutableList<ShituOpeListBean> = ArrayList()

    /**
     * Replaces all rows, and a null list leaves the adapter empty.
     */
    fun setData(list: List<ShituOpeListBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Appends rows and rebinds the whole list, while a null list is ignored with no notification.
     */
    fun addData(list: List<ShituOpeListBean>?) {
        list?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    interface ActionListener {
        fun onApply(data: ShituOpeListBean)
        /**
         * This has a default empty body, so implementers only need onApply.
         */
        fun onAvatarClick(data: ShituOpeListBean) {}
    }

    private var listener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaishiViewHolder {
        val binding = ItemShituBaishiListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return BaishiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaishiViewHolder, position: Int) {
        // Returns without touching the views if position is past the end of items.
        val data = items.getOrNull(position) ?: return
        holder.binding.apply {
            baishiThirdText.text = data.member?.nickname
            baishiFirstImage.loadImage(data.member?.realAvatar, circleCrop = true)
            baishiFirstText.text = data.member?.age_str
            baishiSecondImage.isVisible = data.room_id != 0

            if (data.member?.isFemale == true) {
                baishiFirstText.setTextColor(Color.parseColor("#FF488A"))
                baishiFirstText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.femaleIcon, 0, 0, 0)
                baishiFirstText.setBackgroundResource(DrawableIds.femaleBackground)
            } else {
                baishiFirstText.setTextColor(Color.parseColor("#0095FF"))
                baishiFirstText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.maleIcon, 0, 0, 0)
                baishiFirstText.setBackgroundResource(DrawableIds.maleBackground)
            }

            // A missing or non-positive level hides the whole badge baishiFrame.
            if ((data.member?.wealth_info?.wealth_lv ?: 0) > 0) {
                baishiFrame.isVisible = true
                baishiSecondText.text = "Lv.${data.member?.wealth_info?.wealth_lv}"
                // With no level provider, the resource id falls back to 0.
                baishiThirdImage.setImageResource(
                    ShituRouter.getLevelProvider()
                        ?.provideLevel(data.member?.wealth_info?.wealth_lv ?: 0) ?: 0
                )
            } else {
                baishiFrame.isVisible = false
            }

            if (data.status == 2) {
                baishiSecondStateText.isVisible = false
                baishiFirstStateText.isVisible = true

                // Clearing the handler matters because a recycled holder may still carry the apply
                // handler from a row with another status.
                baishiSecondStateText.setOnClickListener(null)
            } else {
                baishiSecondStateText.isVisible = true
                baishiFirstStateText.isVisible = false

                baishiSecondStateText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onApply(data)
                    }
                })
            }

            baishiFirstImage.setOnClickListener {
                listener?.onAvatarClick(data)
            }
        }
    }

    class BaishiViewHolder(val binding: ItemShituBaishiListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
