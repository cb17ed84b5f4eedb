/*
 * On a successful category response, this stores the list on the view and shows it as a dropdown
 * popup menu anchored to the view's second image view.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import androidx.fragment.app.FragmentActivity
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCateList
import com.daltavia.core.common.api.ResponseBaseBean
import lib.live.DimenUtils
import lib.live.feature.room.view.popup.PopupMenuHelper
import retrofit2.Call

class CateLoadCallback(private val block: CateLoadBlock) : (Call<ResponseBaseBean<GrabCateList>>, GrabCateList?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<GrabCateList>>, list: GrabCateList?) {
        // The callback proceeds only when the first image view exists and its context is a
        // FragmentActivity; otherwise nothing is stored or shown.
        block.view.mIvModoA?.context?.takeIf { it as? FragmentActivity != null }?.let { it as FragmentActivity }?.let { context ->
            block.view.menuList = list?.list
            // menuList is assigned before this check, so a null list leaves menuList null and
            // skips the popup.
            val menu = block.view.menuList ?: return@let
            PopupMenuHelper.create(
                    context,
                    menu,
                    DimenUtils.dp(220),
                    CateMenuClickListener(this)
            )
                    .showAsDropDown(
                            block.view.mIvModoB,
                            DimenUtils.dp(-115),
                            DimenUtils.dp(-155)
                    )
        }

    }
}
