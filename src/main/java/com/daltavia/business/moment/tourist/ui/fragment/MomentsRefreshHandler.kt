/*
 * Merges a freshly fetched moment into the current feed after a refresh and resets the fragment's
 * top-moment id. On a successful response it rebuilds resultList from oldList, placing the fetched
 * moment at or near the top and dropping old moments with the same moment_id. It then replaces the
 * adapter's items with resultList and redraws them. topMomentId is cleared whether or not the
 * response succeeded.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import network.Response2

internal class MomentsRefreshHandler(
    private val oldList: List<Any>?,
    private val fragment: TouristBaseMomentFragment,
    private val resultList: ArrayList<Any>
) : Function1<Response2<ResponseBaseBean<Moment>>, Unit> {
    override fun invoke(response: Response2<ResponseBaseBean<Moment>>) {
        if (response.isSuccessful) {
            val responseBody = response.data
            // Items are appended to the caller's resultList, which is not cleared first; with a
            // null oldList only what it already holds reaches the adapter. Example: old [A(1),
            // B(2), C(3)] with fetched moment 2 gives [fetched(2), A, C].
            oldList?.let { oldMomentList ->
                for (index in oldMomentList.indices) {
                    val itemInList = oldMomentList[index]
                    if (index == 0) {
                        if (itemInList is Moment) {
                            responseBody?.data?.let { bean ->
                                when (val item: Any = bean) {
                                    is Moment -> {
                                        // The fetched moment takes the first flag and the old
                                        // leading moment loses it.
                                        item.isFirstMoment = true
                                        itemInList.isFirstMoment = false
                                    }
                                }
                                resultList.add(bean)
                            }
                            val momentId = itemInList.moment_id
                            val id = responseBody?.data?.moment_id
                            // Skip the old entry when it is the moment that was just fetched
                            if (momentId != id) {
                                resultList.add(itemInList)
                            }
                        } else {
                            // A leading item that is not a Moment stays on top and the fetched
                            // moment goes right after it. For example, [H, A(1), B(2)] with
                            // fetched 2 gives [H, fetched, A]; no first flag is set on this path.
                            resultList.add(itemInList)
                            responseBody?.data?.let { bean -> resultList.add(bean) }
                        }
                    } else {
                        // Later moments matching the fetched id are dropped so it is not listed
                        // twice, while items that are not Moments are kept in place.
                        if (itemInList is Moment) {
                            val momentId = itemInList.moment_id
                            val id = responseBody?.data?.moment_id
                            if (momentId != id) {
                                resultList.add(itemInList)
                            }
                        } else {
                            resultList.add(itemInList)
                        }
                    }
                }
            }
            // The adapter's own list is refilled in place, then fully redrawn.
            fragment.page?.adapter?.dataItemList?.clear()
            fragment.page?.adapter?.dataItemList?.addAll(resultList)
            fragment.page?.adapter?.notifyDataSetChanged()
        }
        fragment.topMomentId = null
    }
}
