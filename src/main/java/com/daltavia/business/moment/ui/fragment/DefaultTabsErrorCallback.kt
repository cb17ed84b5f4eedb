/*
 * Handles a failed second-level tab request by handing the stored callback to
 * RecommendFragment.defaultTabs, the same path DefaultTabsApiResultCallback takes on a result.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.bean.MomentSecondTabWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 初始化动态页默认二级tab失败的回调
 *
 * @param fragment RecommendFragment
 * @param callback (List<MomentSecondTab?>?) -> Unit
 */
class DefaultTabsErrorCallback(private val fragment: RecommendFragment, private val callback: (List<MomentSecondTab>?) -> Unit) : Function2<ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>>, Throwable?, Unit> {
    /**
     * The throwable is neither logged nor rethrown, and a null throwable is handled exactly like a
     * real one.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>>, throwable: Throwable?) {
        fragment.defaultTabs(callback)
    }

}
