/*
 * Shows a chorus achievement for a level from 1 to 6, with an effect, a quote line and avatar
 * slots, then hides itself 2000 ms later. Each show and each timed hide reports the new visibility
 * to the optional listener.
 */
package com.fennevik.ktv.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.children

import app.image2.ImageLoader
import app.text.isNullish

import com.fennevik.ktv.score.AchievementRes

import im.zego.goenjoy.databinding.KtvChorusAchievementViewBinding

/**
 * 合唱成就查看
 */
class KtvChorusAchievementView @JvmOverloads 
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val TAG = KtvSingerScoreView::class.java.simpleName

    // Bound to the main looper, so the hide runs on the UI thread.
    private val mHandler = Handler(Looper.getMainLooper())
    private val mHideRunnable = Runnable {
        visibility = GONE
        mVisibleChangeListener?.invoke(GONE)
    }

    private var mBinding: KtvChorusAchievementViewBinding? = null


    private var mVisibleChangeListener: (
        ((visibleState: Int) -> Unit)?
    ) = null

    fun setVisibleChangeListener(vcl: ((visibleState: Int) -> Unit)? = null) {
        mVisibleChangeListener = vcl
    }

    init {
        mBinding = KtvChorusAchievementViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 展示合唱成就
     *
     * @param level 成就等级
     * @param avatars 头像
     */
    fun showChorusAchievement(level: Int, avatars: List<String>?) {
        // Any level outside 1 to 6 returns without touching visibility, the timer or the content.
        if (listOf(1, 2, 3, 4, 5, 6).contains(level).not()) return

        visibility = VISIBLE
        mVisibleChangeListener?.invoke(VISIBLE)
        // Dropping the pending hide first makes a repeat call restart the delay; calls at 0 ms and
        // 1500 ms hide the view at 3500 ms.
        mHandler.removeCallbacks(mHideRunnable)
        mHandler.postDelayed(mHideRunnable, 2000L)
        mBinding?.ivAchievement?.showEffect(
            AchievementRes.svgNames[level] ?: "ktv_achievement_svga_wmhc.svga"
        )
        mBinding?.tvSubTitle?.text = AchievementRes.quotes[level] ?: ""
        // All slots are hidden first, so slots filled by an earlier and longer avatar list do not
        // stay visible.
        mBinding?.llAvatars?.children?.forEach {
            it.visibility = GONE
        }
        // Slot i shows avatars[i] only when that entry exists and is not nullish. Extra avatars
        // are dropped, and each child must be an ImageView or the cast throws.
        mBinding?.llAvatars?.children?.forEachIndexed { index, view ->
            val avatar = avatars?.getOrNull(index)
            if (!avatar.isNullish()) {
                view.visibility = VISIBLE
                ImageLoader.loadUrl(view as ImageView, avatar, circle = true)
            }
        }
    }

}
