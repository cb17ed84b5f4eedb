/*
 * Shows one PayMethod as a RecyclerView cell. bindViewHolder binds the row view and fills in the
 * icon, name and description. The default marker is shown only when default is true. A click on
 * the row passes the cell's data to the optional OnMethodSelectedListener.
 */
package com.cydanix.pay.api.ui.rose.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.core.ui.list.view.adapter.cell.RVBaseCell
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.databinding.PayItemMethodRoseBinding

class PayMethodType(data: PayMethod, private var listener: OnMethodSelectedListener?) :
    RVBaseCell<PayMethod, RecyclerView.ViewHolder>(data) {

    /**
     * Replaced on every bind, so it holds the most recently bound row view.
     */
    private var binding: PayItemMethodRoseBinding? = null

    override fun getLayoutId() = R.layout.pay_item_method_rose

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayItemMethodRoseBinding.bind(holder.itemView)

        // Clearing first stops a recycled row from keeping the previous method's icon when this
        // method's icon is null.
        binding?.iconView?.setImageDrawable(null)
        data?.icon?.run {
            binding?.iconView?.setImageResource(this)
        }

        binding?.nameView?.text = data?.name
        binding?.descView?.text = data?.desc
        binding?.root?.setOnClickListener {
            listener?.onSelected(data)
        }

        if (data?.default == true) {
            binding?.defaultView?.visibility = View.VISIBLE
        } else {
            binding?.defaultView?.visibility = View.GONE
        }
    }

    interface OnMethodSelectedListener {
        fun onSelected(method: PayMethod?)
    }
}
