/*
 * Shows up to fifteen singer-name bubbles, each a TextView from the inflated layout, and plays a
 * click effect on a tapped one. bindSingers fills the bubbles in order and stores each singer in
 * the view's tag, which the click listener reads back before calling the listener given to
 * setSingerClickListener. startClickAnimation shrinks the bubble, overlays an SVGA effect in the
 * root layout, then schedules ScaleBumpAction, FadeOutAction and HideBubbleAction; the last of
 * these restores the bubble and removes the effect.
 */
package com.fennevik.ktv.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import scheduling.delayInMs as mainExecute
import com.fennevik.bean.KtvSingerInfo
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import im.zego.goenjoy.R
import im.zego.goenjoy.databinding.KtvRandomSingersViewBinding

/**
随机麦位
 */
class KtvRandomSingersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0 ) : RelativeLayout(context, attrs, defStyle) {

      private val TAG = "PublicLiveEnterView"

      /**
       * Fixed slots in layout order; in bindSingers, index i here shows singers[i].
       */
      private val mTvSingers = mutableListOf<TextView>()

      /**
       * Internal so HideBubbleAction can remove the effect view from clRoot.
       */
      internal var mBinding: KtvRandomSingersViewBinding ? = null
      private var mSingerClickListener: ((View?, KtvSingerInfo?) -> Unit)? = null

      init {
            mBinding = KtvRandomSingersViewBinding.inflate(LayoutInflater.from(context), this, true)
            mTvSingers.clear()
            mBinding?.run {
                  mTvSingers.add(tvSinger1)
                  mTvSingers.add(tvSinger2)
                  mTvSingers.add(tvSinger3)
                  mTvSingers.add(tvSinger4)
                  mTvSingers.add(tvSinger5)
                  mTvSingers.add(tvSinger6)
                  mTvSingers.add(tvSinger7)
                  mTvSingers.add(tvSinger8)
                  mTvSingers.add(tvSinger9)
                  mTvSingers.add(tvSinger10)
                  mTvSingers.add(tvSinger11)
                  mTvSingers.add(tvSinger12)
                  mTvSingers.add(tvSinger13)
                  mTvSingers.add(tvSinger14)
                  mTvSingers.add(tvSinger15)
                  mTvSingers.forEach {
                        // The 1650 ms argument matches the delay at which HideBubbleAction ends
                        // the effect.
                        it.setOnClickListener(object : NoDoubleClickListener(1650L) {
                              override fun onNoDoubleClick(v: View?) {
                                    // A slot that was never bound has no KtvSingerInfo tag, so the
                                    // listener then gets null.
                                    val cacheSinge = if (v?.tag is KtvSingerInfo) v.tag as KtvSingerInfo else null
                                    mSingerClickListener?.invoke(v, cacheSinge)
                              }
                        })
                  }
            }
      }

      fun bindSingers(singers: List<KtvSingerInfo>?) {
            // Hide every slot first so slots past the new list stay hidden; a null list leaves all
            // of them hidden, and getOrNull skips singers past the fifteenth.
            mTvSingers.forEach {
                  it.visibility = View.GONE
            }
            singers?.forEachIndexed { index, ktvSingerInfo ->
                  mTvSingers.getOrNull(index)?.apply {
                        // Undo any scale, fade or cleared background left on this slot by a click
                        // effect.
                        scaleX = 1f
                        scaleY = 1f
                        this.alpha = 1f
                        setBackgroundResource(R.drawable.ktv_ic_singer_name_bubble)
                        visibility = View.VISIBLE
                        text = ktvSingerInfo.name
                        tag = ktvSingerInfo
                  }
            }
      }

      fun setSingerClickListener(clickListener: ((View?, KtvSingerInfo?) -> Unit)? = null) {
            mSingerClickListener = clickListener
      }

      /**
       * 点击效果
       */
      fun startClickAnimation(animationView: View) {
            val scaleXAnimation = ObjectAnimator.ofFloat(animationView, "scaleX", 1f, 0.8f, 1f)
            val scaleYAnimation = ObjectAnimator.ofFloat(animationView, "scaleY", 1f, 0.8f, 1f)
            scaleXAnimation.duration = 500L
            scaleYAnimation.duration = 500L

            scaleXAnimation.start()
            scaleYAnimation.start()
            // Removes the bubble drawable; HideBubbleAction and bindSingers put it back.
            animationView.setBackgroundResource(0)

            val bubble = UiKitSVGAImageView(context).apply {
                  showEffect("ktv_order_bubble_effect.svga", null)
            }

            // Square effect sized at 100/66 of the view width, e.g. a 132 px wide view gives 200
            // px, centred by constraining all four edges to the view.
            val svgaLayoutParams = ConstraintLayout.LayoutParams(
                  ((animationView.width / 66f) * 100).toInt(),
                  ((animationView.width / 66f) * 100).toInt()
            ).apply {
                  startToStart = animationView.id
                  topToTop = animationView.id
                  endToEnd = animationView.id
                  bottomToBottom = animationView.id
            }

            mBinding?.clRoot?.addView(bubble, svgaLayoutParams)
            // Delays in ms: scale up at 500, fade over 200 ms starting at 1250, then hide and
            // remove the effect at 1650.
            500L.mainExecute(ScaleBumpAction(animationView))
            1250L.mainExecute(
                  FadeOutAction(
                        animationView
                  )
            )
            1650L.mainExecute(
                  HideBubbleAction(animationView, this, bubble)
            )
      }
}
