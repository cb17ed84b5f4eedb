/*
 * Renders one payment-method row in a RecyclerView list from a nullable PayMethod: its icon and
 * name, a checked or unchecked badge taken from its default flag, an optional Alipay tip and a
 * divider. Tapping the row passes the same PayMethod to the listener, then reports the click to
 * the Sensors analytics helper. The row never changes its own badge, so a new selection shows only
 * after bindView runs again with updated data.
 */
package app.recharge.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.databinding.PayItemMethodRose3Binding
import resources.FileUtils
import resources.LayoutIds

/**
 * totalSize must equal the list's row count, because bindView compares position against it to hide
 * the divider on the last row.
 */
class PayMethodItem(val payMethod: PayMethod?,
                    val totalSize: Int,
                    var listener: OnMethodSelectedListener?) : AdapterItem<PayMethod?, RecyclerView.ViewHolder>(payMethod) {

    interface OnMethodSelectedListener {
        fun onSelected(payMethod: PayMethod?)
    }

    override fun getViewType(): Int {
        return 1
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.TrackStartCountDown
    }

    /**
     * Replaced on every bindView call, so it refers to the view bound most recently.
     */
    var binding: PayItemMethodRose3Binding? = null
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayItemMethodRose3Binding.bind(holder.itemView)
        // A null method sets no icon, leaving the image a recycled view already had.
        data?.also {
            binding?.icon?.setImageResource(it.icon)
        }
        binding?.title?.text = data?.name
        binding?.root?.setOnClickListener {
            listener?.onSelected(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A null item or null flag counts as unchecked.
        if (data?.default == true) {
            binding?.title?.setTextColor(Color.parseColor("#333333"))
            binding?.badge?.setImageResource(FileUtils.payMethodChecked)
        } else {
            binding?.title?.setTextColor(Color.parseColor("#333333"))
            binding?.badge?.setImageResource(FileUtils.payMethodUnchecked)
        }

        // Matches by key, not by object; an Alipay row with empty tip text still hides the action
        // view.
        val someViewCondition = data?.key == PayMethod.getAlipay().key
                && !data?.aliPayTips.isNullOrEmpty()

        if (someViewCondition) {
            binding?.action?.visibility = View.VISIBLE
            binding?.action?.text = data?.aliPayTips
        } else {
            binding?.action?.visibility = View.GONE
        }

        // The last item has no divider below it
        if (position < totalSize - 1) {
            // With totalSize 3, positions 0 and 1 show a divider and position 2 hides it.
            binding?.divider?.visibility = View.VISIBLE
        } else {
            binding?.divider?.visibility = View.GONE
        }
    }

}
