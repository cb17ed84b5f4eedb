/*
 * A debug screen where a tester types a route and hands it to DeepLinkRouter. onCreateView
 * inflates the binding, and onViewCreated then calls initView. initView fills the text field from
 * the configured test_route when that value is not nullish. It also makes the back image pop the
 * navigation stack and makes the button send the field's trimmed text to the router. initView
 * needs the binding to exist, so it runs from onViewCreated and not before.
 */
package com.cydanix.member.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.member.setting.databinding.DevFragmentBrowserBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.live.cpgift.NavManager
import app.text.isNullish

/**
 * dev环境，webView调试环境
 */
class DevBrowserFragment: BaseFragment() {
    /**
     * Stays null until onCreateView runs. Every use inside initView goes through a safe call, so
     * nothing is wired while it is null.
     */
    private var binding: DevFragmentBrowserBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DevFragmentBrowserBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    private fun initView() {
        binding?.run {
            // The chain of safe calls gives null when the pref value, h5_common_cfg or test_route
            // is missing.
            val testRoute = ConfigManager.getConfigPref().get()?.h5_common_cfg?.test_route
            // The field is overwritten only for a non-nullish route. Otherwise it keeps whatever
            // the layout supplies.
            if (!isNullish(testRoute)) {
                editText.setText(testRoute)
            }
            imageView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.popBackStack()
                }
            })

            button.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Trimming keeps stray spaces from reaching the router, so " /a " is sent as
                    // "/a".
                    val routeStr = editText.text.toString().trim()
                    DeepLinkRouter.handleJumpPath(routeStr)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
