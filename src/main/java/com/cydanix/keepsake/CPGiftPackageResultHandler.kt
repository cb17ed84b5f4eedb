/*
 * Reports each CP gift package fetch outcome as a tracking event before passing the data on, so
 * the event is sent on failure too.
 */
package com.cydanix.keepsake

import apm.sdk.ApmSdk as StatisticsReporter
import callback.RouterCallback
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean

/**
 * 上报 CP 礼包活动的获取结果，成功时将数据交给回调，否则回调 null。
 */
class CPGiftPackageResultHandler(
    val callback: RouterCallback<ActivityCPGiftPackageBean?>
) : Function2<Boolean?, ActivityCPGiftPackageBean?, Unit> {
    override fun invoke(success: Boolean?, data: ActivityCPGiftPackageBean?) {
        StatisticsReporter.getCollector().track("keep_sake_cp_gift_package_activity") {
            val activate = data?.activity?.activate
            // Null values are recorded as the string "null" rather than omitted.
            put("activate", activate.toString())
            val end_at = data?.activity?.end_at
            put("end_at", end_at.toString())
            put("success", success.toString())
            put("scence", "getCachedCPGiftPackageActivity")
        }
        // A null success is reported as failure, and data is discarded even if present.
        if (success == true) {
            callback.setValue(data)
        } else {
            callback.setValue(null)
        }
    }
}
