/*
 * Binds one payment method to a recycled row, showing its icon and name and a selected or normal
 * look chosen by the method's default flag. A tap hands the bound data to the PayMethodListener
 * given at construction. The row changes its look only when it is bound again with an updated
 * flag.
 */
package app.recharge.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.databinding.BuyMethodDialogItemBinding
import resources.FileUtils
import resources.LayoutIds

/**
 * 支付方式列表的item
 */
class PayMethodItem2(
    val payMethod: PayMethod,
    private var listener: PayMethodListener?,
) : AdapterItem<PayMethod?, RecyclerView.ViewHolder>(payMethod) {

    private var binding: BuyMethodDialogItemBinding? = null

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is rebuilt on every bind, so the field always points at the holder currently
        // showing this item.
        binding = BuyMethodDialogItemBinding.bind(holder.itemView)
        data?.let {
            val icon = it.icon
            binding?.leftImage?.setImageResource(icon)
        }
        binding?.titleText?.text = data?.name
        binding?.methodLayout?.setOnClickListener{onItemClick(it)}
        // Only an explicit true shows the center image and the selected style; false, or null
        // data, takes the normal branch.
        if (data?.default == true) {
            binding?.centerImage?.visibility = View.VISIBLE
            binding?.titleText?.isSelected = true
            binding?.methodLayout?.setBackgroundResource(FileUtils.selectedBackground)
        } else {
            binding?.centerImage?.visibility = View.GONE
            binding?.titleText?.isSelected = false
            binding?.methodLayout?.setBackgroundResource(FileUtils.normalBackground)
        }
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.singleSpan
    }

    @SensorsDataInstrumented
    private fun onItemClick(view: View) {
        // Sends data from the base item, which may be null; with no listener set, the tap is only
        // tracked.
        listener?.onSelected(data)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    interface PayMethodListener {

        fun onSelected(payMethod: PayMethod?)

    }
}
