/*
 * Handles a transport failure for a mic record page by undoing a load-more's page advance and
 * stopping the indicators.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean

import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call

class LoadNetworkErrorCallback(private val loader: RecordPageLoader) :
    (Call<ResponseBaseBean<List<MicRecordBean>?>>, Throwable?) -> Unit {
    fun onLoadNetworkError(call: Call<ResponseBaseBean<List<MicRecordBean>?>>, error: Throwable?) {
        // A load-more for page 3 left mPage at 4, and this restores 3; after a refresh mPage stays
        // 2.
        if (!loader.isRefresh) loader.fragment.mPage--
        loader.fragment.mBinding?.loading?.hide()
        loader.fragment.mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun invoke(call: Call<ResponseBaseBean<List<MicRecordBean>?>>, error: Throwable?) {
        onLoadNetworkError(call, error)
    }
}
