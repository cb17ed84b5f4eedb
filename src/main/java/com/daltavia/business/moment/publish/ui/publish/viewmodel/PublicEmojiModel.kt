/*
 * Loads the emoticon list through a Retrofit enqueue callback. A body with code 0 posts its data
 * to emoticonsLiveData. Any other code posts the body's error text to errorLiveData. A transport
 * failure posts a message built by ApiErrorHandler.
 */
package com.daltavia.business.moment.publish.ui.publish.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutine2.Globals.AppContext
import app.moment.api2.MomentApi
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.business.moment.publish.ui.publish.bean.EmoticonBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2

class PublicEmojiModel : ViewModel() {
    var emoticonsLiveData = WrapLivedata<ArrayList<EmoticonBean>>()
    val errorLiveData = WrapLivedata<String>()

    fun loadEmoticons() {
        ApiClient.getDefaultService(MomentApi::class.java).getEmoticons("0", "0").enqueue(object :
            Callback<ResponseWrapper<ArrayList<EmoticonBean>>> {
            override fun onResponse(
                call: ApiCall<ResponseWrapper<ArrayList<EmoticonBean>>>,
                response: Response2<ResponseWrapper<ArrayList<EmoticonBean>>>
            ) {
                // A non-2xx HTTP response posts nothing to either LiveData.
                if (response.isSuccessful) {
                    val respBody = response.body()
                    // If the body is null, respBody?.code is null, which is not 0, so the else
                    // branch posts a null error.
                    if (respBody?.code == 0) {
                        emoticonsLiveData.postValue(respBody.data)
                    } else
                        errorLiveData.postValue(respBody?.error)
                }
            }

            override fun onFailure(call: ApiCall<ResponseWrapper<ArrayList<EmoticonBean>>>, t: Throwable) {
                errorLiveData.postValue(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t))
            }
        })
    }
}
