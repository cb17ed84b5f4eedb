package com.cydanix.feature.member.member_wallet.fragment.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.member_wallet.bean.ExchangeTypeBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.resources5.DrawableResourceIds
import app.resources5.LayoutResourceIds
import app.resources5.ResourceIds

/**
 * Shows the exchange options of one kind, chosen by exchangeType at construction, and forwards
 * taps to a listener. addData replaces the whole list. onBindViewHolder formats each value by
 * kind: 0 shows coins with the coin icon, 1 shows the balance in yuan with the balance icon, and 2
 * shows points with no icon. It also sets the description and shows the first-time badge when
 * first_time is set.
 */
class ExchangeListAdapter(exchangeType: Int) : RecyclerView.Adapter<ExchangeListAdapter.ItemViewHolder>() {
    private var exchangeTypes: ArrayList<ExchangeTypeBean> = ArrayList()
    /**
     * Fixed for the life of the adapter, because no setter exists, so every row uses the same
     * format branch.
     */
    private var exchangeType = exchangeType
    /**
     * Null until setOnItemClickListener is called, and taps before that do nothing.
     */
    private var itemClickListener: ((ExchangeTypeBean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResourceIds.member_wallet_item_exchange, parent, false)
        return ItemViewHolder(view)
    }

    fun addData(list: List<ExchangeTypeBean>?) {
        // Despite its name, this replaces the list rather than appending, and a null list empties
        // it.
        exchangeTypes.clear()
        if (list != null) {
            exchangeTypes.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return exchangeTypes.size
    }

    fun setOnItemClickListener(listener: (ExchangeTypeBean) -> Unit) {
        itemClickListener = listener
    }

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView
        val title: TextView
        val value: TextView
        val badge: ImageView
        /**
         * The views are looked up once per holder, not on every bind.
         */
        init {
            icon = itemView.findViewById(ResourceIds.iv_icon)
            title = itemView.findViewById(ResourceIds.tv_desc)
            value = itemView.findViewById(ResourceIds.tv_value)
            badge = itemView.findViewById(ResourceIds.iv_first_time)
        }
    }

    /**
     * Balance is in cents, so 1050 becomes "10.50元".
     */
    fun formatBalance(balance: Long): String {
        return String.format("%.2f", balance.toFloat() / 100) + "元"
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val exchangeTypeBean = exchangeTypes[position]
        when (exchangeType) {
            0 -> {
                // Each branch sets the icon's visibility itself, because holders are reused
                // between rows.
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(DrawableResourceIds.icon_coin)
                holder.value.text = "${exchangeTypeBean.coin}金币"
            }
            1 -> {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(DrawableResourceIds.icon_balance)
                holder.value.text = formatBalance(exchangeTypeBean.balance).toString()
            }
            2 -> {
                holder.icon.visibility = View.GONE
                holder.value.text = "${exchangeTypeBean.score}积分"
            }
            else -> {

            }
        }
        holder.title.text = exchangeTypeBean.desc ?: ""
        holder.badge.visibility = if (exchangeTypeBean.first_time) View.VISIBLE else View.GONE
        // A new listener is set on every bind, so a reused row view reports the bean it currently
        // shows.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.invoke(exchangeTypeBean)
            }
        })
    }

}
