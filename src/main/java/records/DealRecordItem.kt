/*
 * Binds one payment order row with its description, creation date, order number and fee. The
 * result code picks the status text and the fee colour, and a click opens a bill details dialog
 * for the row's record.
 */
package records

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.databinding.PayDealItemRecordBinding
import com.cydanix.pay.api.ui.dialog.BillDetailsDialog
import app.live.cpgift.NavManager

class DealRecordItem(data: DealRecord?): AdapterItem<DealRecord?, RecyclerView.ViewHolder>(data){
    var item: DealRecord? = data
    var binding: PayDealItemRecordBinding? = null
    override fun getItemLayoutRes(): Int {
       return resources.LayoutIds.pay_deal_item_record
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayDealItemRecordBinding.bind(holder.itemView)
        binding?.titleText?.apply {
            text =data?.desc
        }
        binding?.remarkText?.apply {
            text = "日期：${data?.created_at}"
        }
        binding?.amountText?.apply {
            text = "订单：${data?.out_trade_no}"
        }
        binding?.timeText?.apply {
            // fee is stored in hundredths
            val count = data?.total_fee?: 0
            // Integer division keeps only whole units, so a total_fee of 2500 shows as ¥ 25.
            text = "¥ ${count/100}"
        }
        // Only a result code of exactly 1 counts as a successful recharge; a null record, a null
        // code or any other value takes the cancelled branch with grey fee text.
        if (data!=null&&data?.result_code!=null&&data?.result_code==1){
            binding?.statusText?.text="充值成功"
            binding?.timeText?.setTextColor(Color.parseColor("#FF3333"))
        }else{
            binding?.statusText?.text="订单取消"
            binding?.timeText?.setTextColor(Color.parseColor("#999999"))
        }
        // The listener is reset on every bind, so a recycled row opens the record it currently
        // shows; with no record the click does nothing.
        holder.itemView.setOnClickListener {
            data?.run {
                NavManager.show(BillDetailsDialog.newInstance(this))
            }
        }
    }

}
