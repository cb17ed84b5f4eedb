/*
 * Loads the emoji comment list for a moment and exposes it through two LiveData objects. The
 * request runs through ApiClient and is delivered on the main thread. The list goes to
 * emoJinComments, and a completion signal goes to finishLiveData once the base observer reports
 * the request done.
 */
package com.daltavia.business.moment.viewmodel

import android.app.Application
import api.MomentApi
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentCommentEmoJinBean
import com.daltavia.mvvm.BaseLiveData
import com.daltavia.mvvm.BaseModel
import com.daltavia.mvvm.BaseViewModel
import com.daltavia.mvvm.ViewModelObserver
import app.network.ApiClient
import lorvotra.rx.ObserveOnMainTransformer

class DynamicCommentEmoJinViewModel(application: Application) :
    BaseViewModel<BaseModel>(application) {

    /**
     * Receives bean?.data, which can be null.
     */
    val emoJinComments = BaseLiveData<List<MomentCommentEmoJinBean>>()
    /**
     * The posted 0 is only a signal, so observers should react to the emission and not to its
     * value.
     */
    val finishLiveData = BaseLiveData<Any>()

    fun loadEmoJinComments(page: String?, clickId: String?, momentId: String?) {
        // 调试信息，未输出
        "page_like_id ... = $page, " +
                "click_id =$clickId, mement_id = $momentId"
        ApiClient
            .getDefaultService(MomentApi::class.java)
            .getEmoJinComments(page, clickId, momentId)
            .compose(ObserveOnMainTransformer())
            .subscribe(object :
                ViewModelObserver<ResponseBaseBean<List<MomentCommentEmoJinBean>>>(this@DynamicCommentEmoJinViewModel) {
                // super runs first so the base observer's handling happens before the list is
                // posted.
                override fun onDataReceived(bean: ResponseBaseBean<List<MomentCommentEmoJinBean>>?) {
                    super.onDataReceived(bean)
                    emoJinComments.postValue(bean?.data)
                }

                override fun isEmptyResponse(t: ResponseBaseBean<List<MomentCommentEmoJinBean>>?): Boolean {
                    // Null data and an empty list both count as an empty response.
                    return t?.data.isNullOrEmpty()
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    // Posted whenever the base observer calls onRequestDone, so observers can stop
                    // loading indicators.
                    finishLiveData.postValue(0)
                }
            })
    }
}
