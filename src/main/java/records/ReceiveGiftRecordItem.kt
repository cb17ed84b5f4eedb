/*
 * Fills one received-gift row with the record's time of day, its description and a plus-signed
 * coin amount. Each bind call rebinds the row's view binding before writing the texts.
 */
package records

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.util.TimeFormatter as DateUtils2
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.databinding.PayReceiveGiftItemRecordBinding
import java.util.Date

/**
 * Binds one received-gift record row.
 */
class ReceiveGiftRecordItem(data: ReceiveGiftRecord?): AdapterItem<ReceiveGiftRecord?, RecyclerView.ViewHolder>(data){
    var item: ReceiveGiftRecord? = data
    var binding: PayReceiveGiftItemRecordBinding? = null
    override fun getItemLayoutRes(): Int {
       return resources.LayoutIds.pay_receive_gift_item_record
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayReceiveGiftItemRecordBinding.bind(holder.itemView)
        binding?.time?.apply {
            // timestamp is in seconds
            (item?.created_timestamp ?: 0L).let {
                text = DateUtils2.formatDate(Date(it*1000),"HH:mm:ss").toString()
            }
        }
        binding?.name?.apply {
            text = data?.desc
        }
        binding?.amount?.apply {
            text = "+${data?.amount}金币"
        }
    }

}
