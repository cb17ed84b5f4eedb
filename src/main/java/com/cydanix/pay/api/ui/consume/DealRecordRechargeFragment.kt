/*
 * Shows a paged list of DealRecord entries and an empty-state panel, driven by a presenter that
 * calls back through the DealRecordView methods. Pull actions on refreshLayout ask the presenter
 * for a page number kept in page, and showList appends each result to the adapter and advances
 * that number. After each list update checkEmpty decides whether the empty panel appears, with a
 * retry or failure variant chosen by the status text. The SCENE_PAY scene is marked active on
 * resume and inactive on pause, and is removed on destroy together with releasing the presenter.
 */
package com.cydanix.pay.api.ui.consume

import app.ui.adapter.AdapterItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.databinding.DealRecordRechargeFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.image2.ImageLoader
import app.pay.view.DealRecordView
import app.pay.view.PagePresenter
import records.DealRecordItem
import app.pay.presenter.DealRecordPresenter
import payrecord.PayRecordRepository
import payres.R
import app.coroutine2.SceneManager
import app.text.isNullish

class DealRecordRechargeFragment : BaseFragment(), DealRecordView {
    private var binding: DealRecordRechargeFragmentBinding? = null
    /**
     * Next page to request; starts at 1 and is advanced only by showList.
     */
    private var page = 1
    private var presenter: PagePresenter? = DealRecordPresenter(this, PayRecordRepository())
    internal var adapter: UiKitRecyclerViewAdapter? = null

    private fun checkEmpty(message: String?) {
        //如果当前 list 是空的，显示 Empty
        val size: Int = adapter?.getDataItemList()?.size ?: 0
        if (size == 0) {
            showEmpty(true, message)
        } else {
            showEmpty(false)
        }
    }

    private fun initView() {
        adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            // Only DealRecord entries get a row item; any other object yields null.
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
                val obj: Any? = adapter?.getDataItemList()?.get(position)
                return when (obj) {
                    is DealRecord -> DealRecordItem(obj)
                    else -> null
                }
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        //刷新器
        binding?.refreshLayout?.setListener({
            // The first callback reloads from page 1; the second requests page, which showList has
            // already moved past the last loaded page.
            page = 1
            presenter?.onItemSelected(page)
        }) {
            presenter?.onItemSelected(page)
        }
        // Starts the first load once the adapter and listeners are in place.
        presenter?.init()
    }

    override fun finishLoadMore() {
        binding?.refreshLayout?.finishLoadMore()
    }

    override fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
    }

    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so inflation and initView run once and the adapter keeps
        // its data when the view is recreated.
        if (binding == null) {
            binding = DealRecordRechargeFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the scene and releases the presenter when the fragment itself is destroyed, not
        // just its view.
        SceneManager.removeScene("SCENE_PAY")
        presenter?.release()
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneManager.setSceneStatus("SCENE_PAY", true)
    }

    override fun showEmpty(isShow: Boolean, status: String?) {
        if (isShow) {
            binding?.contentLayout?.visibility = View.VISIBLE
            // A status equal to either retry string shows the retry icon, hint and button text;
            // any other non-blank status shows the failure text with amountText hidden.
            if (!isNullish(status)) {
                if (getString(R.string.pay_empty_retry_status) != status && getString(R.string.pay_empty_retry_status_other) != status) {
                    ImageLoader.loadResource(binding?.iconImage, R.drawable.pay_empty_default)
                    binding?.amountText?.visibility = View.GONE
                    binding?.timeText?.text = getString(R.string.pay_empty_failed)
                } else {
                    ImageLoader.loadResource(binding?.iconImage, R.drawable.pay_empty_retry)
                    binding?.amountText?.visibility = View.VISIBLE
                    binding?.timeText?.text = getString(R.string.pay_empty_retry_hint)
                    binding?.amountText?.text = getString(R.string.pay_empty_retry_button)
                }
                binding?.titleText?.visibility = View.VISIBLE
                // In both variants titleText reloads through presenter.init.
                binding?.titleText?.setOnClickListener {
                    presenter?.init()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            } else {
                //没有状态时显示无记录
                ImageLoader.loadResource(binding?.iconImage, R.drawable.pay_empty_default)
                binding?.amountText?.visibility = View.GONE
                // With no status, titleText is hidden, so there is no reload action.
                binding?.titleText?.visibility = View.GONE
                binding?.timeText?.text = getString(R.string.pay_empty_no_record)
            }
        } else {
            binding?.contentLayout?.visibility = View.GONE
        }
    }

    override fun showList(list: List<DealRecord>?, message: String?, page: Int) {
        //如果是第一页，清空所有数据
        if (page == 1 && list != null && list.isNotEmpty()) adapter?.getDataItemList()?.clear()
        //增加一页
        if (list != null && list.isNotEmpty()) this.page = page + 1
        //展示数据
        if (list != null) {
            adapter?.getDataItemList()?.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        //显示Empty
        checkEmpty(message)
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }
}
