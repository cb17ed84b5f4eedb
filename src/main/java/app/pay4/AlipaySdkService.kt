/*
 * Pays an order through the Alipay SDK and forwards the outcome to a payment-result service.
 * canPay reports whether the Alipay app package is installed. pay checks the order's sign string
 * and runs PayTask.payV2 on a new thread, then passes the returned map to handleResult.
 * handleResult builds a PayResult and starts the service with it. A missing sign string only logs
 * and shows a toast, with no result sent.
 */
package app.pay4

import android.app.Activity
import android.content.Intent
import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.pay.model.PayProvider
import app.pay3.PayLogHolder
import app.text.isNullish
import app.util.PackageChecker
import com.alipay.sdk.app.PayTask
import com.daltavia.core.pay.ali.OrderInfoAli
import com.daltavia.core.pay.common.bean.OrderInfo
import com.daltavia.core.pay.common.bean.PayResult
import paytype.PayChannel

class AlipaySdkService(val activity: Activity?) : PayProvider {
    private companion object {
        val tag = AlipaySdkService::class.java.simpleName
    }

    override fun canPay(): Boolean {
        return PackageChecker.isAppInstalled2(Globals.AppContext.appContext, "com.eg.android.AlipayGphone")
    }

    override fun isSupport(): Boolean = true

    override fun <T : OrderInfo> pay(payInfo: T) {
        PayLogHolder.logger.i(tag, "pay:: payInfo=${payInfo}")
        // The safe cast leaves info null for any OrderInfo that is not OrderInfoAli, so a null
        // sign_str reaches the isNullish check.
        val info = payInfo as? OrderInfoAli
        if (isNullish(info?.sign_str)) {
            PayLogHolder.logger.e(tag, "pay:: sign_str is null")
            ToastUtils.makeTextToast(activity?.getString(AppConfigProvider.signErrorMessageRes))
            return
        }
        // payV2 blocks until the payment flow ends, so it runs off the calling thread;
        // handleResult therefore runs on this worker thread.
        Thread {
            val payTask = PayTask(activity)
            val result = payTask.payV2(info?.sign_str, true)
            handleResult(result, info)
        }.start()
    }

    fun handleResult(result: Map<String, String>?, info: OrderInfo?) {
        PayLogHolder.logger.i(tag, "doResult:: result= $result")
        val resultStatus = result?.get("resultStatus")
        val payResult = PayResult()
        // A null result map or absent resultStatus gives false here and an empty msg below.
        payResult.success = resultStatus == "9000"
        payResult.msg = PayCodeMessages.getMessage(resultStatus)
        payResult.out_trade_no = info?.out_trade_no
        payResult.resultType = info?.pay_result_type?.ordinal
        payResult.payMethod = PayChannel.ALI.key
        val intent = Intent("com.daltavia.pay.PayResultService")
        intent.putExtra("pay_result", payResult)
        // Restricting the intent to this app's package makes the service start explicit.
        intent.`package` = Globals.AppContext.appContext.packageName
        activity?.startService(intent)
    }
}
