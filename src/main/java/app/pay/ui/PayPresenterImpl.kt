/*
 * Drives the pay screen. init fetches products and a rose count through the repository and pushes
 * the results to the view. bindProducts decides which pay methods to show and which one is
 * preselected, and pay hands a product to the service for the chosen method. Every view call goes
 * through a nullable reference, so once release clears it, view updates from late repository
 * callbacks are dropped.
 */
package app.pay.ui

import app.pay2.PayModule2
import app.util.JsonUtils
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.daltavia.core.pay.bean.PayData
import payrecord.PayRepository
import session.UserSession
import app.pay.PayLogManager as LogManager

class PayPresenterImpl(
    private var view: PayView?,
    private val repository: PayRepository
) : PayPresenter {

    private val TAG = PayPresenterImpl::class.java.simpleName

    override fun pay(scene: String?, product: Product?, payMethod: PayMethod?) {
        LogManager.getLogger().i(TAG, "pay:: product=${JsonUtils.toJson(product)}, payMethod=${JsonUtils.toJson(payMethod)}")
        // Logging runs before the check, so null inputs still leave a trace. If either input is
        // null, the call ends without paying.
        if (product == null || payMethod == null) return

        val data = PayData()
        data.product_id = product.id
        data.source = scene
        // The service is chosen by the method key. If createService returns null, nothing is paid
        // and no error reaches the view.
        PayModule2.payManager.createService(view?.getActivity(), payMethod.key)?.pay(data)
    }

    override fun init() {
        view?.showLoading()
        repository.getProducts("default", "3") { isSuccess, errorMessage, productWrapper ->
            if (isSuccess) {
                // Only a list that is present but empty counts as empty. A null wrapper or a null
                // list falls through to bindProducts.
                val isEmpty = productWrapper?.products?.isEmpty() == true
                if (isEmpty) {
                    view?.empty(true, errorMessage)
                } else {
                    bindProducts(productWrapper)
                    view?.empty(false)
                }
            } else {
                view?.empty(true, errorMessage)
            }
            // This runs on both branches, so loading ends whenever the callback fires.
            view?.hideLoading()
        }

        // This request is sent right after the product request without waiting for it. Only a
        // success updates the count; failures are ignored.
        repository.getNewRose(UserSession.getUserId()) { isSuccess, response ->
            if (isSuccess) {
                view?.showRoseCount(response)
            }
        }
    }

    private fun bindProducts(productWrapper: ProductWrapper?) {

        // The first product is preselected.
        productWrapper?.products?.firstOrNull()?.default = true
        val payMethodList = PayMethod.getAllMethods()
        val payMethods: MutableList<PayMethod> = ArrayList()
        for (method in payMethodList) {
            val isDefault = productWrapper?.default_pay_method?.let { it == method.key } ?: false
            // The server default holds only when its key matches and the service reports canPay.
            method.default = isDefault && PayModule2.payManager.createService(view?.getActivity(), method.key)?.canPay() ?: false

            val isSupport = productWrapper?.pay_methods?.contains(method.key) ?: false && PayModule2.payManager.createService(view?.getActivity(), method.key)?.isSupport() ?: false
            if (isSupport) {
                payMethods.add(method)
            }
        }
        val supportPayMethods: MutableList<PayMethod> = ArrayList<PayMethod>()
        // Rebuilds the list in the server's pay_methods order, dropping keys with no supported
        // method and dropping repeats. For example, keys [b, a, b] give [b, a].
        productWrapper?.pay_methods?.forEach { key: String ->
            payMethods.firstOrNull { method -> method.key == key }?.let { method: PayMethod ->
                if (!supportPayMethods.contains(method)) {
                    supportPayMethods.add(method)
                }
            }
        }

        val hasDefault = supportPayMethods.count { it.default } != 0

        // With no usable server default, the first method that can pay becomes default, so at most
        // one is marked.
        if (!hasDefault) {
            // Example: the server default is a, but a cannot pay. The list is [b, a] and b can
            // pay, so b is marked.
            supportPayMethods.firstOrNull { payMethod: PayMethod ->
                PayModule2.payManager.createService(view?.getActivity(), payMethod.key)?.canPay() ?: false
            }?.default = true
        }

        // Last resort: if no method can pay, the first listed method is still preselected. An
        // empty list is left with no default.
        if (supportPayMethods.count { it.default } == 0) {
            supportPayMethods.firstOrNull()?.default = true
        }

        view?.showProductList(productWrapper?.products, supportPayMethods, productWrapper?.hide_methods?.toList())
    }

    override fun release() {
        // After this, later callbacks and pay skip every view call through the safe calls.
        view = null
    }
}
