/*
 * Binds a feed row that holds a horizontal list of recommended members and a change button that
 * fetches a new set. bindView builds the inner list from the wrapper's recom_list, and member taps
 * go to MemberClickAction. loadRecomMembers writes each fetched list back onto the same wrapper,
 * so the row's data and the wrapper are shared state.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.MomentRecomMembersWrapper
import app.ui.adapter.AdapterItem
import app.net.request.request
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.moment.api.MomentApi
import app.coroutine2.Globals.ToastUtils

class MomentRecomMembersType(private val wrapper: MomentRecomMembersWrapper) : AdapterItem<MomentRecomMembersWrapper?, RecyclerView.ViewHolder>(wrapper) {

    override fun getItemLayoutRes(): Int = LayoutIds.recommendMembersLayout

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
    }

    /**
     * Each bind makes a new layout manager and a new MomentMemberListAdapter from the wrapper's
     * current list, so a recycled holder never keeps the previous row's members.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val recommendMembers = wrapper?.recom_list
        val recyclerView = holder.itemView.findViewById<RecyclerView>(ResourceIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MomentMemberListAdapter(holder.itemView.context, recommendMembers)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(MemberClickAction)

        // The change button is looked up null-safely, so a layout without btn_change just skips
        // the listener.
        holder.itemView.findViewById<LinearLayout>(ResourceIds.btn_change)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                loadRecomMembers()
            }
        })
    }

    /**
     * 加载推荐成员
     */
    private fun loadRecomMembers() {
        // Only a successful response is handled; no failure branch is set here, so a failed call
        // changes nothing on screen.
        ApiClient.getDefaultService(MomentApi::class.java)
            .getRecomMembersNormal()
            .request {
                onResponse { _, response ->

                    response?.moment_list?.let {
                        // A null moment_list skips the whole block silently, while an empty one
                        // shows the no-more toast and keeps the old members.
                        if (!it.isNullOrEmpty()) {
                            // Entries whose member is null are dropped; for example, five results
                            // with one missing member leave four recommendations.
                            wrapper?.recom_list = it.mapNotNull { it.member }

                            adapter?.let {
                                val itemCount = it.getDataItemList().size
                                // Item 2 is redrawn only when the list holds more than two
                                // entries, e.g. three or more.
                                if (itemCount > 2) {
                                    it.notifyItemChanged(2)
                                }
                            }
                        } else ToastUtils.showToast("没有更多啦~")
                    }
                }
            }
    }
}
