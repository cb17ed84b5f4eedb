/*
 * Sends keepsake, ring-exchange and relation requests and reports their outcomes through three
 * WrapLivedata fields, toasts, a payment route and an EventBus event. Most methods follow one
 * path: take a service from ApiClient, switch threads with SchedulerSet.ioMain(), and handle the
 * ResponseBaseBean in an inline observer that branches on isSuccess and on specific error codes.
 * exchangeRing and fetchUnlockMoney use the request DSL instead. The gift-send, accept, reject,
 * switch and delete calls all report into pageOpLiveData as a KeepsakePageOpBean, so its observer
 * tells them apart only by the operation number. loadGiftsForTarget reports to caller-supplied
 * lambdas rather than LiveData, and only its subscriptions are tracked and disposed when the
 * ViewModel is cleared.
 */
package com.cydanix.keepsake.viewmodel

import androidx.lifecycle.ViewModel
import api.intimacy.IntimacyService
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import moment.FileUtils
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.router.init
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.cydanix.core.common.data.keepsake.KeepsakePageOpBean
import com.cydanix.core.common.data.keepsake.KeepsakeResultBean
import com.cydanix.feature.config.bean.RingExchangeBean
import com.cydanix.keepsake.OneDayCpDiscountHelper
import com.cydanix.keepsake.bean.KeepsakeGiftListBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import scheduler.SchedulerSet
import io.reactivex.Observer as ApiObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class KeepsakeViewModel : ViewModel() {
    /**
     * Receives the KeepsakeResultBean from both queryKeepsakeStatus and fetchKeepsakeByMember, so
     * observers see whichever response was posted last. A successful response without data posts
     * null.
     */
    val resultLiveData = WrapLivedata<KeepsakeResultBean>()
    /**
     * Shared channel for action outcomes. Operation 0 or 1 follows a gift send, 2 follows
     * sendKeepsakeGift, 3 accept, 4 reject, 5 delete and 9 switch, while 6, 7 and 8 stand for
     * server codes 50101, 17003 and 17004. Failures with any other code post nothing here and only
     * toast.
     */
    val pageOpLiveData = WrapLivedata<KeepsakePageOpBean>()
    // 兑换指环结果：成功为 true，失败为 false
    val loadingLiveData = WrapLivedata<Boolean>()
    /**
     * Holds only the subscriptions added by loadGiftsForTarget.
     */
    private val giftListDisposables = CompositeDisposable()

    /**
     * Disposes the tracked gift-list subscriptions before the base cleanup, so no gift-list
     * response reaches the caller's lambdas after clearing.
     */
    override fun onCleared() {
        giftListDisposables.dispose()
        super.onCleared()
    }

    // 扩位置；50101 时提示并打开购买玫瑰弹窗
    fun fetchKeepsakeInfo(targetId: String?) {
        // Goes through the FileUtils service interface; the response is read only for isSuccess,
        // code and error.
        ApiClient.instance
            .getDefaultService(FileUtils::class.java)
            .getKeepsakeInfo(targetId)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        ToastUtils.showMessage("扩位置成功")
                    } else if (data.code == 50101) {
                        // 50101：提示并打开购买玫瑰弹窗
                        ToastUtils.showMessage(data.error)
                        // The route gets both params before execute. This branch uses showMessage,
                        // while other failures in this method use showToast.
                        Router2.build3("/pay/buy_rose_dialog").init("from", "50101")
                            .init("has_toast", true)
                            .execute()
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // Exceptions from the stream arrive here instead of in onNext, and
                    // ApiErrorHandler turns them into a displayable message using the application
                    // context.
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    // 兑换指环，结果通过 loadingLiveData 通知
    fun exchangeRing(bean: RingExchangeBean?) {
        // A null bean and a null group_id both stop here with a toast and no request, so
        // loadingLiveData is not posted in that case.
        val groupId = bean?.group_id ?: run {
            ToastUtils.showMessage("兑换失败，没有配置group_id")
            return
        }
        ApiClient.instance
            .getDefaultService(FileUtils::class.java)
            .ringExchange(groupId)
            .request {
                // Any response reaching this handler counts as success and posts true. Failures
                // and errors both post false, but only the failure path shows a message.
                setOnResponse { _, _ ->
                    loadingLiveData.postValue(true)
                }

                setOnFailure { _, e ->
                    loadingLiveData.postValue(false)
                    // A null exception is replaced by a bare Throwable so the error handler always
                    // receives a non-null argument.
                    ToastUtils.showMessage(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e ?: Throwable()))
                }
                setOnError { _, _ ->
                    loadingLiveData.postValue(false)
                }
            }
    }

    // 加载可用的信物礼物（extra.keepsake_status == 2）；未传 onFailure 时失败弹 toast
    fun loadGiftsForTarget(targetId: String, onSuccess: (List<Gift>) -> Unit, onFailure: ((String) -> Unit)? = null) {
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .getKeepsakeGiftList("live_play_keepsake", targetId)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<KeepsakeGiftListBean>> {
                override fun onNext(data: ResponseBaseBean<KeepsakeGiftListBean>) {
                    if (data.isSuccess) {
                        // A missing body or missing gift list yields an empty list, so onSuccess
                        // still runs when nothing qualifies. For example, gifts with
                        // keepsake_status 1, 2, 2 pass two entries.
                        val gifts = data.data?.gift?.filter { it.extra?.keepsake_status == 2 }
                            ?: emptyList<Gift>()
                        onSuccess(gifts)
                    } else {
                        // When onFailure is supplied, invoke returns Unit, which is non-null, so
                        // the elvis toast is skipped. When onFailure is null, the safe call yields
                        // null and the toast shows instead. A null error reaches the lambda as an
                        // empty string.
                        onFailure?.invoke(data.error ?: "") ?: ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    val msg = ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e)
                    onFailure?.invoke(msg) ?: ToastUtils.showToast(msg)
                }

                override fun onSubscribe(d: Disposable) {
                    // Tracking the disposable here is what lets onCleared cut this request off.
                    giftListDisposables.add(d)
                }
            })
    }

    /**
     * Server and transport errors only toast and leave resultLiveData unchanged.
     */
    fun queryKeepsakeStatus(memberId: String, targetId: String) {
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .getCpSpace(memberId, targetId)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<KeepsakeResultBean>> {
                override fun onNext(data: ResponseBaseBean<KeepsakeResultBean>) {
                    if (data.isSuccess) {
                        resultLiveData.postValue(data.data)
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }


    /**
     * Shares resultLiveData and the error handling of queryKeepsakeStatus but looks up by member
     * id alone.
     */
    fun fetchKeepsakeByMember(memberId: String) {
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .getKeepsakes( memberId)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<KeepsakeResultBean>> {
                override fun onNext(data: ResponseBaseBean<KeepsakeResultBean>) {
                    if (data.isSuccess) {
                        resultLiveData.postValue(data.data)
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    // 先交给 OneDayCpDiscountHelper 处理，继续时再送礼
    fun sendGiftWithCheck(targetId: String, type: Int, gift: Gift, giftCount: Int = 1, source: Int = 0) {
        // The send runs only if the helper invokes the passed lambda; otherwise no request is
        // made.
        OneDayCpDiscountHelper.showOrContinue(targetId, gift, type, {
            sendGift(targetId, type, gift, giftCount, source)
        })
    }

    /**
     * Same gate as sendGiftWithCheck, but the send carries room and scene fields and reports
     * success as operation 0.
     */
    fun sendGiftWithDialog(targetId: String, type: Int, gift: Gift, giftCount: Int = 1, source: Int = 0, roomId: Int? = null, sceneType: String? = "") {
        OneDayCpDiscountHelper.showOrContinue(targetId, gift, type, {
            sendGiftWithScene(targetId, type, gift, giftCount, source, roomId, sceneType)
        })
    }

    private fun sendGiftWithScene(targetId: String, type: Int, gift: Gift, giftCount: Int, source: Int, roomId: Int?, sceneType: String?) {
        // cost_type 0 maps to rose and 1 to piglet; any other value sends an empty sku_type.
        val skuType = when (gift.cost_type) { 0 -> "rose"; 1 -> "piglet"; else -> "" }
        // Each optional field ends with a comma because source is always appended last to close
        // the object. Example: with sceneType at its default and roomId null, target 42, type 1,
        // gift id 7 of cost type 0 and count 1 give {"target_id":"42", "action":1, "type":1,
        // "gift_id":7, "gift_count":1, "sku_type":"rose", "scene_type":"", "source":0}.
        var body = "{\"target_id\":\"$targetId\", \"action\":1, \"type\":$type, \"gift_id\":${gift.id}, \"gift_count\":$giftCount, \"sku_type\":\"$skuType\","
        // The default sceneType is an empty string, not null, so scene_type is sent unless a
        // caller passes null explicitly.
        if (sceneType != null) body += " \"scene_type\":\"$sceneType\","
        // room_id is written unquoted as a number and omitted entirely when roomId is null.
        if (roomId != null) body += " \"room_id\":$roomId,"
        body += " \"source\":$source}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .applyRelation(requestBody)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        // Success here posts operation 0 without the gift, unlike sendGift, which
                        // posts operation 1 with it.
                        pageOpLiveData.postValue(KeepsakePageOpBean(0, true))
                    } else if (data.code == 50101) {
                        // Each of the three recognised codes maps to its own operation and carries
                        // the gift, and none of them shows a toast.
                        pageOpLiveData.postValue(KeepsakePageOpBean(6, true, extraBean = gift))
                    } else if (data.code == 17003) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(7, true, extraBean = gift))
                    } else if (data.code == 17004) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(8, true, extraBean = gift))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    private fun sendGift(targetId: String, type: Int, gift: Gift, giftCount: Int, source: Int) {
        val skuType = when (gift.cost_type) { 0 -> "rose"; 1 -> "piglet"; else -> "" }
        // Same payload as the scene variant minus scene_type and room_id. Action 1 on
        // applyRelation is shared by all three send methods.
        val body = "{\"target_id\":\"$targetId\", \"action\":1, \"gift_id\":${gift.id}, \"type\":$type, \"gift_count\":$giftCount, \"sku_type\":\"$skuType\", \"source\":$source}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .applyRelation(requestBody)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(1, true, extraBean = gift))
                    } else if (data.code == 50101) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(6, true, extraBean = gift))
                    } else if (data.code == 17003) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(7, true, extraBean = gift))
                    } else if (data.code == 17004) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(8, true, extraBean = gift))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun sendKeepsakeGift(targetId: String, gift: Gift, type: Int) {
        val skuType = when (gift.cost_type) { 0 -> "rose"; 1 -> "piglet"; else -> "" }
        // Unlike sendGift, no gift_count is sent and source is fixed at 0.
        val body = "{\"target_id\":\"$targetId\", \"action\":1, \"gift_id\":${gift.id}, \"type\":$type, \"sku_type\":\"$skuType\", \"source\":0}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .applyRelation(requestBody)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(2, true))
                    } else if (data.code == 50101) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(6, true, extraBean = gift))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    // 可解锁且解锁金额大于 0 时回调该金额
    fun fetchUnlockMoney(targetId: String, callback: (Long) -> Unit) {
        // No failure or error handlers are registered, so the callback is the only outcome this
        // method defines.
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .getRelationMembers(targetId)
            .request {
                setOnResponse { _, expend ->
                    if (expend != null && expend.can_unlock && expend.unlock_money > 0L) {
                        callback(expend.unlock_money)
                    }
                }
            }
    }

    fun acceptCpApply(targetId: String, type: Int, cardId: Int) {
        // Action 2 on the shared applyRelation endpoint, with the cardId parameter sent as
        // apply_id.
        val body = "{\"target_id\":\"$targetId\", \"action\":2, \"type\":$type, \"apply_id\":$cardId}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .applyRelation(requestBody)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(3, true))
                        // The event is posted after the page op, with hasAccept = true marking
                        // acceptance; rejectCpApply posts the same event with hasAccept = false.
                        EventBus.post(KeepsakeDialogSendCpEvent(action = 1, hasAccept = true, targetId = targetId))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun rejectCpApply(targetId: String, type: Int, applyId: Int) {
        // Action 3 with the applyId sent as apply_id. Apart from the action, operation 4 and
        // hasAccept, the flow matches acceptCpApply.
        val body = "{\"target_id\":\"$targetId\", \"action\":3, \"type\":$type, \"apply_id\":$applyId}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .applyRelation(requestBody)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(4, true))
                        EventBus.post(KeepsakeDialogSendCpEvent(action = 1, hasAccept = false, targetId = targetId))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun giveUpGift(targetId: String, newGift: Gift) {
        // Only the new gift's id is sent, and on success the same Gift object is returned in
        // extraBean under operation 9.
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .switchKeepsake(targetId, newGift.id)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(operation = 9, success = true, extraBean = newGift))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun deleteKeepsake(cardId: Int) {
        // The card id is passed to markRequestShowed; success posts operation 5 with no extra
        // bean.
        ApiClient.instance
            .getDefaultService(IntimacyService::class.java)
            .markRequestShowed(cardId)
            .compose(SchedulerSet.ioMain())
            .subscribe(object : ApiObserver<ResponseBaseBean<Any>> {
                override fun onNext(data: ResponseBaseBean<Any>) {
                    if (data.isSuccess) {
                        pageOpLiveData.postValue(KeepsakePageOpBean(5, true))
                    } else {
                        ToastUtils.showToast(data.error)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), e))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }
}
