/*
 * Configures request callbacks for one page load; the success, API error and network failure
 * handlers share this loader, reading the fragment and whether this load is a refresh.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean

import app.net.request.CallbackBuilder as RequestCallbacks

class RecordPageLoader(
    val fragment: MicRecordManagerFragment,
    val isRefresh: Boolean
) : (RequestCallbacks<List<MicRecordBean>?>) -> Unit {
    fun configureLoadCallbacks(builder: RequestCallbacks<List<MicRecordBean>?>) {
        builder.onSuccess(LoadSuccessCallback(this))
        builder.onError(LoadApiErrorCallback(this))
        builder.onFailure(LoadNetworkErrorCallback(this))
    }

    override fun invoke(builder: RequestCallbacks<List<MicRecordBean>?>) {
        configureLoadCallbacks(builder)
    }
}
