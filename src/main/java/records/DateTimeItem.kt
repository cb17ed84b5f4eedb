/*
 * Renders a date header row in a recycled list by turning the record's millisecond timestamp into
 * year, month and day text with Chinese unit characters.
 */
package records

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.util.TimeFormatter as DateUtils2
import com.cydanix.pay.api.bean.DateItem
import com.cydanix.pay.api.databinding.PayItemDateTimeBinding
import java.util.Date

class DateTimeItem(data: DateItem?): AdapterItem<DateItem?, RecyclerView.ViewHolder>(data){
    var item: DateItem? = data
    var binding: PayItemDateTimeBinding? = null
    override fun getItemLayoutRes(): Int {
       return resources.LayoutIds.pay_item_date_time
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = PayItemDateTimeBinding.bind(holder.itemView)
        binding?.dateText?.apply {
            (data?.timeMills ?: 0L).let {
                text = DateUtils2.formatDate(Date(it),"yyyy年MM月dd日")
            }
        }
    }

}
