/*
 * Binds one Product row that shows its count and its price with a currency prefix, and passes taps
 * to OnRoseSelectedListener. It has no selected styling, so every row looks the same whatever its
 * default flag.
 */
package com.cydanix.pay.api.ui.rose.adapter

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseItemBinding

import app.core.common.ui.list.adapter.type.BaseItemType

class BuyRoseType(
    product: Product?,
    private val listener: OnRoseSelectedListener?
) : BaseItemType<Product, RecyclerView.ViewHolder>(product) {

    private var binding: BuyRoseItemBinding? = null

    override fun getSpanSize(): Int {
        return 1
    }

    /**
     * The binding is replaced on each bind. Only the two texts and the click are set.
     */
    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        binding = BuyRoseItemBinding.bind(holder.itemView)
        // 赋值
        binding?.rosePriceItemTopTv?.text = "${getData()?.sku_count} 贴贴币"
        binding?.rosePriceItemMnTv?.text = "￥ ${getData()?.price}"
        binding?.rosePriceItemToolbar?.setOnClickListener {
            listener?.onItemSelected(getData())
        }
    }

    override fun getLayoutId() = R.layout.buy_rose_item

    interface OnRoseSelectedListener {
        fun onItemSelected(product: Product?)
    }
}
