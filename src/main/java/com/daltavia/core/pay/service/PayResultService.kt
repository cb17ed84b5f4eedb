/*
 * Reports a finished payment in the background: onHandleIntent reads the PayResult extra and calls
 * notifyPayResult only for the Toast result type. That method asks the server to check the order
 * number. For WeChat H5 payments, the check's outcome becomes success, and the toast and
 * pay_result event come from its callback. Other payments toast and post their own success flag at
 * once.
 */
package com.daltavia.core.pay.service

import android.app.IntentService
import android.content.Intent

import app.coroutine2.Globals.ToastUtils
import app.pay3.PayLogHolder

import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import com.daltavia.core.pay.common.bean.PayResult

import pay.PayCheckCallback
import pay.PayOrderRepository
import com.daltavia.core.pay.common.bean.ResultType

class PayResultService : IntentService("PayResultService") {
    private val tag = PayResultService::class.java.simpleName
    private val orderWatcher: PayCheckCallback = PayOrderRepository()

    private fun notifyPayResult(payResult: PayResult) {
        // 向服务端核对订单，微信 H5 支付以核对结果为准
        orderWatcher.checkProduct(payResult.out_trade_no) { isExecute ->
            PayLogHolder.logger.i(tag, "pay:: $isExecute")
            if (payResult.isWxH5) {
                payResult.success = isExecute
                if (payResult.success) {
                    ToastUtils.makeTextToast("支付成功")
                } else {
                    ToastUtils.makeTextToast("支付失败")
                }
                LifecycleEventBus
                    .getEventLiveData<PayResult>("pay_result")
                    .postValue(payResult)
            }
        }

        if (!payResult.isWxH5) {
            if (payResult.success) {
                ToastUtils.makeTextToast("支付成功")
            } else {
                ToastUtils.makeTextToast("支付失败")
            }
            LifecycleEventBus.getEventLiveData<PayResult>("pay_result")
                .postValue(payResult)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        val payResult = intent?.getSerializableExtra("pay_result") as? PayResult
        PayLogHolder.logger.i(tag, "onHandleIntent:: payResult=$payResult")
        // A missing or unreadable extra gives null, which matches no branch, so nothing is
        // reported; Result and Custom types are also left unreported here.
        when (payResult?.resultType) {
            ResultType.Toast.ordinal -> notifyPayResult(payResult!!)
            ResultType.Result.ordinal -> {}
            ResultType.Custom.ordinal -> {}
        }
    }
}
