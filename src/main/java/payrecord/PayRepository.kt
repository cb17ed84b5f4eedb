package payrecord

import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.bean.SendGiftRecord

/**
 * The pay records and products source: each call answers once through its callback with
 * success, a message and the data (null when success is false).
 */
interface PayRepository {
    fun getSendGiftRecordList(page: Int, cb: (Boolean, String?, List<SendGiftRecord>?) -> Unit)

    fun getConsumeList(page: Int, cb: (Boolean, String?, List<PayConsumeRecord>?) -> Unit)

    fun getNewRose(id: String?, cb: (Boolean, NewRoseResponse?) -> Unit)

    fun getReceiveGiftRecordList(page: Int, cb: (Boolean, String?, List<ReceiveGiftRecord>?) -> Unit)

    fun getProducts(category: String?, skuType: String?, cb: (Boolean, String?, ProductWrapper?) -> Unit)

    fun getDealRecordList(page: Int, cb: (Boolean, String?, List<DealRecord>?) -> Unit)
}
