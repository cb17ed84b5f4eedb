package app.pay

import androidx.fragment.app.DialogFragment
import app.live.cpgift.NavManager
import app.log4.Logger
import app.pay3.PayLogHolder
import app.router.Router2
import app.storage4.KvStoreManager
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.ui.pay.PayMethodFragment
import route2.Route2

/**
 * The pay screens' log holder as their callers name it (`LogManager.getLogger()` and
 * `LogManager.logger.getLogger()`), the flag that the first-charge guide was shown once, and the
 * pay module's route actions (the route consumers call them as `LogManager`).
 */
object PayLogManager {
    private const val KEY_FIRST_CHARGE_GUIDE_SHOWN = "pay_first_charge_guide_shown"

    @get:JvmName("getHolder")
    val logger: PayLogManager get() = this

    fun getLogger(): Logger = PayLogHolder.logger

    fun getFirstChargeGuideShown(): Boolean =
        KvStoreManager.store.getBoolean(KEY_FIRST_CHARGE_GUIDE_SHOWN, false)

    fun setFirstChargeGuideShown(shown: Boolean) {
        KvStoreManager.store.putBoolean(KEY_FIRST_CHARGE_GUIDE_SHOWN, shown)
    }

    /**
     * "/pay/buy_rose_dialog": shows the buy-rose bottom dialog ("/pay/buy_rose_dialog_inner"),
     * handing it the route's parameters ("title", "scene", "from", ...).
     */
    fun showBuyRoseDialog(route: Route2) {
        getLogger().i("PayApiModule", "showBuyRoseDialog:: route = $route")
        val dialog = Router2.build3("/pay/buy_rose_dialog_inner")
            .setParameters(route.parameters)
            .execute() as? DialogFragment ?: return
        NavManager.showDialog(dialog)
    }

    /**
     * "/pay/pay_method": opens the cashier page (PayMethodFragment) for the route's "product",
     * paid from "source" with one of "methods".
     */
    fun payWithMethod(route: Route2) {
        getLogger().i("PayApiModule", "payWithMethod:: route = $route")
        val product = route.getObjectByClass("product", Product::class.java)
        val methods = (route.getObject("methods") as? List<*>)?.filterIsInstance<PayMethod>()
        NavManager.navigate(
            PayMethodFragment(route.getString("source"), product, methods?.toMutableList() ?: mutableListOf())
        )
    }
}
