/*
 * Renders one purchasable product card from a nullable Product: its count, its price after a
 * currency prefix, a highlighted background and text colour when the product is flagged default,
 * and an Alipay discount tag. Tapping the card's toolbar view passes the product to the listener,
 * then records the click with Sensors. Highlighting is read from data.default only at bind time,
 * so it changes only when the item is bound again.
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

class ProductItem(var product: Product?, var listener: ProductItemListener?) : AdapterItem<Product?, RecyclerView.ViewHolder>(product) {
    interface ProductItemListener {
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
        // A null price is concatenated as the text "null".
        binding?.rosePriceItemMnTv?.text = "￥ " + data?.price
        binding?.rosePriceItemToolbar?.setOnClickListener {
            listener?.onItemSelected(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A null item or null flag takes the normal background.
        if (data?.default == true) {
            binding?.rosePriceItemToolbar?.setBackgroundResource(FileUtils.roseItemSelectedBackground)
            binding?.rosePriceItemTopTv?.setTextColor(Color.parseColor("#F9AB10"))
            binding?.rosePriceItemMnTv?.setTextColor(Color.parseColor("#F9AB10"))
        } else {
            binding?.rosePriceItemToolbar?.setBackgroundResource(FileUtils.roseItemNormalBackground)
            binding?.rosePriceItemTopTv?.setTextColor(Color.parseColor("#333333"))
            binding?.rosePriceItemMnTv?.setTextColor(Color.parseColor("#333333"))
        }
        // Uses PayMethod equality against getAlipay(), unlike the key comparison in PayMethodItem;
        // the tag also needs non-empty ali_tag text.
        if (data?.selected_pay_method == PayMethod.getAlipay()
                && !data?.discount?.ali_tag.isNullOrEmpty()) {
            binding?.vipRoseTv?.visibility = View.VISIBLE
            binding?.vipRoseTv?.text = data?.discount?.ali_tag
        } else {
            binding?.vipRoseTv?.visibility = View.GONE
        }
    }
}
