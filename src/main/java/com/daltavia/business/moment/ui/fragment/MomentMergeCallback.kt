/*
 * Merges a freshly fetched moment into the list currently shown and pushes the result into the
 * fragment's page adapter. On a successful response it walks oldList once and appends to
 * mergedList. The fetched moment goes just before the first item when that item is a Moment, or
 * right after it otherwise, and any old Moment with the fetched moment's id is left out. The
 * adapter's item list is then cleared, refilled from mergedList and redrawn, and topMomentId is
 * reset to null in every case.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.recyclerview.widget.RecyclerView

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.daltavia.feature.moment.common.bean.Moment

import network.Response2

/**
 * mergedList is never cleared here, so a second invocation appends onto the first call's results.
 */
class MomentMergeCallback(
    private val oldList: List<Any>?,
    private val fragment: BaseMomentFragment,
    private val mergedList: ArrayList<Any>
) : (Response2<ResponseBaseBean<Moment>>) -> Unit {

    fun handleMomentResponse(response: Response2<ResponseBaseBean<Moment>>) {
        if (response.isSuccessful) {
            val body: ResponseBaseBean<Moment>? = response.body()
            // With a null or empty oldList, nothing is added and the adapter receives only what
            // mergedList already held, without the fetched moment.
            if (oldList != null) {
                val mergedList: ArrayList<Any> = this.mergedList
                val oldSize: Int = oldList.size
                var oldIndex: Int = 0
                while (oldIndex < oldSize) {
                    var moment: String?
                    val item: Any = oldList[oldIndex]
                    // Example: old [A(1), B(2), C(3)] with fetched id 2 yields [fetched, A, C]; B
                    // is dropped because its id matches.
                    if (oldIndex == 0) {
                        if (item is Moment) {
                            if (body != null) {
                                val bodyData: Any? = body.data
                                if (bodyData is Moment) {
                                    // Moves the first-moment flag from the old head item to the
                                    // fetched one.
                                    var newItem: Moment = bodyData
                                    val firstMoment: Boolean = true
                                    newItem.isFirstMoment = firstMoment
                                    var newItem2: Boolean = false
                                    item.isFirstMoment = newItem2
                                }
                                // The fetched moment (body.data) is inserted, not the response body.
                                if (bodyData != null) mergedList.add(bodyData)
                            }
                            // When body is null, dataMomentId is null, so a head item whose
                            // moment_id is also null is dropped.
                            moment = item.moment_id
                            val dataMomentId: String? = body?.data?.moment_id
                            val notIgnoreSec: Boolean = moment == dataMomentId
                            if (!notIgnoreSec) {
                                mergedList.add(item)
                            }
                        } else {
                            // A non-Moment head stays first; for example [H, A(1)] with fetched id
                            // 5 gives [H, fetched, A].
                            mergedList.add(item)
                            if (body != null) {
                                body.data?.let { mergedList.add(it) }
                            }
                        }
                    } else if (item is Moment) {
                        // Later Moments matching the fetched id are skipped, so that id is not
                        // added twice.
                        moment = item.moment_id
                        val dataMomentId: String? = body?.data?.moment_id
                        val notIgnoreSec: Boolean = moment == dataMomentId
                        if (!notIgnoreSec) {
                            mergedList.add(item)
                        }
                    } else {
                        mergedList.add(item)
                    }
                    oldIndex++
                }
            }
            // 用合并后的列表替换适配器数据并刷新
            val oldPage5: UiKitRecyclerViewPage<Any?, Any?>? = this.fragment.page
            if (oldPage5 != null) {
                val oldPage4: UiKitRecyclerViewPage<Any?, Any?> = oldPage5
                val adapter: UiKitRecyclerViewAdapter<Any?>? = oldPage4.adapter
                if (adapter != null) {
                    val old: ArrayList<Any?>? = adapter.dataItemList
                    if (old != null) {
                        old.clear()
                    }
                }
            }
            val newPage2: UiKitRecyclerViewPage<Any?, Any?>? = this.fragment.page
            if (newPage2 != null) {
                val newPage: UiKitRecyclerViewPage<Any?, Any?> = newPage2
                val adapter2: UiKitRecyclerViewAdapter<Any?>? = newPage.adapter
                if (adapter2 != null) {
                    val dataItemSize2: ArrayList<Any?>? = adapter2.dataItemList
                    if (dataItemSize2 != null) {
                        // Each page, adapter and list lookup is null-checked separately, and a
                        // missing one silently skips its step.
                        dataItemSize2.addAll(this.mergedList)
                    }
                }
            }
            val notifyPage2: UiKitRecyclerViewPage<Any?, Any?>? = this.fragment.page
            if (notifyPage2 != null) {
                val notifyPage: UiKitRecyclerViewPage<Any?, Any?> = notifyPage2
                val realAdapter: RecyclerView.Adapter<*>? = notifyPage.adapter
                if (realAdapter != null) {
                    // notifyDataSetChanged redraws every row, since the merge reports no per-item
                    // changes.
                    realAdapter.notifyDataSetChanged()
                }
            }
        }
        // This sits outside the success check, so the pending top moment id is cleared even for
        // failed responses.
        this.fragment.topMomentId = null
    }

    override operator fun invoke(response: Response2<ResponseBaseBean<Moment>>) {
        this.handleMomentResponse(response)
    }
}
