/*
 * Handles the response to a set-background-wall request. It builds a RelationBg from the requested
 * id and the returned url, passes it to the dialog's callback if one is set, and then always
 * dismisses the dialog.
 */
package com.daltavia.business.moment.ui.dialog

import com.daltavia.business.moment.bean.CpRelationBgUrlWrapper
import com.daltavia.business.moment.bean.CpRelationWallData
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class BackgroundSelectHandler(
    private val dialog: CpRelationWallPreviewDialog,
    private val bgId: Int
) : (ApiCall<ResponseBaseBean<CpRelationBgUrlWrapper>>, CpRelationBgUrlWrapper?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<CpRelationBgUrlWrapper>>,
        response: CpRelationBgUrlWrapper?
    ) {
        dialog.mCallback?.let {
            val bg = CpRelationWallData.RelationBg()
            bg.id = bgId
            // When the response is null, detail_url is null.
            bg.detail_url = response?.url
            it.invoke(bg)
        }
        dialog.dismissAllowingStateLoss()
    }
}
