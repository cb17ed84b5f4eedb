/*
 * Shows a family search screen. Each edit of the search field calls the view model's search, and
 * the emitted room list refills the adapter. Tapping apply on a row calls join, and the
 * applyResult flow then marks that row as requested or as the joined room. The binding is built
 * once and reused, so setup and flow collection run only on the first onCreateView.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilySearchBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyCommonListAdapter
import com.cydanix.dranolor.dranolor_api.family.viewmodel.FamilySearchViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.family.FamilyRequestCache
import router.Router
import app.text.isNullish
import session.UserSession
import kotlinx.coroutines.launch

class FamilySearchFragment : BaseImmersiveFragment() {

    private val mViewModel by viewModels<FamilySearchViewModel>()
    private var mSearchAdapter: FamilyCommonListAdapter? = null

    private var mBinding: FragmentFamilySearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls reuse the cached binding and skip initView and observeFlowData, so listeners
        // and collectors are added only once.
        if (mBinding == null) {
            mBinding = FragmentFamilySearchBinding.inflate(inflater, container, false)
            initView()
            observeFlowData()
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume without changing the adapter's data.
        mSearchAdapter?.notifyDataSetChanged()
    }

    private fun initView() {

        mBinding?.listContainer?.visibility = View.GONE
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no context the adapter stays null, and every later mSearchAdapter?. call does
        // nothing.
        mSearchAdapter = context?.let {
            FamilyCommonListAdapter(it, false, ArrayList())
        }
        // If the member has no family, toString() on the null id passes the string "null".
        mSearchAdapter?.setJoinedRoomId(UserSession.instance.currentMember.family?.id.toString())
        mBinding?.recyclerView?.adapter = mSearchAdapter
        mSearchAdapter?.setListener(object : FamilyCommonListAdapter.FamilyItemListener {
            override fun onApply(room: DranoLorRoom?) {
                mViewModel.join(room?.id)
            }

            override fun onEnter(room: DranoLorRoom?) {
                if (room?.ext?.isSelfCreateFamily() == true) {
                    Router.build("/self/create/family/info")
                            .withParam("room_id", room.id)
                            .navigate()
                }
            }
        })


        mBinding?.searchIcon?.setOnClickListener {
            // Clearing the text fires afterTextChanged, which runs a search with an empty keyword.
            mBinding?.searchInput?.setText("")
        }

        mBinding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Runs after every edit, so each keystroke starts a new search.
                mViewModel.search(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mBinding?.emptyText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val keyword = mBinding?.searchInput?.text.toString()
                // Tapping the empty text repeats the search only when the current keyword is not
                // nullish.
                if (!keyword.isNullish()) {
                    mViewModel.search(keyword)
                }
            }

        })
    }

    private fun observeFlowData() {
        // Both collectors run in the fragment's lifecycleScope, so they stop when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch {
            launch {
                mViewModel.roomList.collect {
                    // The container is shown for a null or empty list and hidden for, say, three
                    // rooms. Either list is still passed to replaceRooms.
                    if (it.isNullOrEmpty()) {
                        mBinding?.listContainer?.visibility = View.VISIBLE
                    } else {
                        mBinding?.listContainer?.visibility = View.GONE
                    }
                    mSearchAdapter?.replaceRooms(it)
                }
            }
            launch {
                mViewModel.applyResult.collect {
                    // State 1 marks the row as requested and records its family_id in
                    // FamilyRequestCache.seenKeys, using an empty key when the id is null.
                    if (it?.state == 1) {
                        mSearchAdapter?.markJoinRequested(it.family_id)
                        FamilyRequestCache.seenKeys.add(it.family_id ?: "")
                    }
                    // State -1 makes that family the adapter's joined room. Other states change
                    // nothing.
                    if (it?.state == -1) {
                        mSearchAdapter?.setJoinedRoomId(it.family_id)
                    }
                }
            }
        }
    }
}
