/*
 * Shows a paged list of the current member's income entries, either balance or integral records
 * depending on the type passed to newInstance. onCreateView builds the binding once, creates the
 * presenter with this fragment as its callback, and initView wires the refresh and load-more
 * listeners and sends the first refresh request. For the integral type, a row of filter tabs is
 * built from the member's family role; choosing a tab hands its source type to the presenter and
 * starts an auto refresh. Results come back through showIncomeList, which replaces or appends
 * adapter data, toggles the empty view and stops the loading indicators.
 */
package com.cydanix.feature.member.member_wallet.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.callback.AuthCallback
import app.wallet.callback.IncomeListCallback
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentIncomeListBinding
import com.cydanix.feature.member.member_wallet.fragment.adapter.IncomeListAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.resources5.DrawableResourceIds
import app.wallet.presenter.IncomeListPresenter
import session.UserSession

/**
* Describe:  My Income
*/
class IncomeListFragment : BaseFragment(), IncomeListCallback {

    /**
     * initView and the refresh listeners act only on TYPE_BALANCE and TYPE_INTEGRAL; any other
     * type sends no requests.
     */
    companion object {
        const val TYPE_BALANCE = 0
        const val TYPE_INTEGRAL = 1
        const val KEY_TYPE = "key_type"

        /**
         * The type travels in the arguments bundle, and onCreate reads it back from there.
         */
        fun newInstance(type: Int): IncomeListFragment {
            val fragment = IncomeListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * If arguments exist but lack KEY_TYPE, getInt yields 0, which is TYPE_BALANCE; -1 results
     * only when arguments is null.
     */
    private var type: Int = -1
    /**
     * Kept after the first inflation so later onCreateView calls return the same root.
     */
    private var mBinding: MemberWalletFragmentIncomeListBinding? = null
    private var mAdapter: IncomeListAdapter? = null
    private var mMember: Member? = null
    private var mPresenter: AuthCallback? = null

    /**
     * Parallel to filterTabViews: the tab at index i shows filterTypes[i], and
     * updateFilterTabStates depends on that pairing.
     */
    private var filterTypes: List<IncomeFilterType> = emptyList()
    /**
     * Starts at ALL, and the presenter is told about a filter only after a different tab is
     * clicked.
     */
    private var selectedFilterType: IncomeFilterType = IncomeFilterType.ALL
    private var filterTabViews: List<TextView> = emptyList()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt(KEY_TYPE) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This guard runs setup only once, so the presenter and the first request are not repeated
        // when the view is rebuilt.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentIncomeListBinding.inflate(inflater, container, false)
            mMember = UserSession.instance.currentMember
            mPresenter = IncomeListPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mAdapter = IncomeListAdapter(type)
        mBinding?.recyclerView?.adapter = mAdapter

        // The first lambda reloads from the start (true); the second asks for the next page
        // (false).
        mBinding?.refreshLayout?.setListener({
            //refresh
            if (type == TYPE_BALANCE) {
                mPresenter?.onAuthFinish(mMember?.id, true)
            } else if (type == TYPE_INTEGRAL) {
                mPresenter?.onAuthChecked(mMember?.id, true)
            }
        }, {
            //load more
            if (type == TYPE_BALANCE) {
                mPresenter?.onAuthFinish(mMember?.id, false)
            } else if (type == TYPE_INTEGRAL) {
                mPresenter?.onAuthChecked(mMember?.id, false)
            }
        })

        // Runs before the first request, so the filter bar's visibility is settled when data
        // arrives.
        setupFilterBarIfNeeded()

        if (type == TYPE_BALANCE) {
            mPresenter?.onAuthFinish(mMember?.id, true)
        } else if (type == TYPE_INTEGRAL) {
            mPresenter?.onAuthChecked(mMember?.id, true)
        }
    }

    private fun setupFilterBarIfNeeded() {
        // Only the integral list has filters; for balance, listLayout keeps its layout-defined
        // visibility.
        if (type != TYPE_INTEGRAL) return
        val role = mMember?.family_role
        filterTypes = IncomeFilterType.filtersForFamilyRole(role)
        if (filterTypes.isEmpty()) {
            mBinding?.listLayout?.visibility = View.GONE
            return
        }
        mBinding?.listLayout?.visibility = View.VISIBLE
        buildFilterTabs()
    }

    private fun buildFilterTabs() {
        // The tabs go into emptyLayout, and nothing is built while the binding is missing.
        val container = mBinding?.emptyLayout ?: return
        val dp12 = dp(12)
        // Clearing first keeps a rebuild from adding a second set of tabs.
        container.removeAllViews()
        filterTabViews = filterTypes.mapIndexed { index, item ->
            val textView = TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                textSize = 14f
                setPadding(dp12, 0, dp12, 0)
            }
            // Zero width with weight 1 splits the row equally; with four tabs, each gets a quarter
            // of the width left after the 8dp gaps.
            val params = LinearLayout.LayoutParams(0, dp(28), 1f)
            if (index > 0) {
                params.marginStart = dp(8)
            }
            textView.layoutParams = params
            textView.setOnClickListener {
                onFilterTabClicked(item)
            }
            container.addView(textView)
            textView
        }
        updateFilterTabStates()
    }

    private fun onFilterTabClicked(filterType: IncomeFilterType) {
        // Tapping the tab that is already selected does nothing, so there is no redundant reload.
        if (filterType == selectedFilterType) return
        selectedFilterType = filterType
        updateFilterTabStates()
        refreshAfterFilterChanged()
    }

    private fun updateFilterTabStates() {
        filterTabViews.forEachIndexed { index, textView ->
            val item = filterTypes[index]
            val selected = item == selectedFilterType
            if (selected) {
                textView.setTextColor(Color.WHITE)
                textView.setBackgroundResource(DrawableResourceIds.member_wallet_income_filter_tab_selected)
                textView.paint.isFakeBoldText = true
            } else {
                // 0x66000000 is an ARGB value: black with alpha 0x66, about 40% opacity.
                textView.setTextColor(0x66000000)
                textView.setBackgroundResource(DrawableResourceIds.member_wallet_income_filter_tab_normal)
                textView.paint.isFakeBoldText = false
            }
        }
    }

    private fun refreshAfterFilterChanged() {
        // The source type is set before autoRefresh, so a request started by the refresh uses the
        // new filter; ALL passes null.
        mPresenter?.onAuthStart(selectedFilterType.sourceType)
        mBinding?.recyclerView?.scrollToPosition(0)
        mBinding?.refreshLayout?.autoRefresh()
    }

    private fun dp(value: Int): Int {
        // Rounds to the nearest pixel; for example, 12dp at density 2.625 gives 31.5 + 0.5 = 32.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }


    private fun checkEmpty(list: List<IncomeBean>?) {
        // headerLayout serves as the empty indicator, shown when the list is null or has no items.
        mBinding?.headerLayout?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun stopLoading() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }


    /**
     * A successful refresh replaces the data; a successful load-more page is appended to the
     * current data. A failure leaves the list as it is.
     */
    override fun showIncomeList(success: Boolean, isRefresh: Boolean, list: List<IncomeBean>?) {
        if (success) {
            // On load-more, 20 existing items plus a 10-item page give 30; a null page adds
            // nothing, while a refresh passes the list as is.
            mAdapter?.setData(isRefresh, if (isRefresh) list else mAdapter?.getDataList().orEmpty() + list.orEmpty())
        }
        // Checks the adapter's data rather than the response, so a failed request still reflects
        // the items already shown.
        checkEmpty(mAdapter?.getDataList())
        stopLoading()
    }

}
