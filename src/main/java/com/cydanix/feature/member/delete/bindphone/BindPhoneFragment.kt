/*
 * Shows the signed-in member's phone number, with a back button and a submit button that routes to
 * the old-phone validation page. The binding is inflated once in onCreateView and kept in a field.
 * onResume calls initView each time, which reapplies the status bar settings and rebinds the text
 * and listeners, so it relies on onCreateView having set the binding.
 */
package com.cydanix.feature.member.delete.bindphone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneBindBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import res.StringRes2
import app.router.Router2
import session.UserSession

class BindPhoneFragment : BaseFragment() {
    private var mBinding: ActivityAccountPhoneBindBinding? = null

    private fun initView() {
        setImmersive(false)
        setStatusColor(-1)

        val member = UserSession.getInstance().member
        mBinding?.let { bind ->
            bind.subtitleText.text = getString(StringRes2.oldPhoneSubtitle)
            bind.backImage.setOnClickListener {
                NavManager.popBackStack()
            }
            bind.tipText.text = member.phone
            bind.submitButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    Router2.navigateUrl("/account/valid/old_phone")
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated only on the first call; later calls return the same root view.
        if (mBinding == null) {
            mBinding = ActivityAccountPhoneBindBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        initView()
    }
}
