/*
 * Builds the real-name verification detail screen from the session member. onCreateView inflates
 * the binding once and calls initView, which sets badges and click handlers according to
 * real_status. onResume registers a member callback that reruns initView and closes the screen for
 * some statuses. The handlers open verification routes, an unbind dialog or a toast.
 */
package com.cydanix.feature.member.delete.view

import com.cydanix.feature.member.realname.addBadgeCallback
import com.cydanix.feature.member.realname.addMemberCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.feature.member.delete.databinding.FragmentRealNameDetailBinding
import com.cydanix.feature.member.delete.dialog.UnbindAuthTipsDialog
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

/**
 * description:详情页
 */
class RealNameDetailFragment : BaseFragment() {
    /**
     * Created only on the first onCreateView and reused afterwards, so all view access in initView
     * goes through this nullable reference.
     */
    private var mBinding: FragmentRealNameDetailBinding? = null
    private fun initView() {

        if (!isAdded && !isDetached)
            return

        val userInfo = UserSession.getInstance().member

        mBinding?.statusText?.text = "实名认证"

        mBinding?.iconImage?.setOnClickListener {
            NavManager.popBackStack()
        }

        // real_status 1 或 2 视为已实名
        val realStatus = userInfo.real_status
        if (realStatus == 1 || realStatus == 2) { //已实名
            // The badge text arrives through a callback, and a nullish value falls back to a fixed
            // label.
            UserSession.getInstance().addBadgeCallback { authBadge ->
                if (authBadge.isNullish()) {
                    mBinding?.idItem?.setBadge("已认证")
                } else {
                    mBinding?.idItem?.setBadge(authBadge)
                }
            }
            mBinding?.idItem?.setOnClickListener {
                // The member is read again at click time, so a session update made after initView
                // still decides between the unbind dialog and the toast.
                if (UserSession.getInstance().member.real_unbundle == true) {
                    NavManager.showDialogWithDefaults(UnbindAuthTipsDialog())
                } else {
                    ToastUtils.makeTextToast("您的账号处于封禁或处罚中状态，无法解绑")
                }
            }
        } else {
            mBinding?.idItem?.setBadge("未实名")
            mBinding?.idItem?.setOnClickListener {
                Router2.navigateUrl("/auth/start?scene=RPBioOnly")

            }
        }
        mBinding?.nameItem?.setOnClickListener {
            Router2.navigateUrl("/auth/start?scene=fvbioonly")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentRealNameDetailBinding.inflate(inflater, container, false)
        }
        // This must run after inflation, because initView only touches views through mBinding.
        initView()
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // When the member changes, the views are rebuilt and the screen is closed if real_status
        // is 1 or 0. For example, status 2 keeps it open.
        UserSession.getInstance().addMemberCallback {
            initView()
            if (UserSession.getInstance().member.real_status == 1) {
                NavManager.popBackStack()
            }
            if (UserSession.getInstance().member.real_status == 0) {
                NavManager.popBackStack()
            }
        }
    }

}
