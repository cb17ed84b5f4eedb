/*
 * Shows a three-second result banner for a grab-music round. initData restarts a countdown that
 * writes the seconds left and hides the view when it ends, then picks one of two layouts from
 * help_succeed. On success the title image and a text naming both members and the help score are
 * shown. Otherwise the avatar replaces the title, and the message and avatar depend on which
 * member id equals a.e(). The delete icon and the end of the timer both hide the view.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.grab.RoomGrabMusicInfo
import h.k0.b.d.d.e_2
import h.k0.d.d.a

class GrabLiveMicBcResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mView: View? = null
    private var ivBcResultDel: ImageView? = null
    private var ivBcResultAvatar: ImageView? = null
    private var tvBcResultTime: TextView? = null
    private var tvBCResultTitle: ImageView? = null
    private var tvBCResultDesc: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    init {
        mView = inflate(context, R.layout.grab_music_live_bc_result, this)
        ivBcResultDel = mView?.findViewById(R.id.iv_bc_result_del)
        ivBcResultAvatar = mView?.findViewById(R.id.iv_bc_result_avatar)
        tvBcResultTime = mView?.findViewById(R.id.tv_bc_result_time)
        tvBCResultTitle = mView?.findViewById(R.id.tv_bc_result_title)
        tvBCResultDesc = mView?.findViewById(R.id.tv_bc_result_desc)
        initListener()
    }

    private fun initListener() {
        ivBcResultDel?.setOnClickListener {
            visibility = View.GONE
            // Stopping the timer keeps onTick from updating the text after a manual close.
            countDownTimer?.cancel()
        }
    }

    fun initData(grabMusicInfo: RoomGrabMusicInfo?) {
        // Cancelling the earlier timer first stops an older countdown from hiding the view or
        // overwriting the seconds text during the new one.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(3000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2950 ms left shows "2s" and 950 ms shows "0s".
                tvBcResultTime?.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                visibility = View.GONE
                countDownTimer?.cancel()
            }
        }.start()

        // A null info object or a null flag counts as not succeeded.
        val helpSucceed = grabMusicInfo?.help_succeed ?: false
        if (helpSucceed) {
            tvBCResultDesc?.visibility = View.VISIBLE
            ivBcResultAvatar?.visibility = View.GONE
            tvBCResultTitle?.visibility = View.VISIBLE
            tvBCResultDesc?.text =
                "${grabMusicInfo?.grab_member?.nickname ?: ""} 不扣生命值\n ${grabMusicInfo?.help_member?.nickname ?: ""}获得${grabMusicInfo?.help_score ?: 0}分"
        } else {
            // The avatar shows the other member: a grab member id equal to a.e() loads the help
            // member's avatar, and a matching help member id loads the grab member's.
            when (grabMusicInfo?.grab_member?.id) {
                a.e() -> {
                    tvBCResultDesc?.text = "抱歉啊，我已经尽力了..."
                    e_2.p(ivBcResultAvatar, grabMusicInfo?.help_member?.avatar_url, 0, true)
                }
                else -> {
                    if (grabMusicInfo?.help_member?.id == a.e()) {
                        tvBCResultDesc?.text = "还是感谢你倾力相助！"
                        e_2.p(ivBcResultAvatar, grabMusicInfo?.grab_member?.avatar_url, 0, true)
                    }
                }
            }
            tvBCResultTitle?.visibility = View.GONE
            ivBcResultAvatar?.visibility = View.VISIBLE
            tvBCResultDesc?.visibility = View.VISIBLE
        }
    }
}
