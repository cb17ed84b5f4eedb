/*
 * Shows a paged list of received-gift records, grouped under date header rows, with a panel for
 * empty and error states. The view is built once, and the refresh layout's two listeners ask the
 * presenter for a page. Results come back through showList and the other view callbacks. showList
 * appends rows and inserts headers, then checkEmpty shows or hides the empty panel. The page field
 * holds the next page to request, and lifecycle callbacks set or remove the "SCENE_PAY" scene.
 */
package com.cydanix.pay.api.ui.consume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.SceneManager
import app.image2.ImageLoader
import app.pay.view.DetailPresenter
import app.pay.view.ReceiveGiftRecordView
import app.text.isNullish
import app.ui.adapter.AdapterItem
import app.util.TimeFormatter as DateUtils2
import com.cydanix.pay.api.bean.DateItem
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.databinding.DealRecordReceiveGiftFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import payrecord.PayRecordRepository
import records.DateTimeItem
import records.ReceiveGiftRecordItem
import app.pay.presenter.ReceiveGiftPresenter
import payres.R
import java.util.Date

class DealRecordReceiveGiftFragment : BaseFragment(), ReceiveGiftRecordView {
    /**
     * Created in the field initializer with this fragment as its view, so it exists before
     * onCreateView runs.
     */
    private var presenter: DetailPresenter? =
        ReceiveGiftPresenter(this, PayRecordRepository())
    /**
     * Next page to request. The first listener resets it to 1, and showList advances it only when
     * a page returns rows.
     */
    private var page = 1
    private var binding: DealRecordReceiveGiftFragmentBinding? = null
    var adapter: UiKitRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so the adapter and listeners are set up only on
        // the first call.
        if (binding == null) {
            binding = DealRecordReceiveGiftFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun checkEmpty(date: String?) {
        // Date header rows count too, so the list is empty only when it holds no items at all.
        val size = adapter?.getDataItemList()?.size ?: 0
        if (size == 0) {
            showEmpty(true, date)
        } else {
            showEmpty(false)
        }
    }

    private fun initView() {
        adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
                // The row type follows the item's class: DateItem becomes a header,
                // ReceiveGiftRecord becomes a record row, and anything else gives null.
                val item = adapter?.getDataItemList()?.get(position)
                return when (item) {
                    is DateItem -> DateTimeItem(item)
                    is ReceiveGiftRecord -> ReceiveGiftRecordItem(item)
                    else -> null
                }
            }

        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        // The first listener restarts from page 1. The second asks for the current page value,
        // which showList has already moved past the last loaded page.
        binding?.refreshLayout?.setListener({
            page = 1
            presenter?.onItemSelected(page)
        }, { presenter?.onItemSelected(page) })
        presenter?.init()
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneManager.setSceneStatus("SCENE_PAY", true)
    }

    /**
     * Removes the scene and releases the presenter, after onPause has already set the scene
     * inactive.
     */
    override fun onDestroy() {
        super.onDestroy()
        SceneManager.removeScene("SCENE_PAY")
        presenter?.release()
    }

    override fun showList(list: List<ReceiveGiftRecord>?, date: String?, page: Int) {
        // Old items are cleared only when page 1 brings rows, so an empty reload keeps what is
        // shown.
        if (page == 1 && !list.isNullOrEmpty()) {
            adapter?.getDataItemList()?.clear()
        }
        if (!list.isNullOrEmpty()) {
            // For example, page 2 with 10 rows sets page to 3, while an empty page 2 leaves it at
            // 2, so the next load-more asks for page 2 again.
            this.page = page + 1
        }
        if (list != null) {
            // If the list is empty or its last item is not a record, prevData is null and the
            // first new row gets a header.
            var prevData: ReceiveGiftRecord? =
                adapter?.getDataItemList()?.lastOrNull() as? ReceiveGiftRecord
            list.firstOrNull()
            list.forEach { data ->
                var needAddDate: Boolean = prevData == null
                // Second-based timestamps are turned into milliseconds and formatted to a day
                // string. A header is added whenever the day differs from the previous row's, for
                // example 23:59 followed by 00:01 the next day.
                if (!needAddDate) {
                    // 通过接口返回的秒级时间戳获取 Date
                    val prevDate = Date(
                        (prevData?.created_timestamp ?: 0) * 1000L
                    )
                    //格式化日期为 yyyy_MM_dd 格式
                    val prevFormattedDate: String =
                        DateUtils2.formatDate(prevDate, "yyyy_MM_dd")

                    // 通过接口返回的秒级时间戳获取 Date
                    val curDate = Date(
                        (data?.created_timestamp ?: 0) * 1000L
                    )
                    //格式化日期为 yyyy_MM_dd 格式
                    val curFormattedDate: String =
                        DateUtils2.formatDate(curDate, "yyyy_MM_dd")

                    if (prevFormattedDate != curFormattedDate) {
                        needAddDate = true
                    }
                }
                if (needAddDate) {
                    adapter?.getDataItemList()?.add(DateItem().apply {
                        this.timeMills = (data?.created_timestamp?:0)*1000
                    })
                }
                adapter?.getDataItemList()?.add(data)
                prevData = data
            }
            // One full redraw after all rows and headers are appended.
            adapter?.notifyDataSetChanged()
        }
        checkEmpty(date)
    }

    override fun showEmpty(isShow: Boolean, date: String?) {
        if (isShow) {
            binding?.contentLayout?.visibility = View.VISIBLE
            if (!date.isNullish()) {
                // The date argument carries a message here. The two network strings choose the
                // network image and retry text, and any other non-nullish message shows the
                // load-failed text.
                if (getString(R.string.empty_network_unavailable) == date || getString(R.string.empty_network_error) == date) {
                    ImageLoader.loadResource(binding?.iconImage, R.mipmap.img_empty_network
                    )
                    binding?.amountText?.visibility = View.VISIBLE
                    binding?.timeText?.setText(getString(R.string.empty_network_hint))
                    binding?.amountText?.setText(getString(R.string.empty_network_retry))
                } else {
                    ImageLoader.loadResource(binding?.iconImage, R.mipmap.img_empty_record
                    )
                    binding?.amountText?.visibility = View.GONE
                    binding?.timeText?.setText(getString(R.string.empty_load_failed))
                }
                binding?.titleText?.visibility = View.VISIBLE
                // Tapping the title re-runs presenter init to retry loading.
                binding?.titleText?.setOnClickListener {
                    presenter?.init()
                }
            } else {
                // A nullish message means a plain empty result, so the retry views are hidden.
                ImageLoader.loadResource(binding?.iconImage, R.mipmap.img_empty_record
                )
                binding?.amountText?.visibility = View.GONE
                binding?.titleText?.visibility = View.GONE
                binding?.timeText?.setText(getString(R.string.empty_no_record))
            }
        } else {
            binding?.contentLayout?.visibility = View.GONE
        }
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }

    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    override fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
    }

    override fun finishLoadMore() {
        binding?.refreshLayout?.finishLoadMore()
    }
}
