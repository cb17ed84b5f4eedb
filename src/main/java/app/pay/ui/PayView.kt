/*
 * Callbacks that the pay presenter drives: the loading state, the empty or error state, the
 * product and method lists, and the rose count. getActivity supplies the context for the payment
 * services.
 */
package app.pay.ui

import android.app.Activity
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product

interface PayView {

    fun getActivity(): Activity?

    fun showLoading()

    fun hideLoading()

    fun empty(empty: Boolean = true, errorMessage: String? = "")

    fun showProductList(products: ArrayList<Product>?, payMethods: List<PayMethod>?, hideMethods: List<String>?)

    fun showRoseCount(response: NewRoseResponse?)
}
