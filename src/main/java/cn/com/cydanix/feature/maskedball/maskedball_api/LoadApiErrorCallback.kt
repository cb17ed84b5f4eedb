package cn.com.cydanix.feature.maskedball.maskedball_api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call

class LoadApiErrorCallback(private val loader: RecordPageLoader) :
    (Call<ResponseBaseBean<List<MicRecordBean>?>>, ApiResult?) -> Unit {
    /**
     * The indicators are reset and the list stays; a failed load (not a refresh) steps the page
     * counter back to the page that failed.
     */
    fun onLoadApiError(call: Call<ResponseBaseBean<List<MicRecordBean>?>>, error: ApiResult?) {
        if (!loader.isRefresh) loader.fragment.mPage--
        loader.fragment.mBinding?.loading?.hide()
        loader.fragment.mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun invoke(call: Call<ResponseBaseBean<List<MicRecordBean>?>>, error: ApiResult?) {
        onLoadApiError(call, error)
    }
}
