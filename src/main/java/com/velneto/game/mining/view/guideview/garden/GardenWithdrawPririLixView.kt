/*
 * A custom LinearLayout that shows or hides a garden withdraw guide bubble, running a looping
 * scale animation while it is visible. tryShowPririLix asks the caller-supplied suspend delegate
 * whether to show, then either fills in the amount text from the module config and shows the
 * bubble, or hides it and stops the animation. Set owner before showing, because the animation is
 * tied to that lifecycle.
 */
package com.velneto.game.mining.view.guideview.garden

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.config6.ConfigManager
import app.garden.anim.LoopAnimController
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide
import com.cydanix.show
import com.velneto.game.mining.databinding.PririLixGardenWithdrawBinding

class GardenWithdrawPririLixView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: PririLixGardenWithdrawBinding =
        PririLixGardenWithdrawBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created lazily on the first show or dismiss call.
     */
    private val loopAnimUtils by lazy { LoopAnimController() }
    /**
     * If this is still null when showPririLix runs, the bubble is shown without the scale
     * animation.
     */
    var owner: LifecycleOwner? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Defaults to false, so until a caller sets this delegate tryShowPririLix always hides the
     * guide.
     */
    var canShowPririLixDelegate: suspend () -> Boolean = { false }

    suspend fun canShowPririLix(): Boolean {
        return canShowPririLixDelegate.invoke()
    }

    fun dismissPririLix() {
        binding.root.hide()
        loopAnimUtils.stopScaleAnim(binding.root)
    }

    fun isShowing(): Boolean {
        // Any visibility other than VISIBLE counts as not showing.
        return binding.root.visibility == View.VISIBLE
    }

    fun showPririLix() {
        // If the config or its bubble_guide_amount is missing, the text becomes "0.3元".
        binding.text?.text = "${(ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.garden_online_reward_config?.bubble_guide_amount ?: "0.3"}元"
        binding.root.show()
        owner?.let { loopAnimUtils.startScaleAnim(it, binding.root) }
    }

    /**
     * 尝试显示弱引导，不满足条件时隐藏
     */
    suspend fun tryShowPririLix() {
        if (canShowPririLix()) {
            showPririLix()
        } else {
            dismissPririLix()
        }
    }
}
