/*
 * Shows a web page inside a child content fragment under a title bar, configured by public fields
 * that WebViewFragmentInjection writes. onCreateView rewrites the url's host, then sets up the
 * title bar and adds or reconnects the content fragment, then wires both back paths. A back press
 * from the icon or the system goes to the content fragment's popBack, whose callback pops
 * navigation. mCurrClickingBack is true only while that popBack call runs, so an onWebViewGoBack
 * arriving inside it does not pop a second time. onCreate swaps the window's soft input mode, and
 * onDestroy puts it back and may open the appeal route.
 */
package com.daltavia.feature.webview.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.webview.databinding.WebviewFragmentBinding
import app.config7.ServerConfig
import app.domain.DomainUtil
import app.live.cpgift.NavManager
import app.router.Router2
import webview.ViewIds
import webview.WebViewManager
import webview.WebViewLogger.logger

public class WebViewFragment : BaseFragment() {

    private var _binding: WebviewFragmentBinding? = null
    /**
     * Valid only between onCreateView and view destruction; a page callback arriving after that
     * skips its title update.
     */
    private val binding get() = _binding!!

    private val TAG = "WebViewActivity"

    /**
     * True only while a back-triggered popBack call is running; onWebViewGoBack reads it to skip
     * its own pop.
     */
    private var mCurrClickingBack = false

    /**
     * Rewritten in onCreateView before it reaches the content fragment's arguments and the
     * showTopBar check.
     */
    var url: String? = null

    var title: String? = null

    /**
     * Copied into the content fragment's arguments only when a new fragment is added; later
     * changes have no effect.
     */
    var js_enable: Boolean = true

    var show_loading: Boolean = true

    var post_data: String? = null

    /**
     * Null until initWebContent runs, and stays null after recreation when no tagged fragment is
     * found; both back paths then pop navigation directly.
     */
    var contentFragment: WebContentFragment? = null

    var show_title: Boolean = true

    var show_title_bar: Boolean = true

    /**
     * When true, onDestroy navigates to the appeal route unless the activity is changing
     * configurations.
     */
    var ignore_appeal: Boolean = false

    var is_transparent: Boolean = false

    /**
     * Soft input mode the window had before onCreate, restored in onDestroy; null when no window
     * was available.
     */
    private var preSoftMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLightStatus(true)

        // The previous mode is saved before switching to ADJUST_RESIZE so onDestroy can restore
        // it.
        activity?.window?.let {
            preSoftMode = it.attributes?.softInputMode
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebviewFragmentBinding.inflate(inflater)

        // 解析参数
        Router2.attach(this)

        // 替换地址，旧域名替换成 ServerConfig.getDomain()
        if (url?.contains("web-host.example/") == true) {
            url = url?.replace("web-host.example/", ServerConfig.getDomain() + "/")
        }

        // 替换配置里的地址
        url = DomainUtil.replaceWebUrl(url ?: "")

        // Must run after the url rewriting, because the rewritten url is what the title bar check
        // and the content fragment's arguments use.
        initWebContent(savedInstanceState)

        // 返回事件
        initBack()

        return binding.root
    }

    private fun initWebContent(savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the content fragment itself, so it
        // is added only when none exists; a restored one gets the listener again.
        binding.titleBinding.titleText.visibility =
            if (show_title) View.VISIBLE else View.GONE
        val viewTitleBar = binding.titleBinding.root
        // The bar is hidden, with immersive mode on, when show_title_bar is false or the url's
        // query has showTopBar=0, e.g. "...?showTopBar=0". An opaque uri makes getQueryParameter
        // throw; that is caught and the bar stays visible.
        viewTitleBar.visibility = if (show_title_bar) {
            try {
                val uri = Uri.parse(url)
                if (uri.getQueryParameter("showTopBar") == "0") {
                    setImmersive(true)
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } catch (ignore: Throwable) {
                View.VISIBLE
            }
        } else {
            setImmersive(true)
            View.GONE
        }
        // Same "content" tag that the add transaction below uses.
        val restoredFragment =
            childFragmentManager.findFragmentByTag("content") as? WebContentFragment
        // With saved state and no restored fragment nothing is created, so contentFragment stays
        // null.
        if (null == savedInstanceState || null != restoredFragment) {
            contentFragment = (restoredFragment ?: WebContentFragment()).apply {
                setWebListener(object : WebListener {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        // Each logging callback drops events without a WebView and passes null
                        // strings on as empty ones.
                        view ?: return
                        WebViewManager.getConfig().webViewLogListener
                            ?.onPageStarted(view, url.orEmpty(), favicon)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        view ?: return
                        WebViewManager.getConfig().webViewLogListener
                            ?.onReceivedError(view, errorCode, description.orEmpty(), failingUrl.orEmpty())
                    }

                    // The close is logged on every call, but navigation is popped only outside a
                    // back-driven popBack, which pops through its own callback.
                    override fun onWebViewGoBack() {
                        logger.i(
                            TAG,
                            "initWebContent -> onWebViewGoBack :: " +
                                    "mCurrClickingBack = $mCurrClickingBack"
                        )
                        WebViewManager.getConfig().webViewLogListener?.onClose()

                        if (!mCurrClickingBack) {
                            NavManager.popBackStack()
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Runs before the null-view return, so a null view clears the title text.
                        _binding?.titleBinding?.titleText?.text = view?.title

                        view ?: return
                        WebViewManager.getConfig().webViewLogListener
                            ?.onPageFinished(view, url.orEmpty())
                    }
                })
            }
            // Arguments are written only for a new fragment; a restored one keeps the arguments it
            // was saved with.
            if (null == restoredFragment) {
                contentFragment?.arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("js_enable", js_enable)
                    putString("post_data", post_data)
                    putBoolean("is_transparent", is_transparent)
                }
                if (null != contentFragment) {
                    childFragmentManager
                        .beginTransaction()
                        .add(ViewIds.container, contentFragment!!, "content")
                        .commit()
                }
            }
        }
    }

    /**
     * The icon and system back behave the same, except that the system path skips the pop once the
     * activity's fragment state is saved.
     */
    private fun initBack() {
        binding.titleBinding.backIcon.setOnClickListener {
            // 点击返回按钮
            val contentFragment = this.contentFragment
            if (contentFragment == null) {
                logger.e(TAG, "initBack -> backBtn :: contentFragment is null, pop back directly")
                NavManager.popBackStack()
                return@setOnClickListener
            }

            // Set only for the duration of popBack; anything the callback does later sees it false
            // again.
            mCurrClickingBack = true
            contentFragment.popBack {
                NavManager.popBackStack()
            }
            mCurrClickingBack = false
        }

        // 设置返回事件
        setOnBackListener {
            // 返回按钮点击
            val contentFragment = this.contentFragment
            if (contentFragment == null) {
                logger.e(TAG, "initBack -> onBack :: contentFragment is null, pop back directly")
                NavManager.popBackStack()
                return@setOnBackListener
            }

            mCurrClickingBack = true
            contentFragment.popBack {
                // A missing activity counts as not saved, so the pop still runs.
                val isStateSaved = activity?.supportFragmentManager?.isStateSaved ?: false
                if (isStateSaved) {
                    return@popBack
                }
                NavManager.popBackStack()
            }
            mCurrClickingBack = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // 判断是否跳转到【恢复申述】页面
        ignore_appeal?.let {
            // Skipped during rotation or other configuration changes, so recreating the fragment
            // does not open the appeal route.
            if (it && activity?.isChangingConfigurations != true) {
                Router2.navigateUrl("/reset/ignore/appeal")
            }
        }

        // Skipped when onCreate found no window and saved nothing.
        preSoftMode?.apply {
            activity?.window?.setSoftInputMode(this)
        }
    }
}
