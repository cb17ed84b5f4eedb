/*
 * Builds the final second-level tab list from a loaded response. A fixed first tab with id 0 and
 * the title "全部" comes first, followed by the server's tabs. The list is stored on the fragment
 * and then passed to the callback.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.business.moment.bean.MomentSecondTab
import com.daltavia.business.moment.bean.MomentSecondTabWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class TabsLoadedCallback(private val fragment: RecommendFragment, private val callback: (List<MomentSecondTab>?) -> Unit) : Function2<ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>>, MomentSecondTabWrapper?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<MomentSecondTabWrapper?>>, wrapper: MomentSecondTabWrapper?) {
        val tabList = mutableListOf<MomentSecondTab>()
        // The fixed tab always sits at index 0, so server tabs shift by one: 3 server tabs give 4
        // tabs in all.
        tabList.add(MomentSecondTab().apply {
            tab_id = 0
            tab_title = "全部"
        })
        // A null wrapper or a null tab_list leaves only the fixed tab.
        wrapper?.tab_list?.let {
            tabList.addAll(it)
        }

        // Assigned before the callback runs, so the callback already sees the updated mSubTabs.
        fragment.mSubTabs = tabList
        callback(tabList)
    }
}
