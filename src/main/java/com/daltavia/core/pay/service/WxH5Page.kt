/*
 * Dialog that opens a WeChat H5 payment page in a WebView and reports the payment once the user
 * comes back from WeChat. start checks the link and order number, then shows the dialog with them
 * as arguments; onCreateView builds the view once, and initWebView loads the link. When the page
 * navigates to a weixin: link, the client opens WeChat and sets isStartedWx. The next onResume
 * then sends an H5 PayResult to PayResultService and closes the dialog.
 */
package com.daltavia.core.pay.service

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.coroutine2.Globals.AppContext
import payres.PayStyle
import app.pay3.PayLogHolder
import app.text.isNullish

import com.daltavia.core.pay.common.bean.PayResult
import com.daltavia.core.pay.databinding.PayH5WxActivityBinding

import paytype.PayChannel

/**
 * 微信 H5 支付页：加载支付链接，跳转微信返回后通知支付结果。
 */
class WxH5Page : DialogFragment() {

    private var binding: PayH5WxActivityBinding? = null
    /**
     * Set only by WxWebViewClient when it hands a weixin: link to WeChat; resumes before that do
     * nothing.
     */
    private var isStartedWx = false
    private var outTradeNo: String? = null

    companion object {
        private val TAG = javaClass.simpleName
        /**
         * Hosts a payment link may use; membership is exact, so a subdomain such as
         * m.service.example is rejected.
         */
        private val safeUrl: List<String> = listOf("sandbox.service.example", "service.example")

        fun start(manager: FragmentManager?, url: String?, out_trade_no: String?) {
            PayLogHolder.logger.i(TAG, "start:: url=$url, out_trade_no=$out_trade_no")
            if (url == null || url.isNullish()) {
                return
            }
            val parse = Uri.parse(url)
            val host = parse.host
            val isSafe = safeUrl.contains(host)
            PayLogHolder.logger.i(TAG, "start:: host is $host, isSafe=$isSafe")
            // Any failed check returns without showing the dialog, for example a link whose host
            // is other.example.
            if (!isSafe || out_trade_no.isNullish() || manager == null) {
                return
            }
            val wxH5Page = WxH5Page()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("out_trade_no", out_trade_no)
            wxH5Page.arguments = bundle
            wxH5Page.show(manager, "wxh5")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, PayStyle.theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        PayLogHolder.logger.i(TAG, "onCreateView:: ")
        // binding is kept, so the view is inflated and the WebView loaded only once per instance,
        // even if onCreateView runs again.
        if (binding == null) {
            binding = PayH5WxActivityBinding.inflate(layoutInflater)
            initWebView()
        }
        return binding?.root
    }

    private fun initWebView() {
        PayLogHolder.logger.i(TAG, "initWebView:: ")
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.webViewClient = WxWebViewClient()
        // The order number is copied into a field before arguments are cleared below, since
        // onResume needs it later.
        outTradeNo = arguments?.getString("out_trade_no")
        val url = arguments?.getString("url")
        url?.let {
            PayLogHolder.logger.i(TAG, "initWebView:: url=$url")
            binding?.webView?.apply {
                loadUrl(it)
            }
        }
        arguments?.clear()
    }

    override fun onResume() {
        super.onResume()
        PayLogHolder.logger.i(TAG, "onResume:: ")
        if (isStartedWx) {
            // success is left false here; PayResultService sets it from the server's order check
            // because isWxH5 is true.
            val payResult = PayResult().apply {
                out_trade_no = outTradeNo
                payMethod = PayChannel.WX.key
                isWxH5 = true
            }
            // The action string plus setPackage restrict delivery to a service in this app; the
            // extra key must be pay_result, which PayResultService reads.
            val intent = Intent("com.daltavia.pay.PayResultService")
            intent.putExtra("pay_result", payResult)
            intent.setPackage(AppContext.getContext().packageName)
            requireActivity().startService(intent)
            dismissAllowingStateLoss()
        }
    }

    inner class WxWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return null
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            PayLogHolder.logger.i(TAG, "shouldOverrideUrlLoading: url= $url")
            // 如果打开的协议是 weixin，则跳转至微信
            if (url != null && url.startsWith("weixin:")) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                startActivity(intent)
                // Marks that WeChat was opened, so the next onResume, on returning, reports the
                // result.
                isStartedWx = true
                return false
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            PayLogHolder.logger.i(TAG, "onPageStarted:: url = $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        }
    }
}
