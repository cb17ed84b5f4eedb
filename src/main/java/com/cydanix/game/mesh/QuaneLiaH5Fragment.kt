/*
 * Hosts a game page in a WebView, setting it up once when the view is first created. It takes its
 * QuaneLiaBean from the fragment arguments and hands the WebView, the bean and itself to QuaneLia
 * through bind. QuaneLia then calls back through GameLoadingView to show and hide the loading
 * overlay and to report download progress. The same QuaneLia instance is also exposed to page
 * scripts through the JavaScript bridge. onDestroy clears the WebView and then destroys it.
 */
package com.cydanix.game.mesh

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import com.cydanix.feature.common.bean.bean.QuaneLiaBean
import com.cydanix.game.mesh.databinding.FragmentGameMeshH5Binding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mesh.bridge.QuaneLiaJsBridge

class QuaneLiaH5Fragment : Fragment(), GameLoadingView {

    private val TAG = "MeshGameH5Fragment"

    internal var mBinding: FragmentGameMeshH5Binding? = null
    private var gameBean: QuaneLiaBean? = null

    internal var quaneLia = QuaneLia()

    companion object {
        private const val KEY_GAME_BEAN = "key_game_bean"

        // The bean is placed in the arguments Bundle so it survives when the system re-creates the
        // fragment, and onCreate reads it back.
        fun newInstance(gameBean: QuaneLiaBean): QuaneLiaH5Fragment {
            val fragment = QuaneLiaH5Fragment()
            val args = Bundle()
            args.putSerializable(KEY_GAME_BEAN, gameBean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing, the key is absent, or the value is another type, gameBean
        // stays null and bind receives null.
        val serializable = if (arguments != null) requireArguments().getSerializable(KEY_GAME_BEAN) else null
        gameBean = if (serializable is QuaneLiaBean) serializable else null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once per fragment instance, so the WebView setup and bind
        // run a single time and later calls return the same root view.
        if (mBinding == null) {
            mBinding = FragmentGameMeshH5Binding.inflate(inflater, container, false)
            // If setup throws, the error is logged and initView still binds the WebView.
            runCatching {
                initWebViewSetting()
            }.onFailure { Logger2.error(TAG, "init webview error ${it.message}") }
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        quaneLia.bind(lifecycle, mBinding?.webView, this, gameBean)
    }

    override fun onShowLoadingView() {
        // While the overlay shows, a tap on the container reports a load failure, and the overlay
        // gets a no-op listener so it takes taps itself.
        mBinding?.loadingView?.show("加载中...")
        mBinding?.container?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                quaneLia.reportLoadFailure()
            }
        })
        mBinding?.loadingView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

            }
        })
    }

    override fun onHideLoadingView() {
        mBinding?.loadingView?.hide()
        // Both listeners are replaced with no-ops, so taps on the container stop reporting load
        // failures once loading ends.
        mBinding?.container?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {

            }
        })
        mBinding?.loadingView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

            }
        })
    }

    override fun downloadProgress(progress: Int) {
        // The value is inserted unchanged, so 42 gives text ending in "42%".
        mBinding?.loadingView?.setLoadingText("加载中${progress}%")
    }

    override fun showError(message: String) {

    }

    override fun startDownload() {

    }

    override fun endDownload(success: Boolean) {

    }

    /**
     * 初始化WebView设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        // With no attached context it returns before any settings are applied or the bridge is
        // added.
        val context = context ?: return
        mBinding?.root?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.webView?.apply {
            // The settings below are applied after the IO hop, which means they take effect after
            // onCreateView has returned and after bind has run.
            lifecycleScope.launch {
                launch {
                    // The WebView is shown after one second, whatever the loading state is.
                    delay(1000)
                    mBinding?.webView?.visibility = View.VISIBLE
                }
                val file = withContext(Dispatchers.IO) {
                    context.filesDir.absolutePath
                }
                webViewClient = WebViewClient()
                if (AppContext.isTestMode) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }
                setBackgroundColor(Color.TRANSPARENT)

                settings.apply {
                    javaScriptEnabled = true
                    defaultTextEncodingName = "UTF-8"
                    allowFileAccess = true
                    // 本地游戏页只读取自己的文件
                    allowFileAccessFromFileURLs = true
                    allowUniversalAccessFromFileURLs = false
                    // Cached resources are used whenever they exist, even if stale; the network is
                    // used only when nothing is cached.
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    domStorageEnabled = true  //允许使用DOM存储
                    databaseEnabled = true
                    databasePath = file
                    setSupportZoom(true)
                    useWideViewPort = true
                    // 允许视频自动播放
                    mediaPlaybackRequiresUserGesture = false
                    // 禁止HTTPS页面加载HTTP资源
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                // Page scripts reach the same quaneLia instance through the name "NativeBridge".
                addJavascriptInterface(QuaneLiaJsBridge(quaneLia = quaneLia), "NativeBridge")
            }
        }
    }


    fun setSelfGameRole(role: Int) {
        quaneLia.sendRoleUpdate(role)
    }

    override fun onDestroy() {
        mBinding?.webView?.let {
            // An empty page is loaded and the WebView is detached from its parent before destroy,
            // and this runs before super.onDestroy.
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as? ViewGroup)?.removeAllViews()
            it.destroy()
        }
        super.onDestroy()
    }
}
