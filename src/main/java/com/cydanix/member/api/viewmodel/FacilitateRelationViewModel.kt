/*
 * Fetches one page of relations that a target member facilitated and exposes the outcome through
 * two holders. A successful response posts its body, which may be null, to the list holder. Both
 * an unsuccessful response and a transport failure post false to the status holder; true is never
 * posted.
 */
package com.cydanix.member.api.viewmodel

import androidx.lifecycle.ViewModel
import app.api3.FacilitateRelationApi
import app.network.ApiClient
import com.cydanix.member.api.bean.FacilitateRelationListBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata

/**
 * The relations a league member helped to bring about, one page at a time.
 */
class FacilitateRelationViewModel : ViewModel() {

    private val relationListLiveData = WrapLivedata<FacilitateRelationListBean?>()

    /** Posted (false) when a page could not be loaded. */
    private val loadStatus = WrapLivedata<Boolean>()

    fun getRelationListLiveData(): WrapLivedata<FacilitateRelationListBean?> = relationListLiveData

    fun getLoadStatus(): WrapLivedata<Boolean> = loadStatus

    /**
     * The page number is forwarded unchanged; callers keep their own paging position.
     */
    fun loadRelationList(targetId: String?, page: Int) {
        ApiClient.getDefaultService(FacilitateRelationApi::class.java).getFacilitateRelationList(targetId, page).enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    relationListLiveData.postValue(response.data)
                } else {
                    loadStatus.postValue(false)
                }
            }
            failure {
                loadStatus.postValue(false)
            }
        }
    }
}
