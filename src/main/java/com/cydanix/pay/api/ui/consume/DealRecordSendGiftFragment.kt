/*
 * Shows a paged list of sent-gift records, with a date header placed before each record whose day
 * differs from the record before it. The view is built once. Pull-to-refresh and load-more ask the
 * presenter for a page number. The presenter answers through showList, showEmpty and the loading
 * and finish callbacks. The page field holds the next page to request. Resume, pause and destroy
 * update or remove the "SCENE_PAY" scene status.
 */
package com.cydanix.pay.api.ui.consume

import app.ui.adapter.AdapterItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.pay.api.bean.DateItem
import com.cydanix.pay.api.bean.SendGiftRecord
import com.cydanix.pay.api.databinding.DealRecordSendGiftFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.pay.view.TabPresenter as Presenter
import app.pay.view.SendGiftRecordView
import app.image2.ImageLoader
import app.pay.presenter.SendGiftPresenter
import records.DateTimeItem
import records.SendGiftRecordItem
import payrecord.PayRecordRepository
import resources.R
import app.coroutine2.SceneManager
import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import java.util.Date

/**
 * 送礼记录列表
 */
class DealRecordSendGiftFragment : BaseFragment(), SendGiftRecordView {
    private var binding: DealRecordSendGiftFragmentBinding?=null
    private var presenter: Presenter?= SendGiftPresenter(this, PayRecordRepository())
    /**
     * Next page to request: refresh resets it to 1, and showList moves it forward only when
     * records arrive.
     */
    private var page = 1
    var adapter: UiKitRecyclerViewAdapter? = null


    private fun initView() {
        adapter = object : UiKitRecyclerViewAdapter(requireContext()){
            // A DateItem becomes a date header row and a SendGiftRecord becomes a record row. Any
            // other object yields null.
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
                val targetData = adapter?.getDataItemList()?.get(position)
                return if (targetData is DateItem) DateTimeItem(targetData)
                else (targetData as? SendGiftRecord)?.let { SendGiftRecordItem(it) }
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.apply {
            // The first lambda is refresh, which restarts from page 1. The second is load-more,
            // which reuses the page already advanced by showList.
            setListener({
                page = 1
                presenter?.onItemSelected(page)
            },{
                presenter?.onItemSelected(page)
            })
        }
        // Runs after the adapter and listeners are attached, so the first presenter callbacks find
        // them.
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

    /**
     * With no text, this shows the no-record message. Network-error texts show a retry hint and
     * make amountText visible. Any other text shows the load-failed hint. In both error cases
     * titleText re-runs presenter.init when tapped.
     */
    override fun showEmpty(show: Boolean, text: String?) {
        if(show) {
            binding?.contentLayout?.visibility = VISIBLE
            if(isNullish(text)){
                ImageLoader.loadResource(binding?.iconImage, R.drawable.pay_record_empty_icon)
                binding?.amountText?.visibility = GONE
                binding?.titleText?.visibility = GONE
                binding?.timeText?.setText(getString(R.string.no_send_gift_record))
            }else{
                // Matching relies on the presenter passing exactly these localized strings.
                if(getString(R.string.network_error_message) == text
                    || getString(R.string.network_unavailable_message) == text){
                    ImageLoader.loadResource(binding?.iconImage, R.drawable.pay_record_network_error_icon)
                    binding?.amountText?.visibility = VISIBLE
                    binding?.timeText?.setText(getString(R.string.network_error_hint))
                    binding?.amountText?.setText(getString(R.string.network_error_retry))
                }else{
                    ImageLoader.loadResource(binding?.iconImage, R.drawable.pay_record_empty_icon)
                    binding?.amountText?.visibility = GONE
                    binding?.timeText?.setText(getString(R.string.load_failed_hint))
                }
                binding?.titleText?.visibility = VISIBLE
                binding?.titleText?.setOnClickListener {
                    presenter?.init()
                }
            }
        }else{
            binding?.contentLayout?.visibility = GONE
        }
    }

    override fun showList(result: List<SendGiftRecord>?, text: String?, page: Int) {
        // Rows are cleared only when page 1 brings records, so an empty or failed refresh keeps
        // the old list.
        if(page == 1 && !result.isNullOrEmpty()){
            adapter?.getDataItemList()?.clear()
        }
        if(!result.isNullOrEmpty()) {
            // The argument is the page just loaded: after loading page 3 the next request is page
            // 4.
            this.page=page+1
        }
        result?.let {
            // Continues day grouping across pages. If the last row is a date header rather than a
            // record, lastItem is null and a header is added.
            val lastData = adapter?.getDataItemList()?.lastOrNull()
            var lastItem = (lastData as? SendGiftRecord)
            it.forEachIndexed { _, bean ->
                // a date header starts every new day
                if(lastItem==null || DateUtils2.formatDate(Date((lastItem?.created_timestamp ?: 0L) * 1000), "yyyy_MM_dd") != DateUtils2.formatDate(Date((bean?.created_timestamp ?: 0L) * 1000), "yyyy_MM_dd")){
                    adapter?.getDataItemList()?.add(DateItem().apply { timeMills = (bean?.created_timestamp ?: 0L) * 1000 })
                }
                adapter?.getDataItemList()?.add(bean)
                lastItem = bean
            }
            adapter?.notifyDataSetChanged()
        }
        // The empty state appears only when the whole list is empty, so a failed load-more keeps
        // the existing rows on screen.
        checkEmpty(text)
    }

    private fun checkEmpty(text: String?) {
        if((adapter?.getDataItemList()?.size ?: 0) == 0){
            showEmpty(true, text)
        }else{
            showEmpty(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives view recreation, so initView and presenter.init run once per
        // fragment instance.
        if(binding==null){
            binding = DealRecordSendGiftFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the scene and releases the presenter only when the fragment itself is destroyed.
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

    override fun showLoading() {
        binding?.loadingView?.show()
    }
}
