/*
 * Provides an empty error handler for red package progress requests, so an ApiResult error
 * produces no message, event or change of state.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveRedPackageProgressBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

object RedPackageProgressCallback :
  Function2<Call<ResponseBaseBean<PublicLiveRedPackageProgressBean?>>, ApiResult?, Unit> {

  override fun invoke(
    call: Call<ResponseBaseBean<PublicLiveRedPackageProgressBean?>>,
    result: ApiResult?
  ) {
    // Errors are ignored
  }
}
