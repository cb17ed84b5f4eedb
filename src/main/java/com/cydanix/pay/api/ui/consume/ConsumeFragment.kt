/*
 * Shows a paged list of PayConsumeRecord entries in a RecyclerView, with refresh and load-more
 * driven through a presenter. The fragment asks the presenter for a page number through
 * onItemSelected, and its view overrides (showList, showEmpty, showLoading and the finish calls)
 * are the callbacks it receives. The page field is shared by the refresh listeners and showList.
 * When the adapter holds no rows, an empty panel replaces the list. Pause, resume and destroy
 * update the "SCENE_PAY" scene.
 */
package com.cydanix.pay.api.ui.consume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.databinding.ConsumeFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.pay.view.PayConsumeRecordView
import app.pay.view.ListPresenter
import app.ui.adapter.AdapterItem
import app.pay.presenter.PayConsumePresenter
import payrecord.PayRecordRepository
import records.ConsumeRecordItem
import app.live.cpgift.NavManager
import app.coroutine2.SceneManager
import app.text.isNullish
import app.image2.ImageLoader
import res.R

class ConsumeFragment : BaseFragment(), PayConsumeRecordView {

    /**
     * Built when the fragment is constructed, with this fragment as its view, and released in
     * onDestroy.
     */
    private var presenter: ListPresenter? = PayConsumePresenter(this, PayRecordRepository())
    private var binding: ConsumeFragmentBinding? = null
    private var adapter: UiKitRecyclerViewAdapter? = null
    /**
     * Last page number requested, starting at 1.
     */
    private var page = 1

    override fun finishLoadMore() {
        binding?.smartRefreshLayout?.finishLoadMore()
    }

    override fun finishRefresh() {
        binding?.smartRefreshLayout?.finishRefresh()
    }

    override fun hideLoading() {
        binding?.rc1?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so initView and the first presenter.init run only
        // once per fragment instance.
        if (binding == null) {
            binding = ConsumeFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun showEmpty(isEmpty: Boolean, error: String?) {
        if (isEmpty) {
            binding?.consumeFragmentLl?.visibility = View.VISIBLE
            if (!error.isNullish()) {
                // The network-style layout appears only when error equals one of these two
                // localized strings exactly. Any other text gets the no-record layout.
                if (getString(R.string.common_error_no_net) == error ||
                    getString(R.string.common_error_data) == error
                ) {
                    ImageLoader.loadResource(binding?.consumeFragmentImgTxwImg, R.drawable.net_error)
                    binding?.consumeFragmentSubDes?.visibility = View.VISIBLE
                    binding?.consumeFragmentImgTxwTv?.text = getString(R.string.pay_error_net_reset)
                    binding?.consumeFragmentSubDes?.text = getString(R.string.consume_empty_subtitle)
                } else {
                    ImageLoader.loadResource(binding?.consumeFragmentImgTxwImg, R.drawable.no_pay_record)
                    binding?.consumeFragmentSubDes?.visibility = View.GONE
                    binding?.consumeFragmentImgTxwTv?.text = getString(R.string.consume_empty)
                }
                binding?.consumeFragmentDes?.visibility = View.VISIBLE
                // Both error layouts share this retry link, which restarts loading through
                // presenter.init. Each call replaces the previous listener.
                binding?.consumeFragmentDes?.setOnClickListener {
                    presenter?.init()
                }
            } else {
                binding?.consumeFragmentSubDes?.visibility = View.GONE
                binding?.consumeFragmentDes?.visibility = View.GONE
                ImageLoader.loadResource(binding?.consumeFragmentImgTxwImg, R.drawable.no_pay_record)
                binding?.consumeFragmentImgTxwTv?.text = getString(R.string.consume_empty)
            }
        } else {
            binding?.consumeFragmentLl?.visibility = View.GONE
        }
    }

    private fun initView() {
        adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            // Only PayConsumeRecord rows get a ConsumeRecordItem renderer; any other item type
            // yields null. The adapter field is read at bind time, after it has been assigned.
            override fun provideItemType(position: Int): AdapterItem<*, *>? {
                return when (val item = adapter?.getDataItemList()?.get(position)) {
                    is PayConsumeRecord -> {
                        ConsumeRecordItem(item)
                    }
                    else -> {
                        null
                    }
                }
            }
        }

        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvList?.adapter = adapter

        binding?.smartRefreshLayout?.setListener(
            {
                // A refresh restarts at page 1. Old rows are cleared only when that page returns
                // data.
                page = 1
                presenter?.onItemSelected(page)
            },
            {
                // The page counter is bumped before the request, and showList rolls it back if
                // that page fails or returns nothing.
                page += 1
                presenter?.onItemSelected(page)
            }
        )

        binding?.consumeFragmentImgTxw?.setOnClickListener {
            NavManager.popBackStack()
        }

        // Starts the first load when the view is created.
        presenter?.init()
    }

    override fun showList(list: List<PayConsumeRecord>?, error: String?, page: Int) {
        // An empty or failed page 1 leaves the existing rows on screen rather than wiping them.
        if (page == 1 && !list.isNullOrEmpty()) {
            adapter?.getDataItemList()?.clear()
        }
        // Example: pages 1 to 3 are loaded, load-more sets page to 4, and page 4 comes back empty,
        // so page returns to 3 and the next load-more asks for 4 again. The this.page check stops
        // a stale reply for another page from rolling the counter back.
        if (page > 1 && list.isNullOrEmpty() && this.page == page) {
            this.page = page - 1
        }
        // A null list leaves the adapter untouched. An empty list still triggers a notify.
        list?.let {
            adapter?.getDataItemList()?.addAll(it)
            adapter?.notifyDataSetChanged()
        }
        // The empty panel follows the adapter's total contents, not just this reply.
        checkEmpty(error)
    }

    private fun checkEmpty(error: String?) {
        // A missing adapter counts as zero rows, which shows the empty panel.
        if ((adapter?.getDataItemList()?.size ?: 0) == 0) {
            showEmpty(true, error)
        } else {
            showEmpty(false)
        }
    }

    override fun showLoading() {
        binding?.rc1?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scene entry is removed before the presenter is released. The binding itself is not
        // cleared here.
        SceneManager.removeScene("SCENE_PAY")
        presenter?.release()
    }

    override fun onPause() {
        super.onPause()
        // The scene is marked inactive while paused and active again in onResume.
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneManager.setSceneStatus("SCENE_PAY", true)
    }
}
