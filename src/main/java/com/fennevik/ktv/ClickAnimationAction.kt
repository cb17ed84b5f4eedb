/*
 * A no-argument action that asks the panel's random-singers view to run its click animation on the
 * given view.
 */
package com.fennevik.ktv

import android.view.View

import com.fennevik.ktv.view.KtvRandomSingersView

import im.zego.goenjoy.databinding.TtFragmentKtvContainerV2Binding

internal class ClickAnimationAction(
    private val view: View?,
    private val binding: TtFragmentKtvContainerV2Binding,
) : () -> Unit {
    override fun invoke() {
        // A null view or a missing random-singers view makes the call do nothing.
        view?.let {
            val randomSingersView: KtvRandomSingersView? = binding.ktvPanelView.getRandomSingersView()
            randomSingersView?.startClickAnimation(it)
        }
    }
}
