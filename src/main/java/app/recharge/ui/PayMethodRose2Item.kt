/*
 * Shows one payment method as a RecyclerView row and forwards a tap on its container to a
 * RoseMethodSelectListener with the row's data. bindView attaches a binding to the holder's
 * existing view, then sets the icon, label, highlight and optional tip from the PayMethod. The
 * default flag alone picks the selected or unselected look.
 */
package app.recharge.ui

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.AdapterItem

import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.databinding.PayItemMethodRose2Binding

import resources.DrawableIds
import resources.LayoutIds

class PayMethodRose2Item(data: PayMethod?, var listener: RoseMethodSelectListener?) : AdapterItem<PayMethod?, RecyclerView.ViewHolder>(data) {

    var binding: PayItemMethodRose2Binding? = null
    private val method = data


    override fun getViewType(): Int = 1

    override fun getItemLayoutRes(): Int {
        return LayoutIds.pay_item_method_rose2
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding field is replaced on every bind, so it points at whichever view was bound
        // last.
        binding = PayItemMethodRose2Binding.bind(holder.itemView)

        data?.let { binding?.icon?.setImageResource(it.icon) }
        binding?.label?.text = data?.name
        binding?.container?.setOnClickListener { listener?.onSelected(data) }
        // Both branches set the background and text color because a recycled view keeps the look
        // from its previous bind.
        if (data?.default == true) {
            binding?.container?.setBackgroundResource(DrawableIds.pay_method_selected_bg)
            binding?.label?.setTextColor(Color.parseColor("#F9AB10"))
        } else {
            binding?.container?.setBackgroundResource(DrawableIds.pay_method_unselected_bg)
            binding?.label?.setTextColor(Color.parseColor("#d9000000"))
        }
        // The tip shows only when the key matches Alipay's and aliPayTips is non-empty. Otherwise
        // GONE hides it so it takes no space.
        if (data?.key == PayMethod.getAlipay().key && !data?.aliPayTips.isNullOrEmpty()) {
            binding?.value?.visibility = View.VISIBLE
            binding?.value?.text = data?.aliPayTips
        } else {
            binding?.value?.visibility = View.GONE
        }

    }

    interface RoseMethodSelectListener {
        fun onSelected(payMethod: PayMethod?)
    }
}
