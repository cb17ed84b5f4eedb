/*
 * Shows the available payment methods for one product in a list, lets the user pick one and starts
 * payment through a service created for that method's key. The selected method lives both in
 * curPayMethod and in each method's default flag, which onSelected keeps in step before the
 * adapter redraws. Views and listeners are set up once, the first time a binding is inflated. A
 * "pay_result" event closes the screen on success and sends a tracking event for every result.
 */
package com.cydanix.pay.api.ui.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking3.TrackEvent
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.PayMethodFragmentBinding
import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import com.daltavia.core.pay.bean.PayData
import com.daltavia.core.pay.common.bean.PayResult
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.ui.adapter.AdapterItem
import app.pay.PayLogManager as LogManager
import app.live.cpgift.NavManager
import app.pay2.PayModule2
import app.recharge.ui.PayMethodRoseItem
import app.router.Router2
import app.coroutine2.ChannelStore
import app.coroutine2.SceneManager
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

/**
 * 客户端收银台页面
 */
class PayMethodFragment(
  private val source: String? = null,
  private val product: Product? = null,
  private val methods: MutableList<PayMethod> = mutableListOf(),
) : BaseFragment(), PayMethodRoseItem.PayMethodSelectListener {

  private val TAG = PayMethodFragment::class.java.simpleName

  /**
   * The starting selection is the first method flagged default; if none is flagged, the pay click
   * does nothing until the user picks one.
   */
  private var curPayMethod: PayMethod? = methods.find { it.default }

  private var binding: PayMethodFragmentBinding? = null
  private var adapter: UiKitRecyclerViewAdapter? = null

  private fun initListener() {
    binding?.tip?.setOnClickListener {
      // Any state other than VISIBLE, including INVISIBLE, switches the hint to VISIBLE, so the
      // tip toggles it.
      binding?.hint?.visibility = when (binding?.hint?.visibility) {
        View.VISIBLE -> View.GONE
        else -> View.VISIBLE
      }
    }

    binding?.container?.setOnClickListener {
      NavManager.popBackStack()
    }
    binding?.subtitle?.setOnClickListener {
      LogManager.getLogger().i(TAG, "pay:: product=$product, payMethod=$curPayMethod")
      // Payment starts only when both a method and a product are present; otherwise the click just
      // logs and returns.
      val payMethod = curPayMethod ?: return@setOnClickListener
      val product = product ?: return@setOnClickListener
      val data = PayData().apply {
        this.product_id = product.id
        this.source = this@PayMethodFragment.source
      }
      PayModule2.payManager.createService(requireActivity(), payMethod.key)?.pay(data)
    }
  }

  private fun initView() {
    adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
      override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
        // Rows are looked up by position in methods, so methods must keep the same order and size
        // as the adapter's item list filled below.
        val item = methods[position]
        return PayMethodRoseItem(item, this@PayMethodFragment)
      }
    }
    binding?.list?.layoutManager = LinearLayoutManager(requireContext())
    binding?.list?.adapter = adapter
    adapter?.getDataItemList()?.addAll(methods)
    adapter?.notifyDataSetChanged()
    // With no product the price is printed as the text "null".
    binding?.footer?.text = "\uFFE5 ${product?.price}"
    binding?.confirm?.setOnClickListener {
      Router2.navigateWithParams(
        "/webview",
        "url" to "https://h5.recharge.example/webview/page/social/view/user_recharge/index.html"
      )
    }


    // Tracking runs for failed results too; only a success closes the screen.
    LifecycleEventBus.getEventLiveData<PayResult>("pay_result").observeLiveData(false, this) {
      val data = it as PayResult
      if (data.success) {
        NavManager.popBackStack()
      }

      val tracker = ServiceLocator.getService(MomentTracker::class.java)
      if (tracker != null) {
        val successTrackEvent = TrackEvent("pay_result")
          .put("pay_object_type", "tcoin")
          .put("pay_specific_commodity", product?.sku_count.toString() + "_coin")
          .put("pay_succeed", data.success)
          .put("pay_method", data.payMethod)
          .put("pay_succeed_refer_scene", ChannelStore.userId)
          .put("pay_succeed_scene", ChannelStore.channel)
        tracker.track(successTrackEvent.put("payment_amount", product?.price))
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding is inflated once and reused for later view creations
    if (binding == null) {
      binding = PayMethodFragmentBinding.inflate(layoutInflater)
      initView()
      initListener()
    }
    return binding?.root
  }

  override fun onDestroy() {
    super.onDestroy()
    SceneManager.removeScene("SCENE_PAY")
  }

  override fun onPause() {
    super.onPause()
    SceneManager.setSceneStatus("SCENE_PAY", false)
  }

  override fun onResume() {
    super.onResume()
    SceneManager.setSceneStatus("SCENE_PAY", true)
  }

  override fun onSelected(curPayMethod: PayMethod?) {
    if (curPayMethod != null) {
      // The chosen method is flagged default and every other method is cleared. For example,
      // picking B from A, B, C leaves only B flagged. A null selection clears all three and leaves
      // curPayMethod null.
      curPayMethod.default = true
    }
    this.curPayMethod = curPayMethod

    val otherMethods = ArrayList<PayMethod>()
    methods.forEach {
      if (it != curPayMethod) {
        otherMethods.add(it)
      }
    }
    otherMethods.forEach { it.default = false }
    // Items hold the same PayMethod objects, so a full redraw shows the new flags.
    adapter?.notifyDataSetChanged()
  }
}
