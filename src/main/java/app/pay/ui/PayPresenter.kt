/*
 * Contract for a pay screen presenter: init loads data, pay starts a payment, release detaches the
 * view.
 */
package app.pay.ui

import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product

interface PayPresenter {

    fun init()

    fun pay(scene: String?, product: Product?, payMethod: PayMethod?)

    fun release()
}
