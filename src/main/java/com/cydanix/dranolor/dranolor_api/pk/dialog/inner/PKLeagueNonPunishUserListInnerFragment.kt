/*
 * Shows a list of members supplied from outside through refreshData and reports row selections on
 * the event bus. onCreateView inflates the binding once and installs an adapter whose select
 * callback posts EventLeagueNonPunishUserSelect. The placeholder stays visible until data arrives.
 * refreshData only takes effect once the view exists; if it is called earlier, the adapter cast
 * yields null and the list is dropped.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPkLeagueNonPunishUserListInnerBinding
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.adapter.LeaguePKNonPunishUserListAdapter
import com.cydanix.dranolor.dranolor_api.pk.dialog.inner.event.EventLeagueNonPunishUserSelect
import com.daltavia.core.uikit.containers.BaseFragment
import app.base2.EventBus as EventBusManager

class PKLeagueNonPunishUserListInnerFragment : BaseFragment() {

    /**
     * Cached so repeated onCreateView calls return the same view and adapter, which keeps the rows
     * already loaded.
     */
    private var mBinding: FragmentPkLeagueNonPunishUserListInnerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentPkLeagueNonPunishUserListInnerBinding.inflate(
                inflater,
                container,
                false
            )
            // Defaults to -1 when the arguments are absent or lack "fragment_type".
            mBinding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter =
                LeaguePKNonPunishUserListAdapter().apply {
                    selectListener = { select, member ->
                        EventBusManager.post(
                            EventLeagueNonPunishUserSelect(
                                select, member
                            )
                        )
                    }
                }

        }
        // The fresh adapter holds no members, so this call shows the placeholder text view.
        setEmptyView()
    }


    private fun setEmptyView() {
        // A missing adapter or null members are treated as empty.
        val data =
            (mBinding?.recyclerView?.adapter as? LeaguePKNonPunishUserListAdapter)?.members
        if (data.isNullOrEmpty()) {
            mBinding?.textView?.visibility = View.VISIBLE
        } else {
            mBinding?.textView?.visibility = View.GONE
        }
    }

    /**
     * A null list is passed straight to the adapter's setData, and the placeholder is then
     * recomputed from the adapter's members.
     */
    fun refreshData(list: List<DranoLorMember>?) {
        (mBinding?.recyclerView?.adapter as? LeaguePKNonPunishUserListAdapter)?.setData(list)
        setEmptyView()
    }
}
