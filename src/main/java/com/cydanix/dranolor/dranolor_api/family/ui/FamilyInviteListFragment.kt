/*
 * Shows a paged list of members who can be invited into the family named by mFamilyId, with a
 * FamilyInvitePresenter doing the work and answering through the FamilyInviteListCallback methods.
 * onCreateView builds the view once, sets up the title bar, the list adapter and pull-to-refresh,
 * then asks the presenter for data with a true flag. The refresh callbacks repeat that request
 * with true or false. Results come back in onFetchInviteList, which feeds the adapter and switches
 * the empty text on or off, and invite outcomes come back in onInviteJoin, which marks the row.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyInviteListBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoInviteListAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.family.callback.FamilyInviteListCallback
import app.family.callback.FamilyOperationCallback
import app.live.cpgift.NavManager
import app.family3.FamilyInvitePresenter
import router.Router
import app.coroutine2.Globals.ToastUtils

class FamilyInviteListFragment : BaseFragment(), FamilyInviteListCallback {

    private val TAG = FamilyInviteListFragment::class.java.simpleName

    private var mAdapter: FamilyInfoInviteListAdapter? = null

    private var mBinding: FragmentFamilyInviteListBinding? = null

    private var mPresenter: FamilyOperationCallback? = null

    /**
     * Public so FamilyInviteListFragmentInjection can write it; if no family_id is supplied it
     * stays null, and every presenter call then gets null.
     */
    var mFamilyId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before anything below reads mFamilyId.
        Router.inject(this)

        // The binding and presenter are kept across view recreation, so they are built only once,
        // but the load request below still runs on every call.
        if (mBinding == null) {
            mBinding = FragmentFamilyInviteListBinding.inflate(inflater, container, false)
            mPresenter = FamilyInvitePresenter(this)
            initView()
        }

        mPresenter?.onStatusChanged(mFamilyId, true)

        return mBinding?.root
    }

    private fun initView() {
        initTitleBar()
        initInviteList()
    }

    private fun initTitleBar() {
        mBinding?.titleBar?.apply {
            setMiddleTitle("邀请玩伴加入")
            leftImg?.setImageResource(ResourceIds.backIcon)
            leftImg?.setOnClickListener {
                NavManager.popBackStack()
            }
        }
    }

    private fun initInviteList() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mAdapter = FamilyInfoInviteListAdapter()
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter?.setListener(object : FamilyInfoInviteListAdapter.InviteListListener {
            override fun onActionClick(member: Member) {
                // When isFemale is null or false, the onRoleChanged branch runs.
                if (member?.isFemale == true) {
                    mPresenter?.onNameChanged(mFamilyId, member?.id)
                } else {
                    mPresenter?.onRoleChanged(mFamilyId, member?.id)
                }
            }

            override fun onItemClick(member: Member) {
                Router.build("/member/info").withParam("id", member?.id).execute()
            }
        })
        // The first callback repeats the initial load with true; the second sends the same request
        // with false.
        mBinding?.refreshLayout?.setListener({
            mPresenter?.onStatusChanged(mFamilyId, true)
        }, {
            mPresenter?.onStatusChanged(mFamilyId, false)
        })
    }

    override fun onInviteJoin(memberId: String?, success: Boolean) {
        if (success) {
            ToastUtils.show("邀请成功")
            // A row is flagged only on success; after a failure the list stays as it was.
            mAdapter?.markRequested(memberId)
        } else {
            ToastUtils.show("邀请失败")
        }
    }

    override fun onFetchInviteList(list: List<Member>?, success: Boolean, hasNext: Boolean) {
        if (success) {
            mAdapter?.updateMembers(list, hasNext)
            // Checks the adapter's list after the update rather than the incoming list, so the
            // empty text depends on what the adapter holds.
            if (mAdapter?.getMembers().isNullOrEmpty()) {
                mBinding?.textView?.visibility = View.VISIBLE
            } else {
                mBinding?.textView?.visibility = View.GONE
            }
        }
        // Also runs on failure, so the refresh or load-more indicator stops even when the fetch
        // did not succeed.
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }
}
