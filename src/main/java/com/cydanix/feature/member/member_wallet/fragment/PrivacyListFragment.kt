/*
 * Shows a list of service agreements and opens the tapped one in the in-app web view. The binding
 * and the PrivacyListPresenter are created once, in onCreateView, and then initView sets up the
 * title bar and the adapter before asking the presenter to refresh. The presenter replies through
 * showPrivacyList, which passes the list to the adapter already attached to the RecyclerView.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentPrivacyListBinding
import com.cydanix.feature.member.member_wallet.fragment.adapter.PrivacyListAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.wallet.callback.PrivacyListView
import app.wallet.callback.RefreshCallback
import app.live.cpgift.NavManager
import app.wallet.presenter.PrivacyListPresenter
import app.router.Router2

class PrivacyListFragment : BaseFragment(), PrivacyListView {

    private var mBinding: MemberWalletFragmentPrivacyListBinding? = null
    private var mPresenter: RefreshCallback? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so inflating, creating the presenter and calling
        // initView happen only the first time; later calls return the same root and do not fetch
        // again.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentPrivacyListBinding.inflate(inflater, container, false)
            mPresenter = PrivacyListPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.titleBar
            ?.setMiddleTitle("服务协议")
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg
            ?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.popBackStack()
                }
            })
        mBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PrivacyListAdapter().apply {
                setOnPrivacyClickListener(object : PrivacyListAdapter.OnPrivacyClickListener {
                    override fun onItemClick(bean: UserPrivacyBean?) {
                        // A null bean sends a null url to the web view route.
                        Router2.build("/webview")
                            .withString("url", bean?.url)
                            .execute()
                    }
                })
            }
        }
        // The refresh runs after the adapter is attached, so that showPrivacyList can find a
        // PrivacyListAdapter to fill.
        mPresenter?.onRefresh()
    }

    override fun showPrivacyList(refresh: Boolean, list: MutableList<UserPrivacyBean>?) {
        // Only refresh results are applied, and calls with refresh set to false change nothing; a
        // missing binding or another adapter type makes the safe cast null, so nothing happens.
        if (refresh) {
            val adapter =
                mBinding?.recyclerView?.adapter as? PrivacyListAdapter
            adapter?.setData(list)
        }
    }

}
