/*
 * Shows a dialog that offers an energy reward tied to the member's cp partner and sets up its
 * single price button from session and repository data. The binding is inflated once, and initView
 * then fills it in a lifecycleScope coroutine. With no partner, the button routes to
 * "/find/cp/match". A successful energy query with a positive can_get_cp_reward enables claiming,
 * and any other result shows the button disabled. A claim runs getGardenStatus; on success it
 * disables the button and invokes onGetEnergy, which the host sets and onDestroy clears.
 */
package com.quararo.game.game_common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quararo.game.game_common.databinding.DialogGameGetMorePowerBinding
import com.cydanix.disableView
import com.cydanix.enableView
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.router.Router2
import garden.repository.GardenRepository
import time.TimeUtils
import session.UserSession
import kotlinx.coroutines.launch

class GameGetMorePowerDialog : BaseDialogFragment() {
    /**
     * Created on the first onCreateView and kept afterwards; every access uses safe calls.
     */
    private var mBinding: DialogGameGetMorePowerBinding? = null

    /**
     * Set by the host, invoked only after a successful claim request.
     */
    var onGetEnergy: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and listener wiring happen only once, so a repeated onCreateView returns the
        // same root with its current button state.
        if (mBinding == null) {
            mBinding = DialogGameGetMorePowerBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        onGetEnergy = null
    }

    private fun initView() {
        mBinding?.iconImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Runs in the fragment's lifecycleScope, so the lookups are cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val cpDetail = UserSession.instance.getMember().cp
            // Without a CP partner the button leads to CP matching instead of claiming
            if (cpDetail?.member == null) {
                mBinding?.descriptionText?.text = "x 20"
                mBinding?.priceText?.text = "组CP去领取"
                mBinding?.priceText?.enableView()
                mBinding?.priceText?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        val clickTimestamp = TimeUtils.currentTimeMillis()
                        Router2.build("/find/cp/match")
                            .addParameter("event_source", "game_find_cp")
                            .addParameter("game_ty", -100)
                            .addParameter("click_timestamp", clickTimestamp)
                            .execute()
                        dismissAllowingStateLoss()
                    }
                })
                return@launch
            }
            val result = GardenRepository.getInstance().getGardenEnergy()
            if (result is HttpResult.OnHttpSuccess) {
                // Missing data or field counts as 0. For example, a value of 5 shows "x 5" with an
                // enabled button, while 0 or less shows "x 20" disabled.
                val canGetCpReward = result.data?.can_get_cp_reward ?: 0L
                if (canGetCpReward <= 0L) {
                    mBinding?.descriptionText?.text = "x 20"
                    mBinding?.priceText?.text = "已领取"
                    mBinding?.priceText?.disableView()
                } else {
                    mBinding?.descriptionText?.text = "x $canGetCpReward"
                    mBinding?.priceText?.text = "领取"
                    mBinding?.priceText?.enableView()
                    mBinding?.priceText?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            getGardenEnergy()
                        }
                    })
                }

            } else {
                // A failed request shows the same disabled state as a zero reward, so retrying
                // needs the dialog reopened.
                mBinding?.descriptionText?.text = "x 20"
                mBinding?.priceText?.text = "已领取"
                mBinding?.priceText?.disableView()
            }


        }
    }

    private fun getGardenEnergy() {
        lifecycleScope.launch {
            val result = GardenRepository.getInstance().getGardenStatus()
            // Only success changes the UI; on failure the button stays enabled and can be tapped
            // again.
            if (result is HttpResult.OnHttpSuccess) {
                mBinding?.priceText?.text = "已领取"
                mBinding?.priceText?.disableView()
                onGetEnergy?.invoke()
            }
        }
    }
}
