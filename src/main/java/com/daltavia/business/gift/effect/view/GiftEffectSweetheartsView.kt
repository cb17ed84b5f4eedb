/*
 * Plays the standard sweethearts gift effect. setData keeps an EffectSweetheartBean, and
 * showEffect, when both nicknames are present, fills the two avatars, runs the enter animation on
 * bottomLayout, starts audio and schedules stopEffect after mDuration. When the enter animation
 * ends, its listener starts the flower view for 3000 ms. playAudio creates the sound player and
 * stopEffect releases it, while viewMap makes setImage apply each view's resource only once per
 * instance.
 */
package com.daltavia.business.gift.effect.view

import app.gift.util.ImageUrlUtil
import app.gift2.FenraRiaUtil
import resources.R
import app.text.isNullish
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.common.bean.EffectFlowerBean
import com.daltavia.business.gift.common.bean.EffectSweetheartBean
import com.daltavia.business.gift.effect.databinding.GiftSweetheartsEffectBinding
import java.util.HashMap
import java.util.concurrent.TimeUnit

class GiftEffectSweetheartsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GiftBaseEffect(context, attrs, defStyle) {

    private var _binding: GiftSweetheartsEffectBinding? = null
    private val binding get() = _binding!!
    private var mSweetData: EffectSweetheartBean? = null
    /**
     * 18 000 ms; showEffect posts stopEffect with this delay.
     */
    private val mDuration = TimeUnit.SECONDS.toMillis(18)
    private var mSoundPlayer: MediaPlayer? = null

    init {
        _binding = GiftSweetheartsEffectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun playAudio() {
        // The bean's path is appended straight to the prefix; a nullish resolved path skips sound.
        val audioPath = FenraRiaUtil.resolveFilePath(context, "svga_res" + mSweetData?.audioFilePath)
        if (!audioPath.isNullish()) {
            try {
                // A null from MediaPlayer.create is absorbed by the safe call, and any exception
                // is swallowed so the effect continues without audio.
                mSoundPlayer = MediaPlayer.create(context, Uri.parse(audioPath))
                mSoundPlayer?.start()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    private val viewMap = HashMap<View?, Boolean?>()


    private fun setImage(view: View?, drawable: Int) {
        if (view != null && drawable > 0) {
            // A view already marked keeps its first drawable; later calls for it are ignored.
            if (viewMap[view] == true) {
                return
            }
            // 将资源设置为 ImageView
            if (view is ImageView) {
                // 使用 setImageResource 方式设置
                view.setImageResource(drawable)
            } else {
                // 使用 setBackgroundResource 方式设置
                (view as? ViewGroup)?.setBackgroundResource(drawable)
            }
            viewMap[view] = true
        }
    }

    private fun showAvastar() {
        binding.avatarOne.setAvatarBackground(R.drawable.gift_avatar_container)
            .setAvatar(ImageUrlUtil.buildResizedUrl(mSweetData?.member?.avatar,
                binding.avatarOne.binding.avatarImageView.layoutParams.width,
                binding.avatarOne.binding.avatarImageView.layoutParams.height))
            .setGuardIcon(R.drawable.gift_effect_meet_user_status_icon)
        binding.avatarTwo.setAvatarBackground(R.drawable.gift_avatar_container)
            .setAvatar(ImageUrlUtil.buildResizedUrl(mSweetData?.target?.avatar,
                binding.avatarTwo.binding.avatarImageView.layoutParams.width,
                binding.avatarTwo.binding.avatarImageView.layoutParams.height))
            .setGuardIcon(R.drawable.gift_effect_meet_user_status_icon)
    }

    private fun startEnterAnimation() {
        setImage(binding.imageOne, R.drawable.gift_sweethearts_effect_top)
        setImage(binding.imageFour, R.drawable.gift_sweethearts_effect_heart)
        // If linearLayout is not an ImageView, setImage applies this drawable as its background.
        setImage(binding.linearLayout, R.drawable.gift_sweethearts_effect_object)
        setImage(binding.imageFive, R.drawable.gift_sweethearts_effect_male)
        setImage(binding.imageTwo, R.drawable.gift_sweethearts_effect_female)
        setImage(binding.imageThree, R.drawable.gift_sweethearts_effect_avatar_bg)
        val animation = AnimationUtils.loadAnimation(context, R.anim.gift_effect_charming_enter_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // 启动结束启动其他动画
                binding.flowerView.setData(EffectFlowerBean().apply {
                    durationMillis = 3000
                    rateMillis = 50
                    sizeRatio = .8f
                })
                binding.flowerView.showEffect()
            }

            // bottomLayout becomes visible as the enter animation starts.
            override fun onAnimationStart(animation: Animation?) {
                // 开始前设置为可见
                binding.bottomLayout.visibility = VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        binding.bottomLayout.startAnimation(animation)
    }

    override fun <Send : GiftSend> setData(data: Send?) {
        super.setData(data)
        // Any other GiftSend type clears mSweetData, so the next showEffect returns early.
        mSweetData = if (data is EffectSweetheartBean) data else null
    }

    override fun showEffect() {
        // Both nicknames are required; otherwise no animation, audio or scheduled stop happens.
        if (mSweetData?.member?.nickname.isNullish() || mSweetData?.target?.nickname.isNullish()) {
            return
        }
        super.showEffect()
        showAvastar()
        startEnterAnimation()
        playAudio()
        // If mHandler is null, no automatic stop is scheduled.
        mHandler?.postDelayed({ stopEffect() }, mDuration)
    }

    override fun stopEffect() {
        super.stopEffect()
        binding.let {
            it.bottomLayout.clearAnimation()
            // 停止效果
            it.flowerView.stopEffect()
        }
        // The player is released and nulled so a repeated stopEffect skips this block.
        if (mSoundPlayer != null) {
            mSoundPlayer?.stop()
            mSoundPlayer?.release()
            mSoundPlayer = null
        }
    }
}
