/*
 * Response listing downloadable resources with a count; the list stays null until set, and count
 * starts at 0.
 */
package com.daltavia.business.gift.download.bean

import com.daltavia.core.common.bean.BaseBean

class FenraRiaResponse : BaseBean() {

    var resUrlList: List<FenraRia>? = null
    var count = 0

    class FenraRia : BaseBean() {
        var id = ""
        var url = ""
        var md5 = ""
        var icon = ""
        var name = ""
        /**
         * Each resource starts with 10 retries and without a forced download.
         */
        var retryCounts = 10
        var forceDownload = false
    }
}
