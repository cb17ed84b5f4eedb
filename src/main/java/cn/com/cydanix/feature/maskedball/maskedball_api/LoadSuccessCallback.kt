/*
 * Applies a loaded mic record page to the fragment: hides the indicators, then on a refresh
 * replaces the list, otherwise appends to it, and redraws the adapter.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MicRecordBean

import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call

class LoadSuccessCallback(private val loader: RecordPageLoader) :
    (Call<ResponseBaseBean<List<MicRecordBean>?>>, List<MicRecordBean>?) -> Unit {
    fun onLoadSuccess(call: Call<ResponseBaseBean<List<MicRecordBean>?>>, data: List<MicRecordBean>?) {
        loader.fragment.mBinding?.loading?.hide()
        loader.fragment.mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        // Null or empty data changes nothing: a refresh keeps the old rows, and mPage is not
        // stepped back.
        if (data.isNullOrEmpty()) {
            return
        }
        if (loader.isRefresh) {
            loader.fragment.mList.clear()
        }
        loader.fragment.mList.addAll(data)
        loader.fragment.mAdapter?.notifyDataSetChanged()
    }

    override fun invoke(call: Call<ResponseBaseBean<List<MicRecordBean>?>>, data: List<MicRecordBean>?) {
        onLoadSuccess(call, data)
    }
}
