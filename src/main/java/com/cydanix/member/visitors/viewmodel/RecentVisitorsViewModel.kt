/*
 * Loads one page of visitors through the visitors API and exposes the outcome through two wrapped
 * live data holders. On success, the page's user list goes to visitors. On a server error or a
 * transport failure, loadState gets 0 and the error is passed to ApiErrorHandler.
 */
package com.cydanix.member.visitors.viewmodel

import androidx.lifecycle.ViewModel
import api.visitors.VisitorsApi
import app.coroutine2.Globals.AppContext
import com.cydanix.member.visitors.bean.LikedMeMember
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import app.network.ApiClient
import app.net.request.ApiErrorHandler

class RecentVisitorsViewModel : ViewModel() {
    private val visitors = WrapLivedata<ArrayList<LikedMeMember>>()
    /**
     * In this class loadState is only ever set to 0, on either failure path; a successful load
     * leaves it unchanged.
     */
    private val loadState = WrapLivedata<Int>()
    fun getVisitors() = visitors
    fun getLoadState() = loadState

    /**
     * The page number is passed straight through and no paging state is kept here, so the caller
     * decides which page to ask for. Each success replaces the previous value of visitors rather
     * than appending to it.
     */
    fun loadVisitors(page: Int) {
        ApiClient.getDefaultService(VisitorsApi::class.java)
            .getVisitors(page)
            .enqueue {
                setResponseCallback { isSuccess, response ->
                    if (isSuccess) {
                        // A list that is not an ArrayList is posted as null
                        visitors.postValue(response.data?.user_list as? ArrayList<LikedMeMember>)
                    } else {
                        loadState.postValue(0)
                        ApiErrorHandler.handleResponse(
                            AppContext.getApplicationContext(),
                            response.raw
                        )
                    }
                }
                // This branch runs when no response arrived at all, yet it posts the same 0 as a
                // server error, so observers cannot tell the two apart.
                setFailureCallback {
                    loadState.postValue(0)
                    ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), it)
                }
            }
    }

}
