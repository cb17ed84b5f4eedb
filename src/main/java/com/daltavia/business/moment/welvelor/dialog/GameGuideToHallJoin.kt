/*
 * Shows a centered join prompt. Its image, message color and join-button background depend on the
 * bound game type, and its join button routes to the game hall page with that type and the
 * auto-sit flag. As in GameGuideToHall, the first view creation wires the buttons and starts a
 * 10-second auto-dismiss. Every close reports a result: 2 for join, 1 for the other button, and 0
 * from onDismiss when neither button set isCloseManually. bindData must be called before view
 * creation, because initView picks the styling from mGameType only once.
 */
package com.daltavia.business.moment.welvelor.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.databinding.DialogGuideToLorvoTraJoinBinding
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.net.game.GameApi
import app.net.request.request
import app.network.ApiClient
import app.resources3.DrawableIds
import app.router.RouteBuilder
import router.Router

class GameGuideToHallJoin : BaseDialogFragment() {

    private var mBinding: DialogGuideToLorvoTraJoinBinding? = null

    private var mGameType: Int = 0
    private var mAutoSit: Boolean = false
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Both buttons set this before dismissing, so onDismiss skips the result-0 report for closes
     * caused by a button.
     */
    private var isCloseManually: Boolean = false

    private var mDismissRunnable = Runnable {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding ?: DialogGuideToLorvoTraJoinBinding.inflate(inflater, container, false).also {
            mBinding = it
            initView()
            // The timer starts only with the first inflation; when it fires, the dialog closes
            // without isCloseManually, so onDismiss reports 0.
            mHandler.postDelayed(mDismissRunnable, 10 * 1000L)
        }

        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            // Type 6 gets the billiards image with blue styling and type 4 the eliminate image
            // with purple styling. Any other value, including the default 0, clears the image with
            // resource 0 and shows the generic text in blue.
            when (mGameType) {
                6 -> {
                    imageOne.setImageResource(DrawableIds.imgGameBilliards)
                    textOne.text = "大家都在这里\n快来一起台球吧"
                    textOne.setTextColor(Color.parseColor("#2831DD"))
                    textTwo.setBackgroundResource(DrawableIds.bgJoinButtonBlue)
                }
                4 -> {
                    imageOne.setImageResource(DrawableIds.imgGameEliminate)
                    textOne.text = "大家都在这里\n快来一起消消乐吧"
                    textOne.setTextColor(Color.parseColor("#47007E"))
                    textTwo.setBackgroundResource(DrawableIds.bgJoinButtonPurple)
                }
                else -> {
                    imageOne.setImageResource(0)
                    textOne.text = "大家都在这里\n快来一起游戏吧"
                    textOne.setTextColor(Color.parseColor("#2831DD"))
                    textTwo.setBackgroundResource(DrawableIds.bgJoinButtonBlue)
                }
            }

            textTwo.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    isCloseManually = true
                    dismissAllowingStateLoss()
                    // The dialog dismisses first, then navigates with game_ty and auto_sit, then
                    // reports 2; unlike GameGuideToHall, no tracking event is sent.
                    RouteBuilder.init(RouteBuilder.init(Router.build("/game_hall/main_page"), "game_ty", mGameType), "auto_sit", mAutoSit)
                            .execute()
                    reportPushOperation(2)
                }
            })
            textThree.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    isCloseManually = true
                    dismissAllowingStateLoss()
                    reportPushOperation(1)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending timeout so that the dismiss runnable cannot run on a destroyed
        // fragment.
        mHandler.removeCallbacks(mDismissRunnable)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        // Together with the transparent background and zero decor padding, this makes the window
        // full-width and as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindData(mGameType: Int, mAutoSit: Boolean) {
        this.mGameType = mGameType
        this.mAutoSit = mAutoSit
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!isCloseManually) {
            reportPushOperation(0)
        }
    }

    /**
     * 上报弹窗操作（result: 2-进入 1-关闭 0-未手动关闭）
     */
    private fun reportPushOperation(result: Int) {
        // Nothing is reported while mGameType is still 0, for example when bindData was never
        // called.
        if (mGameType == 0) {
            return
        }
        // This is the same report call as in GameGuideToHall, but with 2 as the third argument;
        // the result is never inspected.
        ApiClient.getDefaultService(GameApi::class.java).reportMatchPush(mGameType, 1, 2, result)
            .request {}
    }
}
