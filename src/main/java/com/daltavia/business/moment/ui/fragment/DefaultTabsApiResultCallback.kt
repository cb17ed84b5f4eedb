/*
 * Handles the successful API result of the second-level tab request by handing the stored callback
 * to RecommendFragment.defaultTabs, so the response itself plays no part in which tabs are built.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.bean.MomentSecondTabWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 初始化动态页默认二级tab的回调
 *
 * @param fragment RecommendFragment
 * @param callback (List<MomentSecondTab?>?) -> Unit
 */
class DefaultTabsApiResultCallback(private val fragment: RecommendFragment, private val callback: (List<MomentSecondTab>?) -> Unit) :
        Function2<ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>>, ApiResult?, Unit> {
    /**
     * Neither the call nor the result is read, so any ApiResult, including null, takes the same
     * defaultTabs path.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>>, result: ApiResult?) {
        fragment.defaultTabs(callback)
    }

}
