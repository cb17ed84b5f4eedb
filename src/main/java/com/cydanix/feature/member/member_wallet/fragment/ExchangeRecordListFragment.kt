/*
 * Shows one type of exchange record in a refreshable list. The data is fetched through
 * IncomeRecordPresenter, which reports back via showRecordList. The type from the arguments picks
 * which presenter method runs, for the first load and for both refresh-layout handlers. The
 * binding, member, presenter and first request are set up once, on the first onCreateView.
 */
package com.cydanix.feature.member.member_wallet.fragment

import session.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.callback.BindCheckCallback
import app.wallet.callback.RecordListView
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentIncomeListBinding
import com.cydanix.feature.member.member_wallet.fragment.adapter.ExchangeRecordListAdapter
import com.daltavia.core.uikit.containers.BaseFragment
import app.wallet.presenter.IncomeRecordPresenter

class ExchangeRecordListFragment : BaseFragment(), RecordListView {


    companion object {
        const val KEY_TYPE = "key_type"

        // 积分提现
        const val TYPE_BALANCE = 0

        // 兑换积分
        const val TYPE_SCORE = 1

        // 兑换金币
        const val TYPE_COIN = 2

        /**
         * type should be TYPE_BALANCE, TYPE_SCORE or TYPE_COIN; any other value matches no when
         * branch, so nothing is requested and the list stays empty.
         */
        fun newInstance(type: Int): ExchangeRecordListFragment {
            return ExchangeRecordListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }


    private var mPresenter: BindCheckCallback? = null
    private var mBinding: MemberWalletFragmentIncomeListBinding? = null
    private var mAdapter: ExchangeRecordListAdapter? = null
    private var mMember: Member? = null
    private var type = -1

    private fun checkEmpty(list: List<IncomeBean>?) {
        mBinding?.headerLayout?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun initView() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mAdapter = ExchangeRecordListAdapter(type)
        mBinding?.recyclerView?.adapter = mAdapter
        // The first handler passes true and the second passes false to the presenter method chosen
        // by type. The initial request below also passes true.
        mBinding?.refreshLayout?.setListener({
            when (type) {
                TYPE_BALANCE -> mPresenter?.onBindChecked(mMember?.id, true)
                TYPE_SCORE -> mPresenter?.onStateChanged(true)
                TYPE_COIN -> mPresenter?.onBindFinish(mMember?.id, true)
            }

        }, {
            when (type) {
                TYPE_BALANCE -> mPresenter?.onBindChecked(mMember?.id, false)
                TYPE_SCORE -> mPresenter?.onStateChanged(false)
                TYPE_COIN -> mPresenter?.onBindFinish(mMember?.id, false)
            }

        })

        // This initial load needs mPresenter and mMember to be assigned before initView in
        // onCreateView; otherwise the null-safe calls are skipped.
        when (type) {
            TYPE_BALANCE -> mPresenter?.onBindChecked(mMember?.id, true)
            TYPE_SCORE -> mPresenter?.onStateChanged(true)
            TYPE_COIN -> mPresenter?.onBindFinish(mMember?.id, true)
        }
    }

    private fun stopLoading() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give -1; arguments without KEY_TYPE give 0, which is TYPE_BALANCE.
        type = arguments?.getInt(KEY_TYPE) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding =
                MemberWalletFragmentIncomeListBinding.inflate(inflater, container, false)
            mMember = UserSession.getInstance().currentMember
            mPresenter = IncomeRecordPresenter(this)
            initView()
        }
        return mBinding?.root
    }

    /**
     * The adapter changes only on a refresh result. The headerLayout visibility update and the
     * stop of both refresh and load-more indicators run for every result.
     */
    override fun showRecordList(
        isRefresh: Boolean,
        hasMore: Boolean,
        list: ArrayList<IncomeBean>?,
    ) {
        if (isRefresh) {
            mAdapter?.updateIncomes(hasMore, list)
        }
        // Emptiness is judged from the adapter's data rather than from the incoming list.
        checkEmpty(mAdapter?.getData())
        stopLoading()
    }
}
