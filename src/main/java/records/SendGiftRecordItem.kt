/*
 * Fills one sent-gift row with the time of day, the description, the coins spent with a minus
 * sign, and a wealth value gain taken from the amount field.
 */
package records

import app.util.TimeFormatter as DateUtils2
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.cydanix.pay.api.bean.SendGiftRecord
import com.cydanix.pay.api.databinding.PaySendGiftItemRecordBinding
import java.util.Date

class SendGiftRecordItem(data: SendGiftRecord?): AdapterItem<SendGiftRecord?, RecyclerView.ViewHolder>(data){
    var item: SendGiftRecord? = data
    var binding: PaySendGiftItemRecordBinding? = null
    override fun getItemLayoutRes(): Int {
       return resources.LayoutIds.pay_send_gift_item_record
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PaySendGiftItemRecordBinding.bind(holder.itemView)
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
            // Coins spent come from cost_count, while amount is shown separately as the wealth
            // gain below.
            text = "-${data?.cost_count}金币"
        }
        binding?.status?.apply {
            text = "财富值+${data?.amount}"
        }
    }

}
