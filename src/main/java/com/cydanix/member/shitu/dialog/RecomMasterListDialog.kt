/*
 * Shows a dialog listing recommended masters, using a list handed in through bindData before the
 * view is created. onCreateView inflates the binding once and then runs initView, which fills the
 * title, close button and adapter, and observeFlowData, which listens to the view model. Tapping
 * an avatar closes the dialog and, if the entry has a room, opens the live room. Tapping apply
 * sends the member id to the view model, and every non-nullish message it emits is passed back to
 * the adapter's markStatusById.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.router.Router2
import app.text.isNullish
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.member.shitu.adapter.BaishiListAdapter
import com.cydanix.member.shitu.bean.ShituOpeListBean
import com.cydanix.member.shitu.databinding.DialogRecomShifuListBinding
import com.cydanix.member.shitu.viewmodel.ShituListViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * 推荐师父列表弹窗
 */
class RecomMasterListDialog : BaseDialogFragment() {
    private var mBinding: DialogRecomShifuListBinding? = null
    private var mAdapter: BaishiListAdapter? = null
    private val mViewModel: ShituListViewModel by viewModels()
    /**
     * Read only once, in initView, so bindData must run before onCreateView or the dialog shows a
     * count of 0 and an empty list.
     */
    private var mRecomList: List<ShituOpeListBean>? = null

    private fun initView() {
        // A list of 3 entries shows 3, and a null list shows 0.
        mBinding?.shifuTitleText?.text = "为你推荐${mRecomList?.size ?: 0}位优秀师父"
        mBinding?.dialogCloseImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        mBinding?.shifuRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = BaishiListAdapter()
        this.mAdapter = adapter
        mBinding?.shifuRecyclerView?.adapter = adapter
        // Both callbacks receive the bean of the tapped row.
        mAdapter?.setActionListener(object : BaishiListAdapter.ActionListener {
            override fun onAvatarClick(data: ShituOpeListBean) {
                dismissAllowingStateLoss()
                // A room_id of 0 means no live room to open, but the dialog has already been
                // closed by the line above.
                if (data.room_id != 0) {
                    dismissAllowingStateLoss()
                    Router2.build("/friend/live")
                            .addParameter("live_params", LiveParamsBean().apply {
                                room_id = data.room_id
                                n_type = 1
                                enter_type = "recom_teacher_dialog"
                            }

                            ).execute()
                }
            }

            override fun onApply(data: ShituOpeListBean) {
                // A null member or id becomes an empty string through orEmpty and is still sent.
                mViewModel.applyBaishi(data.member?.id.orEmpty())
            }
        })

        mAdapter?.setData(mRecomList)
    }

    private fun observeFlowData() {
        lifecycleScope.launch {
            launch {
                mViewModel.message.collect {
                    // Nullish messages are skipped, so only real values reach the adapter.
                    if (!it.isNullish()) {
                        mAdapter?.markStatusById(it)
                    }
                }
            }
        }
    }

    fun bindData(mRecomList: List<ShituOpeListBean>?) {
        this.mRecomList = mRecomList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding, so initView and the collector are not set up twice if the
        // view is requested again.
        if (mBinding == null) {
            mBinding = DialogRecomShifuListBinding.inflate(inflater, container, false)
            initView()
            observeFlowData()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The width is fixed at 312 dp, converted to pixels, and the height follows the content.
        dialog?.window?.setLayout(dp2pxInt(312), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
