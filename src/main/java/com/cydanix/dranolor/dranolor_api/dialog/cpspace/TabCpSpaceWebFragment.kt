/*
 * Builds a webview fragment through Router2 with the URL from bindData and attaches it as a child
 * in the web container when the view is first created; the binding and the web fragment are cached
 * across onCreateView calls.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.router.Router2
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCpSpaceWebBinding
import com.daltavia.core.uikit.containers.BaseFragment

/**
 * CP 空间 Tab 中的 web 容器
 */
class TabCpSpaceWebFragment : BaseFragment() {
    private var mBinding: FragmentTabCpSpaceWebBinding? = null
    private var mWebFragment: Fragment? = null
    private var mUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later calls reuse the cached root, so the child transaction runs only once.
        if (mBinding == null) {
            mBinding = FragmentTabCpSpaceWebBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.let {
            // If the route result is not a Fragment, the safe cast gives null and nothing is
            // attached.
            mWebFragment = if (mWebFragment == null) {
                Router2.build("route://webview")
                    .addParameter("is_transparent", true)
                    .addParameter("show_title_bar", false)
                    .addParameter("url", mUrl)
                    .execute() as? Fragment
            } else {
                mWebFragment
            }

            mWebFragment?.let {
                childFragmentManager
                    .beginTransaction()
                    .replace(DranoLorApiConstants.web_container, it)
                    .commit()
            }
        }
    }

    /**
     * Call this before the view is created; a URL set later never reaches the web fragment that
     * was already built.
     */
    fun bindData(url: String?) {
        mUrl = url
    }

}
