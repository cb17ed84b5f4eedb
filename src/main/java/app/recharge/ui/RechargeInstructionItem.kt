/*
 * Renders the recharge terms as one spannable paragraph in which the agreement title appears twice
 * and an online-service label once, each as a clickable link. Both span classes read the current
 * AppConfiguration at click time and open the configured address through the /webview route, so a
 * changed configuration applies without rebinding.
 */
package app.recharge.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.router.Router2
import app.router.init
import app.ui.adapter.AdapterItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseInstructionItemBinding
import resources.LayoutIds
import span.StyledClickableSpan

/**
 * 充值说明的RecyclerView item
 */
class RechargeInstructionItem(var product: Product) : AdapterItem<Product?, RecyclerView.ViewHolder>(product) {

    private var binding: BuyRoseInstructionItemBinding? = null

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        binding = BuyRoseInstructionItemBinding.bind(holder.itemView)
        binding?.let {
            val builder = SpannableStringBuilder()
            builder.append("充值即代表同意")
            // Each call appends a new spannable with its own span object, so the two agreement
            // links are independent and both open the same page.
            appendAgreementLink(builder)
            builder.append("。")
            builder.append("如您需要使用此服务，务必请仔细阅读")
            appendAgreementLink(builder)
            builder.append("。该服务仅向已满18岁且具有完全民事行为能力的成年人提供。若充值遇到问题，请及时联系")

            // 添加[在线客服]
            val serviceSpannable = SpannableString("在线客服")
            val linkColor: Int = Color.parseColor("#0089FF")
            val objectColorService = OnlineServiceSpan(linkColor)
            // EXCLUSIVE_EXCLUSIVE keeps text appended after the label from taking on the link
            // span.
            serviceSpannable.setSpan(objectColorService, 0, serviceSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(serviceSpannable)

            // LinkMovementMethod forwards touches to the clickable spans; without it the links are
            // drawn but do not respond.
            it.rose2InstructionItemSubTitle.movementMethod = LinkMovementMethod.getInstance()
            it.rose2InstructionItemSubTitle.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * 添加链接
     * 《用户充值协议》
     */
    private fun appendAgreementLink(builder: SpannableStringBuilder) {
        val agreementLinkText = "《用户充值协议》"
        val agreementSpannable = SpannableString(agreementLinkText)
        val linkColor: Int = Color.parseColor("#0089FF")
        val objectColorService = UserProtocolSpan(linkColor)
        // End index 8 equals the length of the title text, with 《 and 》 counting as one character
        // each, so the span covers the whole title; changing the text means changing this number.
        agreementSpannable.setSpan(objectColorService, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(agreementSpannable)
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.fullSpan
    }

    override fun getViewType(): Int {
        // Same value for every instance, so all instruction rows share one view type.
        return 2
    }

    class UserProtocolSpan(color: Int) : StyledClickableSpan(color) {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // A missing configuration or a missing h5_common_cfg leaves linkStr empty, and the
            // route is still executed with that empty url.
            val appConfig = ConfigManager.getConfigPref().get() as AppConfiguration?
            var linkStr = ""
            appConfig?.let {
                linkStr = it.h5_common_cfg?.buy_coin_user_protocol ?: ""
            }
            Router2.build3("/webview").init("url", linkStr).execute()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Passes two extra flags to StyledClickableSpan that UserProtocolSpan leaves at their
     * defaults.
     */
    class OnlineServiceSpan(color: Int) : StyledClickableSpan(color, false, true) {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            val appConfig = ConfigManager.getConfigPref().get() as AppConfiguration?
            var linkStr = ""
            appConfig?.let {
                linkStr = it.h5_common_cfg?.buy_coin_online_service ?: ""
            }
            Router2.build3("/webview").init("url", linkStr).execute()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

}
