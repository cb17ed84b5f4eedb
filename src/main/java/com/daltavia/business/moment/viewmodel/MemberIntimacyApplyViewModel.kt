/*
 * Loads intimacy apply lists from the server and sends actions on single applies, then publishes
 * the results through WrapLivedata holders that the UI observes. The Rx-based methods run through
 * SchedulerSet.ioMain. On success they post data, and on any server or transport failure they show
 * a toast and post a fresh Any to errorSignal. Each of the three write methods builds its JSON
 * body by hand and, on success, posts IntimacyApplyOperate(targetId, action) to applyOperate.
 * submitApplyOperate uses the Retrofit Call-based MomentApi with a ResponseCallback instead, and
 * it never posts to errorSignal.
 */
package com.daltavia.business.moment.viewmodel

import androidx.lifecycle.ViewModel
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import api.MomentService
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.network.ApiClient
import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.daltavia.business.moment.bean.IntimacyApplyOperate
import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import scheduler.SchedulerSet
import io.reactivex.Observer
import retrofit2.Call as ApiCall
import io.reactivex.disposables.Disposable
import api.MomentApi
import collections.ListUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class MemberIntimacyApplyViewModel : ViewModel() {

  /**
   * Receives only the first page, loaded by fetchApplyList. Later pages from fetchApplyPage arrive
   * on friendApplyList, so observers can tell the two apart.
   */
  val applyListResult: WrapLivedata<ArrayList<IntimacyFriendApplyBean>> = WrapLivedata()
  val friendApplyList: WrapLivedata<ArrayList<IntimacyFriendApplyBean>> = WrapLivedata()
  /**
   * Receives the target id and action after sendApplyAction, updateApplyStatus or
   * submitApplyOperate succeeds.
   */
  var applyOperate: WrapLivedata<IntimacyApplyOperate> = WrapLivedata()
  /**
   * Carries no data; only the emission matters, and every failure path in this class posts a new
   * Any.
   */
  val errorSignal: WrapLivedata<Any> = WrapLivedata()

  /**
   * Always requests page 1, and a null jumpId is sent as 0. Before the list is posted, its first
   * item is passed to updateHighlight and may be changed in place.
   */
  fun fetchApplyList(action: Int, jumpId: Int? = 0) {
    ApiClient.getDefaultService(MomentService::class.java)
      .getApplyList(action, 1, jumpId ?: 0)
      .compose(SchedulerSet.ioMain())
      .subscribe(object : Observer<ResponseBaseBean<ArrayList<IntimacyFriendApplyBean>>> {
        override fun onNext(t: ResponseBaseBean<ArrayList<IntimacyFriendApplyBean>>) {
          if (t.isSuccess) {
            // The highlight is decided before postValue, so observers already see the updated flag
            // on the first item.
            updateHighlight(t.data?.let { ListUtils.getItem(it, 0) }, jumpId)
            applyListResult.postValue(t.data)
          } else {
            ToastUtils.showToast(t.error)
            errorSignal.postValue(Any())
          }
        }

        override fun onComplete() {

        }

        override fun onError(t: Throwable) {
          // Transport or parsing errors have no server message, so ApiErrorHandler turns the
          // Throwable into text for the toast.
          ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
          errorSignal.postValue(Any())
        }

        override fun onSubscribe(d: Disposable) {
        }
      })
  }

  /**
   * Highlights the first apply only when it is the one being jumped to.
   */
  fun updateHighlight(firstIntimacyFriendApply: IntimacyFriendApplyBean?, jumpId: Int?) {
    // Only the first item is ever examined. A null or 0 jumpId clears its flag, a matching id sets
    // it, and any other id leaves it as it was.
    if (firstIntimacyFriendApply == null) {
      return
    }

    if (jumpId == null || jumpId == 0) {
      firstIntimacyFriendApply.showHighlight = false
      return
    }

    // For example, jumpId 17 with a first item of id 17 sets showHighlight to true. With a first
    // item of id 5, the flag keeps whatever value it already had.
    if (jumpId == firstIntimacyFriendApply.id) {
      firstIntimacyFriendApply.showHighlight = true
    }
  }

  fun sendApplyAction(targetId: String?, action: Int, type: Int, applyId: Int?) {
    // For example, targetId "42", action 2, type 1 and a null applyId produce {"target_id":"42",
    // "action":2, "type":1,"apply_id":0}. JSONObject.quote escapes the id, a null applyId becomes
    // 0, and a null targetId is sent as the quoted text null.
    val json = "{\"target_id\":${JSONObject.quote(targetId.toString())}, \"action\":$action, \"type\":$type,\"apply_id\":${applyId
      ?: 0}}"
    val body =
      RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

    ApiClient.getDefaultService(MomentService::class.java)
      .applyAction(body)
      .compose(SchedulerSet.ioMain())
      .subscribe(object : Observer<ResponseBaseBean<Any>> {
        override fun onNext(t: ResponseBaseBean<Any>) {

          if (t.isSuccess) {
            applyOperate.postValue(
              IntimacyApplyOperate(
                targetId,
                action
              )
            )

            // Actions 2 and 3 also post a KeepsakeDialogSendCpEvent with its own action fixed at
            // 1; hasAccept is true only for action 2. Any other action only updates applyOperate.
            if (action == 2 || action == 3) {
              val event = KeepsakeDialogSendCpEvent(
                action = 1,
                hasAccept = action == 2,
                targetId = targetId
              )
              EventBus.post(event)
            }
          } else {
            ToastUtils.showToast(t.error)
            errorSignal.postValue(Any())
          }
        }

        override fun onComplete() {

        }

        override fun onError(t: Throwable) {
          ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
          errorSignal.postValue(Any())
        }

        override fun onSubscribe(d: Disposable) {
        }
      })

  }

  /**
   * 分页查询申请列表
   */
  fun fetchApplyPage(action: Int, pageNum: Int, jumpId: Int? = 0) {
    // Uses the same endpoint as fetchApplyList, but with a caller-chosen page. It skips
    // highlighting and posts to friendApplyList.
    ApiClient.getDefaultService(MomentService::class.java)
      .getApplyList(action, pageNum, jumpId ?: 0)
      .compose(SchedulerSet.ioMain())
      .subscribe(object : Observer<ResponseBaseBean<ArrayList<IntimacyFriendApplyBean>>> {
        override fun onNext(t: ResponseBaseBean<ArrayList<IntimacyFriendApplyBean>>) {

          if (t.isSuccess) {
            this@MemberIntimacyApplyViewModel.friendApplyList.postValue(t.data)
          } else {
            ToastUtils.showToast(t.error)
            errorSignal.postValue(Any())
          }
        }

        override fun onComplete() {

        }

        override fun onError(t: Throwable) {
          ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
          errorSignal.postValue(Any())
        }

        override fun onSubscribe(d: Disposable) {
        }
      })
  }


  /**
   * 更新好友申请的状态
   */
  fun updateApplyStatus(targetId: String?, action: Int, applyId: Int?) {
    // Sends the same body as sendApplyAction without the type field, to a different endpoint, and
    // posts no EventBus event.
    val json = "{\"target_id\":${JSONObject.quote(targetId.toString())}, \"action\":$action, \"apply_id\":${applyId
      ?: 0}}"
    val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

    ApiClient.getDefaultService(MomentService::class.java)
      .updateApplyStatus(body)
      .compose(SchedulerSet.ioMain())
      .subscribe(object : Observer<ResponseBaseBean<Any>> {
        override fun onNext(t: ResponseBaseBean<Any>) {
          if (t.isSuccess) {
            applyOperate.postValue(
              IntimacyApplyOperate(
                targetId, action
              )
            )
          } else {
            ToastUtils.showToast(t.error)
            errorSignal.postValue(Any())
          }
        }

        override fun onComplete() {

        }

        override fun onError(t: Throwable) {
          ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
          errorSignal.postValue(Any())
        }

        override fun onSubscribe(d: Disposable) {
        }
      })

  }

  fun submitApplyOperate(targetId: String, action: Int, type: Int, applyId: Int?) {
    // targetId is non-null here, so it is quoted directly without toString.
    val json =
      "{\"target_id\":${JSONObject.quote(targetId)}, \"type\":$type, \"action\":$action, \"apply_id\":${applyId
        ?: 0}}"
    val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

    ApiClient
      .getDefaultService(MomentApi::class.java)
      .submitApplyOperate(body)
      .enqueue(object : ResponseCallback<Any>() {
        // A server-reported error goes to handleApiError; unlike the Rx methods, nothing is posted
        // to errorSignal.
        override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
          ApiErrorHandler.handleApiError(
            AppContext.getApplicationContext(),
            result
          )
        }

        // A transport failure is only logged, with no toast and no signal.
        override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
          ApiErrorHandler.logException(AppContext.getApplicationContext(), t)
        }

        override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, t: Any?) {
          applyOperate.postValue(
            IntimacyApplyOperate(
              targetId, action
            )
          )
        }
      })

  }
}
