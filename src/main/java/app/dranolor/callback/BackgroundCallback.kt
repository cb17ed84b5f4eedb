/*
 * Receives background results: custom and default item lists, a changed item's id and URL, and an
 * exchange's result on success or its ApiResult on failure.
 */
package app.dranolor.callback

import com.cydanix.dranolor.dranolor_api.bean.DranoLorBackgroundItemBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveExchangeBgResult
import com.daltavia.core.common.api.ApiResult

import java.util.ArrayList

interface BackgroundCallback {

    fun showBackgroundList(
        customList:ArrayList<DranoLorBackgroundItemBean>?,
        defaultList:ArrayList<DranoLorBackgroundItemBean>?
    )

    fun onChangeSuccess(itemId: Int?, url: String?)

    fun onExchangeSuccess(result: PublicLiveExchangeBgResult?)

    fun onExchangeFail(apiResult: ApiResult?)
}
