/*
 * Hosts a caller-supplied WebViewFragment as a child fragment inside a container layout. bindData
 * must run before the first onCreateView, because the child is added only when the binding is
 * first inflated.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilyTaskH5ContainerBinding
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.webview.ui.WebViewFragment

/**
 * Description: 任务面板
 */
class FamilyTaskH5Fragment : BaseImmersiveFragment() {

    private var binding: FragmentFamilyTaskH5ContainerBinding? = null

    private var familyId: String? = null

    private var webViewFragment: WebViewFragment? = null

    fun bindData(familyId: String?, webViewFragment: WebViewFragment?) {
        this.familyId = familyId
        this.webViewFragment = webViewFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so the child fragment is added once and
        // later calls return the same root view.
        if (binding == null) {
            binding = FragmentFamilyTaskH5ContainerBinding.inflate(inflater, container, false)
            // Without a bound web view fragment, the empty container is shown, and binding one
            // afterwards does not add it.
            if (webViewFragment != null) {
                childFragmentManager.beginTransaction()
                    .add(
                        binding!!.containerLayout.id,
                        webViewFragment!!,
                        "TaskH5Fragment"
                    )
                    .commit()
            }
        }
        return binding?.root
    }

}
