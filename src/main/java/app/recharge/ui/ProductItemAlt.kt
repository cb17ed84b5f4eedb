/*
 * Renders the same product card as ProductItem from a nullable Product, with the same count,
 * price, click handling and Alipay tag logic, but with its own background resources and colours. A
 * product flagged default gets the selected background with both texts in one colour; otherwise
 * the normal background is used and the price line takes a second colour. Tapping the toolbar view
 * hands the product to this class's own listener type, then reports the click to Sensors.
 */
package app.recharge.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseItemBinding
import resources.FileUtils
import resources.LayoutIds

class ProductItemAlt(var product: Product?, var listener: ProductItemAltListener?) : AdapterItem<Product?, RecyclerView.ViewHolder>(product) {
    interface ProductItemAltListener {
        fun onItemSelected(product: Product?)
    }

    override fun getViewType(): Int {
        return 1
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.TrackHandlerInProgress
    }

    /**
     * Replaced on every bindView call, so it refers to the view bound most recently.
     */
    var binding: BuyRoseItemBinding? = null
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = BuyRoseItemBinding.bind(holder.itemView)
        // Kotlin's toString on a nullable value yields "null" when data or sku_count is null.
        binding?.rosePriceItemTopTv?.text = data?.sku_count.toString()
        binding?.rosePriceItemMnTv?.text = "￥ " + data?.price
        binding?.rosePriceItemToolbar?.setOnClickListener {
            listener?.onItemSelected(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A null item or null flag takes the normal background and price colour.
        if (data?.default == true) {
            binding?.rosePriceItemToolbar?.setBackgroundResource(FileUtils.roseItemAltSelectedBackground)
            binding?.rosePriceItemTopTv?.setTextColor(Color.parseColor("#333333"))
            binding?.rosePriceItemMnTv?.setTextColor(Color.parseColor("#333333"))
        } else {
            binding?.rosePriceItemToolbar?.setBackgroundResource(FileUtils.roseItemAltNormalBackground)
            binding?.rosePriceItemTopTv?.setTextColor(Color.parseColor("#333333"))
            binding?.rosePriceItemMnTv?.setTextColor(Color.parseColor("#999999"))
        }
        // Shows the tag only when the product's selected method equals getAlipay() and ali_tag has
        // text.
        if (data?.selected_pay_method == PayMethod.getAlipay()
                && !data?.discount?.ali_tag.isNullOrEmpty()) {
            binding?.vipRoseTv?.visibility = View.VISIBLE
            binding?.vipRoseTv?.text = data?.discount?.ali_tag
        } else {
            binding?.vipRoseTv?.visibility = View.GONE
        }
    }
}
