/*
 * A fragment that hosts the gift animation layers and hands all effect work to a
 * GiftEffectPresenter built with itself and GiftEffectFactory. Its three frame layouts are the
 * normal, mic-fly and rose effect containers. onViewCreated binds the layout and starts the
 * presenter, onDestroyView stops it, and show forwards each gift to the presenter. The remaining
 * lifecycle callbacks log through the gift module and report to the analytics FragmentTrackHelper.
 */
package com.daltavia.business.gift.api.ui

import res.FragmentLayoutIds
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.gift.effect2.GiftEffectFactory
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.api.databinding.GiftEffectFragmentBinding
import feature.gift.GiftModule
import app.gift.mic.EffectListener

class GiftEffectFragment : Fragment(FragmentLayoutIds.giftEffectFragment), GiftEffectView {
    private var binding: GiftEffectFragmentBinding? = null

    private val TAG = "GiftEffectFragment"

    /**
     * Created with the fragment itself, so it reaches the containers through the GiftEffectView
     * methods below.
     */
    private var presenter: GiftEffectController = GiftEffectPresenter(this, GiftEffectFactory)

    // 只获取EffectContainer，不获取MicEffectContainer
    override fun getEffectContainer(): FrameLayout? {
        return binding?.effectLayout1
    }

    /**
     * Not part of GiftEffectView, so callers need the concrete fragment type to reach this layer.
     */
    fun getMicFlyEffectContainer(): FrameLayout? {
        return binding?.effectLayout2
    }

    override fun getRoseEffectContainer(): FrameLayout? {
        return binding?.effectLayout3
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        GiftModule.getLogger().i(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        GiftModule.getLogger().i(TAG, "onDestroyView")
    }

    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, isHidden)
    }

    override fun onPause() {
        super.onPause()
        GiftModule.getLogger().i(TAG, "onPause")
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        GiftModule.getLogger().i(TAG, "onResume")
        FragmentTrackHelper.trackFragmentResume(this)
    }


    /**
     * Gifts sent before onViewCreated reach a presenter that has not been started yet.
     */
    override fun <T : GiftSend> show(data: T) {
        presenter.sendGift(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GiftModule.getLogger().i(TAG, "onViewCreated")
        // Binding is set before start so the presenter can find the containers as soon as it
        // begins.
        binding = GiftEffectFragmentBinding.bind(view)
        presenter.start()
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }


    /**
     * Returns the presenter's state value as is; it is nullable.
     */
    fun getCurEffectQueueSize(): Int? {
        return presenter.state
    }

    /**
     * Stops the presenter just as onDestroyView does; it starts again only on the next
     * onViewCreated.
     */
    fun cancel() {
        presenter.stop()
    }

    override fun setListener(listener: EffectListener) {
        presenter.setListener(listener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this,
            isVisibleToUser
        )
    }
}
