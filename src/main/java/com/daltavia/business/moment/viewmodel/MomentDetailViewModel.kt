/*
 * Loads the detail of a single moment for momentId and a theme. The result is observed on the main
 * thread through a ViewModelObserver linked to the root view model. A response is posted to
 * momentLiveData, and an error, once converted by transformErrorBody, is posted to errorLiveData.
 * Callers must set momentId before calling loadMoment.
 */
package com.daltavia.business.moment.viewmodel

import android.app.Application
import app.moment.api.MomentApi
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.mvvm.BaseLiveData
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import com.daltavia.mvvm.ViewModelObserver
import lorvotra.rx.ObserveOnMainTransformer
import io.reactivex.Observable
import app.network.ApiClient

class MomentDetailViewModel(application: Application) :
        BaseViewModel<BaseModel>(application) {

    /**
     * Read when loadMoment runs; until a caller sets it, 0 is sent.
     */
    var momentId: Int = 0
    var momentLiveData: BaseLiveData<ResponseBaseBean<Moment>> = BaseLiveData()
    var errorLiveData: BaseLiveData<ApiResult> = BaseLiveData()

    fun loadMoment(theme: String?) {

        val bitmapObservable: Observable<ResponseBaseBean<Moment>> = ApiClient
                .getDefaultService(MomentApi::class.java).getMomentDetail(theme, momentId, "")
                .compose(ObserveOnMainTransformer())
        val rootViewModel: BaseViewModel<BaseModel>? = getRootViewModel()
        bitmapObservable.subscribe(object : ViewModelObserver<ResponseBaseBean<Moment>>(rootViewModel) {
            public override fun onDataReceived(response: ResponseBaseBean<Moment>?) {
                super.onDataReceived(response)
                // A null response is dropped instead of being posted.
                response?.let { momentLiveData.postValue(it) }
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                // If the error cannot be turned into an ApiResult, nothing reaches errorLiveData,
                // and only the base onError handling runs.
                val ret: ApiResult? = transformErrorBody(e)
                ret?.let { errorLiveData.postValue(it) }
            }
        })
    }
}
