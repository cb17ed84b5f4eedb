/*
 * Shows a family's members in a vertical list that a search box filters. bindData only stores the
 * family info and the callback, so it can run before the view exists. onCreateView builds the
 * binding, adapter and listeners once, then calls initView. initView sets the total count and
 * calls showMembers, which filters the stored list by the trimmed search text and switches the
 * clear icon, empty layout and list layout. Every text change runs showMembers again, and
 * bindDataAndInitView runs initView again for new data.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyMemberListBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoMemberListAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import session.UserSession

/**
 * The "family members" page of NewFamilyInfoFragment: the family's member list with a search box
 * (nickname or id). bindData/bindDataAndInitView hand in the family info and a callback that the
 * page calls with true when the family info should be fetched again.
 */
class FragmentFamilyMemberList : BaseImmersiveFragment() {
    /**
     * Created once in onCreateView and then kept; while it is null, every view update in initView
     * and showMembers does nothing.
     */
    private var mBinding: FragmentFamilyMemberListBinding? = null
    private var mAdapter: FamilyInfoMemberListAdapter? = null
    private var mFamilyInfoBean: FamilyInfoBean? = null
    private var mRefreshCallback: ((Boolean) -> Unit)? = null

    fun bindData(familyInfoBean: FamilyInfoBean?, refreshCallback: (Boolean) -> Unit) {
        mFamilyInfoBean = familyInfoBean
        mRefreshCallback = refreshCallback
    }

    /** Rebinds a page that is already shown (a refetch of the family info). */
    fun bindDataAndInitView(familyInfoBean: FamilyInfoBean?, refreshCallback: (Boolean) -> Unit) {
        bindData(familyInfoBean, refreshCallback)
        // Before onCreateView this changes no views; the stored data is shown when the view is
        // first built.
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A later onCreateView call returns the same root without inflating again or adding a
        // second set of listeners.
        if (mBinding == null) {
            mBinding = FragmentFamilyMemberListBinding.inflate(inflater, container, false)
            mBinding?.memberList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mAdapter = FamilyInfoMemberListAdapter()
            mBinding?.memberList?.adapter = mAdapter
            mAdapter?.setMemberClickListener(object : FamilyInfoMemberListAdapter.MemberClickListener {
                override fun onMemberClick(member: Member) {
                    // As on the family info page, only members of this family open member details.
                    mFamilyInfoBean?.member_list?.find { it.id == UserSession.currentMemberId() } ?: return
                    // Reached only when the current user's id is in the family's member list; the
                    // clicked member's id is passed to the member info route.
                    Router2.build3("/member/info").addParameter("id", member.id).execute()
                }
            })
            mBinding?.searchEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    showMembers()
                }
            })
            mBinding?.clearIcon?.setOnClickListener {
                // Setting empty text fires afterTextChanged, so the full list comes back and the
                // clear icon hides.
                mBinding?.searchEdit?.setText("")
            }
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // The count is the size of the whole list, not the filtered one; a null family or null
        // list shows 0.
        mBinding?.countText?.text = (mFamilyInfoBean?.member_list?.size ?: 0).toString()
        showMembers()
    }

    private fun showMembers() {
        val key = mBinding?.searchEdit?.text?.toString()?.trim().orEmpty()
        val members = mFamilyInfoBean?.member_list.orEmpty().filter {
            // Keeps a member whose nickname contains the key (case-sensitive) or whose id equals
            // it exactly: key "12" keeps nickname "a12b" but not id "123".
            key.isEmpty() || it.nickname?.contains(key) == true || it.id == key
        }
        mAdapter?.setData(members)
        mBinding?.clearIcon?.visibility = if (key.isEmpty()) View.GONE else View.VISIBLE
        mBinding?.emptyLayout?.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        mBinding?.listLayout?.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
    }
}
