/*
 * Shows a recharge page where the user picks a coin product from a three-column grid and a pay
 * method from a vertical list, then starts payment through the pay module for the chosen method
 * key. The presenter calls back into showProductList, showRoseCount, empty and the loading
 * methods, which refill the shared product list, method lists and selection fields. Each selection
 * change is pushed into a StateFlow whose collector fetches or clears a per-product tip on the
 * Alipay method row. A banner built from first-paid status, a cached gift package and remote
 * config is loaded when the view is first built and reloaded on every first-paid status event.
 */
package com.cydanix.pay.api.ui.rose

import app.ui.adapter.AdapterItem
import pay.AliPayRepo
import app.tracking3.TrackEvent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import app.coroutine2.SceneManager
import app.coroutine2.Globals.ToastUtils
import com.daltavia.core.common.kotlin_ext.launchSafe
import app.coroutine2.launchWhenStarted
import app.config6.ConfigManager
import callback.RouterCallback
import com.cydanix.ads.bean.AdInfo
import com.cydanix.core.common.data.keepsake.FirstPaidStatusChangeFlowEvent
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseFragmentNewBinding
import com.cydanix.pay.api.ui.consume.DealRecordFragment
import com.cydanix.pay.api.ui.rose.banner.ChargeBannerCreator
import com.cydanix.show
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.kotlin_ext.awaitOne
import com.daltavia.core.common.kotlin_ext.awaitValue
import com.daltavia.core.pay.bean.PayData
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.base2.FlowEventBus
import app.image2.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.recharge.ui.PayMethodItem
import app.recharge.ui.ProductItemAlt
import app.recharge.ui.RechargeInstructionItem
import app.pay2.PayModule2
import app.pay.ui.PayPresenter
import app.pay.ui.PayPresenterImpl
import app.pay.ui.PayView
import payrecord.PayRecordRepository
import resources.DrawableIds
import app.pay.PayLogManager as LogManager
import resources.StringIds
import app.router.Router2
import app.services.ServiceLocator
import span.StyledClickableSpan
import app.text.isNullish
import app.moment.tracking.MomentTracker

class NewBuyRoseFragment :
  BaseFragment(),
  PayView, ProductItemAlt.ProductItemAltListener {
  val TAG = NewBuyRoseFragment::class.java.simpleName
  /**
   * Method used by the pay button; set by showMethodList from the default flag and by a tap in the
   * method list, and copied onto every product.
   */
  var curPayMethod: PayMethod? = null
  /**
   * Chosen product; null until showProductList finds a default product or the user taps one, and
   * the pay button stops with a toast while it is null.
   */
  private var mSelectProduct: Product? = null

  /**
   * Methods currently shown in the method list, either all of them or only those not disabled; the
   * method adapter reads its rows by position from this list.
   */
  var methods: List<PayMethod>? = null
  /**
   * Full method list from the last presenter reply, kept so the show-more tap can bring back the
   * methods hidden by the disabled filter.
   */
  private var allMethods: List<PayMethod>? = null
  var adapter: UiKitRecyclerViewAdapter? = null
  var payMethodAdapter: UiKitRecyclerViewAdapter? = null
  /**
   * Key of the method the user tapped; it outlives presenter refreshes so showProductList can make
   * it the default again instead of the server's default.
   */
  var userSelectedPayMethodKey: String? = null
  /**
   * Backing list for the product grid; provideItemType indexes it by adapter position, so it must
   * match the adapter's item list in order and size.
   */
  val products = ArrayList<Product>()

  private val presenter: PayPresenter = PayPresenterImpl(this,
    PayRecordRepository()
  )
  private var binding: BuyRoseFragmentNewBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding is kept across view recreation, so initView, its collectors and its click
    // listeners are set up only once per fragment instance.
    if (binding == null) {
      binding = BuyRoseFragmentNewBinding.inflate(inflater, container, false)
      initView()
    }
    return binding?.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router2.injectFragment(this@NewBuyRoseFragment)
    NetPageUtil.observePage(this, PAGE_BUY_COIN)
  }

  private fun initView() {
    // Collects selection changes for the whole lifecycle scope and hands each emitted product to
    // ProductSelectCollector.
    lifecycleScope.launch {
      mSelectProductStateFlow.collect(ProductSelectCollector())
    }

    initBanner()

    // 充值商品列表
    val manager: GridLayoutManager = GridLayoutManager(requireContext(), 3)
    binding?.rc1?.layoutManager = manager
    adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
      // Items with itemType 1 render as an instruction row; any other type is a selectable product
      // that reports taps back through onItemSelected.
      override fun provideItemType(position: Int): AdapterItem<*, *> {
        val product = products[position]
        return if (product.itemType == 1) {
          RechargeInstructionItem(product)
        } else {
          ProductItemAlt(product, this@NewBuyRoseFragment)
        }
      }
    }
    binding?.rc1?.adapter = adapter


    // 支付方式列表
    binding?.rv2?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    payMethodAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
      override fun provideItemType(position: Int): AdapterItem<*, *> {
        // Each row gets its method, or null if the position is past the list, plus the list size.
        return PayMethodItem(
          methods?.getOrNull(position),
          methods?.size ?: 0,
          object : PayMethodItem.OnMethodSelectedListener {
            override fun onSelected(method: PayMethod?) {
              curPayMethod = method
              userSelectedPayMethodKey = method?.key
              // Non-PayMethod entries are skipped; the tapped method becomes default and every
              // other one loses the flag, so a later showProductList finds a single default.
              payMethodAdapter?.getDataItemList()?.forEach {
                if (it as? PayMethod == null) return@forEach
                (it as PayMethod).default = it == method
              }
              payMethodAdapter?.notifyDataSetChanged()

              // Each product stores the chosen method so the grid rows redraw against it.
              products.forEach {
                it.selected_pay_method = curPayMethod
              }
              adapter?.notifyDataSetChanged()
            }
          }
        )
      }
    }
    binding?.rv2?.adapter = payMethodAdapter

    initPayMethodHintAndAgreement()

    binding?.tvBuyRm?.setOnClickListener {
      NavManager.navigate(DealRecordFragment())
    }
    // The product check runs before the method check, and a failure in either stops the click
    // before payment and tracking.
    binding?.tvBuyRosePay?.setOnClickListener { v: View? ->
      if (mSelectProduct == null) {
        ToastUtils.showToast("未选择商品")
        return@setOnClickListener
      }
      if (curPayMethod == null) {
        ToastUtils.showToast("未选择支付方式")
        return@setOnClickListener
      }

      // Payment also needs the method list to be loaded; the service is looked up by method key
      // and may be null, in which case nothing is paid but the click is still tracked.
      if (mSelectProduct != null && methods != null) {
        LogManager.getLogger().i(TAG, "pay:: product=${mSelectProduct}, payMethod=${curPayMethod}")
        if (curPayMethod != null && mSelectProduct != null) {
          val payData = PayData()
          mSelectProduct?.id.let { productID ->
            payData.product_id = productID
          }
          payData.source = ""

          val payService = PayModule2.payManager.createService(requireActivity(), curPayMethod?.key)
          payService?.pay(payData)
        }
      }

      // The click event is sent only when a tracker is registered in the service locator.
      val momentTracker: MomentTracker? = ServiceLocator.get(MomentTracker::class.java)
      if (momentTracker != null) {
        val event = TrackEvent("app_click")
        event.put("\$title", "recharge_page")
        event.put("\$element_content", "recharge")
        momentTracker.track(event)
      }
    }


    checkShowFirstChargeGuideDialog()

  }

  private fun checkShowFirstChargeGuideDialog() {
    // The shown flag is set before the status request, so the guide check does not repeat even if
    // the request fails or the status is inactive.
    if (!LogManager.getFirstChargeGuideShown()) {
      LogManager.setFirstChargeGuideShown(true)
      lifecycleScope.launch {
        val statusBean = (Router2.build("/keepsake/get/first_paid_status")
          .execute() as RouterCallback<FirstPayStatusBean>)
          .awaitValue()
        // The guide dialog opens only when activate is exactly true, so a null status counts as
        // inactive.
        if (statusBean.activate == true) {
          Router2.build("/keepsake/first_charge_guide_dialog")
            .addParameter("scene", "buy_rose_page")
            .addParameter("popup_source", "auto_paypage")
            .execute()
        }
      }
    }
  }

  private fun initBanner() {
    binding?.let {
      // Pages turn every 8000 ms, and the point view is attached as the page indicator.
      it.buyRoseBanner.setAutoTurningTime(8000L)
      it.buyRosePointView.setPointSelectColor(Color.parseColor("#0BE2FF"))
      it.buyRosePointView.setPointColor(Color.parseColor("#CCCCCC"))
      it.buyRoseBanner.setIndicator(it.buyRosePointView, false)
      it.buyRoseBanner.setHolderCreator(ChargeBannerCreator())
      Logger2.info(TAG, "initBanner")

      // The first banner load happens here; later reloads come from FirstPaidStatusChangeCollector
      // each time the event bus reports a first-paid change while the fragment is started.
      lifecycleScope.launchSafe {
        Logger2.info(TAG, "initBanner::launchSafe")
        refreshBannerData()
      }

      launchWhenStarted {
        FlowEventBus.subscribe(FirstPaidStatusChangeFlowEvent::class)
          .collect(FirstPaidStatusChangeCollector())
      }
    }
  }

  /**
   * 点击切换支付方式提示的显示与隐藏
   */
  private fun initPayMethodHintAndAgreement() {
    // Toggles the hint layout: visible becomes gone, while gone, invisible or a missing binding
    // (null) becomes visible.
    binding?.valuePassHintTv?.setOnClickListener {
      val visible: Int? = binding?.valuePassHintLayout?.visibility
      binding?.valuePassHintLayout?.visibility = if (visible == View.VISIBLE) View.GONE else View.VISIBLE
    }
  }


  private val mAliPayRepo = AliPayRepo()
  /**
   * Starts with an empty Product so the flow always holds a value; a product whose id is null or
   * empty tells the collector to clear the tip.
   */
  private val _mSelectProductStateFlow = MutableStateFlow(Product())
  private val mSelectProductStateFlow: StateFlow<Product> = _mSelectProductStateFlow.asStateFlow()

  /**
   * The method list is rebuilt before the products so that curPayMethod is already set when each
   * product copies it.
   */
  override fun showProductList(products: ArrayList<Product>?, all_methods: List<PayMethod>?, disable_payment: List<String>?) {
    allMethods = all_methods

    // A stored tap wins over the server default: every flag is cleared, then the method with the
    // stored key is flagged; if that key is no longer offered, no method is default and
    // curPayMethod ends up null.
    if (!userSelectedPayMethodKey.isNullish()) {
      allMethods?.forEach { it.default = false }
      allMethods?.firstOrNull { it.key == userSelectedPayMethodKey }?.default = true
    }
    val defaultPayMethod = allMethods?.firstOrNull { it.default }

    // 默认支付方式被禁用时, 只展示未被禁用的支付方式
    if (!disable_payment.isNullOrEmpty() && !(disable_payment ?: emptyList()).contains(defaultPayMethod?.key)) {
      showMethodList(all_methods?.filter { !disable_payment!!.contains(it.key) })
      // show more pay methods
      binding?.valuePassHintYesTv?.isVisible = true
      // Tapping the link shows allMethods, which re-picks curPayMethod from the default flag, and
      // hides the link again.
      binding?.valuePassHintYesTv?.setOnClickListener {
        showMethodList(allMethods)
        binding?.valuePassHintYesTv?.isVisible = false
      }
    } else {
      showMethodList(all_methods)
      binding?.valuePassHintYesTv?.isVisible = false
    }

    showIntroduce()

    // A null product list keeps the previous products; otherwise the backing list and the adapter
    // list are both replaced with the same items and each product gets the current method.
    products?.let { ps ->
      this@NewBuyRoseFragment.products.clear()
      this@NewBuyRoseFragment.products.addAll(ps)
      this@NewBuyRoseFragment.products.forEach { it.selected_pay_method = curPayMethod }
      adapter?.getDataItemList()?.clear()
      adapter?.getDataItemList()?.addAll(ps)
      adapter?.notifyDataSetChanged()
    }
    // Every refresh resets the selection to the first product flagged default, replacing any
    // product tapped earlier; the pay button is hidden when the list is empty.
    val selectedItem = this@NewBuyRoseFragment.products?.firstOrNull { it.default }
    mSelectProduct = selectedItem
    binding?.tvBuyRosePay?.text = "确认支付¥${selectedItem?.price}"
    binding?.tvBuyRosePay?.isVisible = !this@NewBuyRoseFragment.products.isNullOrEmpty()

    // An absent selection is sent as an empty Product so the collector clears the tip.
    lifecycleScope.launch {
      _mSelectProductStateFlow.emit(mSelectProduct ?: Product())
    }
  }

  /**
   * Network errors are recognised by comparing the message with the two network string resources;
   * any other non-nullish message is treated as a load failure. Both cases show a retry button
   * that reruns presenter init, while a nullish message means no data and hides the retry button.
   */
  override fun empty(empty: Boolean, emptyMessage: String?) {
    if (empty) {
      binding?.linear?.visibility = View.VISIBLE
      if (!emptyMessage.isNullish()) {
        // 根据错误内容显示不同图片
        if (getString(StringIds.network_error_message) == emptyMessage ||
            getString(StringIds.network_unavailable_message) == emptyMessage) {
          ImageLoader.loadResource(binding?.buyRoseGenderImg, DrawableIds.network_error_image)
          binding?.buyRoseContentTv2?.visibility = View.VISIBLE
          binding?.buyRoseContentTv1?.text = getString(StringIds.network_error_text)
          binding?.buyRoseContentTv2?.text = getString(StringIds.network_error_tip)
        } else {
          ImageLoader.loadResource(binding?.buyRoseGenderImg, DrawableIds.empty_data_image)
          binding?.buyRoseContentTv2?.visibility = View.GONE
          binding?.buyRoseContentTv1?.text = getString(StringIds.load_failed_text)
        }
        binding?.buyRoseMemberTv?.visibility = View.VISIBLE
        binding?.buyRoseMemberTv?.setOnClickListener { v1: View? ->
          //重试
          presenter?.init()
        }
      } else {
        ImageLoader.loadResource(binding?.buyRoseGenderImg, DrawableIds.empty_data_image)
        binding?.buyRoseContentTv2?.visibility = View.GONE
        binding?.buyRoseMemberTv?.visibility = View.GONE
        binding?.buyRoseContentTv1?.text = getString(StringIds.empty_data_text)
      }
    } else {
      binding?.linear?.visibility = View.GONE
    }
  }

  /**
   * Presenter init reruns on every resume, and the pay scene is marked active until pause, then
   * removed on destroy.
   */
  override fun onResume() {
    super.onResume()
    SceneManager.setSceneStatus("SCENE_PAY", true)
    presenter?.init()
  }

  override fun onPause() {
    super.onPause()
    SceneManager.setSceneStatus("SCENE_PAY", false)
  }

  override fun onDestroy() {
    super.onDestroy()
    SceneManager.removeScene("SCENE_PAY")
    presenter.release()
  }


  override fun showLoading() {
    binding?.rlBuyRoseLoading?.show()
  }

  override fun hideLoading() {
    binding?.rlBuyRoseLoading?.hide()
  }


  /**
   * The span covers indexes 0 to 8, the whole eight-character title, so the entire label is
   * clickable.
   */
  private fun appendProtocolSpannableString(builder: SpannableStringBuilder) {
    val protocolSpan = SpannableString("《用户充值协议》")
    val color = Color.parseColor("#ddbaaf")
    protocolSpan.setSpan(UserProtocolSpan(color), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(protocolSpan)
  }

  /**
   * The protocol link is appended twice, and each call creates its own span object.
   */
  private fun showIntroduce() {
    val sb = SpannableStringBuilder()
    sb.append("充值即代表同意")
    appendProtocolSpannableString(sb)
    sb.append("。")
    sb.append("如您需要使用此服务，务必请仔细阅读")
    appendProtocolSpannableString(sb)
    sb.append("。该服务仅向已满18岁且具有完全民事行为能力的成年人提供。若充值遇到问题，请及时联系")
    val serviceSpan = SpannableString("在线客服")
    val color = Color.parseColor("#ddbaaf")
    // Indexes 0 to 4 cover all four characters of the service label.
    serviceSpan.setSpan(OnlineServiceSpan(color), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    sb.append(serviceSpan)
    binding?.roseRules?.movementMethod =
      LinkMovementMethod.getInstance() // 设置该项才能让setSpan生效
    binding?.roseRules?.setText(sb, TextView.BufferType.SPANNABLE)
  }


  override fun showRoseCount(res: NewRoseResponse?) {
    // A missing response or gold value shows 0.
    binding?.rose2Balance?.text = (res?.gold ?: 0L).toString()
  }

  /**
   * The tapped product is emitted to the selection flow and becomes the only default product,
   * matched by id, before the grid and button text refresh.
   */
  override fun onItemSelected(product: Product?) {
    mSelectProduct = product
    lifecycleScope.launch {
      _mSelectProductStateFlow.emit(mSelectProduct ?: Product())
    }

    // 只有选中的商品为 default
    products.forEach { it.default = it.id == product?.id }
    adapter?.notifyDataSetChanged()
    binding?.tvBuyRosePay?.text = "确认支付¥${product?.price}"
  }


  /**
   * curPayMethod becomes the first default method in items, or null if none is flagged; a null
   * list leaves curPayMethod and the adapter items unchanged but still redraws.
   */
  private fun showMethodList(items: List<PayMethod>?) {
    methods = items
    methods?.let { ls ->
      curPayMethod = ls.find { it.default }
      payMethodAdapter?.getDataItemList()?.apply {
        clear()
        addAll(ls)
      }
    }

    payMethodAdapter?.notifyDataSetChanged()
  }

  /**
   * Opens the recharge agreement page through the webview route, with the url taken from the
   * module config.
   */
  private class UserProtocolSpan(color: Int) : StyledClickableSpan(color, useUnderLine = true) {
    override fun onClick(view: View) {
      val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
      Router2.build("/webview")
        .addParameter("url", appConfig?.h5_common_cfg?.buy_coin_user_protocol ?: "")
        .execute()
    }
  }

  /**
   * Opens the online service page through the webview route, with the url taken from the module
   * config.
   */
  private class OnlineServiceSpan(color: Int) : StyledClickableSpan(color, useUnderLine = true) {
    override fun onClick(view: View) {
      val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
      Router2.build("/webview")
        .addParameter("url", appConfig?.h5_common_cfg?.buy_coin_online_service ?: "")
        .execute()
    }
  }

  /**
   * The tip applies only when this app's package name is in the configured enable list; otherwise
   * the Alipay row is left untouched for every selection.
   */
  private inner class ProductSelectCollector: FlowCollector<Product> {
    override suspend fun emit(mSelectProduct: Product) {
      val config = ConfigManager.getConfigPref().get() as AppConfiguration?
      val enableApps = config?.tt_ab_switch?.alipay_discount_tip_apps?.enable_apps
        ?: emptyList<String>()
      val packageName = AppContext.getApplicationContext().packageName
      val isEnabled = enableApps.contains(packageName)
      Logger2.info(TAG, "mSelectProductStateFlow::isEnabled=$isEnabled")
      if (isEnabled) {
        // A null or empty id means no product is selected, so the tip on the Alipay row is cleared
        // at once.
        if (mSelectProduct.id.isNullOrEmpty()) {
          Logger2.info(TAG, "mSelectProductStateFlow::reset")
          (payMethodAdapter?.getDataItemList()?.find { (it as? PayMethod)?.key == PayMethod.getAlipay().key } as? PayMethod)?.aliPayTips = null
          payMethodAdapter?.notifyDataSetChanged()
        } else {
          // The tip is fetched per product; a null result or missing operation_tip clears it.
          // Replies can arrive out of order; one for a product no longer selected is ignored.
          mAliPayRepo.fetchAliPayActivity(mSelectProduct.id ?: "") { result ->
            Logger2.info(TAG, "mSelectProductStateFlow::getAliPayActivityInfo:: result=$result")
            if (_mSelectProductStateFlow.value.id != mSelectProduct.id) return@fetchAliPayActivity
            (payMethodAdapter?.getDataItemList()?.find { (it as? PayMethod)?.key == PayMethod.getAlipay().key } as? PayMethod)?.aliPayTips = result?.operation_tip

            payMethodAdapter?.notifyDataSetChanged()
          }
        }
      }
    }
  }

  /**
   * Each first-paid status event rebuilds the banner pages.
   */
  private inner class FirstPaidStatusChangeCollector: FlowCollector<FirstPaidStatusChangeFlowEvent> {
    override suspend fun emit(value: FirstPaidStatusChangeFlowEvent) {
      refreshBannerData()
    }
  }

  companion object {
    /**
     * Page name registered with NetPageUtil in onCreate.
     */
    const val PAGE_BUY_COIN = "buy_coin_page"
  }


  /**
   * Builds up to three pages in a fixed order, each added only if its own check passes: first-paid
   * as id 1, gift package as id 2, config banner as id 3. The router calls are awaited one after
   * another.
   */
  private suspend fun refreshBannerData() {
    val bannerList = ArrayList<AdInfo>()

    val firstPaidItem = (Router2.build("/keepsake/get/first_paid_status")
      .execute() as? RouterCallback<FirstPayStatusBean>)
      ?.awaitValue()

    // The first-paid page needs activate to be exactly true, and its link comes from a separate
    // router call that may return null.
    if (firstPaidItem?.activate == true) {
      val imgUrl = firstPaidItem.header_image
      val helpURL = Router2.build("/keepsake/get_first_pay_help_url_full").execute() as? String
      bannerList.add(AdInfo(id = 1, image_url = imgUrl, url = helpURL, placeholder_res = DrawableIds.first_paid_banner_placeholder))
    }

    val cpGiftItem = (Router2.build("/keepsake/get/cached_cp_gift_package")
      .execute() as? RouterCallback<ActivityCPGiftPackageBean>)
      ?.awaitOne()

    // The gift page uses a fixed dialog route as its link, with a placeholder image.
    if (cpGiftItem?.canShowActivity() == true) {
      bannerList.add(
        AdInfo(
          id = 2,
          url = "/keepsake/cp_gift_package_gift_dialog?from=click",
          placeholder_res = DrawableIds.cp_gift_banner_placeholder,
        ))
    }

    val payBannerConfig = (ConfigManager.getConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.pay_banner_config
    // Only a non-empty image url adds the config page.
    if (!payBannerConfig?.img_url.isNullOrEmpty()) {
      bannerList.add(AdInfo(id = 3, image_url = payBannerConfig?.img_url, url = payBannerConfig?.jump_url))
    }

    Logger2.info(TAG, "refreshBannerData:: bannerList.size=${bannerList.size}, firstPaidItem=$firstPaidItem, cpGiftItem=$cpGiftItem, payBannerConfig=$payBannerConfig")

    // With no pages the toolbar is hidden and the banner keeps whatever pages it had before.
    if (bannerList.size > 0) {
      binding?.let {
        it.buyRoseBanner?.pages = bannerList
        it.buyRoseToolbar2?.show()
      }
    } else {
      binding?.let {
        it.buyRoseToolbar2?.hide()
      }
    }
  }
}
