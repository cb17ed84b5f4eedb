/*
 * Shows or hides the container's warning tips panel from a warning tips response. A missing bean,
 * title or description hides the panel. Otherwise the title and description are filled in, and the
 * close icon is set to hide the panel and set mCloseWarning.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View

import app.text.isNullish

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.live.WarningTipsBean
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.Call as ApiCall

internal class WarningTipsCallback(
    private val container: PublicLiveThreeMicContainer
) : Function2<ApiCall<ResponseBaseBean<WarningTipsBean>>, WarningTipsBean?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<WarningTipsBean>>, bean: WarningTipsBean?) {
        showWarningTips(call, bean)
    }

    private fun showWarningTips(
        call: ApiCall<ResponseBaseBean<WarningTipsBean>>,
        bean: WarningTipsBean?
    ) {
        if (bean == null || bean.title.isNullish() || bean.desc.isNullish()) {
            // When mBinding is null, nothing is shown or hidden.
            container.mBinding?.micLayoutTwo?.visibility = View.GONE
            return
        }
        container.mBinding?.micLayoutTwo?.visibility = View.VISIBLE
        container.mBinding?.labelText27?.text = bean.title
        container.mBinding?.labelText26?.run { text = bean.desc }
        // Setting the listener replaces any earlier one, so repeated responses do not stack
        // handlers.
        container.mBinding?.micIconImage26?.setOnClickListener { view ->
            container.mBinding?.micLayoutTwo?.visibility = View.GONE
            // This callback never sets mCloseWarning back to false, so it stays true after the
            // first close.
            container.mCloseWarning = true
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
