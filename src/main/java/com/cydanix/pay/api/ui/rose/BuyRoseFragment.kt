/*
 * Shows rose products in a three-column grid and pays for the chosen product. The presenter pushes
 * data back through the PayView methods: showProductList stores the products, picks the default
 * method and product, and refills the adapter; onItemSelected moves the default flag; the pay
 * button hands curProduct and curPayMethod to presenter.pay. The presenter is created with the
 * fragment and released in onDestroy.
 */
package com.cydanix.pay.api.ui.rose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.cpgift.NavManager
import app.pay.ui.PayPresenter
import app.pay.ui.PayPresenterImpl
import app.pay.ui.PayView
import app.recharge.ui.ProductRoseItem
import app.ui.adapter.AdapterItem
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import payrecord.PayRecordRepository

/**
 * The buy-rose page ("/pay/buy_rose", opened from the Mine tab): the rose products, the coin
 * balance, and a pay button that pays the chosen product with the default pay method, as the
 * buy-rose dialog does.
 */
class BuyRoseFragment : BaseFragment(), PayView, ProductRoseItem.ProductSelectListener {

    /**
     * Kept across view recreation, so the guard in onCreateView runs initView and presenter.init
     * only once per fragment instance.
     */
    private var binding: BuyRoseFragmentBinding? = null
    /**
     * Built when the fragment is constructed, with this fragment as its view; onDestroy releases
     * it.
     */
    private val presenter: PayPresenter = PayPresenterImpl(this, PayRecordRepository())
    /**
     * The adapter's own data list is refilled from products; products also backs provideItemType.
     */
    private var productAdapter: UiKitRecyclerViewAdapter? = null
    private val products = ArrayList<Product>()
    private var curProduct: Product? = null
    private var curPayMethod: PayMethod? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = BuyRoseFragmentBinding.inflate(inflater, container, false)
            initView()
            presenter.init()
        }
        return binding?.root
    }

    private fun initView() {
        binding?.rosesList?.layoutManager = GridLayoutManager(requireContext(), 3)
        productAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(type: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                // Uses the type value as an index into products, so each type the adapter asks for
                // must fall within products' size.
                return ProductRoseItem(products[type], this@BuyRoseFragment)
            }
        }
        binding?.rosesList?.adapter = productAdapter
        binding?.iconImage?.setOnClickListener { NavManager.popBackStack() }
        // Passes whatever product and method are current; both are null until showProductList has
        // found defaults.
        binding?.payButton?.setOnClickListener { presenter.pay("", curProduct, curPayMethod) }
        // Tapping the tip reloads products and the balance.
        binding?.tipText1?.setOnClickListener { presenter.init() }
    }

    override fun showProductList(products: ArrayList<Product>?, payMethods: List<PayMethod>?, hideMethods: List<String>?) {
        // Takes the first method flagged default, or null if there is none or the list is null.
        curPayMethod = payMethods?.firstOrNull { it.default }
        this.products.clear()
        products?.let {
            this.products.addAll(it)
            // Every product gets the same default method.
            this.products.forEach { item -> item.selected_pay_method = curPayMethod }
            // Takes the first product flagged default, or null if none is flagged. If products is
            // null this block is skipped and curProduct keeps its old value.
            curProduct = it.firstOrNull { p -> p.default }
        }
        // Replaces the adapter's items with the new list, so an empty or null products clears the
        // grid.
        productAdapter?.getDataItemList()?.run {
            clear()
            addAll(this@BuyRoseFragment.products)
        }
        productAdapter?.notifyDataSetChanged()
    }

    override fun showRoseCount(response: NewRoseResponse?) {
        // A null response or null gold shows 0.
        binding?.balanceText?.text = "我的金币：" + (response?.gold ?: 0L)
    }

    override fun showLoading() {
        binding?.loadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loadingView?.visibility = View.GONE
    }

    override fun empty(empty: Boolean, errorMessage: String?) {
        binding?.tipText1?.visibility = if (empty) View.VISIBLE else View.GONE
        // The text is set only when empty is true, so the tip keeps its last text while hidden.
        if (empty) binding?.tipText1?.text = errorMessage
    }

    override fun onItemSelected(product: Product?) {
        curProduct = product
        productAdapter?.getDataItemList()?.forEach {
            // Sets default to true on the chosen product and to false on all others, so at most
            // one item is highlighted after the refresh. With a null product, every item becomes
            // false.
            if (it is Product) it.default = it == product
        }
        productAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Releases the presenter before the base class tears down.
        presenter.release()
        super.onDestroy()
    }
}
