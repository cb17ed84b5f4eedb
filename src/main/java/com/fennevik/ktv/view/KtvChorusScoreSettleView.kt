/*
 * Shows a karaoke chorus score summary: total score, achievement tags in two columns, singer
 * avatars in four columns, and the top scorer with an optional follow button. bindData fills the
 * layout once, and checks follow state in the background when the top scorer is someone else.
 * startCountDown drives a one-second countdown on the main-thread handler until an end action
 * runs. stopCountDown ends it early, and detaching from the window cancels pending ticks.
 */
package com.fennevik.ktv.view

import callback.RouterCallback as ResultAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.fennevik.ktv.bean.KtvAchievementCount
import com.fennevik.ktv.bean.KtvReceiveScoreInfo
import com.fennevik.ktv.score.KtvAchievementAdapter2
import com.fennevik.ktv.score.KtvMemberAvatarsAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import im.zego.goenjoy.databinding.PublicLiveKtvScoreChrousViewBinding
import im.zego.ktv.chorus.protocol.KTVSongApi
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.request
import app.router.RouteBuilder
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt

class KtvChorusScoreSettleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var mCountDownSeconds = 5
    private var mEndAction: (() -> Unit)? = null
    private var mData: KtvReceiveScoreInfo? = null
    private var mHandler = Handler(Looper.getMainLooper())
    private var mBinding: PublicLiveKtvScoreChrousViewBinding? =
        PublicLiveKtvScoreChrousViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The count drops before it is shown. With duration 5, the first tick shows 4 at once, then 3,
     * 2, 1 and 0 one second apart. The end action runs on the tick that reaches 0, about four
     * seconds after the start. A duration of 0 or less shows a negative count and ends on the
     * first tick.
     */
    private val mCountDownRunnable = object : Runnable {
        override fun run() {
            mCountDownSeconds--
            mBinding?.tvCountDown?.text = "分数结算完成（${mCountDownSeconds}S）"
            if (mCountDownSeconds > 0) {
                mHandler.postDelayed(this, 1000)
            } else {
                mEndAction?.invoke()
            }
        }
    }

    /**
     * A null id returns without calling the callback, so the follow button stays hidden. Each
     * outcome reaches the callback once: true only when follow_type is neither 1 nor 3, and false
     * on an error or failure.
     */
    private fun checkFollowState(memberId: String?, callback: (Boolean) -> Unit) {
        if (memberId == null) return
        ApiClient.getDefaultService(KTVSongApi::class.java)
            .getMemberInfo(memberId)
            .request {
                onResponse { call, member ->
                    // 返回是否需要显示关注按钮
                    val type = member?.follow_type
                    callback(type != 1 && type != 3)
                }
                onError { call, result ->
                    callback(false)
                }
                onFailure { call, t ->
                    callback(false)
                }
            }
    }

    /** 关注对方 */
    fun followTa(memberId: String?) {
        (Router2.build3("/follow/somebody").let {
            // If the built route's result is not a ResultAction, the safe cast yields null and no
            // result handler is attached. On success, the button is dimmed and made unclickable so
            // it cannot be pressed again.
            RouteBuilder.init(it, "target_id", memberId).execute()
        } as? ResultAction<Boolean>)?.setOnResult { isSuccess ->
            if (isSuccess) {
                mBinding?.tvFollow?.isClickable = false
                mBinding?.tvFollow?.text = "已关注"
                mBinding?.tvFollow?.alpha = .5f
            }
        }
    }

    /** 绑定数据并设置列表 */
    fun bindData(data: KtvReceiveScoreInfo?) {
        mData = data
        mBinding?.apply {
            rvAchievementList.layoutManager = GridLayoutManager(context, 2)
            KtvAchievementAdapter2(82.dp2pxInt(), 26.dp2pxInt()).let {
                rvAchievementList.adapter = it
                // Each tag entry becomes an achievement/count pair. A key that is not an integer
                // falls back to achievement 1.
                it.setData((data?.achievement_tags?.toList())?.map { map ->
                    KtvAchievementCount().apply {
                        this.achievement = map.first.toIntOrNull() ?: 1
                        this.count = map.second.toInt()
                    }
                })
            }

            rvAvatars.layoutManager = GridLayoutManager(context, 4)
            // Cell width is 35% of the screen, minus two 9dp margins and three 4dp gaps, split
            // across 4 columns. For example, on a 1080px screen where 9dp is 27px and 4dp is 12px,
            // the width is (378 − 54 − 36) / 4 = 72px.
            KtvMemberAvatarsAdapter(
                (ScreenUtils2.screenWidth(context) * .35f - 9.dp2pxInt() * 2 - 4.dp2pxInt() * 3)
                    .div(4).toInt()
            ).let {
                rvAvatars.adapter = it
                it.setData(data?.singer_member_list)
            }

            if (data?.top1_member == null || data.top1_member?.id.isNullish()) {
                ivAvatarHighest.visibility = GONE
                tvNickname.visibility = GONE
                tvFollow.visibility = GONE
            } else {
                ivAvatarHighest.visibility = VISIBLE
                tvNickname.visibility = VISIBLE
                // The follow button starts hidden. It appears only if the asynchronous check
                // reports that it should be shown, and is never shown for the current user.
                tvFollow.visibility = GONE
                if (data?.top1_member?.id?.toString() != UserSession.currentUserId()) {
                    checkFollowState(data?.top1_member?.id?.toString()) { show ->
                        if (show) {
                            mBinding?.tvFollow?.apply {
                                visibility = VISIBLE
                                text = "关注"
                                alpha = 1f
                                setOnClickListener(object : NoDoubleClickListener() {
                                    override fun onNoDoubleClick(view: View?) {
                                        followTa(data?.top1_member?.id?.toString())
                                    }
                                })
                            }
                        }
                    }
                }
                ImageLoader.loadUrl(ivAvatarHighest, data?.top1_member?.avatar_url ?: "", circle = true).also {
                    tvNickname.text = data?.top1_member?.nickname ?: ""
                }
            }
            // mData is the same value as data here, so a missing score shows as "0".
            tvSongScore.text = (mData?.total_score ?: 0).toString()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This removes pending ticks so the runnable stops once the view leaves the window. The
        // end action is not invoked here.
        mHandler.removeCallbacks(mCountDownRunnable)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    fun startCountDown(duration: Int, endAction: () -> Unit) {
        mCountDownSeconds = duration
        this.mEndAction = endAction
        // This clears any earlier countdown first, so restarting never runs two tick chains at
        // once.
        mHandler.removeCallbacks(mCountDownRunnable)
        mHandler.post(mCountDownRunnable)
    }

    fun stopCountDown() {
        mHandler.removeCallbacks(mCountDownRunnable)
        // This ends early by cancelling the next tick and running the stored end action
        // immediately. If no countdown was ever started, nothing is invoked.
        mEndAction?.invoke()
    }
}
