/*
 * Lists the options of one exchange category and passes each tapped item, with the category type,
 * to a callback set by the host. The type and a starting list come from the arguments Bundle. A
 * list given to bindData before onCreate takes priority over the Bundle list. The view, adapter
 * and first load are built once, on the first onCreateView.
 */
package com.cydanix.feature.member.member_wallet.fragment

import session.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.member_wallet.bean.ExchangeTypeBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletFragmentExchangeListBinding
import com.cydanix.feature.member.member_wallet.fragment.adapter.ExchangeListAdapter
import com.daltavia.core.uikit.containers.BaseFragment

class ExchangeListFragment : BaseFragment() {

    companion object {
        const val KEY_TYPE = "key_type"
        const val KEY_EXTRA_DATA = "key_extra_data"

        // 兑换金币
        const val TYPE_EXCHANGE_COIN = 0

        // 兑换余额
        const val TYPE_EXCHANGE_BALANCE = 1

        // 兑换积分
        const val TYPE_EXCHANGE_SCORE = 2

        /**
         * The list is stored as a Serializable. type should be one of the TYPE_EXCHANGE_
         * constants, because both the adapter and the click callback receive it.
         */
        fun newInstance(dataList: ArrayList<ExchangeTypeBean>?, type: Int): ExchangeListFragment {
            return ExchangeListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_EXTRA_DATA, dataList)
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }

    private var mBinding: MemberWalletFragmentExchangeListBinding? = null
    private var mAdapter: ExchangeListAdapter? = null
    private var mMember: Member? = null
    private var listener: ((bean: ExchangeTypeBean, type: Int) -> Unit)? = null
    private var dataList: List<ExchangeTypeBean>? = null
    /**
     * Stays -1 only when there are no arguments; if arguments exist but lack KEY_TYPE, getInt
     * yields 0, which is TYPE_EXCHANGE_COIN.
     */
    private var exchangeType = -1

    private fun checkEmpty(list: List<ExchangeTypeBean>?) {
        mBinding?.linearLayout?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun initData() {

        // The elvis operator binds tighter than >, so a null list counts as size 0 and is skipped.
        if (dataList?.size ?: 0 > 0) {
            mAdapter?.addData(dataList)
        }

        checkEmpty(dataList)
    }

    private fun initView() {
        setImmersive(true)
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mAdapter = ExchangeListAdapter(exchangeType)
        // The callback field is read at click time, so it can be set before or after the view
        // exists; while none is set, taps do nothing.
        mAdapter?.setOnItemClickListener {
            listener?.invoke(it, exchangeType)
        }
        mBinding?.recyclerView?.adapter = mAdapter
    }

    /**
     * Before onCreateView the adapter is still null, so the list is only stored here and initData
     * adds it later.
     */
    fun bindData(dataList: List<ExchangeTypeBean>?) {
        this.dataList = dataList
        checkEmpty(this.dataList)
        mAdapter?.addData(dataList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (dataList == null) {
            dataList =
                arguments?.getSerializable(KEY_EXTRA_DATA) as? List<ExchangeTypeBean>
        }

        exchangeType = arguments?.getInt(KEY_TYPE) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding outlives view recreation, so setup and the first load run once and later
        // calls return the same root.
        if (mBinding == null) {
            mBinding = MemberWalletFragmentExchangeListBinding.inflate(inflater, container, false)
            mMember = UserSession.getInstance().currentMember
            initView()
            initData()
        }
        return mBinding?.root
    }

    fun setOnExchangeItemClickListener(listener: (bean: ExchangeTypeBean, type: Int) -> Unit) {
        this.listener = listener
    }

}
