/*
 * Runs PayPresenterImpl against a fake page and a fake repository that answers synchronously, so
 * the page holds what the presenter showed as soon as init returns. load builds the page from one
 * products answer. offer builds that answer with one product, a default key and the server's
 * method keys. shown reduces the listed methods to pairs of key and default flag. The first test
 * installs the Alipay client package in Robolectric's package manager, and the other tests leave
 * it out.
 */
package app.pay.ui

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.recharge.ui.PayMethodRoseItem
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.bean.PayMethod
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.bean.SendGiftRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payrecord.PayRepository
import resources.LayoutIds

/**
 * The recharge page's rules for pay methods (PayPresenterImpl): the server's list and order, once
 * each, kept only where the app has a pay service; its default if that service can pay, else the
 * first method; no products shows the empty page. (WeChat's SDK can't be loaded on the JVM host,
 * so no case asks whether WeChat can pay.)
 */
@RunWith(RobolectricTestRunner::class)
class PayMethodRulesTest {

    /**
     * Records the last method list and empty state the presenter set; calls for loading and rose
     * count are ignored.
     */
    private class Page(private val activity: Activity) : PayView {
        var methods: List<PayMethod>? = null
        var empty: Pair<Boolean, String?>? = null
        override fun getActivity() = activity
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun empty(empty: Boolean, errorMessage: String?) { this.empty = empty to errorMessage }
        override fun showProductList(products: ArrayList<Product>?, payMethods: List<PayMethod>?, hideMethods: List<String>?) { methods = payMethods }
        override fun showRoseCount(response: NewRoseResponse?) {}
    }

    /** The page as the presenter fills it from one products answer (null: the request failed). */
    private fun load(answer: ProductWrapper?): Page {
        val page = Page(Robolectric.buildActivity(Activity::class.java).setup().get())
        val repository = object : PayRepository {
            // Answers at once: success with an empty message when there is an answer, or else
            // failure with the network-error text and no data.
            override fun getProducts(category: String?, skuType: String?, cb: (Boolean, String?, ProductWrapper?) -> Unit) =
                cb(answer != null, if (answer == null) "网络错误" else "", answer)
            // The rose count request always reports failure with no data.
            override fun getNewRose(id: String?, cb: (Boolean, NewRoseResponse?) -> Unit) = cb(false, null)
            // The record lists never call back, and none of these tests uses them.
            override fun getSendGiftRecordList(page: Int, cb: (Boolean, String?, List<SendGiftRecord>?) -> Unit) = Unit
            override fun getConsumeList(page: Int, cb: (Boolean, String?, List<PayConsumeRecord>?) -> Unit) = Unit
            override fun getReceiveGiftRecordList(page: Int, cb: (Boolean, String?, List<ReceiveGiftRecord>?) -> Unit) = Unit
            override fun getDealRecordList(page: Int, cb: (Boolean, String?, List<DealRecord>?) -> Unit) = Unit
        }
        // The fake repository calls back at once, so whatever init asks of it has reached the page
        // by the time load returns.
        PayPresenterImpl(page, repository).init()
        return page
    }

    /**
     * Each answer holds one product, p6, so only the default and the methods change from test to
     * test, unless a test empties products.
     */
    private fun offer(default: String, vararg methods: String) = ProductWrapper().apply {
        products = arrayListOf(Product().apply { id = "p6" })
        default_pay_method = default
        pay_methods = arrayOf(*methods)
    }

    /**
     * Throws if the presenter never showed a list, because methods then stays null.
     */
    private fun Page.shown() = methods!!.map { it.key to it.default }

    @Test
    fun serverOrderIsKeptAndAPayableDefaultStays() {
        val alipay = "com.eg.android.AlipayGphone"
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = alipay; applicationInfo = ApplicationInfo().apply { packageName = alipay } })
        // The server sends unionpay, weixin, alipay, weixin with default alipay. The expected page
        // drops unionpay and the second weixin, keeps weixin before alipay, and keeps alipay,
        // whose client is installed, as the default.
        assertEquals(listOf("weixin" to false, "alipay" to true), load(offer("alipay", "unionpay", "weixin", "alipay", "weixin")).shown())
    }

    /**
     * Only alipay is offered and it can't pay, so the fallback to the first method picks alipay
     * again, and it shows as default.
     */
    @Test
    fun withNothingThatCanPayTheFirstMethodIsDefault() {
        // The Alipay client is not installed, so the server's default can't pay.
        assertEquals(listOf("alipay" to true), load(offer("alipay", "alipay")).shown())
    }

    @Test
    fun noProductsOrAFailedLoadShowTheEmptyPage() {
        // An empty product list on a successful answer shows the empty page with an empty message;
        // a failed load shows it with the repository's failure text.
        assertEquals(true to "", load(offer("alipay", "alipay").apply { products = arrayListOf() }).empty)
        assertEquals(true to "网络错误", load(null).empty)
    }

    @Test
    fun theCashierRowShowsTheMethodsNameAndDescription() {
        // Inflates the cashier row without a parent, binds Alipay's method into it at position 0,
        // and reads the title and subtitle from the item's binding.
        val row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.pay_item_method_rose, null)
        val item = PayMethodRoseItem(PayMethod.getAlipay(), null)
        item.bindView(object : RecyclerView.ViewHolder(row) {}, 0)
        assertEquals("支付宝" to "支付宝官方", item.binding!!.title.text.toString() to item.binding!!.subtitle.text.toString())
    }
}
