package com.daltavia.business.gift.exclude.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api4.ChatApiService
import app.coroutine2.Globals.ToastUtils
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.roommode.AppFlavor
import app.router.Router2
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.fennevik.R
import image.loadImage
import java.util.UUID

/**
 * The CP task's send-gift dialog (/ext/gift/send/cp_task, opened from the task card of a
 * conversation header): shows the task's gift (icon, name, price and count) and sends it to
 * target_id. ExtCpTaskSendGiftDialogInjection sets the fields from the route parameters.
 */
class ExtCpTaskSendGiftDialog : BaseBottomDialogFragment() {

    var target_id: String? = null
    var giftId: Int? = null
    var giftName: String? = null
    var giftIcon: String? = null
    var giftPrice: Long? = null
    var packageItemId: Int? = null
    var scene_type: String? = null
    var scene_id: String? = null
    var category: String? = null
    var cost_type: Int? = null
    var gift_num: Int? = null

    private var sending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.gift_dialog_ext_cp_task_send, container, false)
        view.findViewById<ImageView>(R.id.ext_cp_task_gift_icon).loadImage(giftIcon)
        view.findViewById<TextView>(R.id.ext_cp_task_gift_name).text = giftName.orEmpty()
        view.findViewById<TextView>(R.id.ext_cp_task_gift_price).text =
            "${giftPrice ?: 0} x ${gift_num ?: 1}"
        view.findViewById<View>(R.id.ext_cp_task_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.ext_cp_task_send).setOnClickListener { sendGift() }
        return view
    }

    /**
     * Sends gift_num of the gift to target_id (rose for cost_type 0, piglet otherwise, as the chat's
     * gift pop-up pays); error 10004 opens the buy-rose dialog unless the gift is paid with
     * cost_type 1.
     */
    private fun sendGift() {
        val id = giftId ?: return
        val target = target_id
        if (target.isNullOrEmpty() || sending) return
        sending = true
        val payType = if (cost_type == 0) "rose" else "piglet"
        ApiClient.getDefaultService(ChatApiService::class.java).sendGift(
            id, packageItemId ?: 0, gift_num ?: 1, AppFlavor.CYDANIX.value, scene_type ?: "",
            scene_id ?: "", category ?: "", target, payType, UUID.randomUUID().toString()
        ).enqueueResponse {
            onSuccess { _, _ ->
                sending = false
                ToastUtils.showToast("赠送成功")
                dismissAllowingStateLoss()
            }
            onError { _, result ->
                sending = false
                if (result?.code == 10004) {
                    if (cost_type == 1) return@onError
                    Router2.build3("/pay/buy_rose_dialog").withParam("from", "10004").execute()
                }
            }
            onFailure { _, _ ->
                sending = false
            }
        }
    }
}
