/*
 * Presents a bottom-sheet dialog for buying coins. The presenter loads products, payment methods
 * and the balance, and reports back through the PayView overrides, which fill two recycler
 * adapters. The fragment keeps the current product and payment method in curProduct and
 * curPayMethod. The item views' selection callbacks update these and the default flags, and the
 * buy button hands both to the presenter. A pay_result event is tracked, closes the dialog on
 * success and is forwarded for the fromH5 scene; a banner shows ads gathered through Router calls
 * and the app configuration.
 */
package com.cydanix.pay.api.ui.rose

import app.ui.adapter.AdapterItem
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RouterCallback
import com.daltavia.core.common.kotlin_ext.awaitOne
import com.cydanix.ads.bean.AdInfo
import com.cydanix.core.common.data.keepsake.FirstPaidStatusChangeFlowEvent
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseDialogFragmentBinding
import com.cydanix.pay.api.ui.rose.banner.ChargeBannerCreator
import com.cydanix.show
import com.daltavia.core.common.utils.lifecycle.LifecycleEventBus
import com.daltavia.core.pay.common.bean.PayResult
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.base2.EventBus
import app.base2.FlowEventBus
import resources.DrawableIds
import kotlinx.coroutines.launch
import app.moment.tracking.MomentTracker
import app.pay.ui.PayPresenter
import app.pay.ui.PayPresenterImpl
import app.pay.ui.PayView
import app.recharge.ui.PayMethodItem2
import app.recharge.ui.ProductRoseItem
import payrecord.PayRecordRepository
import app.auth.result.BooleanResult
import router.Router
import app.coroutine2.ChannelStore
import app.coroutine2.SceneManager
import app.coroutine2.launchWhenStarted
import app.services.ServiceLocator
import app.resources.ids.StyleIds
import app.text.isNullish
import app.tracking3.TrackEvent

 // 花朵
 class BuyRoseDialogFragment : BaseBottomDialogFragment(), PayView, ProductRoseItem.ProductSelectListener, PayMethodItem2.PayMethodListener {
   private val TAG = BuyRoseDialogFragment::class.java.simpleName
   private var binding: BuyRoseDialogFragmentBinding? = null
   /**
    * Receives this fragment as its PayView, so the show and selection overrides below are how its
    * results reach the screen.
    */
   private var presenter: PayPresenter = PayPresenterImpl(this, PayRecordRepository())
   private var productAdapter: UiKitRecyclerViewAdapter? = null
   private var methodAdapter: UiKitRecyclerViewAdapter? = null
   /**
    * Unfiltered method list from the last showProductList call; the footer click restores it after
    * excluded methods were hidden.
    */
   private var allMethods: List<PayMethod>? = null
   /**
    * Backing lists read by position in provideItemType, so they must keep the same order as the
    * adapters' data lists, which showProductList and showPayMethodList refill together.
    */
   val products = ArrayList<Product>()
   val payMethods = ArrayList<PayMethod>()
   /**
    * Start as the first item flagged default, are replaced by onItemSelected and onSelected, and
    * stay null when nothing is flagged; the buy button passes them as they are.
    */
   private var curProduct: Product? = null
   private var curPayMethod: PayMethod? = null
   /**
    * Compared with "fromH5" to decide whether pay results are forwarded over EventBus, and added
    * to the expose event when not nullish.
    */
   var scene: String? = null
   var title: String? = null

   override fun onCreate(savedInstanceState: Bundle?) {
     super.onCreate(savedInstanceState)
     setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.dialogTheme)
     Router.inject(this)
   }

   private fun initView() {
     binding?.roseRecycler?.layoutManager = GridLayoutManager(requireContext(), 3)
     productAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
       override fun provideItemType(type: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
         // Uses the type value as an index into products, building one ProductRoseItem per entry
         // with this fragment as its listener.
         return ProductRoseItem(products[type], this@BuyRoseDialogFragment)
       }
     }
     binding?.roseRecycler?.adapter = productAdapter
     binding?.amountRecycler?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
     methodAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
       override fun provideItemType(type: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
         val itemData = payMethods[type]
         return PayMethodItem2(itemData, this@BuyRoseDialogFragment)
       }
     }
     binding?.amountRecycler?.adapter = methodAdapter
     initBanner()
     // Bound to viewLifecycleOwner, so delivery stops with the view; curProduct is read when the
     // result arrives, so the tracked commodity and amount belong to whatever product is selected
     // at that moment.
     LifecycleEventBus.getEventLiveData<PayResult>("pay_result").observeLiveData(false, viewLifecycleOwner, Observer {
       ServiceLocator.get<MomentTracker>(MomentTracker::class.java)?.track(
           TrackEvent("pay_result").put("pay_object_type", "tcoin")
               .put("pay_specific_commodity", "${curProduct?.sku_count}_coin")
               .put("pay_succeed", it.success)
               .put("pay_method", it.payMethod)
               .put("pay_succeed_refer_scene", ChannelStore.instance.userId)
               .put("pay_succeed_scene", ChannelStore.instance.channel)
               .put("payment_amount", curProduct?.price)
       )
       // Only success closes the dialog; on failure it stays open with the same selections.
       if (it.success) {
         dismissAllowingStateLoss()
       }
       if (scene == "fromH5") {
         EventBus.post(BooleanResult(it.success))
       }
     })
   }

   private fun initBanner() {
     binding?.run {
       banner.setAutoTurningTime(8000)
       dashPoints.setPointSelectColor(Color.parseColor("#0BE2FF"))
       dashPoints.setPointColor(Color.parseColor("#FFFFFF"))
       banner.setIndicator(dashPoints, false)
       // Closes the dialog before routing, and a page that is not an AdInfo yields a null route
       // path.
       banner.setHolderCreator(ChargeBannerCreator {
         dismissAllowingStateLoss()
         DeepLinkRouter.handleJumpPath((it as? AdInfo)?.routePath)
       })
       // Loads the banner once at creation; the subscription below reloads it on each
       // FirstPaidStatusChangeFlowEvent while the fragment is started.
       lifecycleScope.launch {
         refreshBannerData()
       }
       launchWhenStarted(this@BuyRoseDialogFragment) {
         FlowEventBus.subscribe(FirstPaidStatusChangeFlowEvent::class).collect {
           refreshBannerData()
         }
       }
     }
   }

   private fun initListener() {
     binding?.run {
       iconImage?.setOnClickListener {
         dismissAllowingStateLoss()
       }
     }
     binding?.run {
       buyButton?.setOnClickListener {
         // Sends the current selections, which may still be null if no product or method was
         // flagged default.
         presenter.pay("", curProduct, curPayMethod)
       }
     }
     binding?.run {
       tipText?.setOnClickListener {
         // Reruns the same presenter.init call made in onCreateView.
         presenter.init()
       }
     }
     binding?.run {
       root?.setOnClickListener { dismissAllowingStateLoss() }
     }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
     super.onViewCreated(view, savedInstanceState)
     isCancelable = true
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
     // Inflates and wires everything only when no binding is kept, so a repeated onCreateView
     // returns the same root without registering listeners or calling init again.
     if (binding == null) {
       binding = BuyRoseDialogFragmentBinding.inflate(layoutInflater)
       initView()
       initListener()
       // Called after both adapters exist, since the presenter's callbacks fill them.
       presenter.init()
       sensorExpose()
     }
     return binding?.root
   }

   private fun sensorExpose() {
     ServiceLocator.get<MomentTracker>(MomentTracker::class.java)?.track(
         TrackEvent("half_page_expose")
             .apply {
               if (!title.isNullish()) {
                 // The dollar sign is escaped, so the key is the literal text $title.
                 put("\$title", title)
               }
               put("half_page_title", "pay_half_page")
               if (!scene.isNullish()) {
                 put("scene", scene)
               }
             }
     )
   }

   /**
    * A null list empties payMethods and the adapter list but leaves curPayMethod unchanged;
    * callers must notify the adapter afterwards.
    */
   private fun showPayMethodList(list: List<PayMethod>?) {
     payMethods.clear()
     list?.let {
       payMethods.addAll(it)
       curPayMethod = it.firstOrNull {
         it.default
       }
     }
     methodAdapter?.getDataItemList()?.run {
       clear()
       addAll(payMethods)
     }
   }

   /**
    * Filters methods only when excludes is non-empty and does not contain the default method's
    * key. With methods A (default), B and C, excludes [C] shows A and B plus a footer that
    * restores all three, while excludes [A] shows all three and hides the footer.
    */
   override fun showProductList(productList: java.util.ArrayList<Product>?, payMethods: List<PayMethod>?, excludes: List<String>?) {
     allMethods = payMethods
     val default = payMethods?.firstOrNull { it.default }
     if (excludes?.isNotEmpty() == true && !excludes.orEmpty().contains(default?.key)) {
       // The non-null assertion holds because the condition above already required excludes to be
       // non-empty.
       showPayMethodList(payMethods?.filter { !excludes!!.contains(it.key) })
       binding?.footerLayout?.visibility = View.VISIBLE
       binding?.footerLayout?.setOnClickListener {
         showPayMethodList(allMethods)
         methodAdapter?.notifyDataSetChanged()
         binding?.footerLayout?.visibility = View.GONE
       }
     } else {
       showPayMethodList(payMethods)
       binding?.footerLayout?.visibility = View.GONE
     }
     // Products are filled after methods so each product receives the curPayMethod just chosen.
     showProductList(productList)
     productAdapter?.notifyDataSetChanged()
     methodAdapter?.notifyDataSetChanged()
   }

   private fun showProductList(list: List<Product>?) {
     products.clear()
     list?.let {
       products.addAll(it)
       products.forEach { item -> item.selected_pay_method = curPayMethod }
       curProduct = it.firstOrNull { it.default }
     }
     productAdapter?.getDataItemList()?.run {
       clear()
       addAll(products)
     }
   }

   override fun showRoseCount(rose: NewRoseResponse?) {
     // A null response or missing gold value shows 0.
     binding?.priceText?.text = "我的金币：" + (rose?.gold ?: 0L)
   }

   override fun showLoading() {
   }

   override fun hideLoading() {
   }

   override fun empty(isEmpty: Boolean, msg: String?) {
   }

   /**
    * Flags only the product equal to the selection as default; a null selection clears every flag.
    */
   override fun onItemSelected(product: Product?) {
     curProduct = product
     productAdapter?.getDataItemList()?.forEach {
       if (it is Product) {
         it.default = it == product
       }
     }
     productAdapter?.notifyDataSetChanged()
   }

   /**
    * Besides flagging the chosen method, copies it into every product so the product items can
    * show prices for that method.
    */
   override fun onSelected(method: PayMethod?) {
     curPayMethod = method
     methodAdapter?.getDataItemList()?.forEach {
       if (it is PayMethod) {
         it.default = it == method
       }
     }
     methodAdapter?.notifyDataSetChanged()
     products.forEach { it.selected_pay_method = curPayMethod }
     productAdapter?.notifyDataSetChanged()
   }

   /**
    * Builds the pages in a fixed order: the first-paid ad (id 1) when active, the CP gift ad (id
    * 2) when it can be shown, and the configured banner (id 3) when it has an image URL.
    */
   private suspend fun refreshBannerData() {
     val ads = ArrayList<AdInfo>()
     // A failed cast or null result gives a null bean, which skips the first-paid ad.
     val bean = (Router.build("/keepsake/get/first_paid_status").execute() as? RouterCallback<FirstPayStatusBean>)
         ?.awaitValue()
     if (bean?.activate == true) {
       ads.add(
           AdInfo(
               1,
               bean.footer_image,
               Router.build("/keepsake/get_first_pay_help_url_full")
                   .execute() as? String,
               placeholder_res = DrawableIds.first_paid_banner_placeholder
           )
       )
     }
     val cpBean = (Router.build("/keepsake/get/cached_cp_gift_package")
         .execute() as? RouterCallback<ActivityCPGiftPackageBean>)
         ?.awaitOne()
     if (cpBean?.canShowActivity() == true) {
       ads.add(
           AdInfo(
               id = 2,
               url = "/keepsake/cp_gift_package_gift_dialog?from=click",
               placeholder_res = DrawableIds.cp_gift_banner_placeholder
           )
       )
     }
     (ConfigManager.getConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.pay_banner_config?.let {
       if (!it.img_url.isNullOrEmpty()) {
         AdInfo(
             id = 3,
             image_url = it.img_url,
             url = it.jump_url
         ).run {
           ads.add(this)
         }
       }
     }
     // emptyLayout is shown only when there is at least one page; stateLayout appears only with
     // two or more, so a single ad hides it.
     if (ads.isNotEmpty()) {
       binding?.banner?.setPages(ads)
       binding?.emptyLayout?.show()
       binding?.stateLayout?.visibility = if (ads.size > 1) View.VISIBLE else View.GONE
     } else {
       binding?.emptyLayout?.hide()
     }
   }

   override fun onDestroy() {
     super.onDestroy()
     // Removes the SCENE_PAY status that onResume and onPause toggle.
     SceneManager.removeScene("SCENE_PAY")
   }

   override fun onResume() {
     super.onResume()
     SceneManager.setSceneStatus("SCENE_PAY", true)
   }

   override fun onPause() {
     super.onPause()
     SceneManager.setSceneStatus("SCENE_PAY", false)
   }
 }
