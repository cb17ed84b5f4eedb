/*
 * Binds a Product to a purchase-option row and forwards taps to a ProductSelectListener. The
 * default flag sets the icon background and the selected state of the name, price and count texts
 * together. The label shows the Alipay discount tag only when the product's selected pay method
 * equals the Alipay method and that tag is non-empty.
 */
package app.recharge.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.AdapterItem

import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseDialogItemBinding

import resources.DrawableIds
import resources.LayoutIds

class ProductRoseItem(data: Product?, var listener: ProductSelectListener?) : AdapterItem<Product?, RecyclerView.ViewHolder>(data) {

    var binding: BuyRoseDialogItemBinding? = null
    private var product = data


    override fun getViewType(): Int = 1

    override fun getItemLayoutRes(): Int {
        return LayoutIds.buy_rose_dialog_item
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = BuyRoseDialogItemBinding.bind(holder.itemView)

        if (data?.default == true) {
            binding?.iconImage?.setBackgroundResource(DrawableIds.product_selected_bg)
            binding?.nameText?.isSelected = true
            binding?.priceText?.isSelected = true
            binding?.countText?.isSelected = true
        } else {
            binding?.iconImage?.setBackgroundResource(DrawableIds.product_unselected_bg)
            binding?.nameText?.isSelected = false
            binding?.priceText?.isSelected = false
            binding?.countText?.isSelected = false
        }
        // With null data, toString on the null result gives the text "null".
        binding?.nameText?.text = data?.sku_count.toString()
        // Appends 元 to the price's string form, so null data shows "null元".
        binding?.priceText?.text = data?.price.toString() + "元"

        // The comparison uses PayMethod equality, unlike the key comparison in PayMethodRose2Item.
        if (data?.selected_pay_method == PayMethod.getAlipay()) {
            if (!data?.discount?.ali_tag.isNullOrEmpty()) {
                binding?.labelText?.visibility = View.VISIBLE
                binding?.labelText?.text = data?.discount?.ali_tag
            } else {
                binding?.labelText?.visibility = View.GONE
            }
        } else {
            binding?.labelText?.visibility = View.GONE
        }

        // The lambda reads listener when the tap happens, so reassigning listener after binding
        // applies to later taps.
        binding?.itemLayout?.setOnClickListener { listener?.onItemSelected(data) }
    }

    interface ProductSelectListener {
        fun onItemSelected(product: Product?)
    }
}
