/*
 * Builds a moment preview by zipping a comments request with a detail request into one
 * ZipResponse, and can also load the detail alone. The two zipped requests share the errors list.
 * Each one recovers from failure by recording its Throwable and returning an empty
 * ResponseBaseBean, so the zip always emits. loadMomentPreview then checks that list and posts
 * either the first error or the combined result. pageIndex is passed to getMomentDetail in the
 * same position where MomentDetailViewModel passes momentId.
 */
package com.daltavia.business.moment.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import app.moment.api.MomentApi as MomentService
import app.network.ApiClient
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.DynamicCommentBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.BaseLiveData
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import com.daltavia.mvvm.ViewModelObserver
import com.daltavia.mvvm.ZipResponse
import lorvotra.rx.ObserveOnMainTransformer
import io.reactivex.Observable
import collections.ListUtils

class MomentPreviewViewModel(application: Application) :
        BaseViewModel<BaseModel>(application) {

    var pageIndex: Int = 0
    var zipResultLiveData: BaseLiveData<ZipResponse> = BaseLiveData()
    var momentLiveData: BaseLiveData<ResponseBaseBean<Moment>> = BaseLiveData()

    var errorLiveData: BaseLiveData<ApiResult> = BaseLiveData()
    /**
     * Cleared at the start of each zipped load and filled only by the onErrorReturn handlers, so
     * it holds the failures of the current preview load.
     */
    val errors: ArrayList<Throwable> = ArrayList()

    fun loadZippedPreview(theme: String?): Observable<ZipResponse> {
        errors.clear()
        // The order of arguments matters: comments come first and the detail second. zipResponses
        // stores them under "dynamic_parise" and "moment_detail", and readers of zipMap must use
        // exactly these keys.
        return Observable.zip(requestDynamicComments(theme), requestMomentDetail(theme))
        { responseOne: ResponseBaseBean<*>, responseTwo: ResponseBaseBean<*> -> zipResponses(responseOne, responseTwo) }
                .compose(ObserveOnMainTransformer())
    }

    @SuppressLint("CheckResult")
    fun loadMomentPreview(theme: String?) {
        val pairPair: Observable<out ZipResponse> = loadZippedPreview(theme) ?: return
        pairPair.subscribe(object : ViewModelObserver<ZipResponse>(getRootViewModel()) {
            public override fun onNext(t: ZipResponse) {
                // Because both requests recover from their errors, failures reach onNext rather
                // than onError. For example, if the detail request times out and the comments
                // succeed, errors holds one Throwable and zip emits with an empty detail. Its
                // converted error is then posted, and zipResultLiveData is left untouched.
                if (!errors.isEmpty()) {
                    // The non-null assertion relies on the isEmpty check just above it.
                    errorLiveData.postValue(transformErrorBody(ListUtils.first<Throwable>(errors)!!))
                } else {
                    zipResultLiveData.postValue(t)
                }
            }
        })
    }

    fun requestMomentDetail(theme: String?): Observable<ResponseBaseBean<Moment>> {
        return ApiClient.getDefaultService(MomentService::class.java)
                .getMomentDetail(theme, pageIndex, "")
                .compose(ObserveOnMainTransformer())
                .onErrorReturn { error ->
                    this@MomentPreviewViewModel.errors.add(error)
                    // An empty bean stands in for the failed response so that zip can still pair
                    // it with the other request.
                    ResponseBaseBean<Moment>()
                }
    }

    fun requestDynamicComments(theme: String?): Observable<ResponseBaseBean<List<DynamicCommentBean>>> {
        return ApiClient.getDefaultService(MomentService::class.java).getDynamicComments(theme)
                .compose(ObserveOnMainTransformer())
                .onErrorReturn { error ->
                    this@MomentPreviewViewModel.errors.add(error)
                    // Same recovery as the detail request, so a failure in either request gives an
                    // emission with one empty half.
                    ResponseBaseBean<List<DynamicCommentBean>>()
                }
    }

    /**
     * Unlike MomentDetailViewModel, this posts the response even when it is null, and posts
     * transformErrorBody's result without checking it for null.
     */
    fun loadMomentDetail(theme: String?) {
        val bitmapObservable: Observable<ResponseBaseBean<Moment>> = ApiClient.getDefaultService(MomentService::class.java).getMomentDetail(theme, pageIndex, "")
                .compose(ObserveOnMainTransformer())
        val rootViewModel: BaseViewModel<BaseModel>? = getRootViewModel()
        bitmapObservable.subscribe(object : ViewModelObserver<ResponseBaseBean<Moment>>(rootViewModel) {
            public override fun onDataReceived(response: ResponseBaseBean<Moment>?) {
                super.onDataReceived(response)
                momentLiveData.postValue(response)
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                errorLiveData.postValue(transformErrorBody(e))
            }
        })
    }

    /**
     * 合并朋友圈请求
     */
    private fun zipResponses(momentResponses: ResponseBaseBean<*>, momentDetailResponses: ResponseBaseBean<*>): ZipResponse {
        // Both responses are stored unchanged; checking whether each one succeeded is left to
        // whoever reads zipMap.
        return ZipResponse().apply {
            zipMap = mapOf(
                    Pair<String, ResponseBaseBean<*>>("dynamic_parise", momentResponses),
                    Pair<String, ResponseBaseBean<*>>("moment_detail", momentDetailResponses)
            )
        }
    }
}
