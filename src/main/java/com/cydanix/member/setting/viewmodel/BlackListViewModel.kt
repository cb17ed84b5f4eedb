/*
 * Loads the list of blocked members one page at a time and cancels single blocks through
 * MemberRelationApi. Results are published through three WrapLivedata fields that the UI observes.
 * Requests are asynchronous through enqueue, and callbacks publish with postValue. On a successful
 * cancel only the removed id is posted, and the list itself is not reloaded.
 */
package com.cydanix.member.setting.viewmodel

import androidx.lifecycle.ViewModel
import app.net.request.ApiErrorHandler
import app.coroutine2.Globals.AppContext.applicationContext
import com.cydanix.member.setting.bean.BlockMemberWrapper
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import app.network.ApiClient
import member.relation.MemberRelationApi
import app.text.isNullish

class BlackListViewModel : ViewModel() {

    /**
     * Each successful page replaces this value rather than being added to the previous pages.
     */
    val blockMembers = WrapLivedata<List<BlockMemberWrapper>>()
    val cancelledId = WrapLivedata<String>()
    /**
     * In this class it is only ever posted as 0, and only on an error response or a failed
     * request.
     */
    val loading = WrapLivedata<Int>()

    /**
     * The offset is passed unchanged to getBlockList, so the caller decides where the next page
     * starts.
     */
    fun loadPage(offset: Int) {
        val service = ApiClient.instance.getDefaultService(MemberRelationApi::class.java)
        service.getBlockList(offset).enqueue {
            onResponse { success, result ->
                if (success) {
                    blockMembers.postValue(result.data)
                } else {
                    loading.postValue(0)
                    ApiErrorHandler.handleResponse(applicationContext, result.raw)
                }
            }
            onFailure {
                loading.postValue(0)
                ApiErrorHandler.getErrorMessage(applicationContext, it)
            }
        }
    }

    fun cancelMember(memberId: String?) {
        // A null id or a nullish one returns without making a request or posting any value.
        if (memberId == null || memberId.isNullish) {
            return
        }
        val service = ApiClient.instance.getDefaultService(MemberRelationApi::class.java)
        // The "cancel" action tells the block endpoint to remove an existing block for memberId.
        service.blockMember("cancel", memberId).enqueue {
            onResponse { success, result ->
                if (success) {
                    // Observers receive the id that was cancelled, not a new list.
                    cancelledId.postValue(memberId)
                } else {
                    ApiErrorHandler.handleResponse(applicationContext, result.raw)
                }
            }
            onFailure {
                ApiErrorHandler.getErrorMessage(applicationContext, it)
            }
        }
    }
}
