/*
 * Success callback for the gift request that fills in and animates the gift panel. It reveals the
 * container, then shows the gift image, name and count, the free-light count from the module
 * config, and an effect. The config switch decides whether the arrow, hint and description appear.
 * A 500 ms scale-in of the page layout then hands the switch and gift to AnimationEndListener,
 * which drives the later package animation.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.resources3.DrawableIds
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.moment.bean.RegisterGiftBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftLoadSuccessCallback(
    private val fragment: LoginGuideStepPageFragment,
) : (ApiCall<ResponseBaseBean<RegisterGiftBean>>, RegisterGiftBean?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<RegisterGiftBean>>, bean: RegisterGiftBean?) {
        onGiftLoaded(call, bean)
    }

    fun onGiftLoaded(
        call: ApiCall<ResponseBaseBean<RegisterGiftBean>>,
        bean: RegisterGiftBean?,
    ) {
        fragment.mBinding?.guideContainer?.visibility = View.VISIBLE
        // 礼物图片
        ImageLoader.loadImage(fragment.mBinding?.heartImage, bean?.gift_url, DrawableIds.placeholder)
        // 礼物名称
        fragment.mBinding?.actionText?.text = bean?.name
        // 礼物数量
        val num = bean?.num ?: 0
        // A null bean or missing num shows x0; a num of 3 shows x3.
        fragment.mBinding?.timeText?.text = "x${num}"
        fragment.mBinding?.descText?.let {
            val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
            // Falls back to 1 when the config or either nested field is null, so the text reads
            // x1.
            val freeLightNum =
                configuration?.tryst2_activity_config?.free_light_num ?: 1
            it.text = "x${freeLightNum}"
        }
        // 特效
        fragment.mBinding?.rightSvgView?.showEffect("moment_gift_light.svga")
        fragment.mBinding?.rightSvgView?.setmLoops(-1)
        val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        // Read again from config. It is false when absent, and false sets the arrow, hint and
        // description to GONE.
        val switch = configuration?.tryst2_activity_config?.switch ?: false
        val arrowAlpha = if (switch) View.VISIBLE else View.GONE
        val hintAlpha = if (switch) View.VISIBLE else View.GONE
        fragment.mBinding?.arrowImage?.visibility = arrowAlpha
        fragment.mBinding?.hintText?.visibility = hintAlpha
        fragment.mBinding?.descText?.visibility = hintAlpha
        // Grows from zero to full size around the view's centre.
        val scaleAnim =
            ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        scaleAnim.duration = 500
        scaleAnim.setAnimationListener(AnimationEndListener(fragment, switch, bean))
        fragment.mBinding?.pageLayout?.startAnimation(scaleAnim)
    }
}
