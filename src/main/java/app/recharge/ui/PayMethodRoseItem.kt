/*
 * Binds a PayMethod to a row that shows its icon, name and description, and reports a tap anywhere
 * on the row to a PayMethodSelectListener. The default flag controls only whether the arrow is
 * visible.
 */
package app.recharge.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.AdapterItem

import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.databinding.PayItemMethodRoseBinding

import resources.LayoutIds

class PayMethodRoseItem(data: PayMethod, var listener: PayMethodSelectListener?) : AdapterItem<PayMethod?, RecyclerView.ViewHolder>(data) {

    var binding: PayItemMethodRoseBinding? = null
    private val method = data


    override fun getItemLayoutRes(): Int {
        return LayoutIds.pay_item_method_rose
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayItemMethodRoseBinding.bind(holder.itemView)

        // With null data the icon is left untouched, so a recycled row keeps its previous image.
        data?.let {
            binding?.icon?.setImageResource(it.icon)
        }
        binding?.title?.text = data?.name
        binding?.subtitle?.text = data?.desc
        binding?.root?.setOnClickListener { listener?.onSelected(data) }
        // The else branch hides the arrow explicitly so a recycled row does not keep an arrow from
        // an earlier default item.
        if (data?.default == true) {
            binding?.arrow?.visibility = View.VISIBLE
        } else {
            binding?.arrow?.visibility = View.GONE
        }
    }

    interface PayMethodSelectListener {
        fun onSelected(payMethod: PayMethod?)
    }
}
