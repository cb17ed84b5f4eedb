/*
 * Renders one PayMethod as a RecyclerView row through BaseItemType. getLayoutId names the row
 * layout, and onBindData binds that layout to the holder's view, fills the icon and name, and
 * shows the selected or unselected look from the method's default flag. A tap passes the current
 * data to OnMethodSelectedListener, and with a null listener nothing happens.
 */
package com.cydanix.pay.api.ui.rose.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.databinding.BuyMethodDialogItemBinding

import app.core.common.ui.list.adapter.type.BaseItemType

class BuyMethodDialogType(
    data: PayMethod,
    private val listener: OnMethodSelectedListener?
) : BaseItemType<PayMethod, RecyclerView.ViewHolder>(data) {

    /**
     * This is reassigned on every onBindData call, so it refers to the view bound most recently.
     */
    private var binding: BuyMethodDialogItemBinding? = null
    override fun getLayoutId() = R.layout.buy_method_dialog_item

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        binding = BuyMethodDialogItemBinding.bind(holder.itemView)
        // The icon is cleared when null, so a recycled view does not keep the previous row's
        // image.
        val icon = getData()?.icon
        if (icon != null) binding?.ivIcon?.setImageResource(icon) else binding?.ivIcon?.setImageDrawable(null)
        binding?.tvName?.text = getData()?.name
        // getData() is read at tap time, not at bind time.
        binding?.layoutItem?.setOnClickListener {
            this.listener?.onSelected(getData())
        }
        // Each branch sets all three properties, so a reused view never keeps the other look. A
        // null default falls into the unselected branch.
        if (getData()?.default == true) {
            binding?.ivSelected?.visibility = View.VISIBLE
            binding?.tvName?.isSelected = true
            binding?.layoutItem?.setBackgroundResource(R.drawable.pay_shape_choose)
        } else {
            binding?.ivSelected?.visibility = View.GONE
            binding?.tvName?.isSelected = false
            binding?.layoutItem?.setBackgroundResource(R.drawable.pay_shape_un_choose)
        }

    }

    interface OnMethodSelectedListener {
        fun onSelected(payMethod: PayMethod?)
    }
}
