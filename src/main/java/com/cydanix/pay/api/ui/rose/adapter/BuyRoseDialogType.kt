/*
 * Renders one Product as a selectable RecyclerView item through BaseItemType. onBindData binds the
 * view and applies the chosen or unchosen styling from the product's default flag. It then writes
 * the count and price and sends taps to OnProductSelectedListener with the current product. The
 * product may be null, and every read goes through safe calls.
 */
package com.cydanix.pay.api.ui.rose.adapter

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseDialogItemBinding

import app.core.common.ui.list.adapter.type.BaseItemType

class BuyRoseDialogType(
    product: Product?,
    private val listener: OnProductSelectedListener?
) : BaseItemType<Product, RecyclerView.ViewHolder>(product) {

   private var binding: BuyRoseDialogItemBinding? = null

    override fun getSpanSize(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.buy_rose_dialog_item
    }

    /**
     * The binding is replaced on each call, so it tracks the view bound last.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        binding = BuyRoseDialogItemBinding.bind(holder.itemView)
        // A null product or a null default counts as unchosen. Both branches set the background
        // and all three selected states, so recycled views are reset.
        if (getData()?.default == true) {
            binding?.ivBackground?.setBackgroundResource(R.drawable.pay_shape_choose)
            binding?.tvCount?.isSelected = true
            binding?.tvPrice?.isSelected = true
            binding?.tvLabel?.isSelected = true
        } else {
            binding?.ivBackground?.setBackgroundResource(R.drawable.pay_shape_un_choose)
            binding?.tvCount?.isSelected = false
            binding?.tvPrice?.isSelected = false
            binding?.tvLabel?.isSelected = false
        }
        // A null product or count prints the text "null", because toString is called on a nullable
        // value.
        binding?.tvCount?.text = getData()?.sku_count.toString()
        // A null price shows as "null元". tvLabel gets its selected state above, but its text is
        // not set here.
        binding?.tvPrice?.text = "${getData()?.price}元"
        binding?.layoutItem?.setOnClickListener {
            listener?.onItemSelected(getData())
        }
    }

    interface OnProductSelectedListener {

        fun onItemSelected(product: Product?)
    }
}
