/*
 * Binds one consume record into a recycled list row. Each bindView call rebinds the row's
 * generated view binding and fills three text views from the record, the last showing the gift
 * price with a minus sign and a coin suffix.
 */
package records

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.databinding.PayItemRecordBinding

class ConsumeRecordItem(data: PayConsumeRecord?): AdapterItem<PayConsumeRecord?, RecyclerView.ViewHolder>(data){
    var item: PayConsumeRecord? = data
    var binding: PayItemRecordBinding? = null
    override fun getItemLayoutRes(): Int {
       return resources.LayoutIds.pay_item_record
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayItemRecordBinding.bind(holder.itemView)
        binding?.amount?.apply {
            text =data?.desc
        }
        binding?.status?.apply {
            text = data?.created_at_date
        }
        binding?.time?.apply {
            text = "-${data?.gift_price} 金币"
        }
    }

}
